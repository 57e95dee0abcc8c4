package com.pelbetec.http.bean;

/**
 * The reply to an order review sent.
 */
public class InsertCommentAppBean extends BaseBean {
}
