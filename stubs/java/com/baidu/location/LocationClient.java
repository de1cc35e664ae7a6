// Stand-in for Baidu LocSDK (com.baidu.location): no device and no network; each start() answers once, on the main looper, with the fix given by the Java system properties chianfm.location.lat / .lng / .city if any is set, else a failed fix (TypeCriteriaException).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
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
    }

    public void start() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation fix = currentFix();
                for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
                    l.onReceiveLocation(fix);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    static BDLocation currentFix() {
        String lat = System.getProperty("chianfm.location.lat");
        String lng = System.getProperty("chianfm.location.lng");
        String city = System.getProperty("chianfm.location.city");
        try {
            if ((lat != null && lng != null) || city != null) {
                return new BDLocation(BDLocation.TypeNetWorkLocation, Double.parseDouble(lat == null ? "0" : lat),
                        Double.parseDouble(lng == null ? "0" : lng), city);
            }
        } catch (NumberFormatException e) {
            // a malformed setting is a failed fix
        }
        return new BDLocation(BDLocation.TypeCriteriaException, Double.MIN_VALUE, Double.MIN_VALUE, null);
    }
}
