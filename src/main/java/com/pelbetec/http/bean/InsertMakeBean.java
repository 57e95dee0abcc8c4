package com.pelbetec.http.bean;

/**
 * The reply to a booking made.
 */
public class InsertMakeBean extends BaseBean {
}
