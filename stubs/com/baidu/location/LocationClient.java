// Stand-in for the Baidu location SDK, which no registry serves. A plain stand-in for the device's location client: it finds
// nothing by itself; a run or test hands a fix to the app's listener (new BDLocation(...)).
package com.baidu.location;

import android.content.Context;

public class LocationClient {
    public LocationClient(Context context) {
    }

    public void stop() {
    }
}
