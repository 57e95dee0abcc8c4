// Stand-in for the Baidu location SDK: how the LocationClient reports (interval, GPS, address).
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    int scanSpan;
    boolean openGps;
    boolean needAddress;

    /** High accuracy, the only mode callers ask for, uses both GPS and network positions. */
    public void setLocationMode(LocationMode mode) {
    }

    /** Positions are reported as the platform holds them, whatever the coordinate type. */
    public void setCoorType(String coorType) {
    }

    /** Below 1000 ms one report a start; otherwise one each span while started. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    // The options below tune the SDK's own service; this stand-in has none to tune.

    public void setLocationNotify(boolean notify) {
    }

    public void setIsNeedLocationDescribe(boolean need) {
    }

    public void setIsNeedLocationPoiList(boolean need) {
    }

    public void setIgnoreKillProcess(boolean ignore) {
    }

    public void SetIgnoreCacheException(boolean ignore) {
    }

    public void setEnableSimulateGps(boolean enable) {
    }
}
