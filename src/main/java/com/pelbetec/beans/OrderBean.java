/*
 * Serializable record of one order, stored as a flat set of id, name, location, time and status
 * fields, each set and read through its own accessor. No setter checks or converts its value, and
 * toString lists every field in declaration order for logging.
 */
package com.pelbetec.beans;

import java.io.Serializable;

public class OrderBean implements Serializable {

    /**
     * Kept as an int here, while TripBean stores a field of the same name as a String, so copying
     * between the two needs a conversion.
     */
    private int maketransid;
    private String sex;
    private String languagename;
    private String remark;
    /**
     * Begin and create times stay as raw strings; nothing here parses them or checks their format.
     */
    private String begintime;
    /**
     * Level exists both as the int level and as the text leveltext; the two are stored
     * independently and this class never keeps them in step.
     */
    private String leveltext;
    private int needlanguageid;
    /**
     * Kept as an int, whereas TripBean holds userid as a String.
     */
    private int userid;
    /**
     * Status is a plain int with no range check; any value set is stored as is.
     */
    private int state;
    /**
     * Province and country each come as an id and a name (provincen, countryn) set through
     * separate setters, so a caller must update both to keep them matching.
     */
    private int provinceid;
    private int hour;
    /**
     * istimely and isordered are ints, not booleans, and the class gives no meaning to their
     * values.
     */
    private int istimely;
    private String headurl;
    private int countryid;
    private String countryn;
    private String createtime;
    private int level;
    private int isordered;
    private String address;
    private String provincen;
    private String name;

    public int getMaketransid() {
        return maketransid;
    }

    public void setMaketransid(int maketransid) {
        this.maketransid = maketransid;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getLanguagename() {
        return languagename;
    }

    public void setLanguagename(String languagename) {
        this.languagename = languagename;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public int getNeedlanguageid() {
        return needlanguageid;
    }

    public void setNeedlanguageid(int needlanguageid) {
        this.needlanguageid = needlanguageid;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getProvinceid() {
        return provinceid;
    }

    public void setProvinceid(int provinceid) {
        this.provinceid = provinceid;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getIstimely() {
        return istimely;
    }

    public void setIstimely(int istimely) {
        this.istimely = istimely;
    }

    public String getHeadurl() {
        return headurl;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public int getCountryid() {
        return countryid;
    }

    public void setCountryid(int countryid) {
        this.countryid = countryid;
    }

    public String getCountryn() {
        return countryn;
    }

    public void setCountryn(String countryn) {
        this.countryn = countryn;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getIsordered() {
        return isordered;
    }

    public void setIsordered(int isordered) {
        this.isordered = isordered;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
    @Override
    public String toString() {
        // Strings are wrapped in single quotes and ints are not, so an unset name prints as
        // name='null' while an unset hour prints as hour=0.
        return "OrderBean{" +
                "maketransid=" + maketransid +
                ", sex='" + sex + '\'' +
                ", languagename='" + languagename + '\'' +
                ", remark='" + remark + '\'' +
                ", begintime='" + begintime + '\'' +
                ", leveltext='" + leveltext + '\'' +
                ", needlanguageid=" + needlanguageid +
                ", userid=" + userid +
                ", state=" + state +
                ", provinceid=" + provinceid +
                ", hour=" + hour +
                ", istimely=" + istimely +
                ", headurl='" + headurl + '\'' +
                ", countryid=" + countryid +
                ", countryn='" + countryn + '\'' +
                ", createtime='" + createtime + '\'' +
                ", level=" + level +
                ", isordered=" + isordered +
                ", address='" + address + '\'' +
                ", provincen='" + provincen + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
