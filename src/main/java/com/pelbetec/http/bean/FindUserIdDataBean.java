package com.pelbetec.http.bean;

/**
 * One entry of the user-id reply; no caller reads its members.
 */
public class FindUserIdDataBean {
}
