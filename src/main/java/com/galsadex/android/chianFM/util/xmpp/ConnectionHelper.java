package com.galsadex.android.chianFM.util.xmpp;

import com.galsadex.android.chianFM.util.publics.LogUtils;

/** Called after each chat connect attempt, successful or not. */
public class ConnectionHelper {

    private static int attempts;

    public static void onConnected() {
        attempts++;
        LogUtils.info("xmpp connect attempt " + attempts + " done");
    }
}
