// Stand-in for the Baidu location SDK's client (not served by any registry). The device's position is
// the settings (system properties) location.province, location.city, location.district,
// location.address and location.describe; start()/restart() deliver one fix to the listeners on the
// main thread, with empty address parts when none is set (a failed fix).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        deliver();
    }

    public void restart() {
        started = true;
        deliver();
    }

    public void stop() {
        started = false;
    }

    private void deliver() {
        final boolean address = option.needAddress;
        final BDLocation fix = new BDLocation(
                address ? System.getProperty("location.province") : null,
                address ? System.getProperty("location.city") : null,
                address ? System.getProperty("location.district") : null,
                address ? System.getProperty("location.address") : null,
                option.needDescribe ? System.getProperty("location.describe") : null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (started) {
                    for (BDLocationListener l : new ArrayList<>(listeners)) {
                        l.onReceiveLocation(fix);
                    }
                }
            }
        });
    }
}
