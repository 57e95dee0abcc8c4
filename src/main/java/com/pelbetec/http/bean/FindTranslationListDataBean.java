/*
 * Holds one matching translator's summary for a list row: identity, avatar, school, specialty,
 * language, sex and rating.
 */
package com.pelbetec.http.bean;

/**
 * One translator matching a booking; sex "1" man, "2" woman.
 */
public class FindTranslationListDataBean {
    /**
     * A primitive int, so a reply without it reads 0 rather than null.
     */
    private int userid;
    /**
     * The avatar's address as a string; it is not checked or resolved here.
     */
    private String headurl;
    private String name;
    private String school;
    /**
     * Specialty and language arrive as display names, not ids, unlike TranslationUserShowDataBean,
     * which carries only ids.
     */
    private String specialtyname;
    private String languagename;
    /**
     * Kept as text, so test it with "1".equals(sex) and not with an int comparison. Any value
     * other than "1" or "2" passes through unchanged.
     */
    private String sex;
    /**
     * A float, so a rating can be fractional, for example 4.5; it defaults to 0 when absent.
     */
    private float starlevel;

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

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

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getSpecialtyname() {
        return specialtyname;
    }

    public void setSpecialtyname(String specialtyname) {
        this.specialtyname = specialtyname;
    }

    public String getLanguagename() {
        return languagename;
    }

    public void setLanguagename(String languagename) {
        this.languagename = languagename;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public float getStarlevel() {
        return starlevel;
    }

    public void setStarlevel(float starlevel) {
        this.starlevel = starlevel;
    }
}
