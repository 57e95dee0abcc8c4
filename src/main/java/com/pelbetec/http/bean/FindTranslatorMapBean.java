package com.pelbetec.http.bean;

/**
 * One marker for the map page: Gson turns a list of these into the JSON that addMakers reads.
 */
public class FindTranslatorMapBean {
    private int userid;
    private String name;
    private String url;
    private float level;
    private FindTranslatorMapLocationBean location;

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLevel(float level) {
        this.level = level;
    }

    public void setLocation(FindTranslatorMapLocationBean location) {
        this.location = location;
    }
}
