package com.pelbetec.http.postbean;

/**
 * Asks for the notify URL of an Alipay payment of an order.
 */
public class AliPayNotifyUrlBeanPostBean {
    private String token;
    private String orderid;

    public AliPayNotifyUrlBeanPostBean(String token, String orderid) {
        this.token = token;
        this.orderid = orderid;
    }

    public String getToken() {
        return token;
    }

    public String getOrderid() {
        return orderid;
    }
}
