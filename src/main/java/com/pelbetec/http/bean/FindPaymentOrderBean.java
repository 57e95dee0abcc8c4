/*
 * Extends BaseBean with a data list of FindPaymentOrderDataBean entries, read and replaced through
 * a plain getter and setter.
 */
package com.pelbetec.http.bean;

import java.util.List;

public class FindPaymentOrderBean extends BaseBean {
    private List<FindPaymentOrderDataBean> data;

    public List<FindPaymentOrderDataBean> getData() {
        return data;
    }

    public void setData(List<FindPaymentOrderDataBean> data) {
        this.data = data;
    }
}
