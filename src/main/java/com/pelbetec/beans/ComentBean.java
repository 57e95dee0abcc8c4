/*
 * Holds one comment, read-only: there are only getters, so every value comes from the reply. Both
 * the commenting user's and the translator's name and avatar are carried, so either side can be
 * shown.
 */
package com.pelbetec.beans;

import java.io.Serializable;

/**
 * A comment on an order: the stars, the text, and who wrote it.
 */
public class ComentBean implements Serializable {

    /**
     * An int, so a reply without it reads as 0.
     */
    private int starlevel;
    private String content;
    /**
     * Kept as the text the reply sends; it is not parsed.
     */
    private String createtime;
    private String username;
    private String user_headurl;
    private String tranname;
    private String tran_headurl;

    public int getStarlevel() {
        return starlevel;
    }

    public String getContent() {
        return content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getUsername() {
        return username;
    }

    public String getUser_headurl() {
        return user_headurl;
    }

    public String getTranname() {
        return tranname;
    }

    public String getTran_headurl() {
        return tran_headurl;
    }
}
