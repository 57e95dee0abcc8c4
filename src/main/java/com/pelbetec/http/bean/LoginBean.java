/*
 * Extends BaseBean with a data list of LoginDataBean entries, exposed through plain accessors.
 */
package com.pelbetec.http.bean;

import java.util.List;

/*
 * 功能：登陆
 * */
public class LoginBean extends BaseBean {

    private List<LoginDataBean> data;

    public List<LoginDataBean> getData() {
        return data;
    }

    public void setData(List<LoginDataBean> data) {
        this.data = data;
    }
}
