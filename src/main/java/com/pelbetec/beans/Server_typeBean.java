/*
 * Pairs a type id with its name. exist is the only field the app can set after reading.
 */
package com.pelbetec.beans;

import java.io.Serializable;

/**
 * A service type a translator offers.
 */
public class Server_typeBean implements Serializable {

    private int typeid;
    private String typename;
    /**
     * The only field with a setter.
     */
    private int exist;

    public int getTypeid() {
        return typeid;
    }

    public String getTypename() {
        return typename;
    }

    public int getExist() {
        return exist;
    }

    public void setExist(int exist) {
        this.exist = exist;
    }
}
