package com.pelbetec.http.bean;

/**
 * firstsign 0 means the user has not been through the first-login prompt.
 */
public class FindTranFirstsignDataBean {
    private int firstsign;

    public int getFirstsign() {
        return firstsign;
    }

    public void setFirstsign(int firstsign) {
        this.firstsign = firstsign;
    }
}
