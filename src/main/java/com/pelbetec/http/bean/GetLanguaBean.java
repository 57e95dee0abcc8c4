/*
 * Extends BaseBean with a data list of GetLanguaDataBean entries, exposed through plain accessors.
 */
package com.pelbetec.http.bean;

import java.util.List;

public class GetLanguaBean extends BaseBean {
    private List<GetLanguaDataBean> data;

    public List<GetLanguaDataBean> getData() {
        return data;
    }

    public void setData(List<GetLanguaDataBean> data) {
        this.data = data;
    }
}
