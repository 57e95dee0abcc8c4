package com.pelbetec.http.bean;

/**
 * The state that decides which cancel dialog an order gets.
 */
public class FindOrderFyAppDataBean {
    private String state;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
