// Stand-in for the Baidu location SDK, which no registry serves: what a location client calls with a fix.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
