package com.galsadex.android.chianFM.radio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.AdapterView;

import java.util.function.BooleanSupplier;

/** What the radio tests share: waiting for the stand-in's answers, and taps past the click throttle. */
final class Radio {
    private Radio() {
    }

    /** Runs the main looper until done holds (HTTP answers arrive on OkHttp threads). */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs a listener in as the app's login does (the session user and the ids in AppConfig). */
    static void login() {
        com.galsadex.android.chianFM.bean.UserEntity user = new com.galsadex.android.chianFM.bean.UserEntity("听众", "", "女");
        user.setFmid(5);
        com.galsadex.android.chianFM.util.follow2.UserSession.getInstance().saveUser(user);
        com.galsadex.android.chianFM.config.AppConfig.userKey = com.galsadex.android.chianFM.config.AppConfig.deviceId = "5";
    }

    static void logout() {
        com.galsadex.android.chianFM.util.follow2.UserSession.getInstance().logout("");
        com.galsadex.android.chianFM.config.AppConfig.userKey = com.galsadex.android.chianFM.config.AppConfig.deviceId = "0";
    }

    /** Waits out ClickThrottle's 800 ms window. */
    static void throttle() throws InterruptedException {
        Thread.sleep(850);
    }

    static void tapItem(AdapterView<?> list, int position) throws InterruptedException {
        throttle();
        list.performItemClick(null, position, position);
    }

    /** Lays the list out and taps the row at a layout position (headers count). */
    static void tapRow(android.support.v7.widget.RecyclerView list, int position) throws InterruptedException {
        layout(list);
        throttle();
        list.findViewHolderForLayoutPosition(position).itemView.performClick();
    }

    static void layout(android.support.v7.widget.RecyclerView list) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    /** The rows a list holds (an XRecyclerView counts its refresh header and footer too). */
    static int rows(android.support.v7.widget.RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /** The next activity the given one starts, waiting for it. */
    static Intent started(Activity from) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }
}
