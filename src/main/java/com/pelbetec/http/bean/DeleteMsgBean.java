package com.pelbetec.http.bean;

/*
 * 功能：删除消息
 * */
public class DeleteMsgBean extends BaseBean {
}
