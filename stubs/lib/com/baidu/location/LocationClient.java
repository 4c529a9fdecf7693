// Stand-in for the Baidu location SDK (a device service, not served): start() delivers one fix read from
// the system property "location.latlng" ("lat,lng", default "22.5431,114.0579") on the main looper.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {}

    public void registerLocationListener(BDLocationListener listener) { listeners.add(listener); }

    public void setLocOption(LocationClientOption option) {}

    public void start() {
        started = true;
        String[] p = System.getProperty("location.latlng", "22.5431,114.0579").split(",");
        final BDLocation loc = new BDLocation();
        loc.setLatitude(Double.parseDouble(p[0].trim()));
        loc.setLongitude(Double.parseDouble(p[1].trim()));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (BDLocationListener l : new ArrayList<>(listeners)) {
                    if (started) l.onReceiveLocation(loc);
                }
            }
        });
    }

    public void stop() { started = false; }
}
