/*
 * Reports whether the device has an active network that is connected, read from the
 * ConnectivityManager's active NetworkInfo.
 */
package com.galdeza.libs.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    /**
     * A null context gives false; otherwise the check runs against the application context.
     */
    public static boolean isNetworkAvailable(Context context) {
        return context != null && checkActiveNetwork(context.getApplicationContext());
    }

    /**
     * The context must be non-null here. A missing service, no active network or an exception from
     * the lookup all give false.
     */
    public static boolean checkActiveNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isConnected = false;
        if (cm != null) {
            try {
                NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                if (networkInfo != null) {
                    isConnected = networkInfo.isConnected();
                }
            } catch (Exception ignored) {
            }
        }
        return isConnected;
    }
}
