package com.pelbetec.http.postbean;

/**
 * Asks for a user id; no caller builds one.
 */
public class FindUserIdPostBean {
}
