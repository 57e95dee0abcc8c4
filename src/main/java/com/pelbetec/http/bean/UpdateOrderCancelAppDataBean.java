package com.pelbetec.http.bean;

/**
 * The translator of the cancelled order.
 */
public class UpdateOrderCancelAppDataBean {
    private int tranuserid;

    public int getTranuserid() {
        return tranuserid;
    }

    public void setTranuserid(int tranuserid) {
        this.tranuserid = tranuserid;
    }
}
