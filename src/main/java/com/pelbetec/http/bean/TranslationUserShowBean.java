/*
 * Extends BaseBean with a data list of TranslationUserShowDataBean entries. The list is exposed
 * through a plain getter and setter.
 */
package com.pelbetec.http.bean;

import java.util.List;

public class TranslationUserShowBean extends BaseBean {
    private List<TranslationUserShowDataBean> data;

    public List<TranslationUserShowDataBean> getData() {
        return data;
    }

    public void setData(List<TranslationUserShowDataBean> data) {
        this.data = data;
    }
}
