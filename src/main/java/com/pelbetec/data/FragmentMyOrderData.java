/*
 * Plain bean for one entry in a my-order list, where each field has a getter and setter that store
 * and return the value unchanged, with no checks or conversion. Fields nobody has set keep Java
 * defaults: null for the strings, 0 for the ints and 0.0 for money. Status-like data is split
 * across types: confirmed, istimely and tranconfirm are strings while state, userconfirm, usersay
 * and type are ints, and nothing here links them or limits their ranges.
 */
package com.pelbetec.data;

public class FragmentMyOrderData {
	private String name;
	private String grabTime;// 时间
	private String appointmentTime;//预计时效
	private String confirmed;// 订单状态
	/**
	 * A String value, not a view; the Button of the same name lives in FragmentMyOrderViewHolder.
	 */
	private String makeSureButton;
	private String tranconfirm;//订单提现
	private String countryn;
	private String provincen;
	private String cityn;
	private String istimely;
	private int usersay;//评论参数
	private String orderId;
	private String headurl;
	private int userconfirm;
	private int state;
	/**
	 * Stored as a double; the bean does no rounding or formatting of the amount.
	 */
	private double money;
	private int type;// 类型
	
	public String getTranconfirm() {
		return tranconfirm;
	}
	public void setTranconfirm(String tranconfirm) {
		this.tranconfirm = tranconfirm;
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
	public String getIstimely() {
		return istimely;
	}
	public void setIstimely(String istimely) {
		this.istimely = istimely;
	}
	public int getUsersay() {
		return usersay;
	}
	public void setUsersay(int usersay) {
		this.usersay = usersay;
	}
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public String getHeadurl() {
		return headurl;
	}
	public void setHeadurl(String headurl) {
		this.headurl = headurl;
	}
	public int getUserconfirm() {
		return userconfirm;
	}
	public void setUserconfirm(int userconfirm) {
		this.userconfirm = userconfirm;
	}
	public int getState() {
		return state;
	}
	public void setState(int state) {
		this.state = state;
	}
	public double getMoney() {
		return money;
	}
	public void setMoney(double money) {
		this.money = money;
	}

	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	
	public String getConfirmed() {
		return confirmed;
	}
	
	public void setConfirmed(String confirmed) {
		this.confirmed = confirmed;
	}
	public String getGrabTime() {
		return grabTime;
	}
	public void setGrabTime(String grabTime) {
		this.grabTime = grabTime;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getAppointmentTime() {
		return appointmentTime;
	}
	public void setAppointmentTime(String appointmentTime) {
		this.appointmentTime = appointmentTime;
	}
	public String getMakeSureButton() {
		return makeSureButton;
	}
	public void setMakeSureButton(String makeSureButton) {
		this.makeSureButton = makeSureButton;
	}
}
