/*
 * Describes one booking-slot state as a type code and a time range, all held as text.
 */
package com.pelbetec.http.bean;

/**
 * type "1": already booked, "2": a booking may be replaced, "3": free to book.
 */
public class FindTranslaStateDataBean {
    /**
     * The code is held as a String, so compare it with string equality against "1", "2" or "3",
     * not as an int.
     */
    private String type;
    /**
     * The slot's start and end are raw strings that are stored as given and never parsed here.
     */
    private String begintime;
    private String endtime;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBegintime() {
        return begintime;
    }

    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }
}
