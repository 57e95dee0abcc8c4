/*
 * Serializable pair of a detail string and an integer total fare, filled and read through plain
 * getters and setters.
 */
package com.pelbetec.beans;

import java.io.Serializable;

public class MoneyBean implements Serializable {

    private String detail;
    private int totalfare;

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getTotalfare() {
        return totalfare;
    }

    public void setTotalfare(int totalfare) {
        this.totalfare = totalfare;
    }
}
