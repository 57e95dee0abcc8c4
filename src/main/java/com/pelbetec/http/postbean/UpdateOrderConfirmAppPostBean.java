/*
 * Holds an orderid string, an int confir and a token; the single constructor takes all three, and
 * each has its own getter and setter.
 */
package com.pelbetec.http.postbean;

public class UpdateOrderConfirmAppPostBean {
    /**
     * orderid : xxxxxx
     * confir : 1
     * token : xxxxxxxxxxxxxxxxxxxxxxxxxxxxxx
     */

    private String orderid;
    /**
     * A primitive int, so unlike the two string fields it can never hold null.
     */
    private int confir;
    private String token;

    public UpdateOrderConfirmAppPostBean(String orderid, int confir, String token) {
        this.orderid = orderid;
        this.confir = confir;
        this.token = token;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public int getConfir() {
        return confir;
    }

    public void setConfir(int confir) {
        this.confir = confir;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
