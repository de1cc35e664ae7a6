package com.galsadex.android.chianFM.radio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import com.galsadex.android.chianFM.StartTest;
import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.UserEntity;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.service.PlaybackService;
import com.galsadex.android.chianFM.ui.dialog.MessageDialog;
import com.galsadex.android.chianFM.util.follow2.UserSession;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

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

    /** Logs listener 5 in as the app's login does (the session user and the ids in AppConfig). */
    static void login() {
        login(5);
    }

    /** The stand-in keeps its state across test classes: a test that changes it uses its own listener. */
    static void login(int fmid) {
        UserEntity user = new UserEntity("听众", "", "女");
        user.setFmid(fmid);
        UserSession.getInstance().saveUser(user);
        AppConfig.userKey = AppConfig.deviceId = "" + fmid;
    }

    static void logout() {
        UserSession.getInstance().logout("");
        AppConfig.userKey = AppConfig.deviceId = "0";
    }

    /**
     * Waits out ClickThrottle's 800 ms window, and re-arms ButterKnife's click debounce: its
     * re-enabling post is lost when an earlier test's main looper is reset.
     */
    static void throttle() throws InterruptedException {
        Thread.sleep(850);
        StartTest.clicksEnabled();
    }

    static void tapItem(AdapterView<?> list, int position) throws InterruptedException {
        throttle();
        list.performItemClick(null, position, position);
    }

    /** Taps the row at a layout position (headers count). */
    static void tapRow(RecyclerView list, int position) throws InterruptedException {
        throttle();
        row(list, position).performClick();
    }

    /** The view of a row, scrolled to and laid out. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        layout(list);
        return list.findViewHolderForLayoutPosition(position).itemView;
    }

    static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    /** The rows a list holds (an XRecyclerView counts its refresh header and footer too). */
    static int rows(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /** Answers yes to the app's "on mobile data, go on?" question (Robolectric's network is mobile). */
    static void acceptMobileData() throws InterruptedException {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog
                && ShadowDialog.getLatestDialog().isShowing());
        throttle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_true).performClick();
    }

    /** PlaybackService, as Android binds it to the player screens (Robolectric binds nothing by itself). */
    static PlaybackService playbackService() {
        Application app = RuntimeEnvironment.getApplication();
        PlaybackService service = Robolectric.buildService(PlaybackService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlaybackService.class), service.onBind(null));
        return service;
    }

    /** The next activity the given one starts, waiting for it. */
    static Intent started(Activity from) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }
}
