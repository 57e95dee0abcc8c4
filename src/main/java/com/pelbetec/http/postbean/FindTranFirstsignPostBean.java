package com.pelbetec.http.postbean;

/**
 * Whether the user has been through the first-login prompt.
 */
public class FindTranFirstsignPostBean {
    private String token;

    public FindTranFirstsignPostBean(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
