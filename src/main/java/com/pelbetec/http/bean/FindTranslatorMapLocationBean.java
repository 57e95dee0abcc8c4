package com.pelbetec.http.bean;

/**
 * A marker's position on the map page.
 */
public class FindTranslatorMapLocationBean {
    private double lat;
    private double lng;

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
