package com.pelbetec.http.bean;

import java.util.List;

/**
 * The number of unread system messages, as the first entry.
 */
public class GetMessageCountBean extends BaseBean {
    private List<Integer> data;

    public List<Integer> getData() {
        return data;
    }

    public void setData(List<Integer> data) {
        this.data = data;
    }
}
