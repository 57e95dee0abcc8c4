package com.pelbetec.fragment;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * The location client's options for the order form: one fix, with GPS, and the city.
 */
public class LocationUtils {

    public static void initLocation(LocationClient locationClient) {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        locationClient.setLocOption(option);
    }
}
