/*
 * Local record of the user's profile, stored through LitePal's DataSupport. A save writes these
 * fields to a table whose columns follow them, and a find reads them back into a new instance.
 * Most fields have only setters: id, name, sex, balance, birthday and headurl are the only ones
 * this class lets callers read back. Codes sit beside their display text, and ids beside their
 * names. Boxed Integer and Double let auditstate and balance stay null when absent instead of
 * reading 0.
 */
package com.pelbetec.dbbean;

import org.litepal.crud.DataSupport;

/**
 * The logged-in user's profile as last fetched, one row per account (LitePal table).
 */
public class user_info extends DataSupport {
    /**
     * LitePal assigns this row key on save. There is a getter but no setter, so no code in this
     * class sets it.
     */
    private int id;
    private String account;
    private String name;
    private String sex;
    private String education;
    private String school;
    /**
     * The specialty id and its name are separate columns. The same id-plus-name pairing holds for
     * language, country, province and city.
     */
    private String specialtyid;
    private String specialtyname;
    private String idcardno;
    private String languageid;
    private String languagename;
    private String countryid;
    private String provinceid;
    private String cityid;
    private String areaname;
    /**
     * Each document image has a full url and a second url with the min suffix. Passport, visa and
     * the two student images each come as such a pair.
     */
    private String passporturl;
    private String passporturlmin;
    private String visaurl;
    private String visaurlmin;
    private String studentupurl;
    private String studentupurlmin;
    private String studentdownurl;
    private String studentdownurlmin;
    /**
     * Boxed, so a missing audit state stays null rather than 0. Any caller that unboxes it must
     * check for null first.
     */
    private Integer auditstate;
    private String level;
    /**
     * Boxed like auditstate: getBalance can return null, so arithmetic on it needs a null check.
     */
    private Double balance;
    private String birthday;
    private String headurl;
    private String remark;
    private String createtime;
    /**
     * Display text paired with the coded sex, education and level fields. pricetext has no coded
     * partner in this class.
     */
    private String sextext;
    private String educationtext;
    private String leveltext;
    private String pricetext;
    private String countryname;
    private String provincename;
    private String cityname;

    public int getId() {
        return id;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setSpecialtyid(String specialtyid) {
        this.specialtyid = specialtyid;
    }

    public void setSpecialtyname(String specialtyname) {
        this.specialtyname = specialtyname;
    }

    public void setIdcardno(String idcardno) {
        this.idcardno = idcardno;
    }

    public void setLanguageid(String languageid) {
        this.languageid = languageid;
    }

    public void setLanguagename(String languagename) {
        this.languagename = languagename;
    }

    public void setCountryid(String countryid) {
        this.countryid = countryid;
    }

    public void setProvinceid(String provinceid) {
        this.provinceid = provinceid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public void setAreaname(String areaname) {
        this.areaname = areaname;
    }

    public void setPassporturl(String passporturl) {
        this.passporturl = passporturl;
    }

    public void setPassporturlmin(String passporturlmin) {
        this.passporturlmin = passporturlmin;
    }

    public void setVisaurl(String visaurl) {
        this.visaurl = visaurl;
    }

    public void setVisaurlmin(String visaurlmin) {
        this.visaurlmin = visaurlmin;
    }

    public void setStudentupurl(String studentupurl) {
        this.studentupurl = studentupurl;
    }

    public void setStudentupurlmin(String studentupurlmin) {
        this.studentupurlmin = studentupurlmin;
    }

    public void setStudentdownurl(String studentdownurl) {
        this.studentdownurl = studentdownurl;
    }

    public void setStudentdownurlmin(String studentdownurlmin) {
        this.studentdownurlmin = studentdownurlmin;
    }

    public void setAuditstate(Integer auditstate) {
        this.auditstate = auditstate;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public Double getBalance() {
        return balance;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getHeadurl() {
        return headurl;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setSextext(String sextext) {
        this.sextext = sextext;
    }

    public void setEducationtext(String educationtext) {
        this.educationtext = educationtext;
    }

    public void setLeveltext(String leveltext) {
        this.leveltext = leveltext;
    }

    public void setPricetext(String pricetext) {
        this.pricetext = pricetext;
    }

    public void setCountryname(String countryname) {
        this.countryname = countryname;
    }

    public void setProvincename(String provincename) {
        this.provincename = provincename;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }
}
