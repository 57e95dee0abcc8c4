/*
 * Wraps the reply to a resubmitted booking in a typed data list on top of BaseBean.
 */
package com.pelbetec.http.bean;

import java.util.List;

/**
 * The reply to a booking resubmitted.
 */
public class UpdateMakeTranBean extends BaseBean {
    /**
     * Null until set; the getter returns this same list object.
     */
    private List<UpdateMakeTranDataBean> data;

    public List<UpdateMakeTranDataBean> getData() {
        return data;
    }

    public void setData(List<UpdateMakeTranDataBean> data) {
        this.data = data;
    }
}
