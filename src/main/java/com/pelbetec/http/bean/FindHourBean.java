/*
 * Extends BaseBean with a data list of FindHourDataBean entries, exposed through a plain getter
 * and setter.
 */
package com.pelbetec.http.bean;

import java.util.List;

public class FindHourBean extends BaseBean {
    private List<FindHourDataBean> data;

    public List<FindHourDataBean> getData() {
        return data;
    }

    public void setData(List<FindHourDataBean> data) {
        this.data = data;
    }
}
