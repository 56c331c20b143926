// Stand-in for com.baidu.location.LocationClient (whose real build needs a device's native code): after start() it
// reports, on the main thread, the location set in the System properties wherein.latitude / wherein.longitude
// (default 31.2304, 121.4737), once or every scan span until stop().
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            BDLocation location = new BDLocation(Double.parseDouble(System.getProperty("wherein.latitude", "31.2304")),
                    Double.parseDouble(System.getProperty("wherein.longitude", "121.4737")));
            for (BDAbstractLocationListener listener : listeners) listener.onReceiveLocation(location);
            if (option.scanSpan >= 1000) main.postDelayed(this, option.scanSpan);
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        main.removeCallbacks(report);
        main.post(report);
    }

    public void stop() {
        main.removeCallbacks(report);
    }
}
