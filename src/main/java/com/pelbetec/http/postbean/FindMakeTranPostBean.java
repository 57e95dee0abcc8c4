/*
 * Holds a truserid and a token as strings, set together by the constructor with no validation;
 * each has a plain getter and setter, so one instance can be reused with a new value.
 */
package com.pelbetec.http.postbean;

public class FindMakeTranPostBean {
    /**
     * truserid : xxxxxx
     * token : hxxxxxxxxxxxxxxxxxxxxxxxxxxxxx
     */

    private String truserid;
    private String token;

    public FindMakeTranPostBean(String truserid, String token) {
        this.truserid = truserid;
        this.token = token;
    }

    public String getTruserid() {
        return truserid;
    }

    public void setTruserid(String truserid) {
        this.truserid = truserid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
