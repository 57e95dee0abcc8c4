package com.pelbetec.http.postbean;

/**
 * A user's name and avatar.
 */
public class GetUserByIdPostBean {
    private int userid;

    public GetUserByIdPostBean(int userid) {
        this.userid = userid;
    }

    public int getUserid() {
        return userid;
    }
}
