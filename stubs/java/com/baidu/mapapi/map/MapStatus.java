// Stand-in for com.baidu.mapapi.map.MapStatus: the map's centre and the centre's screen point.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class MapStatus {
    public final LatLng target;
    public final Point targetScreen;

    MapStatus(LatLng target, Point targetScreen) {
        this.target = target;
        this.targetScreen = targetScreen;
    }

    public static class Builder {
        private LatLng target;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public MapStatus build() {
            // Only the centre is carried; the library's builder also sets zoom, rotation and
            // overlook.
            return new MapStatus(target, null);
        }
    }
}
