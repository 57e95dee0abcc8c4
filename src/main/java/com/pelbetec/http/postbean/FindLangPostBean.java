package com.pelbetec.http.postbean;

/**
 * The short code of a country (as the geocoder gives it), to find its area and language.
 */
public class FindLangPostBean {
    private String shortname;

    public FindLangPostBean(String shortname) {
        this.shortname = shortname;
    }

    public String getShortname() {
        return shortname;
    }
}
