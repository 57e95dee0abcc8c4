package com.pelbetec.http.bean;

import java.util.List;

/**
 * Whether the user has been through the first-login prompt.
 */
public class FindTranFirstsignBean extends BaseBean {
    private List<FindTranFirstsignDataBean> data;

    public List<FindTranFirstsignDataBean> getData() {
        return data;
    }

    public void setData(List<FindTranFirstsignDataBean> data) {
        this.data = data;
    }
}
