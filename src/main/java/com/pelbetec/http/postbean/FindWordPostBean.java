package com.pelbetec.http.postbean;

/**
 * Which text: 1 introduction, 2 help, 4 billing rules, 7 registration protocol, 8 terms of service.
 */
public class FindWordPostBean {
    private int type;

    public FindWordPostBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
