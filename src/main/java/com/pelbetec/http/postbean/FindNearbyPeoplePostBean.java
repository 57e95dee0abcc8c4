/*
 * Carries a position, a level, a language id and a token for a nearby-translator search.
 */
package com.pelbetec.http.postbean;

/**
 * Translators near "lng,lat" with the level and language asked for.
 */
public class FindNearbyPeoplePostBean {
    /**
     * One comma-joined string with longitude first. For example, lng 116.4 and lat 39.9 give
     * "116.4,39.9".
     */
    private String location;
    private String level;
    private String languageid;
    private String token;

    /**
     * Four String parameters taken by position, so mixing up level and languageid would still
     * compile.
     */
    public FindNearbyPeoplePostBean(String location, String level, String languageid, String token) {
        this.location = location;
        this.level = level;
        this.languageid = languageid;
        this.token = token;
    }

    public String getLocation() {
        return location;
    }

    public String getLevel() {
        return level;
    }

    public String getLanguageid() {
        return languageid;
    }

    public String getToken() {
        return token;
    }
}
