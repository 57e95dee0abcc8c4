package com.pelbetec.http.bean;

/**
 * One entry of the make-price reply; no caller reads its members.
 */
public class FindMakePriceDataBean {
}
