/*
 * Extends BaseBean with a data list of FindMakeListDataBean entries. The sample above lists the
 * fields each entry is expected to carry.
 */
package com.pelbetec.http.bean;

import java.util.List;

public class FindMakeListBean extends BaseBean {
    /*
    *     josn返回数据
   data[{
       "begintime":"预计开始时间",
       "endtime":"预计结束时间",
       "maketransid":"自定义翻译单流水号",
       "state":"状态"
   }]*/

    private List<FindMakeListDataBean> data;

    public List<FindMakeListDataBean> getData() {
        return data;
    }

    public void setData(List<FindMakeListDataBean> data) {
        this.data = data;
    }
}
