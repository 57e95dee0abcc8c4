/*
 * Holds one translator user id as a string, set by the constructor and returned by getUserid.
 */
package com.pelbetec.http.postbean;

/**
 * A translator's profile.
 */
public class TranslationUserShowPostBean {
    private String userid;

    public TranslationUserShowPostBean(String userid) {
        this.userid = userid;
    }

    public String getUserid() {
        return userid;
    }
}
