/*
 * Wraps the translator-search reply by adding a typed data list to what BaseBean carries.
 */
package com.pelbetec.http.bean;

import java.util.List;

/**
 * The translators matching a booking.
 */
public class FindTranslationListBean extends BaseBean {
    /**
     * Null until set; the getter hands back this same list, not a copy.
     */
    private List<FindTranslationListDataBean> data;

    public List<FindTranslationListDataBean> getData() {
        return data;
    }

    public void setData(List<FindTranslationListDataBean> data) {
        this.data = data;
    }
}
