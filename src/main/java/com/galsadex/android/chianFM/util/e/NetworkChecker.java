/*
 * Static check of whether the device has a network connection, answered by
 * NetworkHelper.isConnected.
 */
package com.galsadex.android.chianFM.util.e;

import android.content.Context;

import com.galsadex.android.chianFM.util.http.NetworkHelper;

public class NetworkChecker {

    public static boolean isNetworkAvailable(Context context) {
        return NetworkHelper.isConnected(context);
    }
}
