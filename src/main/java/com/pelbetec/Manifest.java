package com.pelbetec;

public final class Manifest { 
	  public static final class permission {
	    /**
	     * Allows an application to receive push message from jpush server
	     */
	    public static final String JPUSH_MESSAGE = "com.pelbetec.permission.JPUSH_MESSAGE";
	  }
	}
