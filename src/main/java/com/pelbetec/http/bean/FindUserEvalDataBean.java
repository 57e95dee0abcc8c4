/*
 * Carries one review's author name and avatar, its text, its creation time and its star rating.
 */
package com.pelbetec.http.bean;

/**
 * One review of a translator.
 */
public class FindUserEvalDataBean {
    private String name;
    private String content;
    /**
     * The creation time is kept as text and never parsed here.
     */
    private String createtime;
    private String headurl;
    /**
     * A float, so a rating can be fractional; it reads 0 when the reply omits it.
     */
    private float starlevel;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getHeadurl() {
        return headurl;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public float getStarlevel() {
        return starlevel;
    }

    public void setStarlevel(float starlevel) {
        this.starlevel = starlevel;
    }
}
