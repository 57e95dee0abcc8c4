/*
 * Carries a token and the feedback text.
 */
package com.pelbetec.http.postbean;

/**
 * Feedback on the app.
 */
public class AddCommentPostBean {
    private String token;
    private String content;

    /**
     * The only way to set the values, since there are no setters; the values stay fixed once
     * constructed.
     */
    public AddCommentPostBean(String token, String content) {
        this.token = token;
        this.content = content;
    }

    public String getToken() {
        return token;
    }

    public String getContent() {
        return content;
    }
}
