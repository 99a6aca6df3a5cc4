// Stand-in for the Baidu location SDK, which no registry serves. A plain stand-in for the device's location client: it finds
// nothing by itself. A run gives the fix a device would find with LocationClient.fixAt(new BDLocation(...)) before the app
// starts; start() then hands it to the registered listener on the main thread. With none given, start() does nothing.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LocationClient {
    private static BDLocation fix;
    private BDLocationListener listener;

    /** The stand-in's own call for runs and tests: the fix that later starts hand on; null for none. */
    public static void fixAt(BDLocation location) {
        fix = location;
    }

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener l) {
        listener = l;
    }

    public void start() {
        final BDLocation location = fix;
        if (location == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener != null) listener.onReceiveLocation(location);
            }
        });
    }

    public void stop() {
    }
}
