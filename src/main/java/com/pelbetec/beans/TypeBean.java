package com.pelbetec.beans;

import java.io.Serializable;

/**
 * A service type of the order form.
 */
public class TypeBean implements Serializable {

    private int typeid;
    private String typename;

    public int getTypeid() {
        return typeid;
    }

    public String getTypename() {
        return typename;
    }
}
