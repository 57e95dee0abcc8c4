/*
 * Extends BaseBean with a data list of ApplyExitDateBean entries, and those entries carry no
 * fields.
 */
package com.pelbetec.http.bean;

import java.util.List;

public class ApplyExitBean extends BaseBean {
    private List<ApplyExitDateBean> data;

    public List<ApplyExitDateBean> getData() {
        return data;
    }

    public void setData(List<ApplyExitDateBean> data) {
        this.data = data;
    }
}
