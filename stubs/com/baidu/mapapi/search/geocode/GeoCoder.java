// Stand-in for the Baidu map SDK (online geocoder), which no registry serves. A plain stand-in for the online
// reverse geocoder: no answer arrives unless a run or test has handed one in with GeoCoder.answerWith(city,
// address); then each reverse lookup answers with it on the main thread.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

public class GeoCoder {
    private static String city;
    private static String address;
    private OnGetGeoCoderResultListener listener;

    /** The stand-in's own call for runs and tests: the address that later reverse lookups find. */
    public static void answerWith(String cityName, String addressText) {
        city = cityName;
        address = addressText;
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener l) {
        listener = l;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (city == null && address == null) return false;
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(city, address);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener != null) listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }
}
