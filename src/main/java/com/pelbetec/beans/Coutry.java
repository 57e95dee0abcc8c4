/*
 * Holds one mutable name, with a getter and a setter.
 */
package com.pelbetec.beans;

import java.io.Serializable;

/**
 * A country's name.
 */
public class Coutry implements Serializable {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
