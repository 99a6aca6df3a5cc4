/*
 * Relays each fix from the Baidu location client into GCApplication, counting callbacks in its
 * locationRetries and deciding when to stop the client and call saveLocation.
 */
package com.caltenia.club.app;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.caltenia.club.config.AppConfig;
import com.caltenia.club.lib.util.LogUtil;

/**
 * Receives Baidu location updates and stores them in the application.
 */
public class LocationReceiver implements BDLocationListener {

    final GCApplication app;
    public LocationReceiver(GCApplication app) {
        this.app = app;
    }

    /**
     * In debug mode, only a GPS or network fix resets the counter, stops the client and is saved,
     * while other fix types are just logged. Outside debug mode, every callback of any type is
     * saved and stops the client.
     */
    @Override
    public void onReceiveLocation(BDLocation location) {
        app.locationRetries++;
        if (AppConfig.debugMode) {
            LogUtil.debugD("========================"+app.locationRetries+"==========================="); 
            StringBuffer sb = new StringBuffer(256);
            sb.append("time : ");
            sb.append(location.getTime());
            sb.append("\nerror code : ");
            sb.append(location.getLocType());
            sb.append("\nlatitude : ");
            sb.append(location.getLatitude());
            sb.append("\nlontitude : ");
            sb.append(location.getLongitude());
            sb.append("\nradius : ");
            sb.append(location.getRadius());
            if (location.getLocType() == BDLocation.TypeGpsLocation){
                sb.append("\nspeed : ");
                sb.append(location.getSpeed());
                sb.append("\nsatellite : ");
                sb.append(location.getSatelliteNumber());
                sb.append("\ndirection : ");
                sb.append("\naddr : ");
                sb.append(location.getAddrStr());
                app.locationRetries = 0;
                app.locationClient.stop();
                app.saveLocation(location);
                
            } else if (location.getLocType() == BDLocation.TypeNetWorkLocation){
                sb.append("\naddr : ");
                sb.append(location.getAddrStr());
                //运营商信息
                sb.append("\noperationers : ");
                app.locationRetries = 0;
                app.locationClient.stop();
                app.saveLocation(location);
            }
            LogUtil.debugI("BaiduLocationApiDem",sb.toString());
        }else{
            app.locationRetries = 0;
            app.locationClient.stop();
            app.saveLocation(location);
        }
        // Copied on every callback, even one that was not saved, so the fields can hold an
        // unaccepted fix that was never persisted or geocoded.
        app.latitude = location.getLatitude();
        app.longitude = location.getLongitude();
        
        // Reachable only in debug mode. For example, ten callbacks in a row that are neither GPS
        // nor network bring the counter to 10, and the client stops without any fix saved.
        if(app.locationRetries>=10){
            app.locationRetries = 0;
            app.locationClient.stop();
        }
    }
}
