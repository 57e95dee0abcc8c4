/*
 * Holds a single location string, set by the constructor and returned unchanged by getLocation.
 */
package com.pelbetec.http.postbean;

/**
 * The translators around "lng,lat".
 */
public class FindTranslatorPostBean {
    private String location;

    public FindTranslatorPostBean(String location) {
        this.location = location;
    }

    public String getLocation() {
        return location;
    }
}
