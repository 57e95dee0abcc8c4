/*
 * Holds one message as read from the reply, with getters only. Its creation time stays text.
 */
package com.pelbetec.beans;

import java.io.Serializable;

/**
 * A system message.
 */
public class InformBean implements Serializable {

    private String title;
    private String content;
    private String createtime;
    /**
     * An int id; 0 when the reply omits it.
     */
    private int messageuserid;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public int getMessageuserid() {
        return messageuserid;
    }
}
