/*
 * Holds one system message's title, body, time, id and read flag, all as text.
 */
package com.pelbetec.http.bean;

/**
 * One system message; isread "0" unread, "1" read.
 */
public class GetMessageListAppDataBean {
    private String title;
    /**
     * The id that identifies this message for the user, held as a String; DeleteMsgPostBean
     * likewise sends its id as a String.
     */
    private String messageuserid;
    /**
     * Text, not a boolean, so test it with "0".equals(isread). Any other value is stored
     * unchanged.
     */
    private String isread;
    private String createtime;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessageuserid() {
        return messageuserid;
    }

    public void setMessageuserid(String messageuserid) {
        this.messageuserid = messageuserid;
    }

    public String getIsread() {
        return isread;
    }

    public void setIsread(String isread) {
        this.isread = isread;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
