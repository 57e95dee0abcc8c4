/*
 * Pairs a language's display name with its id, both held as text.
 */
package com.pelbetec.http.bean;

/**
 * One language.
 */
public class GetLanguaDataBean {
    private String languagename;
    /**
     * The id is a String here, the same type that GetLoginUserInfoDataBean and
     * TranslationUserShowDataBean use for languageid, so their values can be compared with equals.
     */
    private String languageid;

    public String getLanguagename() {
        return languagename;
    }

    public void setLanguagename(String languagename) {
        this.languagename = languagename;
    }

    public String getLanguageid() {
        return languageid;
    }

    public void setLanguageid(String languageid) {
        this.languageid = languageid;
    }
}
