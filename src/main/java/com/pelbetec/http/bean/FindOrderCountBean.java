/*
 * Extends BaseBean with a data list of FindOrderCountDataBean entries. Following the sample above,
 * each entry holds six per-status totals.
 */
package com.pelbetec.http.bean;

import java.util.List;

public class FindOrderCountBean extends BaseBean {
    /*返回数据：
  data:[{
     "coun1":"待付款",
     "coun2":"翻译中",
     "coun3":"待确认",
     "coun4":"已评价",
     "coun5":"退款中",
     "coun6":"已退订"
     }]*/

    private List<FindOrderCountDataBean> data;

    public List<FindOrderCountDataBean> getData() {
        return data;
    }

    public void setData(List<FindOrderCountDataBean> data) {
        this.data = data;
    }
}
