/*
 * Holds an areaid and a languageid as primitive ints, each with a plain getter and setter.
 */
package com.pelbetec.http.bean;

public class FindLangDataBean {
    /*"data":[{"areaid":"行政区域代码","languageid":"语言编号"}]*/
    private int areaid;
    /**
     * Both ints default to 0, so an ID that was never set reads as 0 rather than null.
     */
    private int languageid;

    public int getAreaid() {
        return areaid;
    }

    public void setAreaid(int areaid) {
        this.areaid = areaid;
    }

    public int getLanguageid() {
        return languageid;
    }

    public void setLanguageid(int languageid) {
        this.languageid = languageid;
    }
}
