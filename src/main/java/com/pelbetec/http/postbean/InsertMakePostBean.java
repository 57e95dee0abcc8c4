/*
 * Gathers fifteen strings for a booking: time span and hours, area, level, language and specialty
 * ids, address, remark, the recipients, token, tip, the instant flag and location. The constructor
 * stores each one unchanged and only getters read them back; with no setters, a bean stays as
 * built. Every field is a String, hours and tip included, so numbers travel in whatever text form
 * the caller formats them.
 */
package com.pelbetec.http.postbean;

/**
 * A booking sent to the translators in alluserid ("a,b"); sent as a form.
 */
public class InsertMakePostBean {
    private String hours;
    private String begintime;
    private String endtime;
    private String provinceid;
    private String countryid;
    private String level;
    private String languageid;
    private String specialtyid;
    private String address;
    private String remark;
    /**
     * One string for all recipients; the bean does no joining or splitting, so the caller builds
     * the list.
     */
    private String alluserid;
    private String token;
    private String tip;
    private String istimely;
    private String location;

    /**
     * All fifteen parameters are strings, so a misplaced argument still compiles. The order is
     * hours, begintime, endtime, provinceid, countryid, level, languageid, specialtyid, address,
     * remark, alluserid, token, tip, istimely, location.
     */
    public InsertMakePostBean(String hours, String begintime, String endtime, String provinceid, String countryid, String level, String languageid, String specialtyid, String address, String remark, String alluserid, String token, String tip, String istimely, String location) {
        this.hours = hours;
        this.begintime = begintime;
        this.endtime = endtime;
        this.provinceid = provinceid;
        this.countryid = countryid;
        this.level = level;
        this.languageid = languageid;
        this.specialtyid = specialtyid;
        this.address = address;
        this.remark = remark;
        this.alluserid = alluserid;
        this.token = token;
        this.tip = tip;
        this.istimely = istimely;
        this.location = location;
    }

    public String getHours() {
        return hours;
    }

    public String getBegintime() {
        return begintime;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getProvinceid() {
        return provinceid;
    }

    public String getCountryid() {
        return countryid;
    }

    public String getLevel() {
        return level;
    }

    public String getLanguageid() {
        return languageid;
    }

    public String getSpecialtyid() {
        return specialtyid;
    }

    public String getAddress() {
        return address;
    }

    public String getRemark() {
        return remark;
    }

    public String getAlluserid() {
        return alluserid;
    }

    public String getToken() {
        return token;
    }

    public String getTip() {
        return tip;
    }

    public String getIstimely() {
        return istimely;
    }

    public String getLocation() {
        return location;
    }
}
