/*
 * Mutable holder of one int, given at construction and replaceable through its setter.
 */
package com.pelbetec.entity;

public class PositionEntity {
    private int nunber;

    public PositionEntity (int nunber) {
        this.nunber = nunber;
    }

    public int getNunber() {
        return nunber;
    }

    public void setNunber(int nunber) {
        this.nunber = nunber;
    }
}
