/*
 * Formats a count of seconds as zero-padded hours, minutes and seconds.
 */
package com.galsadex.android.chianFM.util.publics;

import java.util.Locale;

public class DateFormat {

    /** Seconds as HH:mm:ss. */
    public static String getTime(long seconds) {
        // For example, 3725 gives 01:02:05. Hours do not wrap, so 90000 gives 25:00:00.
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
