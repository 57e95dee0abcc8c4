package com.pelbetec.beans;

import java.io.Serializable;

/**
 * Whether a WeChat account is bound (result 0: not bound) and to which user.
 */
public class OpenidBean implements Serializable {

    private int result;
    private int userid;

    public int getResult() {
        return result;
    }

    public int getUserid() {
        return userid;
    }
}
