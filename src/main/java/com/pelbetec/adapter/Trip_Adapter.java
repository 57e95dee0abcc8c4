package com.pelbetec.adapter;

/**
 * 行程
 */
public  class Trip_Adapter{
}
