package com.pelbetec.http.postbean;

/**
 * Asks for a booking's price; no caller builds one.
 */
public class FindMakePricePostBean {
}
