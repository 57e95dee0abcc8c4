/*
 * Plain holder for two strings, notifyurl and orderid. The accessors store and return each value
 * unchanged, so either one is null until it is set.
 */
package com.pelbetec.http.bean;

public class AliPayOrderIdDataBean {
    private String notifyurl;  // string	服务器异步通知页面路径
    private String orderid;    // string	商户网站订单系统中唯一订单号

    public String getNotifyurl() {
        return notifyurl;
    }

    public void setNotifyurl(String notifyurl) {
        this.notifyurl = notifyurl;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }
}
