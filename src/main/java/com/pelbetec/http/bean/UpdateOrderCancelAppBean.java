/*
 * Wraps the reply to a cancellation in a typed data list on top of BaseBean.
 */
package com.pelbetec.http.bean;

import java.util.List;

/**
 * The reply to an order cancelled.
 */
public class UpdateOrderCancelAppBean extends BaseBean {
    /**
     * Null until set; the getter returns this same list object.
     */
    private List<UpdateOrderCancelAppDataBean> data;

    public List<UpdateOrderCancelAppDataBean> getData() {
        return data;
    }

    public void setData(List<UpdateOrderCancelAppDataBean> data) {
        this.data = data;
    }
}
