package com.pelbetec.http.postbean;

/**
 * One page of the user's orders in a state ("" for all).
 */
public class FindOrderListAPPPostBean {
    private String status;
    private int pageIndex;
    private String token;

    public FindOrderListAPPPostBean(String status, int pageIndex, String token) {
        this.status = status;
        this.pageIndex = pageIndex;
        this.token = token;
    }

    public String getStatus() {
        return status;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public String getToken() {
        return token;
    }
}
