/*
 * Wraps LocationManager so a caller gets one first position and then a stream of updates through a
 * single listener. getLngAndLat checks permission, chooses a provider and delivers a cached fix at
 * once when one exists, then registers an update listener. The reported flag, shared by both
 * paths, decides whether a fix counts as the first. removeUpdates stops the updates, and a later
 * call that passes the permission check replaces the previous listener.
 */
package com.belvivia.WhereIn.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

/**
 * Device location: the first fix (last known, else the first update) goes to onLocationResult,
 * later updates to OnLocationChange.
 */
public class GPSUtils {
    private final Context context;
    /**
     * Never reset, so once any fix is reported, updates from later calls go to OnLocationChange. A
     * cached fix still goes to onLocationResult.
     */
    private boolean reported;
    private LocationListener updateListener;

    public GPSUtils(Context context) {
        this.context = context;
    }

    public void getLngAndLat(final OnLocationResultListener listener) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Without either permission nothing is registered and this call reports nothing.
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Falls back to the network provider without checking that it is enabled.
        String provider = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        Location last = manager.getLastKnownLocation(provider);
        if (last != null) {
            reported = true;
            listener.onLocationResult(last);
        }
        removeUpdates();
        updateListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (reported) {
                    listener.OnLocationChange(location);
                } else {
                    reported = true;
                    listener.onLocationResult(location);
                }
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        // Updates come at most every 1000 ms with no minimum distance. This overload delivers on
        // the calling thread's Looper, so it must run on a thread that has one.
        manager.requestLocationUpdates(provider, 1000, 0, updateListener);
    }

    /** Stops the updates started by getLngAndLat; the screen that started them calls it when destroyed. */
    public void removeUpdates() {
        if (updateListener != null) {
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(updateListener);
            updateListener = null;
        }
    }

    public interface OnLocationResultListener {
        void onLocationResult(Location location);

        void OnLocationChange(Location location);
    }
}
