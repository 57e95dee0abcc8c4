/*
 * Plain holder for one translator entry. Each of the seven fields is stored and read through its
 * own getter and setter, with no checks. A field left unset stays null, or 0 for the level.
 */
package com.pelbetec.data;

/**
 * One translator row of the translator list.
 */
public class ScreenData {
	private String userPic;
	private String userName;
	/**
	 * The level is a float, so a fractional value such as 4.5 survives; unset, it reads 0.
	 */
	private float userLevel;
	private String userSchool;
	private String userMajor;
	private String userLanguage;
	/**
	 * This id is the only field that identifies the translator rather than describing them.
	 */
	private String userId;

	public String getUserPic() {
		return userPic;
	}

	public void setUserPic(String userPic) {
		this.userPic = userPic;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public float getUserLevel() {
		return userLevel;
	}

	public void setUserLevel(float userLevel) {
		this.userLevel = userLevel;
	}

	public String getUserSchool() {
		return userSchool;
	}

	public void setUserSchool(String userSchool) {
		this.userSchool = userSchool;
	}

	public String getUserMajor() {
		return userMajor;
	}

	public void setUserMajor(String userMajor) {
		this.userMajor = userMajor;
	}

	public String getUserLanguage() {
		return userLanguage;
	}

	public void setUserLanguage(String userLanguage) {
		this.userLanguage = userLanguage;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
