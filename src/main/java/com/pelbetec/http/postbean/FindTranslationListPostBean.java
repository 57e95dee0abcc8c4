/*
 * Holds a token and six filter strings: sex, province, country, level, language and specialty. The
 * constructor stores each one unchanged, and only getters read them back.
 */
package com.pelbetec.http.postbean;

/**
 * The translators matching a booking (sent as a form).
 */
public class FindTranslationListPostBean {
    private String token;
    private String sex;
    private String provinceid;
    private String countryid;
    private String level;
    private String languageid;
    private String specialtyid;

    /**
     * All seven parameters are strings, so two swapped arguments still compile. Callers must keep
     * the order token, sex, provinceid, countryid, level, languageid, specialtyid.
     */
    public FindTranslationListPostBean(String token, String sex, String provinceid, String countryid, String level, String languageid, String specialtyid) {
        this.token = token;
        this.sex = sex;
        this.provinceid = provinceid;
        this.countryid = countryid;
        this.level = level;
        this.languageid = languageid;
        this.specialtyid = specialtyid;
    }

    public String getToken() {
        return token;
    }

    public String getSex() {
        return sex;
    }

    public String getProvinceid() {
        return provinceid;
    }

    public String getCountryid() {
        return countryid;
    }

    public String getLevel() {
        return level;
    }

    public String getLanguageid() {
        return languageid;
    }

    public String getSpecialtyid() {
        return specialtyid;
    }
}
