/*
 * Sends JPush and system broadcasts to the application under Robolectric. It checks which activity
 * opens, whether push restarts after boot, and which EventBus codes a network change posts. A live
 * id is read once from the local server's live list and built into the push payload. Login state
 * lives in UserSession and AppConfig statics, which reset clears after every test. nextStarted
 * polls the looper because the started activity can follow asynchronous work.
 */
package com.galsadex.android.chianFM.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;

import com.galsadex.android.chianFM.bean.UserEntity;
import com.galsadex.android.chianFM.bean.eventbus.AllEventBean;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.service.NotificationClickReceiver;
import com.galsadex.android.chianFM.ui.activty.main.LoginActivity;
import com.galsadex.android.chianFM.ui.activty.seelive.SeeAllLiveActivity;
import com.galsadex.android.chianFM.util.follow2.UserSession;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

import stub.server.ApiServer;
import stub.server.LiveVideoEndpoints;

/** JPush broadcasts opening a live, boot, and the network codes. */
@RunWith(RobolectricTestRunner.class)
public class PushReceiversTest {
    /**
     * Declared before LIVE because static fields initialize in order, and LIVE queries this
     * server.
     */
    static final ApiServer server = ApiServer.startForApp();
    /** The newest video live on air, as a push names it. */
    static final int LIVE = LiveVideoEndpoints.of(server).lives().get(0).get("fmid").getAsInt();
    /**
     * The payload names the live and userId 10001; ownPushOrOwnStreamOpensNothing logs in as that
     * same id to check that nothing opens.
     */
    static final String PUSH = "{\"liveId\":" + LIVE + ",\"liveType\":\"1\",\"userId\":\"10001\"}";

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void reset() {
        // Clears every static that login and the network test change.
        UserSession.getInstance().logout("");
        AppConfig.deviceId = "0";
        AppConfig.isNetworkConnected = false;
    }

    /**
     * Saves a user with the given fmid and reuses the same number as the device id.
     */
    private static void login(int fmid) {
        UserEntity user = new UserEntity("听众", "", "女");
        user.setFmid(fmid);
        UserSession.getInstance().saveUser(user);
        AppConfig.deviceId = String.valueOf(fmid);
    }

    private static Intent opened(String extra) {
        Intent intent = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
        // The JSON goes under EXTRA_EXTRA, the key JPush uses for custom data.
        intent.putExtra(JPushInterface.EXTRA_EXTRA, extra);
        return intent;
    }

    /** Runs the main looper until an activity is started from the application, or gives up. */
    private Intent nextStarted() throws InterruptedException {
        // Up to 100 rounds of 50 ms, about five seconds. Returns null when nothing started, which
        // the tests use to assert that no screen opened.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void openedVideoPushOpensTheLive() throws Exception {
        // 20001 is not the payload's user, so the live room opens and records the pushed live id.
        login(20001);
        app.sendBroadcast(opened(PUSH));
        Intent room = nextStarted();
        assertEquals(SeeAllLiveActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(LIVE, SeeAllLiveActivity.currentLive.getLiveId());
    }

    @Test
    public void openedPushWhenLoggedOutAsksForLogin() throws Exception {
        app.sendBroadcast(opened(PUSH));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // A second empty poll shows that the login screen was the only activity started.
        assertNull(nextStarted());
    }

    @Test
    public void ownPushOrOwnStreamOpensNothing() throws Exception {
        // First as the payload's own user, then as another user with the network flag set; neither
        // broadcast opens anything.
        login(10001);
        app.sendBroadcast(opened(PUSH));
        assertNull(nextStarted());
        login(20001);
        AppConfig.isNetworkConnected = true;
        app.sendBroadcast(opened(PUSH));
        assertNull(nextStarted());
    }

    @Test
    public void notificationClickOpensTheLive() throws Exception {
        login(20001);
        Bundle message = new Bundle();
        // Here the payload travels in EXTRA_MESSAGE, inside a Bundle stored under the receiver's
        // own key, not in EXTRA_EXTRA.
        message.putString(JPushInterface.EXTRA_MESSAGE, PUSH);
        Intent click = new Intent(app, NotificationClickReceiver.class);
        click.putExtra(NotificationClickReceiver.BUNDLE_INTENT, message);
        app.sendBroadcast(click);
        Intent room = nextStarted();
        assertEquals(SeeAllLiveActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(LIVE, SeeAllLiveActivity.currentLive.getLiveId());
    }

    @Test
    public void bootStartsPush() {
        // Stopping push first means the assertion can only pass if the boot broadcast restarted
        // it.
        JPushInterface.stopPush(app);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(JPushInterface.isPushStopped(app));
    }

    public static class Codes {
        final List<Integer> seen = new ArrayList<Integer>();

        public void onEventMainThread(AllEventBean e) {
            seen.add(e.getCode());
        }
    }

    @Test
    public void networkChangesPostWifiAndMobileCodes() {
        Codes codes = new Codes();
        EventBus.getDefault().register(codes);
        // Sends Wi-Fi connected, then Wi-Fi disconnected with mobile connected. Each broadcast is
        // followed by idle so its event is delivered before unregistering, and the two codes must
        // arrive in that order.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(app.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().unregister(codes);
        assertEquals("[-5005, -5003]", codes.seen.toString());
    }
}
