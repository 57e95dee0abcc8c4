/*
 * Extends BaseBean with a data list of FindLangDataBean entries, and each entry pairs an areaid
 * with a languageid.
 */
package com.pelbetec.http.bean;

import java.util.List;

public class FindLangBean extends BaseBean {
    /*data:[{"areaid":"行政区域代码","languageid":"语言编号"}]*/
    private List<FindLangDataBean> data;

    public List<FindLangDataBean> getData() {
        return data;
    }

    public void setData(List<FindLangDataBean> data) {
        this.data = data;
    }
}
