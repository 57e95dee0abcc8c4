/*
 * getPickerViewText shows specialtyname in the picker, while specialtyid identifies the choice.
 */
package com.pelbetec.beans;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.io.Serializable;

/**
 * A specialty a translator can name.
 */
public class Myjor_Bean implements Serializable, IPickerViewData {

    private int specialtyid;
    private String specialtyname;

    public int getSpecialtyid() {
        return specialtyid;
    }

    public String getSpecialtyname() {
        return specialtyname;
    }

    @Override
    public String getPickerViewText() {
        return specialtyname;
    }
}
