/*
 * Extends BaseBean with a data list of FindTranslaStateDataBean entries, read and replaced through
 * a plain getter and setter.
 */
package com.pelbetec.http.bean;

import java.util.List;

public class FindTranslaStateBean extends BaseBean {
    private List<FindTranslaStateDataBean> data;

    public List<FindTranslaStateDataBean> getData() {
        return data;
    }

    public void setData(List<FindTranslaStateDataBean> data) {
        this.data = data;
    }
}
