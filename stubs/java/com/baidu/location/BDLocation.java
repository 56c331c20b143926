// Stand-in for com.baidu.location.BDLocation: one location fix.
package com.baidu.location;

public class BDLocation {
    private final double latitude;
    private final double longitude;

    BDLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Accuracy radius in metres; a fix from the setting is taken as accurate to a fixed 40 m. */
    public float getRadius() {
        return 40f;
    }

    /** 1 inside China (a rough bounding box), 0 outside. */
    public int getLocationWhere() {
        return latitude > 3.8 && latitude < 53.6 && longitude > 73.5 && longitude < 135.1 ? 1 : 0;
    }
}
