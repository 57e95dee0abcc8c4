/*
 * Declares a class with no members, so its instances hold no readable data.
 */
package com.pelbetec.http.bean;

public class ApplyExitDateBean {
}
