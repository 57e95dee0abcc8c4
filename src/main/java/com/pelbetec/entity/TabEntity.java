/*
 * Mutable holder of one String, given at construction and replaceable through its setter.
 */
package com.pelbetec.entity;

public class TabEntity {
    private String nunber;

    public TabEntity (String nunber) {
        this.nunber = nunber;
    }

    public String getNunber() {
        return nunber;
    }

    public void setNunber(String nunber) {
        this.nunber = nunber;
    }
}
