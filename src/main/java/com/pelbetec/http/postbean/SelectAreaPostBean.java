package com.pelbetec.http.postbean;

/**
 * The areas under a parent area ("0" for the countries).
 */
public class SelectAreaPostBean {
    private String parentid;

    public SelectAreaPostBean(String parentid) {
        this.parentid = parentid;
    }

    public String getParentid() {
        return parentid;
    }
}
