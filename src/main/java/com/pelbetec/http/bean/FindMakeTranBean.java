/*
 * Extends BaseBean with a data list of FindMakeTranDataBean entries, and each entry pairs a
 * maketransid with a state, both as text.
 */
package com.pelbetec.http.bean;

import java.util.List;

public class FindMakeTranBean extends BaseBean {
    /*返回数据data[{
    	"state": "已付款",
    	"maketransid": "自建翻译流水帐"
    }]*/

    private List<FindMakeTranDataBean> data;

    public List<FindMakeTranDataBean> getData() {
        return data;
    }

    public void setData(List<FindMakeTranDataBean> data) {
        this.data = data;
    }
}
