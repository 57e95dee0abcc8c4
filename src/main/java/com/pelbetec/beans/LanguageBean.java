/*
 * Serializable language entry holding a name, a numeric id and an integer exist flag, and it can
 * be used directly as a picker item.
 */
package com.pelbetec.beans;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.io.Serializable;

public class LanguageBean implements Serializable,IPickerViewData {

    private int exist;
    public int getExist() {
        return exist;
    }
    public void setExist(int exist) {
        this.exist = exist;
    }
    private String languagename;
    private int languageid;

    public String getLanguagename() {
        return languagename;
    }

    public void setLanguagename(String languagename) {
        this.languagename = languagename;
    }

    public int getLanguageid() {
        return languageid;
    }

    public void setLanguageid(int languageid) {
        this.languageid = languageid;
    }
    /**
     * The picker label is the language name as stored, so a bean whose name was never set yields
     * null.
     */
    @Override
    public String getPickerViewText() {
        return this.languagename;
    }
}
