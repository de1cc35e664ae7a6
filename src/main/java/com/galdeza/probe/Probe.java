/*
 * Records named events into ProbeEventStore: onEvent stores a duration of 0, and an
 * onEventBegin/onEventEnd pair stores the elapsed whole seconds. Start times live in a static
 * HashMap shared by all callers and keyed by event id. Empty ids are logged and ignored.
 */
package com.galdeza.probe;

import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Probe {

    private static Map<String, Long> beginTimes = new HashMap<>();
    private static final String TAG = "StreamlyProbe";

    public static void onEventBegin(String eventId) {
        if (isValidEventId(eventId)) {
            // A second begin before the matching end is ignored, so the earliest start counts.
            if (!beginTimes.containsKey(eventId)) {
                beginTimes.put(eventId, System.currentTimeMillis() / 1000);
            }
        }
    }

    public static void onEventEnd(String eventId) {
        if (isValidEventId(eventId)) {
            if (beginTimes.containsKey(eventId)) {
                // remove both returns and clears the start, so an end with no begin, or a second
                // end, stores nothing. A begin at 100 s and an end at 107 s store "id_7".
                ProbeEventStore.getInstance().appendEvent(eventId,
                        (System.currentTimeMillis() / 1000 - beginTimes.remove(eventId)));
            }
        }
    }

    public static void onEvent(String eventId) {
        if (isValidEventId(eventId)) {
            ProbeEventStore.getInstance().appendEvent(eventId, 0);
        }
    }

    private static boolean isValidEventId(String eventId) {
        boolean valid = true;
        if (TextUtils.isEmpty(eventId)) {
            Log.e(TAG, "Probe eventid is null.");
            valid = false;
        }

        return valid;
    }
}
