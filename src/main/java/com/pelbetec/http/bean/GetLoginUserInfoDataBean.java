/*
 * Holds the logged-in user's whole profile as one flat bean with a getter and a setter for each
 * field. Several facts appear twice: once as a raw code or id, and once as display text or a name
 * (sex and sextext, level and leveltext, cityid and cityname). Each uploaded document image has a
 * full-size address and a smaller "min" address. Two fields are boxed types, so they can be null
 * and must be checked before they are unboxed.
 */
package com.pelbetec.http.bean;

/**
 * The logged-in user's profile; name, birthday and sex are null until filled in.
 */
public class GetLoginUserInfoDataBean {
    /**
     * The account identifier, as text.
     */
    private String account;
    private String name;
    /**
     * The raw sex code; sextext further down holds the form meant for display. A setter updates
     * only one of the two, so change both together.
     */
    private String sex;
    /**
     * The raw education code, paired with educationtext for display.
     */
    private String education;
    private String school;
    /**
     * The specialty id, paired with specialtyname; the two are set independently and are not kept
     * in step here.
     */
    private String specialtyid;
    private String specialtyname;
    /**
     * Stored as given, with no format check in this class.
     */
    private String idcardno;
    /**
     * The language id as a String, matching the id type of GetLanguaDataBean, with languagename
     * below it.
     */
    private String languageid;
    private String languagename;
    /**
     * The three area ids. The matching display names are countryname, provincename and cityname at
     * the end of the class.
     */
    private String countryid;
    private String provinceid;
    private String cityid;
    /**
     * An area name kept apart from the three per-level names below.
     */
    private String areaname;
    /**
     * The full-size passport image address; passporturlmin holds the smaller version. The visa and
     * the two student document images follow the same url and urlmin pattern.
     */
    private String passporturl;
    private String passporturlmin;
    /**
     * The visa image, as a full-size address and a "min" address.
     */
    private String visaurl;
    private String visaurlmin;
    /**
     * The first student document image, as a full-size address and a "min" address.
     */
    private String studentupurl;
    private String studentupurlmin;
    /**
     * The second student document image, as a full-size address and a "min" address.
     */
    private String studentdownurl;
    private String studentdownurlmin;
    /**
     * An Integer, not an int, so it is null when absent. Assigning getAuditstate() to an int while
     * it is null throws a NullPointerException, so check for null first.
     */
    private Integer auditstate;
    /**
     * The raw level code; leveltext holds its display form.
     */
    private String level;
    /**
     * A Double, so it can be null. An expression such as getBalance() + 1 unboxes it and throws a
     * NullPointerException when it is null.
     */
    private Double balance;
    /**
     * Kept as text; nothing here parses or validates a date.
     */
    private String birthday;
    private String headurl;
    private String remark;
    /**
     * The profile's creation time, as an unparsed string.
     */
    private String createtime;
    private String sextext;
    private String educationtext;
    private String leveltext;
    /**
     * The only price in this bean, held as display text; there is no numeric price field to
     * calculate with.
     */
    private String pricetext;
    private String countryname;
    private String provincename;
    private String cityname;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getSpecialtyid() {
        return specialtyid;
    }

    public void setSpecialtyid(String specialtyid) {
        this.specialtyid = specialtyid;
    }

    public String getSpecialtyname() {
        return specialtyname;
    }

    public void setSpecialtyname(String specialtyname) {
        this.specialtyname = specialtyname;
    }

    public String getIdcardno() {
        return idcardno;
    }

    public void setIdcardno(String idcardno) {
        this.idcardno = idcardno;
    }

    public String getLanguageid() {
        return languageid;
    }

    public void setLanguageid(String languageid) {
        this.languageid = languageid;
    }

    public String getLanguagename() {
        return languagename;
    }

    public void setLanguagename(String languagename) {
        this.languagename = languagename;
    }

    public String getCountryid() {
        return countryid;
    }

    public void setCountryid(String countryid) {
        this.countryid = countryid;
    }

    public String getProvinceid() {
        return provinceid;
    }

    public void setProvinceid(String provinceid) {
        this.provinceid = provinceid;
    }

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getAreaname() {
        return areaname;
    }

    public void setAreaname(String areaname) {
        this.areaname = areaname;
    }

    public String getPassporturl() {
        return passporturl;
    }

    public void setPassporturl(String passporturl) {
        this.passporturl = passporturl;
    }

    public String getPassporturlmin() {
        return passporturlmin;
    }

    public void setPassporturlmin(String passporturlmin) {
        this.passporturlmin = passporturlmin;
    }

    public String getVisaurl() {
        return visaurl;
    }

    public void setVisaurl(String visaurl) {
        this.visaurl = visaurl;
    }

    public String getVisaurlmin() {
        return visaurlmin;
    }

    public void setVisaurlmin(String visaurlmin) {
        this.visaurlmin = visaurlmin;
    }

    public String getStudentupurl() {
        return studentupurl;
    }

    public void setStudentupurl(String studentupurl) {
        this.studentupurl = studentupurl;
    }

    public String getStudentupurlmin() {
        return studentupurlmin;
    }

    public void setStudentupurlmin(String studentupurlmin) {
        this.studentupurlmin = studentupurlmin;
    }

    public String getStudentdownurl() {
        return studentdownurl;
    }

    public void setStudentdownurl(String studentdownurl) {
        this.studentdownurl = studentdownurl;
    }

    public String getStudentdownurlmin() {
        return studentdownurlmin;
    }

    public void setStudentdownurlmin(String studentdownurlmin) {
        this.studentdownurlmin = studentdownurlmin;
    }

    /**
     * Returns the boxed value, which may be null.
     */
    public Integer getAuditstate() {
        return auditstate;
    }

    public void setAuditstate(Integer auditstate) {
        this.auditstate = auditstate;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * Returns the boxed balance, which may be null; test it before doing arithmetic with it.
     */
    public Double getBalance() {
        return balance;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getHeadurl() {
        return headurl;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getSextext() {
        return sextext;
    }

    public void setSextext(String sextext) {
        this.sextext = sextext;
    }

    public String getEducationtext() {
        return educationtext;
    }

    public void setEducationtext(String educationtext) {
        this.educationtext = educationtext;
    }

    public String getLeveltext() {
        return leveltext;
    }

    public void setLeveltext(String leveltext) {
        this.leveltext = leveltext;
    }

    public String getPricetext() {
        return pricetext;
    }

    public void setPricetext(String pricetext) {
        this.pricetext = pricetext;
    }

    public String getCountryname() {
        return countryname;
    }

    public void setCountryname(String countryname) {
        this.countryname = countryname;
    }

    public String getProvincename() {
        return provincename;
    }

    public void setProvincename(String provincename) {
        this.provincename = provincename;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }
}
