/*
 * Carries a token and the id of the message to delete.
 */
package com.pelbetec.http.postbean;

/**
 * Deletes one system message.
 */
public class DeleteMsgPostBean {
    private String token;
    private String id;

    /**
     * The values are set only here, since the class has no setters.
     */
    public DeleteMsgPostBean(String token, String id) {
        this.token = token;
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public String getId() {
        return id;
    }
}
