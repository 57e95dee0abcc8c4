/*
 * Holds the details of one order as twelve String fields. Each getter and setter stores and
 * returns its value unchanged. Even the amounts and the state are text, so callers must parse them
 * before any arithmetic or numeric comparison.
 */
package com.pelbetec.http.bean;

/**
 * The details of one order.
 */
public class FindOrderMessDataBean {
    private String begintime;
    private String endtime;
    private String languageid;
    private String name;
    private String orderid;
    private String account;
    private String remark;
    private String address;
    /**
     * bondmoney and money are Strings here, unlike the double money in FindOrderListAPPDataBean.
     * Double.parseDouble throws on null or non-numeric text.
     */
    private String bondmoney;
    /**
     * Compare state as text: the String "3" does not equal the int 3 that FindOrderListAPPDataBean
     * uses.
     */
    private String state;
    private String money;
    /**
     * unit is stored apart from money, so a displayed price needs both fields.
     */
    private String unit;

    public String getBegintime() {
        return begintime;
    }

    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getLanguageid() {
        return languageid;
    }

    public void setLanguageid(String languageid) {
        this.languageid = languageid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBondmoney() {
        return bondmoney;
    }

    public void setBondmoney(String bondmoney) {
        this.bondmoney = bondmoney;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
