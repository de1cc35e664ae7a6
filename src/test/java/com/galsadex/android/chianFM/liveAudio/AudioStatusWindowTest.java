/*
 * Covers the floating status window that stays up while a minimised audio room keeps playing. Each
 * test resets the window's process-wide singleton through reflection, so it is built for the
 * current Robolectric application. The window view is found as the newest view in the shadow
 * window manager, and a click on it is followed by polling the application for the activity it
 * starts. While the live is on air that activity is the room again, and after the stub server
 * stops the live it is the recorded playback. `logout` puts the seeded live back on air, removes
 * the window and signs out.
 */
package com.galsadex.android.chianFM.liveAudio;

import static com.galsadex.android.chianFM.liveAudio.AudioRoomTest.audioHome;
import static com.galsadex.android.chianFM.liveAudio.AudioRoomTest.enterLiveRoom;
import static com.galsadex.android.chianFM.liveAudio.AudioRoomTest.idle;
import static com.galsadex.android.chianFM.liveAudio.AudioRoomTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.galsadex.android.chianFM.StartTest;
import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.modules.liveAudio.LiveAudioStatusWindow;
import com.galsadex.android.chianFM.modules.liveAudio.PullAudioActivity;
import com.galsadex.android.chianFM.modules.liveAudio.RecordAudioActivity;
import com.galsadex.android.chianFM.modules.service.LiveAudioModel;
import com.galsadex.android.chianFM.util.follow2.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import stub.server.ApiServer;
import stub.server.AudioEndpoints;

/** The floating status window while a room plays in the background. */
@RunWith(RobolectricTestRunner.class)
public class AudioStatusWindowTest {
    /**
     * The stub server is started once for the class; the test changes the seeded live's `status`
     * through it and `logout` restores it.
     */
    static final ApiServer server = ApiServer.startForApp();
    /** The first seeded audio live. */
    static final int LIVE = server.state.lives("audio").get(0).get("fmid").getAsInt();

    @Before
    public void setUp() throws Exception {
        StartTest.clicksEnabled();
        // The window is a process-wide singleton: made afresh for this test's application, as in a new process.
        java.lang.reflect.Field instance = LiveAudioStatusWindow.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Reset too, since the flag is static and may still be true from an earlier test.
        LiveAudioStatusWindow.isOpen = false;
    }

    @After
    public void logout() {
        // the seeded live is on air again for the other tests
        server.state.lives.get(LIVE).addProperty("status", 1);
        // Removed after each test, whether it passed or failed.
        LiveAudioStatusWindow.getInstance().remove();
        UserSession.getInstance().logout("");
        AppConfig.deviceId = "0";
    }

    /**
     * Takes the window manager's last added view as the floating window, or returns null if
     * nothing was added; this assumes the window was the most recent view added.
     */
    static View floatingWindow() {
        Application app = RuntimeEnvironment.getApplication();
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
        return views.isEmpty() ? null : views.get(views.size() - 1);
    }

    @Test
    public void minimisedRoomKeepsPlayingAndWindowReopensIt() throws Exception {
        // Wi-Fi is reported, so the room plays at once without the mobile-data prompt.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        PullAudioActivity room = enterLiveRoom(audioHome("13900000301"));
        assertTrue(LiveAudioModel.getInstance().isPlaying());
        // Minimising finishes the room while playback continues and the window opens.
        tap(room.findViewById(R.id.btn_min));
        assertTrue(room.isFinishing());
        assertTrue(LiveAudioStatusWindow.isOpen);
        assertTrue(LiveAudioModel.getInstance().isPlaying());

        Application app = RuntimeEnvironment.getApplication();
        // The window starts activities from the application, not from the room, so the
        // application's started-activity queue is polled, about 300 rounds of 50 ms.
        tap(floatingWindow());
        Intent back = null;
        for (int i = 0; i < 300 && back == null; i++) {
            idle(50);
            back = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(back);
        assertEquals(PullAudioActivity.class.getName(), back.getComponent().getClassName());
        // The window reopens the same live, passing its id as the `liveId` extra.
        assertEquals(LIVE, back.getIntExtra("liveId", 0));
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Reopening the room closes the window.
        assertFalse(LiveAudioStatusWindow.isOpen);

        // back in the room, minimised again; the anchor ends the live meanwhile: the window opens the recording
        room = Robolectric.buildActivity(PullAudioActivity.class, back).setup().get();
        // Lets the rebuilt room finish loading before it is minimised again.
        idle(300);
        tap(room.findViewById(R.id.btn_min));
        assertTrue(LiveAudioStatusWindow.isOpen);
        // Ends the live on the stub server while the room is minimised, so the click that follows
        // has to find that the live has ended.
        AudioEndpoints.of(server).stop(server.state.lives.get(LIVE));
        tap(floatingWindow());
        // Cleared so the second poll waits for a new intent.
        back = null;
        for (int i = 0; i < 300 && back == null; i++) {
            idle(50);
            back = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(back);
        assertEquals(RecordAudioActivity.class.getName(), back.getComponent().getClassName());
        // started from the application, so in a new task
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
