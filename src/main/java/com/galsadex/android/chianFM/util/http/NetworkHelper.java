/*
 * Answers questions about the device's connection from ConnectivityManager and TelephonyManager:
 * whether it is connected, whether it is on wifi or mobile data, and whether mobile data is
 * roaming or LTE. Each method looks up the system service anew from the given Context, and none
 * keeps state. getNetworkType folds the answers into the TYPE_ constants, checking wifi before
 * mobile.
 */
package com.galsadex.android.chianFM.util.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.telephony.TelephonyManager;
import android.util.Log;

/**
 * @description: 检查网络
 */
public class NetworkHelper {

    /**
     * Values returned by getNetworkType.
     */
    public final static int TYPE_NONE=0;
    public final static int TYPE_WIFI=1;
    public final static int TYPE_MOBILE=2;
    private static String TAG = "NetWorkHelper";


    public static State getNetworkState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // With no active network the state is reported as UNKNOWN, so isConnected gives false.
        return ni != null ? ni.getState() : State.UNKNOWN;
    }


    public static boolean isConnected(Context context) {
        // Only CONNECTED counts; CONNECTING gives false here, unlike in isMobileConnected and
        // getNetworkType.
        return State.CONNECTED.equals(getNetworkState(context));
    }


    public static boolean isMobileRoaming(Context context) {
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // A missing ConnectivityManager is logged and treated as not roaming.
        if (cm == null) {
            Log.w(TAG, "couldn't get connectivity manager");
        } else {
            NetworkInfo ni = cm.getActiveNetworkInfo();
            // Roaming is checked only on mobile data.
            if (ni != null && ni.getType() == ConnectivityManager.TYPE_MOBILE) {
                TelephonyManager tm = (TelephonyManager)
                        context.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null && tm.isNetworkRoaming()) {
                    Log.d(TAG, "network is roaming");
                    return true;
                }

                Log.d(TAG, "network is not roaming");
            } else {
                Log.d(TAG, "not using mobile network");
            }
        }

        return false;
    }

    public static boolean isMobileConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager)context.
                getSystemService(Context.CONNECTIVITY_SERVICE);
        // Looks at the mobile network itself rather than the active one, so this can be true while
        // wifi is the active network.
        NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        return info != null && info.isConnectedOrConnecting();
    }


    public static boolean isLte(Context context) {
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNet = cm.getActiveNetworkInfo();
        // Needs both a connected or connecting mobile network and an active network whose subtype
        // is LTE.
        return isMobileConnected(context) && mNet.getSubtype() == TelephonyManager.NETWORK_TYPE_LTE;
    }

    /**
     * 检查wifi网络是否可用
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // As in isMobileConnected, a network that is still connecting counts.
        return info.isConnectedOrConnecting();
    }

    /**
     * 获取当前网络类型
     * @return 0：没有网络   1：WIFI网络   2：mobile移动网络
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager)context.
                getSystemService(Context.CONNECTIVITY_SERVICE);

        State wifiState= cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();

        // Wifi wins when both are up: a device with wifi and mobile data both connected gives
        // TYPE_WIFI (1).
        if (State.CONNECTED == wifiState || State.CONNECTING == wifiState ) {
            return TYPE_WIFI;
        }
        NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // getNetworkInfo gives null when the device lacks that network type; this is treated as
        // UNKNOWN, which leads to TYPE_NONE.
        State mobileState = mobileInfo != null ? mobileInfo.getState() : State.UNKNOWN;
        if (State.CONNECTED == mobileState || State.CONNECTING == mobileState) {
            return TYPE_MOBILE;
        } else {
            return TYPE_NONE;
        }
    }

}
