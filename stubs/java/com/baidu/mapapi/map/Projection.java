// Stand-in for com.baidu.mapapi.map.Projection: screen point to coordinates, linear around the map's centre.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {
    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    public LatLng fromScreenLocation(Point point) {
        MapStatus status = map.getMapStatus();
        double d = map.degreesPerPixel();
        return new LatLng(status.target.latitude - (point.y - status.targetScreen.y) * d,
                status.target.longitude + (point.x - status.targetScreen.x) * d);
    }
}
