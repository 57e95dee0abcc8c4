/*
 * Carries a maketransid and a token; the only constructor needs both, and each getter returns
 * whatever the constructor or its setter last stored, null included.
 */
package com.pelbetec.http.postbean;

public class FindMakeBeanPostBean {

	/**
	 * maketransid : xxxxxx
	 * token : xxxxxxxxxxxxxxxxxxxxxxxxxxxxxx
	 */

	private String maketransid;
	private String token;

	public FindMakeBeanPostBean(String maketransid, String token) {
		this.maketransid = maketransid;
		this.token = token;
	}

	public String getMaketransid() {
		return maketransid;
	}

	public void setMaketransid(String maketransid) {
		this.maketransid = maketransid;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
