package com.pelbetec.http.postbean;

/**
 * The number of orders in each state.
 */
public class FindOrderCountPostBean {
    private String token;

    public FindOrderCountPostBean(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
