package com.pelbetec.service;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * Hands a GPS (61) or network (161) fix on to the OnResultListener; reports without a fix are
 * dropped.
 */
public class MyLocationListener implements BDLocationListener {

    private final OnResultListener onResultListener;

    public MyLocationListener(OnResultListener onResultListener) {
        this.onResultListener = onResultListener;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location == null) {
            return;
        }
        int type = location.getLocType();
        if (type == BDLocation.TypeGpsLocation || type == BDLocation.TypeNetWorkLocation) {
            onResultListener.OnResult(location.getLatitude(), location.getLongitude(), location.getCity());
        }
    }
}
