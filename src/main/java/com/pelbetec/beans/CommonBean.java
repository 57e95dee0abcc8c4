package com.pelbetec.beans;

import java.io.Serializable;

/**
 * A reply that carries only its state (0 = done).
 */
public class CommonBean implements Serializable {

    private int state;

    public int getState() {
        return state;
    }
}
