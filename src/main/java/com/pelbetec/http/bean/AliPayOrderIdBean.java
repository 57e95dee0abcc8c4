/*
 * Extends BaseBean with a data list of AliPayOrderIdDataBean entries, each holding a notifyurl
 * string and an orderid string.
 */
package com.pelbetec.http.bean;

import java.util.List;

public class AliPayOrderIdBean extends BaseBean {
    private List<AliPayOrderIdDataBean> data;

    public List<AliPayOrderIdDataBean> getData() {
        return data;
    }

    public void setData(List<AliPayOrderIdDataBean> data) {
        this.data = data;
    }
}
