/*
 * Has the same fields as CityBean, and the picker shows areaname. This areaid is the id passed to
 * app/area/getArea to list the country's provinces or cities.
 */
package com.pelbetec.beans;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.io.Serializable;

/**
 * A country (app/area/getArea with id 0).
 */
public class CoutryBean implements Serializable, IPickerViewData {

    private int areaid;
    private String areaname;
    /**
     * The only settable field, so the app can change it after reading.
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
