/*
 * Holds one unpaid order's details in plain fields, each with a getter and a setter. Every value
 * is kept as a String, including the times, the hours and the deposit amount, so any date handling
 * or arithmetic has to parse it first. Nothing here checks or converts a value: a setter stores
 * what it is given, and a getter returns it unchanged.
 */
package com.pelbetec.http.bean;

/**
 * An unpaid order with its deposit; the *idn fields are the area names.
 */
public class FindPaymentOrderDataBean {
    /**
     * The order's identifier, held as text; null until set.
     */
    private String orderid;
    private String name;
    private String school;
    private String level;
    /**
     * The start and end of the order are separate strings; nothing in this class compares them or
     * checks their format.
     */
    private String begintime;
    private String endtime;
    /**
     * A duration held as text, not a number, so it must be parsed before it is summed or compared.
     */
    private String hours;
    /**
     * Only the country comes with an id; the province and the city are carried just as names in
     * the fields below.
     */
    private String countryid;
    private String countryidn;
    private String provinceidn;
    private String cityidn;
    /**
     * The deposit amount as text; parse it into a decimal type before adding or comparing it.
     */
    private String bondmoney;

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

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

    public String getHours() {
        return hours;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    public String getCountryid() {
        return countryid;
    }

    public void setCountryid(String countryid) {
        this.countryid = countryid;
    }

    public String getCountryidn() {
        return countryidn;
    }

    public void setCountryidn(String countryidn) {
        this.countryidn = countryidn;
    }

    public String getProvinceidn() {
        return provinceidn;
    }

    public void setProvinceidn(String provinceidn) {
        this.provinceidn = provinceidn;
    }

    public String getCityidn() {
        return cityidn;
    }

    public void setCityidn(String cityidn) {
        this.cityidn = cityidn;
    }

    public String getBondmoney() {
        return bondmoney;
    }

    public void setBondmoney(String bondmoney) {
        this.bondmoney = bondmoney;
    }
}
