/*
 * Holds an order id and a token, both set once by the constructor and only read back through the
 * two getters, with no setters and no checks on the values.
 */
package com.pelbetec.http.postbean;

/**
 * The details of one order.
 */
public class FindOrderMessPostBean {
    private String orderid;
    private String token;

    public FindOrderMessPostBean(String orderid, String token) {
        this.orderid = orderid;
        this.token = token;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getToken() {
        return token;
    }
}
