/*
 * Holds an order id, new begin and end times, the hours and a token, all strings stored as given.
 * hours is passed apart from the two times, and the bean does not derive it from them, so keeping
 * the three consistent is up to the caller.
 */
package com.pelbetec.http.postbean;

/**
 * Re-times an unpaid order.
 */
public class UpdatePaymentOrderPostBean {
    private String orderid;
    private String begintime;
    private String endtime;
    private String hours;
    private String token;

    public UpdatePaymentOrderPostBean(String orderid, String begintime, String endtime, String hours, String token) {
        this.orderid = orderid;
        this.begintime = begintime;
        this.endtime = endtime;
        this.hours = hours;
        this.token = token;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getBegintime() {
        return begintime;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getHours() {
        return hours;
    }

    public String getToken() {
        return token;
    }
}
