/*
 * Holds one record with the fields listed in the sample above: place names, three time strings,
 * language, specialty, level, hours, state, remark, money and unit. Every accessor stores or
 * returns its field unchanged, with no conversion or checks. Most fields are Strings and read null
 * when never set. maketransid, hours and state are ints and read 0 instead.
 */
package com.pelbetec.http.bean;

public class FindMakeBeanDataBean {
    /*
     *     josn返回数据
    data[{
        "address":"地址",
        "begintime":"预计开始时间",
        "cityname":"城市name",
        "countryname":"国家name",
        "createtime":"订单生成时间",
        "endtime":"预计结束时间",
        "languagename":"语言名称",
        "level":"用户等级",
        "maketransid":"自定义翻译单流水号",
        "hours":"时长",
        "state":"状态",
        "specialtyname":"领域名字",
        "provincename":"省名字",
        "remark":"订单备注",
        "money":"预报价总金额",
        "unit": "计量单位"
    }]*/

    private String address;
    /**
     * begintime, endtime and createtime are kept as raw Strings. Nothing here parses them or
     * checks that begintime comes before endtime.
     */
    private String begintime;
    private String cityname;
    private String countryname;

    private String createtime;
    private String endtime;
    private String languagename;
    /**
     * level is a String, not a number, so comparing two levels compares text unless the caller
     * parses them first.
     */
    private String level;
    /**
     * maketransid is an int here but a String in FindMakeTranDataBean, so matching records across
     * the two types needs a conversion.
     */
    private int maketransid;
    /**
     * hours is an int, so it holds whole numbers only, and an hours value that is never set reads
     * as 0.
     */
    private int hours;
    /**
     * state is an int code here, while FindMakeTranDataBean keeps state as text. An unset state
     * reads as 0, which cannot be told apart from a real code of 0.
     */
    private int state;
    private String specialtyname;
    private String provincename;
    private String remark;
    /**
     * money is a String, so any arithmetic on it needs parsing first. unit is kept beside it as a
     * separate String, and nothing here ties the two together.
     */
    private String money;
    private String unit;

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setMaketransid(int maketransid) {
        this.maketransid = maketransid;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setLanguagename(String languagename) {
        this.languagename = languagename;
    }

    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }

    public void setHours(int hours) {
        this.hours = hours;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setSpecialtyname(String specialtyname) {
        this.specialtyname = specialtyname;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setProvincename(String provincename) {
        this.provincename = provincename;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCountryname(String countryname) {
        this.countryname = countryname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getEndtime() {
        return endtime;
    }

    public int getMaketransid() {
        return maketransid;
    }

    public String getRemark() {
        return remark;
    }

    public String getLanguagename() {
        return languagename;
    }

    public String getBegintime() {
        return begintime;
    }

    public int getHours() {
        return hours;
    }

    public int getState() {
        return state;
    }

    public String getSpecialtyname() {
        return specialtyname;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getLevel() {
        return level;
    }

    public String getProvincename() {
        return provincename;
    }

    public String getAddress() {
        return address;
    }

    public String getCountryname() {
        return countryname;
    }

    public String getCityname() {
        return cityname;
    }
}
