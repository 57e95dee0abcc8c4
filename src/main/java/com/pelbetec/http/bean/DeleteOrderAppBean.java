package com.pelbetec.http.bean;

/**
 * The reply to an order deleted.
 */
public class DeleteOrderAppBean extends BaseBean {
}
