/*
 * Same connectivity check as NetworkChecker, passing straight through to
 * NetworkHelper.isConnected.
 */
package com.galsadex.android.chianFM.util.f;

import android.content.Context;

import com.galsadex.android.chianFM.util.http.NetworkHelper;

public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        return NetworkHelper.isConnected(context);
    }
}
