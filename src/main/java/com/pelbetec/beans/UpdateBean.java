package com.pelbetec.beans;

import java.io.Serializable;

/**
 * Whether a newer version is out, what it brings and where it is.
 */
public class UpdateBean implements Serializable {

    private boolean flag;
    private String content;
    private String url;

    public boolean isFlag() {
        return flag;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
