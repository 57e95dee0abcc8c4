package com.pelbetec.http.bean;

/**
 * The minimum billed hours of an area; callers parse it as a number.
 */
public class FindHourDataBean {
    private String hour;

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }
}
