/*
 * Extends BaseBean with a data list of FindOrderMessDataBean entries, read and replaced through a
 * plain getter and setter.
 */
package com.pelbetec.http.bean;

import java.util.List;

public class FindOrderMessBean extends BaseBean {
    private List<FindOrderMessDataBean> data;

    public List<FindOrderMessDataBean> getData() {
        return data;
    }

    public void setData(List<FindOrderMessDataBean> data) {
        this.data = data;
    }
}
