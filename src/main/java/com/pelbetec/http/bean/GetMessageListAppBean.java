/*
 * Extends BaseBean with a data list of GetMessageListAppDataBean entries. The list is exposed
 * through a plain getter and setter.
 */
package com.pelbetec.http.bean;

import java.util.List;

/*
 * 功能：获取消息列表
 * */
public class GetMessageListAppBean extends BaseBean {
    private List<GetMessageListAppDataBean> data;

    public List<GetMessageListAppDataBean> getData() {
        return data;
    }

    public void setData(List<GetMessageListAppDataBean> data) {
        this.data = data;
    }
}
