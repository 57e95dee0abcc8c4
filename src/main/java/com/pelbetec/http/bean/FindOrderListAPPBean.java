/*
 * Extends BaseBean with a data list of FindOrderListAPPDataBean entries, read and replaced through
 * a plain getter and setter.
 */
package com.pelbetec.http.bean;

import java.util.List;

public class FindOrderListAPPBean extends BaseBean {

    private List<FindOrderListAPPDataBean> data;

    public List<FindOrderListAPPDataBean> getData() {
        return data;
    }

    public void setData(List<FindOrderListAPPDataBean> data) {
        this.data = data;
    }
}
