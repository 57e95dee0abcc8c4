package com.pelbetec.http.postbean;

/**
 * Asks for a user token; no caller builds one.
 */
public class FindUserTokenPostBean {
}
