/*
 * Holds an order id and a token, the same shape as UpdateOrderCancelAppPostBean, stored as given
 * and read only through getters.
 */
package com.pelbetec.http.postbean;

/**
 * Accepts the translator's cancellation of an order.
 */
public class UpdateOrderTranslaAppPostBean {
    private String orderid;
    private String token;

    public UpdateOrderTranslaAppPostBean(String orderid, String token) {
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
