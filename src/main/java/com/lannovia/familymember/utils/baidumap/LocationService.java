/*
 * Holds one Baidu LocationClient built on the application context. Listeners and options are
 * passed through with null checks. start and stop act only when the client is not already in that
 * state. The default option is built once and cached.
 */
package com.lannovia.familymember.utils.baidumap;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * Wraps one Baidu LocationClient on the application context: listeners, options, start and stop.
 */
public class LocationService {

    private final LocationClient client;
    private LocationClientOption defaultOption;

    public LocationService(Context context) {
        client = new LocationClient(context.getApplicationContext());
    }

    public boolean registerListener(BDAbstractLocationListener listener) {
        if (listener == null) {
            return false;
        }
        client.registerLocationListener(listener);
        return true;
    }

    public boolean setLocationOption(LocationClientOption option) {
        if (option == null) {
            return false;
        }
        // A running client is stopped before new options are applied and is not restarted here, so
        // the caller has to call start again.
        if (client.isStarted()) {
            client.stop();
        }
        client.setLocOption(option);
        return true;
    }

    /**
     * Asks for the address (province, city, district), which the home screen shows.
     */
    public LocationClientOption getDefaultLocationClientOption() {
        // Built lazily on the first call and the same instance is returned afterwards, so a
        // caller's changes to it persist.
        if (defaultOption == null) {
            defaultOption = new LocationClientOption();
            // bd09ll is Baidu's latitude/longitude coordinate system.
            defaultOption.setCoorType("bd09ll");
            defaultOption.setOpenGps(true);
            defaultOption.setIsNeedAddress(true);
            defaultOption.setIsNeedLocationDescribe(true);
        }
        return defaultOption;
    }

    public void start() {
        if (!client.isStarted()) {
            client.start();
        }
    }

    public void stop() {
        if (client.isStarted()) {
            client.stop();
        }
    }
}
