/*
 * Extends BaseBean with a data list of FindUserTokenDataBean entries, read and replaced through a
 * plain getter and setter.
 */
package com.pelbetec.http.bean;

import java.util.List;

public class FindUserTokenBean extends BaseBean {
    private List<FindUserTokenDataBean> data;

    public List<FindUserTokenDataBean> getData() {
        return data;
    }

    public void setData(List<FindUserTokenDataBean> data) {
        this.data = data;
    }
}
