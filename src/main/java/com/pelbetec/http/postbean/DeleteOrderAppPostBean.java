/*
 * Carries a type code, an order id and a token for a deletion request.
 */
package com.pelbetec.http.postbean;

/**
 * Deletes an order; the callers pass type "1".
 */
public class DeleteOrderAppPostBean {
    private String type;
    private String orderid;
    private String token;

    /**
     * All three parameters are Strings, so passing them in the wrong order still compiles. The
     * order must be type, then orderid, then token.
     */
    public DeleteOrderAppPostBean(String type, String orderid, String token) {
        this.type = type;
        this.orderid = orderid;
        this.token = token;
    }

    public String getType() {
        return type;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getToken() {
        return token;
    }
}
