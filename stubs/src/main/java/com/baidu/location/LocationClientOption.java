package com.baidu.location;

/**
 * Stand-in for the vendor location SDK's client options (the SDK is not served by any registry):
 * the coordinate type is kept but not applied (no datum conversion).
 */
public class LocationClientOption {
    String coorType;
    boolean openGps;
    int scanSpan;
    boolean isNeedAddress;

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }
}
