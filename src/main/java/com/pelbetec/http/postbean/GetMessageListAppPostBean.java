/*
 * Holds a token with a page index and a page size. The two ints are stored as given, so a zero or
 * negative value reaches the getters without any check.
 */
package com.pelbetec.http.postbean;

/**
 * One page of system messages.
 */
public class GetMessageListAppPostBean {
    private String token;
    private int pageIndex;
    private int pageSize;

    public GetMessageListAppPostBean(String token, int pageIndex, int pageSize) {
        this.token = token;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    public String getToken() {
        return token;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }
}
