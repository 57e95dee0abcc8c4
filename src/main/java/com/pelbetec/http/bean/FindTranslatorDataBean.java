/*
 * Holds a nearby translator's id, name, avatar, rating and position. The position is the part that
 * the map marker beans need converted.
 */
package com.pelbetec.http.bean;

import java.util.List;

/**
 * A translator near the user; location is [lng, lat].
 */
public class FindTranslatorDataBean {
    private int userid;
    private String username;
    private String headurl;
    /**
     * A float rating that reads 0 when absent.
     */
    private float starlevel;
    /**
     * The coordinates come as strings in longitude-then-latitude order. To fill a
     * FindTranslatorMapLocationBean, parse get(1) into lat and get(0) into lng: for example,
     * ["116.4", "39.9"] gives lat 39.9 and lng 116.4.
     */
    private List<String> location;

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getHeadurl() {
        return headurl;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public float getStarlevel() {
        return starlevel;
    }

    public void setStarlevel(float starlevel) {
        this.starlevel = starlevel;
    }

    public List<String> getLocation() {
        return location;
    }

    public void setLocation(List<String> location) {
        this.location = location;
    }
}
