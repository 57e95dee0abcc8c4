package com.pelbetec.http.bean;

/**
 * The reply to an SMS code sent.
 */
public class GetCodeForUserBean extends BaseBean {
}
