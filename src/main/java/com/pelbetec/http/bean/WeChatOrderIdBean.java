/*
 * Extends BaseBean with a data list of WeChatOrderIdDataBean entries, read and replaced through a
 * plain getter and setter.
 */
package com.pelbetec.http.bean;

import java.util.List;

public class WeChatOrderIdBean extends BaseBean {

    private List<WeChatOrderIdDataBean> data;

    public List<WeChatOrderIdDataBean> getData() {
        return data;
    }

    public void setData(List<WeChatOrderIdDataBean> data) {
        this.data = data;
    }
}
