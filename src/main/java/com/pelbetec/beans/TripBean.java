/*
 * Serializable record of one trip, holding ids, times, fare, status, location and an order id,
 * each behind a plain getter and setter. The route fragments receive lists of it from the
 * order-list request and hand those lists to their adapter.
 */
package com.pelbetec.beans;

import java.io.Serializable;

public class TripBean implements Serializable {

    /**
     * Both ids are Strings here, unlike the int fields of the same names in OrderBean, while
     * tranuserid below is an int.
     */
    private String userid;
    private String maketransid;
    /**
     * Times stay as unparsed strings, exactly as supplied.
     */
    private String endtime;
    /**
     * The fare is a double here, whereas MoneyBean keeps totalfare as an int, so moving a value
     * into MoneyBean needs a cast that truncates any fraction, for example 12.5 to 12.
     */
    private double totalfare;
    private String remark;
    private String languagename;
    private String begintime;
    private String leveltext;
    /**
     * The numeric state and its display text statename are set separately, and nothing here keeps
     * them consistent.
     */
    private int state;
    private String headurl;
    private String tranname;
    private int tranuserid;
    /**
     * transay is a plain int with no range enforced.
     */
    private int transay;
    private String countryn;
    private String address;
    private String provincen;
    private String statename;
    /**
     * The order id is a String, kept separate from maketransid.
     */
    private String orderid;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getMaketransid() {
        return maketransid;
    }

    public void setMaketransid(String maketransid) {
        this.maketransid = maketransid;
    }

    public int getTranuserid() {
        return tranuserid;
    }

    public void setTranuserid(int tranuserid) {
        this.tranuserid = tranuserid;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public double getTotalfare() {
        return totalfare;
    }

    public void setTotalfare(double totalfare) {
        this.totalfare = totalfare;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getLanguagename() {
        return languagename;
    }

    public void setLanguagename(String languagename) {
        this.languagename = languagename;
    }

    public String getBegintime() {
        return begintime;
    }

    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }

    public String getLeveltext() {
        return leveltext;
    }

    public void setLeveltext(String leveltext) {
        this.leveltext = leveltext;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getHeadurl() {
        return headurl;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public String getTranname() {
        return tranname;
    }

    public void setTranname(String tranname) {
        this.tranname = tranname;
    }

    public int getTransay() {
        return transay;
    }

    public void setTransay(int transay) {
        this.transay = transay;
    }

    public String getCountryn() {
        return countryn;
    }

    public void setCountryn(String countryn) {
        this.countryn = countryn;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvincen() {
        return provincen;
    }

    public void setProvincen(String provincen) {
        this.provincen = provincen;
    }

    public String getStatename() {
        return statename;
    }

    public void setStatename(String statename) {
        this.statename = statename;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }
}
