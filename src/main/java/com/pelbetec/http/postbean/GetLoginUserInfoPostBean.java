/*
 * Holds only the token, set by the constructor and returned unchanged by getToken.
 */
package com.pelbetec.http.postbean;

/**
 * The logged-in user's profile.
 */
public class GetLoginUserInfoPostBean {
    private String token;

    public GetLoginUserInfoPostBean(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
