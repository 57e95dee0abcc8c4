/*
 * Pairs an area's display name with its id for any of the three area levels.
 */
package com.pelbetec.http.bean;

/**
 * One area (country, province or city).
 */
public class SelectAreaDataBean {
    private String areaname;
    /**
     * A String here, while FindRuRuleAppDataBean holds an area id as an int, so convert the value
     * when matching the two.
     */
    private String areaid;

    public String getAreaname() {
        return areaname;
    }

    public void setAreaname(String areaname) {
        this.areaname = areaname;
    }

    public String getAreaid() {
        return areaid;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }
}
