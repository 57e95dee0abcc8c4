/*
 * Pairs a specialty's display name with its id, both held as text.
 */
package com.pelbetec.http.bean;

/**
 * One specialty.
 */
public class GetSpecialtyDataBean {
    private String specialtyname;
    /**
     * A String id, the same type as specialtyid in GetLoginUserInfoDataBean and
     * TranslationUserShowDataBean.
     */
    private String specialtyid;

    public String getSpecialtyname() {
        return specialtyname;
    }

    public void setSpecialtyname(String specialtyname) {
        this.specialtyname = specialtyname;
    }

    public String getSpecialtyid() {
        return specialtyid;
    }

    public void setSpecialtyid(String specialtyid) {
        this.specialtyid = specialtyid;
    }
}
