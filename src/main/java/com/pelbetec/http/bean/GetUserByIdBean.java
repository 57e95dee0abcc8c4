/*
 * Extends BaseBean with a data list of GetUserByIdDataBean entries, exposed through plain
 * accessors.
 */
package com.pelbetec.http.bean;

import java.util.List;

public class GetUserByIdBean extends BaseBean {
    private List<GetUserByIdDataBean> data;

    public List<GetUserByIdDataBean> getData() {
        return data;
    }

    public void setData(List<GetUserByIdDataBean> data) {
        this.data = data;
    }
}
