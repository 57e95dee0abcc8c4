/*
 * Holds a token and the profile fields name, birthday, sex and headurl, all fixed at construction
 * and read through getters.
 */
package com.pelbetec.http.postbean;

/**
 * Profile changes (sent as a form): null fields and sex 0 are left unchanged.
 */
public class UpdateMyInfoPostBean {
    private String token;
    private String name;
    private String birthday;
    /**
     * A primitive int, so unlike the string fields it can never be null and always carries some
     * value.
     */
    private int sex;
    private String headurl;

    public UpdateMyInfoPostBean(String token, String name, String birthday, int sex, String headurl) {
        this.token = token;
        this.name = name;
        this.birthday = birthday;
        this.sex = sex;
        this.headurl = headurl;
    }

    public String getToken() {
        return token;
    }

    public String getName() {
        return name;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getSex() {
        return sex;
    }

    public String getHeadurl() {
        return headurl;
    }
}
