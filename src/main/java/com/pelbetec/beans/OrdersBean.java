package com.pelbetec.beans;

import java.io.Serializable;

/**
 * A confirmed order (app/make/affirmOrder): its state (3 = to pay), id and fare.
 */
public class OrdersBean implements Serializable {

    private int state;
    private String orderid;
    private int totalfare;

    public int getState() {
        return state;
    }

    public String getOrderid() {
        return orderid;
    }

    public int getTotalfare() {
        return totalfare;
    }
}
