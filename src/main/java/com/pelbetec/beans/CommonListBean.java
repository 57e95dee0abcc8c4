package com.pelbetec.beans;

import java.util.List;

/**
 * The drawer and translator requests' reply: state (0 = done), msg, and the data items.
 */
public class CommonListBean<T> {

    private int state;
    private String msg;
    private List<T> data;

    public int getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public List<T> getdata() {
        return data;
    }
}
