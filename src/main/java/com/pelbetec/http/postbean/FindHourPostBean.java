/*
 * Holds a countryid and a token, both set by the only constructor and open to later change through
 * setters, with no check on either value.
 */
package com.pelbetec.http.postbean;

public class FindHourPostBean {
	/**
	 * countryid : xxxx
	 * token : xxxxxxxxxxxxxxxxxxxxxxxxxxxxxx
	 */

	private String countryid;
	private String token;

	public FindHourPostBean(String countryid, String token) {
		this.countryid = countryid;
		this.token = token;
	}

	public String getCountryid() {
		return countryid;
	}

	public void setCountryid(String countryid) {
		this.countryid = countryid;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
