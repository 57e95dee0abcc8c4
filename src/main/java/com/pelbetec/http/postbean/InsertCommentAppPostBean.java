/*
 * Holds an order id, the review text, a star rating, a type and a token, all fixed at construction
 * and read through getters.
 */
package com.pelbetec.http.postbean;

/**
 * A review of an order's translator; the callers pass type 1.
 */
public class InsertCommentAppPostBean {
    private String orderid;
    private String content;
    /**
     * A float, so a fractional rating such as 4.5 is kept exactly as passed; no range is enforced
     * here.
     */
    private float starlevel;
    private int type;
    private String token;

    public InsertCommentAppPostBean(String orderid, String content, float starlevel, int type, String token) {
        this.orderid = orderid;
        this.content = content;
        this.starlevel = starlevel;
        this.type = type;
        this.token = token;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getContent() {
        return content;
    }

    public float getStarlevel() {
        return starlevel;
    }

    public int getType() {
        return type;
    }

    public String getToken() {
        return token;
    }
}
