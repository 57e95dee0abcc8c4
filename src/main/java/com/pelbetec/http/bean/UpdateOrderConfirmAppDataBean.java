package com.pelbetec.http.bean;

/**
 * The translator of the confirmed order.
 */
public class UpdateOrderConfirmAppDataBean {
    private int tranuserid;

    public int getTranuserid() {
        return tranuserid;
    }

    public void setTranuserid(int tranuserid) {
        this.tranuserid = tranuserid;
    }
}
