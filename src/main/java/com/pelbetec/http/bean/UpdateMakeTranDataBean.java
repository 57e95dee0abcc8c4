package com.pelbetec.http.bean;

/**
 * The translator of a booking; 0 when none took it.
 */
public class UpdateMakeTranDataBean {
    private int tranuserid;

    public int getTranuserid() {
        return tranuserid;
    }

    public void setTranuserid(int tranuserid) {
        this.tranuserid = tranuserid;
    }
}
