package com.pelbetec.http.postbean;

/**
 * Records that the user has been through the first-login prompt.
 */
public class UpdateTranFirstsignPostBean {
    private String token;

    public UpdateTranFirstsignPostBean(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
