/*
 * Holds thirteen strings for an order with one translator: timing and hours, address and remark,
 * the translator and booking ids, country, province and city ids, tip, the instant flag and the
 * token. The constructor copies each argument into its field, and the getters return them
 * unchanged, with no setters.
 */
package com.pelbetec.http.postbean;

/**
 * An order with one translator (sent as a form; null fields are left out).
 */
public class InsertOrderPostBean {
    private String hours;
    private String address;
    private String endtime;
    private String remark;
    private String tranuserid;
    private String begintime;
    private String maketransid;
    private String countryid;
    private String provinceid;
    private String cityid;
    private String tip;
    private String istimely;
    private String token;

    /**
     * This order differs from InsertMakePostBean's: address and endtime come before begintime, and
     * countryid comes before provinceid. With thirteen strings, a swapped argument still compiles.
     * The order is hours, address, endtime, remark, tranuserid, begintime, maketransid, countryid,
     * provinceid, cityid, tip, istimely, token.
     */
    public InsertOrderPostBean(String hours, String address, String endtime, String remark, String tranuserid, String begintime, String maketransid, String countryid, String provinceid, String cityid, String tip, String istimely, String token) {
        this.hours = hours;
        this.address = address;
        this.endtime = endtime;
        this.remark = remark;
        this.tranuserid = tranuserid;
        this.begintime = begintime;
        this.maketransid = maketransid;
        this.countryid = countryid;
        this.provinceid = provinceid;
        this.cityid = cityid;
        this.tip = tip;
        this.istimely = istimely;
        this.token = token;
    }

    public String getHours() {
        return hours;
    }

    public String getAddress() {
        return address;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getRemark() {
        return remark;
    }

    public String getTranuserid() {
        return tranuserid;
    }

    public String getBegintime() {
        return begintime;
    }

    public String getMaketransid() {
        return maketransid;
    }

    public String getCountryid() {
        return countryid;
    }

    public String getProvinceid() {
        return provinceid;
    }

    public String getCityid() {
        return cityid;
    }

    public String getTip() {
        return tip;
    }

    public String getIstimely() {
        return istimely;
    }

    public String getToken() {
        return token;
    }
}
