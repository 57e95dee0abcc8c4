/*
 * Extends BaseBean with a data list of FindUserIdDataBean entries, exposed through plain
 * accessors.
 */
package com.pelbetec.http.bean;

import java.util.List;

public class FindUserIdBean extends BaseBean {
    private List<FindUserIdDataBean> data;

    public List<FindUserIdDataBean> getData() {
        return data;
    }

    public void setData(List<FindUserIdDataBean> data) {
        this.data = data;
    }
}
