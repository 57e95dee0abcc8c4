/*
 * Extends BaseBean with a data list of FindOrderFyAppDataBean entries, read and replaced through a
 * plain getter and setter.
 */
package com.pelbetec.http.bean;

import java.util.List;

public class FindOrderFyAppBean extends BaseBean {
    private List<FindOrderFyAppDataBean> data;

    public List<FindOrderFyAppDataBean> getData() {
        return data;
    }

    public void setData(List<FindOrderFyAppDataBean> data) {
        this.data = data;
    }
}
