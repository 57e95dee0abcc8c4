package com.pelbetec.http.bean;

/**
 * The WeChat prepay order made for an order.
 */
public class WeChatOrderIdDataBean {
    private String prepayid;

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }
}
