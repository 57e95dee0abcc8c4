/*
 * Extends BaseBean with a data list of FindMakePriceDataBean entries, read and replaced through
 * plain accessors.
 */
package com.pelbetec.http.bean;

import java.util.List;

public class FindMakePriceBean extends BaseBean {
    private List<FindMakePriceDataBean> data;

    public List<FindMakePriceDataBean> getData() {
        return data;
    }

    public void setData(List<FindMakePriceDataBean> data) {
        this.data = data;
    }
}
