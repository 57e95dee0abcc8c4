package com.pelbetec.http.postbean;

/**
 * The state that decides an order's cancel dialog; the callers pass type "1".
 */
public class FindOrderFyAppPostBean {
    private String type;
    private String orderid;
    private String token;

    public FindOrderFyAppPostBean(String type, String orderid, String token) {
        this.type = type;
        this.orderid = orderid;
        this.token = token;
    }

    public String getType() {
        return type;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getToken() {
        return token;
    }
}
