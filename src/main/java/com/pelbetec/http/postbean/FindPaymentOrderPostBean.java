/*
 * Holds an order id and a token, stored as given by the constructor and only read back through
 * getters; nothing here checks either value for null or format.
 */
package com.pelbetec.http.postbean;

/**
 * An unpaid order with its deposit.
 */
public class FindPaymentOrderPostBean {
    private String orderid;
    private String token;

    public FindPaymentOrderPostBean(String orderid, String token) {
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
