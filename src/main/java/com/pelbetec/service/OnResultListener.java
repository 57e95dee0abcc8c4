package com.pelbetec.service;

/**
 * Told the position once MyLocationListener has a fix.
 */
public interface OnResultListener {

    void OnResult(double lat, double lon, String city);
}
