package com.pelbetec.http.bean;

/**
 * One entry of the user-token reply; no caller reads its members.
 */
public class FindUserTokenDataBean {
}
