/*
 * Extends BaseBean with a data list of FindTranslatorDataBean entries, read and replaced through a
 * plain getter and setter.
 */
package com.pelbetec.http.bean;

import java.util.List;

//翻译员
public class FindTranslatorBean extends BaseBean {
    private List<FindTranslatorDataBean> data;

    public List<FindTranslatorDataBean> getData() {
        return data;
    }

    public void setData(List<FindTranslatorDataBean> data) {
        this.data = data;
    }
}
