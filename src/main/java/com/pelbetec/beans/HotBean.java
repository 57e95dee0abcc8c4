/*
 * Carries two id and name pairs, the country's area pair and the city's pair, so choosing one row
 * picks both.
 */
package com.pelbetec.beans;

import java.io.Serializable;

/**
 * A popular city, with its country.
 */
public class HotBean implements Serializable {

    private int areaid;
    private String areaname;
    private int cityid;
    private String cityname;

    public int getAreaid() {
        return areaid;
    }

    public String getAreaname() {
        return areaname;
    }

    public int getCityid() {
        return cityid;
    }

    public String getCityname() {
        return cityname;
    }
}
