package com.pelbetec.http.postbean;

/**
 * Asks for the WeChat prepay order of an order; money and type may be left null.
 */
public class WeChatOrderIdPostBean {
    private String token;
    private String orderid;
    private String money;
    private String type;

    public WeChatOrderIdPostBean(String token, String orderid, String money, String type) {
        this.token = token;
        this.orderid = orderid;
        this.money = money;
        this.type = type;
    }

    public String getToken() {
        return token;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getMoney() {
        return money;
    }

    public String getType() {
        return type;
    }
}
