package com.pelbetec.http.bean;

/**
 * The id of the order just made.
 */
public class InsertOrderDataBean {
    private String orderid;

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }
}
