/*
 * Extends BaseBean with a data list of AliPayNotifyUrlDataBean entries, read and replaced through
 * its getter and setter.
 */
package com.pelbetec.http.bean;

import java.util.List;

public class AliPayNotifyUrlBean extends BaseBean {
    private List<AliPayNotifyUrlDataBean> data;

    public List<AliPayNotifyUrlDataBean> getData() {
        return data;
    }

    public void setData(List<AliPayNotifyUrlDataBean> data) {
        this.data = data;
    }
}
