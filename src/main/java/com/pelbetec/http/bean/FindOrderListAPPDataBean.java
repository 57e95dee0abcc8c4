/*
 * Holds one order entry, with a plain getter and setter per field and nothing else. The types are
 * mixed: istimely and tranconfirm are text, while userconfirm, state and usersay are ints and
 * money is a double. A caller comparing them must match each type.
 */
package com.pelbetec.http.bean;

/**
 * One order of the order list.
 */
public class FindOrderListAPPDataBean {
    private String tranconfirm;
    private String name;
    /**
     * This is text here, unlike the int istimely in MyAppointmentOrderData, so compare it as a
     * String.
     */
    private String istimely;
    private String begintime;
    private String endtime;
    private String getbilltime;
    /**
     * An int reads 0 when never set, so a missing value looks the same as an explicit 0. The same
     * holds for state and usersay.
     */
    private int userconfirm;
    private String orderid;
    /**
     * Stored as a double, so amounts carry binary rounding: 0.1 + 0.2 gives 0.30000000000000004.
     * Format the value before showing it.
     */
    private double money;
    /**
     * A numeric state, whereas FindOrderMessDataBean keeps its state as a String.
     */
    private int state;
    private String statename;
    private int usersay;
    /**
     * countryn, provincen and cityn are plain text with no ids beside them.
     */
    private String countryn;
    private String provincen;
    private String cityn;

    public String getTranconfirm() {
        return tranconfirm;
    }

    public void setTranconfirm(String tranconfirm) {
        this.tranconfirm = tranconfirm;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIstimely() {
        return istimely;
    }

    public void setIstimely(String istimely) {
        this.istimely = istimely;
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

    public String getGetbilltime() {
        return getbilltime;
    }

    public void setGetbilltime(String getbilltime) {
        this.getbilltime = getbilltime;
    }

    public int getUserconfirm() {
        return userconfirm;
    }

    public void setUserconfirm(int userconfirm) {
        this.userconfirm = userconfirm;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getStatename() {
        return statename;
    }

    public void setStatename(String statename) {
        this.statename = statename;
    }

    public int getUsersay() {
        return usersay;
    }

    public void setUsersay(int usersay) {
        this.usersay = usersay;
    }

    public String getCountryn() {
        return countryn;
    }

    public void setCountryn(String countryn) {
        this.countryn = countryn;
    }

    public String getProvincen() {
        return provincen;
    }

    public void setProvincen(String provincen) {
        this.provincen = provincen;
    }

    public String getCityn() {
        return cityn;
    }

    public void setCityn(String cityn) {
        this.cityn = cityn;
    }
}
