package com.pelbetec.http.bean;

import java.util.List;

/**
 * A text (introduction, help, terms, rules, protocol); the first entry is shown.
 */
public class FindWordBean extends BaseBean {
    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
