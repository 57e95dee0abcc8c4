/*
 * Carries just a user's display name and avatar address, both as text and null until set.
 */
package com.pelbetec.http.bean;

/**
 * A user's name and avatar.
 */
public class GetUserByIdDataBean {
    private String name;
    private String headurl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadurl() {
        return headurl;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }
}
