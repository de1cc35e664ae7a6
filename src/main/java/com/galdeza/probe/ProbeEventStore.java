/*
 * Appends events as "id_seconds" entries joined by "|" to a single string in SharedPrefs under
 * AppConfig.PROBE_EVENT_KEY; ProbeCallback later removes it. The singleton is created lazily on
 * first use and takes its SharedPrefs from AppConfig's context at that moment.
 */
package com.galdeza.probe;

import android.text.TextUtils;

import com.galdeza.libs.util.AppConfig;
import com.galdeza.libs.util.SharedPrefs;

public class ProbeEventStore {

    private SharedPrefs prefs;

    private static ProbeEventStore instance;

    static ProbeEventStore getInstance() {
        if (instance == null)
            instance = new ProbeEventStore();
        return instance;
    }

    private ProbeEventStore() {
        prefs = SharedPrefs.getInstance(AppConfig.getContext());
    }

    void appendEvent(String eventId, long keepTime) {
        if (prefs != null) {
            String events = prefs.getString(AppConfig.PROBE_EVENT_KEY);

            // A "|" is added only when something is already stored, so a stored "a_0" becomes
            // "a_0|b_7".
            events += TextUtils.isEmpty(events) ? "" : "|";

            events += eventId + "_" + keepTime;

            prefs.putString(AppConfig.PROBE_EVENT_KEY, events);
        }
    }
}
