package com.pelbetec.beans;

import java.io.Serializable;

/**
 * How many system messages the user has not read.
 */
public class UnreadcountBean implements Serializable {

    private int usercount;

    public int getUsercount() {
        return usercount;
    }
}
