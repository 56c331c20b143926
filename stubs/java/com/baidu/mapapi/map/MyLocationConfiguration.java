// Stand-in for com.baidu.mapapi.map.MyLocationConfiguration: how the my-location dot is shown.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    final LocationMode mode;
    final boolean enableDirection;
    final BitmapDescriptor marker;

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor marker) {
        this.mode = mode;
        this.enableDirection = enableDirection;
        this.marker = marker;
    }

    /**
     * Only NORMAL exists here; the library also offers FOLLOWING and COMPASS.
     */
    public enum LocationMode {NORMAL}
}
