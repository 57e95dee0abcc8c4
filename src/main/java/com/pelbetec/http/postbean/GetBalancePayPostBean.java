/*
 * Holds the order id, the amount and the token for a balance payment. money stays a string as
 * given, so its number format is not checked or parsed here.
 */
package com.pelbetec.http.postbean;

/**
 * Pays an order's deposit from the balance.
 */
public class GetBalancePayPostBean {
    private String orderid;
    private String money;
    private String token;

    public GetBalancePayPostBean(String orderid, String money, String token) {
        this.orderid = orderid;
        this.money = money;
        this.token = token;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getMoney() {
        return money;
    }

    public String getToken() {
        return token;
    }
}
