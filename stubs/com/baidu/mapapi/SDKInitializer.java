// Stand-in for the Baidu map SDK (online geocoder), which no registry serves: its start-up call (nothing to start).
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
