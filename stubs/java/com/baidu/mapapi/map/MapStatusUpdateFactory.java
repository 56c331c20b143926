// Stand-in for com.baidu.mapapi.map.MapStatusUpdateFactory.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdateFactory {
    public static MapStatusUpdate zoomTo(float zoom) {
        return new MapStatusUpdate(null, zoom);
    }

    public static MapStatusUpdate newLatLng(LatLng latLng) {
        return new MapStatusUpdate(latLng, 0);
    }

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        // Only the centre is applied and the zoom stays as it was, unlike the library, which
        // applies the whole status.
        return new MapStatusUpdate(status.target, 0);
    }
}
