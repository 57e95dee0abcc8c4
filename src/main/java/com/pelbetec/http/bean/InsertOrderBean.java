/*
 * Extends BaseBean with a data list of InsertOrderDataBean entries, exposed through plain
 * accessors.
 */
package com.pelbetec.http.bean;

import java.util.List;

public class InsertOrderBean extends BaseBean {
    private List<InsertOrderDataBean> data;

    public List<InsertOrderDataBean> getData() {
        return data;
    }

    public void setData(List<InsertOrderDataBean> data) {
        this.data = data;
    }
}
