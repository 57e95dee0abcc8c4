/*
 * Fields are filled from the reply by name and exposed through getters. getPickerViewText gives
 * the picker wheel the city's name.
 */
package com.pelbetec.beans;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.io.Serializable;

/**
 * A province or city of a country (app/area/getArea with the country's id).
 */
public class CityBean implements Serializable, IPickerViewData {

    private int areaid;
    private String areaname;
    /**
     * exist is the only field with a setter, so it is the one value the app changes after reading.
     */
    private int exist;

    public int getAreaid() {
        return areaid;
    }

    public String getAreaname() {
        return areaname;
    }

    public int getExist() {
        return exist;
    }

    public void setExist(int exist) {
        this.exist = exist;
    }

    @Override
    public String getPickerViewText() {
        return areaname;
    }
}
