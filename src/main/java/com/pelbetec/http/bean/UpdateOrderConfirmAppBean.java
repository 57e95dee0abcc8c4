/*
 * Wraps the reply to a confirmation in a typed data list on top of BaseBean.
 */
package com.pelbetec.http.bean;

import java.util.List;

/**
 * The reply to an order confirmed.
 */
public class UpdateOrderConfirmAppBean extends BaseBean {
    /**
     * Null until set; the getter returns this same list object.
     */
    private List<UpdateOrderConfirmAppDataBean> data;

    public List<UpdateOrderConfirmAppDataBean> getData() {
        return data;
    }

    public void setData(List<UpdateOrderConfirmAppDataBean> data) {
        this.data = data;
    }
}
