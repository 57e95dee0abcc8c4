package com.pelbetec.beans;

import java.io.Serializable;

/**
 * The chat service's token for the user.
 */
public class Token implements Serializable {

    private String token;

    public String getToken() {
        return token;
    }
}
