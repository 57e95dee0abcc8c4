/*
 * Holds the token with the old and new passwords, stored as given. The constructor takes the old
 * password before the new one; both are strings, so swapping them still compiles.
 */
package com.pelbetec.http.postbean;

/**
 * Changes the password.
 */
public class ResetPasswordPostBean {
    private String token;
    private String oldpassword;
    private String newpassword;

    public ResetPasswordPostBean(String token, String oldpassword, String newpassword) {
        this.token = token;
        this.oldpassword = oldpassword;
        this.newpassword = newpassword;
    }

    public String getToken() {
        return token;
    }

    public String getOldpassword() {
        return oldpassword;
    }

    public String getNewpassword() {
        return newpassword;
    }
}
