package com.pelbetec.http.postbean;

/**
 * The number of unread system messages.
 */
public class GetMessageCountPostBean {
    private String token;

    public GetMessageCountPostBean(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
