/*
 * Carries a begin time, an end time, a token and the istimely flag, all as strings stored
 * unchanged by the constructor and read only through getters. The strings are kept as given, so
 * their format, and whether begintime comes before endtime, are left to whoever builds the bean.
 */
package com.pelbetec.http.postbean;

/**
 * Whether the user may book for the span; istimely "1" for an instant order.
 */
public class FindTranslaStatePostBean {
    private String begintime;
    private String endtime;
    private String token;
    private String istimely;

    public FindTranslaStatePostBean(String begintime, String endtime, String token, String istimely) {
        this.begintime = begintime;
        this.endtime = endtime;
        this.token = token;
        this.istimely = istimely;
    }

    public String getBegintime() {
        return begintime;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getToken() {
        return token;
    }

    public String getIstimely() {
        return istimely;
    }
}
