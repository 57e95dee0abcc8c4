/*
 * Read-only profile holder: getters only, with every value filled from the reply. The ordinary
 * account data sits alongside translator fields, which are read from the same object.
 */
package com.pelbetec.beans;

import java.io.Serializable;

/**
 * The logged-in user's profile (app/user/getLoginUserInfo), a translator's material included.
 */
public class UserInfoBean implements Serializable {

    private String name;
    private String headurl;
    private String account;
    private String position;
    private String profession;
    private String leveltext;
    /**
     * Balance and guaranty are doubles, so amounts keep fractions but carry floating-point
     * rounding.
     */
    private double balance;
    private double guaranty;
    private String sex;
    /**
     * Age is text, not a number.
     */
    private String age;
    private String school;
    private String major;
    private String countryname;
    private String provincename;
    private String languagename;
    /**
     * Held as the text the reply sends, like headurl.
     */
    private String identificationPhoto;

    public String getName() {
        return name;
    }

    public String getHeadurl() {
        return headurl;
    }

    public String getAccount() {
        return account;
    }

    public String getPosition() {
        return position;
    }

    public String getProfession() {
        return profession;
    }

    public String getLeveltext() {
        return leveltext;
    }

    public double getBalance() {
        return balance;
    }

    public double getGuaranty() {
        return guaranty;
    }

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getSchool() {
        return school;
    }

    public String getMajor() {
        return major;
    }

    public String getCountryname() {
        return countryname;
    }

    public String getProvincename() {
        return provincename;
    }

    public String getLanguagename() {
        return languagename;
    }

    public String getIdentificationPhoto() {
        return identificationPhoto;
    }
}
