/*
 * Launches the system wireless settings screen.
 */
package com.galsadex.android.chianFM.util.publics;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public class SettingUtils {

    /** Opens the system network settings. */
    public static void openSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity, such as the application,
        // start the screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
