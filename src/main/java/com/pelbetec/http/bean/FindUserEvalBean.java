/*
 * Extends BaseBean with a data list of FindUserEvalDataBean entries, read and replaced through a
 * plain getter and setter.
 */
package com.pelbetec.http.bean;

import java.util.List;

public class FindUserEvalBean extends BaseBean {
    private List<FindUserEvalDataBean> data;

    public List<FindUserEvalDataBean> getData() {
        return data;
    }

    public void setData(List<FindUserEvalDataBean> data) {
        this.data = data;
    }
}
