/*
 * Holds a translator's public profile. Language, specialty and city are given only as ids, unlike
 * the list and login beans, which also carry their names. Every field is a String that is stored
 * and returned unchanged.
 */
package com.pelbetec.http.bean;

/**
 * A translator's profile.
 */
public class TranslationUserShowDataBean {
    private String headurl;
    private String name;
    /**
     * The price as text; parse it before any arithmetic.
     */
    private String price;
    /**
     * The level code as text, with no display form here.
     */
    private String level;
    /**
     * These three fields are ids only. Showing them needs the names that GetSpecialtyDataBean,
     * GetLanguaDataBean or SelectAreaDataBean pair with such ids.
     */
    private String specialtyid;
    private String languageid;
    private String cityid;
    /**
     * Free text from the translator, stored as given.
     */
    private String remark;

    public String getHeadurl() {
        return headurl;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getSpecialtyid() {
        return specialtyid;
    }

    public void setSpecialtyid(String specialtyid) {
        this.specialtyid = specialtyid;
    }

    public String getLanguageid() {
        return languageid;
    }

    public void setLanguageid(String languageid) {
        this.languageid = languageid;
    }

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
