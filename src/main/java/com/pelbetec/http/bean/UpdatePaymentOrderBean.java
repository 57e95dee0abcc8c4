package com.pelbetec.http.bean;

/*
 * 功能：更新订单状态
 * */
public class UpdatePaymentOrderBean extends BaseBean {
}
