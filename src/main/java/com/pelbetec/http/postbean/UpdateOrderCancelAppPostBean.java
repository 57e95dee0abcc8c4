/*
 * Holds the id of the order to cancel and a token, both stored as given and read back only through
 * getters.
 */
package com.pelbetec.http.postbean;

/**
 * Cancels an order.
 */
public class UpdateOrderCancelAppPostBean {
    private String orderid;
    private String token;

    public UpdateOrderCancelAppPostBean(String orderid, String token) {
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
