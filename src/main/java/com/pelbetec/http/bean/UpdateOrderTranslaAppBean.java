package com.pelbetec.http.bean;

/**
 * The reply to a translator's cancellation accepted.
 */
public class UpdateOrderTranslaAppBean extends BaseBean {
}
