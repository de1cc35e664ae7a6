package com.galdeza.libs.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * Counts started activities. When the app comes to the front or goes to the back, the probe events
 * stored so far are reported; ProbeCallback clears them once the report is taken.
 */
final class ForegroundTracker implements Application.ActivityLifecycleCallbacks {

    private int started;

    private void reportStoredEvents() {
        SharedPrefs prefs = SharedPrefs.getInstance(AppConfig.getContext());
        String events = prefs == null ? "" : prefs.getString(AppConfig.PROBE_EVENT_KEY);
        if (!TextUtils.isEmpty(events)) {
            ProbeUtil.reportEvent(events);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (started++ == 0) {
            reportStoredEvents();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (started > 0 && --started == 0) {
            reportStoredEvents();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
