// Stand-in for com.baidu.mapapi.map.BaiduMap: keeps the map status (centre and zoom), the markers and the
// my-location data it is given, and converts between screen points and coordinates around the view's centre.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts with the same degrees per pixel for latitude and longitude (see degreesPerPixel), while
 * the library's map uses a Mercator projection in which a pixel spans fewer degrees of latitude
 * away from the equator.
 */
public class BaiduMap {
    private final View view;
    final List<Overlay> overlays = new ArrayList<>();
    LatLng target = new LatLng(39.915, 116.404);
    float zoom = 12;
    boolean myLocationEnabled;
    MyLocationData myLocationData;
    MyLocationConfiguration myLocationConfiguration;
    private OnMapTouchListener touchListener;

    BaiduMap(View view) {
        this.view = view;
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update.target != null) target = update.target;
        if (update.zoom > 0) zoom = update.zoom;
    }

    /** Moves at once: there is nothing drawn to animate. */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    public MapStatus getMapStatus() {
        return new MapStatus(target, new Point(view.getWidth() / 2, view.getHeight() / 2));
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = new Overlay(options);
        overlays.add(overlay);
        return overlay;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    /**
     * Only stored: no dot is drawn for it, unlike the library, which shows the user's position on
     * the map.
     */
    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
    }

    double degreesPerPixel() {
        // At zoom 12 this is 360 / (256 * 4096) = 360 / 1048576, about 0.000343 degrees per pixel,
        // for both axes alike.
        return 360 / (256 * Math.pow(2, zoom));
    }

    void pan(float dx, float dy) {
        double d = degreesPerPixel();
        target = new LatLng(target.latitude + dy * d, target.longitude - dx * d);
    }

    void touch(MotionEvent event) {
        if (touchListener != null) touchListener.onTouch(event);
    }
}
