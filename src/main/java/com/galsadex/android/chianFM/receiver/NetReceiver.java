/*
 * On each connectivity broadcast it reads the current network type and stores in
 * AppConfig.isFirstLaunch whether any network is up. It posts an AllEventBean only for Wi-Fi or
 * mobile.
 */
package com.galsadex.android.chianFM.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galsadex.android.chianFM.bean.eventbus.AllEventBean;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.util.http.NetworkHelper;

import de.greenrobot.event.EventBus;

/** Connectivity changes: keeps AppConfig.isFirstLaunch (network up) and posts -5005 (Wi-Fi) / -5003 (mobile). */
public class NetReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        int type = NetworkHelper.getNetworkType(context);
        AppConfig.isFirstLaunch = type != NetworkHelper.TYPE_NONE;
        // With no network, or with any other type, the flag is still updated but nothing is
        // posted.
        if (type == NetworkHelper.TYPE_WIFI) {
            EventBus.getDefault().post(new AllEventBean(-5005));
        } else if (type == NetworkHelper.TYPE_MOBILE) {
            EventBus.getDefault().post(new AllEventBean(-5003));
        }
    }
}
