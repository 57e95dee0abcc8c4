/*
 * Extends BaseBean with a data list of GetLoginUserInfoDataBean entries, read and replaced through
 * a plain getter and setter.
 */
package com.pelbetec.http.bean;

import java.util.List;

public class GetLoginUserInfoBean extends BaseBean {
    private List<GetLoginUserInfoDataBean> data;

    public List<GetLoginUserInfoDataBean> getData() {
        return data;
    }

    public void setData(List<GetLoginUserInfoDataBean> data) {
        this.data = data;
    }
}
