package com.pelbetec.http.postbean;

/**
 * Marks one system message read.
 */
public class UpdateReadPostBean {
    private String id;

    public UpdateReadPostBean(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
