/*
 * Holds the id, name and avatar address of the user who has just logged in, read-only.
 */
package com.pelbetec.beans;

import java.io.Serializable;

/**
 * The user who has just logged in.
 */
public class UserBean implements Serializable {

    private int userid;
    private String name;
    private String headurl;

    public int getUserid() {
        return userid;
    }

    public String getName() {
        return name;
    }

    public String getHeadurl() {
        return headurl;
    }
}
