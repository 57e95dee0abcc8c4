/*
 * Holds one list row with begintime and endtime as Strings, and maketransid, state and istimely as
 * ints, each behind a plain getter and setter.
 */
package com.pelbetec.http.bean;

public class FindMakeListDataBean {
    /*
    *     josn返回数据
   data[{
       "begintime":"预计开始时间",
       "endtime":"预计结束时间",
       "maketransid":"自定义翻译单流水号",
       "state":"状态"
   }]*/

    private String endtime;
    /**
     * The int fields read 0 when never set, so a missing state and a state of 0 look the same to
     * callers.
     */
    private int maketransid;
    private String begintime;
    private int state;
    /**
     * istimely is carried in addition to the four sample fields. When nothing assigns it, it stays
     * 0.
     */
    private int istimely;

    public int getIstimely() {
        return istimely;
    }

    public void setIstimely(int istimely) {
        this.istimely = istimely;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setMaketransid(int maketransid) {
        this.maketransid = maketransid;
    }

    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getEndtime() {
        return endtime;
    }

    public int getMaketransid() {
        return maketransid;
    }

    public String getBegintime() {
        return begintime;
    }

    public int getState() {
        return state;
    }
}
