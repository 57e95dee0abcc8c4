/*
 * Holds a maketransid and a state, both kept as Strings with plain accessors.
 */
package com.pelbetec.http.bean;

public class FindMakeTranDataBean {
    /*返回数据data[{
       	"state": "已付款",
       	"maketransid": "自建翻译流水帐"
       }]*/
    private String maketransid;
    /**
     * state holds text as in the sample above, unlike the int state codes kept by
     * FindMakeListDataBean and FindMakeBeanDataBean.
     */
    private String state;

    public String getMaketransid() {
        return maketransid;
    }

    public void setMaketransid(String maketransid) {
        this.maketransid = maketransid;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
