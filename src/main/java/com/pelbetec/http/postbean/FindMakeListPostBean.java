/*
 * Carries a page number and a token for one page of the bookings list.
 */
package com.pelbetec.http.postbean;

/**
 * One page of the user's bookings.
 */
public class FindMakeListPostBean {
    /**
     * A primitive int, so it cannot be null.
     */
    private int pageIndex;
    private String token;

    /**
     * The page number comes first, then the token.
     */
    public FindMakeListPostBean(int pageIndex, String token) {
        this.pageIndex = pageIndex;
        this.token = token;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public String getToken() {
        return token;
    }
}
