/*
 * Holds the phone account, the password twice, the SMS code and the referrer, all fixed at
 * construction and read through getters. The bean does not compare password with repassword; both
 * are kept exactly as given.
 */
package com.pelbetec.http.postbean;

/**
 * Registers a phone number with the SMS code; recommend is the referrer, may be empty.
 */
public class UserRegisterPostBean {
    private String account;
    private String password;
    private String repassword;
    private String code;
    private String recommend;

    /**
     * All five are strings in the order account, password, repassword, code, recommend, so a
     * swapped pair still compiles.
     */
    public UserRegisterPostBean(String account, String password, String repassword, String code, String recommend) {
        this.account = account;
        this.password = password;
        this.repassword = repassword;
        this.code = code;
        this.recommend = recommend;
    }

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }

    public String getRepassword() {
        return repassword;
    }

    public String getCode() {
        return code;
    }

    public String getRecommend() {
        return recommend;
    }
}
