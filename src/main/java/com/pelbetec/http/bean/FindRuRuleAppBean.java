/*
 * Extends BaseBean with a data list of FindRuRuleAppDataBean entries. The list is exposed through
 * a plain getter and setter.
 */
package com.pelbetec.http.bean;

import java.util.List;

/*
 * 功能：获取规则
 * */
public class FindRuRuleAppBean extends BaseBean {
    private List<FindRuRuleAppDataBean> data;

    public List<FindRuRuleAppDataBean> getData() {
        return data;
    }

    public void setData(List<FindRuRuleAppDataBean> data) {
        this.data = data;
    }
}
