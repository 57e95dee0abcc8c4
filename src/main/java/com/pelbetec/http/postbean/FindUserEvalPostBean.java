package com.pelbetec.http.postbean;

/**
 * One page of a translator's reviews (sent as a form); without userid, the user's own.
 */
public class FindUserEvalPostBean {
    private int pageIndex;
    private String token;
    private String userid;

    public FindUserEvalPostBean(int pageIndex, String token, String userid) {
        this.pageIndex = pageIndex;
        this.token = token;
        this.userid = userid;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public String getToken() {
        return token;
    }

    public String getUserid() {
        return userid;
    }
}
