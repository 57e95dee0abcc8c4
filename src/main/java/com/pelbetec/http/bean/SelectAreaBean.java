/*
 * Extends BaseBean with a data list of SelectAreaDataBean entries, exposed through plain
 * accessors.
 */
package com.pelbetec.http.bean;

import java.util.List;

public class SelectAreaBean extends BaseBean {
    private List<SelectAreaDataBean> data;

    public List<SelectAreaDataBean> getData() {
        return data;
    }

    public void setData(List<SelectAreaDataBean> data) {
        this.data = data;
    }
}
