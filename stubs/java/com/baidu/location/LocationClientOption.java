// Stand-in for com.baidu.location.LocationClientOption: of the options only the scan span changes what the
// stand-in LocationClient does.
package com.baidu.location;

public class LocationClientOption {
    int scanSpan;

    /** The fix comes from a setting, not from GPS. */
    public void setOpenGps(boolean open) {
    }

    /** The setting's coordinates are reported as they are. */
    public void setCoorType(String coorType) {
    }

    /** Milliseconds between fixes; below 1000 there is a single fix. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    /** No address comes with a fix from the setting. */
    public void setIsNeedAddress(boolean need) {
    }

    /** No place list comes with a fix from the setting. */
    public void setIsNeedLocationPoiList(boolean need) {
    }
}
