package com.pelbetec.http.bean;

/**
 * One entry of the Alipay notify-URL reply.
 */
public class AliPayNotifyUrlDataBean {
    private String notifyurl;

    public String getNotifyurl() {
        return notifyurl;
    }

    public void setNotifyurl(String notifyurl) {
        this.notifyurl = notifyurl;
    }
}
