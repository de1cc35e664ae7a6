/*
 * Current wall-clock time in milliseconds, and formatting of durations.
 */
package com.galsadex.android.chianFM.util.publics;

import java.util.Locale;

public class TimeUtil {

    public static long now() {
        return System.currentTimeMillis();
    }

    /** Milliseconds as HH:mm:ss. */
    public static String formatDuration(long millis) {
        // Negative durations clamp to 00:00:00; 3725000 ms gives 01:02:05.
        long s = Math.max(0, millis / 1000);
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }
}
