/*
 * Extends BaseBean with a data list of GetSpecialtyDataBean entries, read and replaced through a
 * plain getter and setter.
 */
package com.pelbetec.http.bean;

import java.util.List;

public class GetSpecialtyBean extends BaseBean {
    private List<GetSpecialtyDataBean> data;

    public List<GetSpecialtyDataBean> getData() {
        return data;
    }

    public void setData(List<GetSpecialtyDataBean> data) {
        this.data = data;
    }
}
