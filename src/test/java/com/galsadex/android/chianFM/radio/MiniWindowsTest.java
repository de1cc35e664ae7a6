/*
 * Shrinks a live column into the floating mini window and a playing media into the small window.
 * It then taps each window to return to its screen. Both windows are driven through their
 * managers' singletons: onClick(null) stands for a tap on the window, and close() shuts the small
 * one. The screen the tap opens is started from the Application, so it is read from the
 * application's shadow rather than from an activity. AppConfig.isLocated, AppConfig.isBound and
 * SmallWindowManager.isShowing are static flags shared with the app and read or set across steps.
 */
package com.galsadex.android.chianFM.radio;

import static com.galsadex.android.chianFM.radio.Radio.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.ColumnEntity;
import com.galsadex.android.chianFM.bean.audio.Audio;
import com.galsadex.android.chianFM.service.PlaybackService;
import com.galsadex.android.chianFM.ui.activty.audio.AudioPlaybackActivity;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.ui.activty.seelive.SeeLiveActivity;
import com.galsadex.android.chianFM.util.SmallWindowManager;
import com.galsadex.android.chianFM.util.f.MinWindowManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

import stub.server.ApiServer;

/** The floating mini window over a column being watched, and closing it. */
@RunWith(RobolectricTestRunner.class)
public class MiniWindowsTest {
    static final ApiServer server = ApiServer.startForApp();

    @After
    public void logout() {
        Radio.logout();
    }

    @Test
    public void liveColumnShrinksToMiniWindowAndBack() throws Exception {
        Radio.login();
        // Grants the overlay permission, so drawing the mini window is allowed.
        ShadowSettings.setCanDrawOverlays(true);
        ColumnEntity live = SeeLiveTest.column(1, 0);
        live.setLiveType(1);
        SeeLiveActivity see = SeeLiveTest.watch(live);
        TextView times = (TextView) see.findViewById(R.id.program_time);
        // Waits for the column's times to show, so the room has loaded before it shrinks.
        waitFor(() -> times.getText().length() > 0);
        Radio.throttle();
        see.findViewById(R.id.live_small).performClick();
        // The live_small button finishes the room; the test takes AppConfig.isLocated turning true
        // as the sign that the mini window is up.
        assertTrue(see.isFinishing());
        assertTrue(AppConfig.isLocated);

        // a tap on the mini window opens the column again and closes the window
        Application app = RuntimeEnvironment.getApplication();
        Radio.throttle();
        // Passes null for the view, as the window's tap would; the manager opens the column again
        // from its own state.
        MinWindowManager.getInstance().onClick(null);
        // Started from the Application, not the finished room, so it is read from the
        // application's shadow.
        Intent again = shadowOf(app).getNextStartedActivity();
        assertEquals(SeeLiveActivity.class.getName(), again.getComponent().getClassName());
        // The flag drops back to false once the window has been tapped.
        assertFalse(AppConfig.isLocated);
    }

    @Test
    public void leavingThePlayerLeavesSmallWindow() throws Exception {
        // a single media of the home's category tab
        Intent single = AlbumListsTest.fromCategoryTab(3);
        // as after a fresh start: playing on mobile data not yet agreed to
        AppConfig.isBound = false;
        Application app = RuntimeEnvironment.getApplication();
        // Bound before the player is built, since Robolectric binds no service by itself.
        PlaybackService service = Radio.playbackService();
        // The controller is kept so the player's lifecycle can be stepped down below.
        ActivityController<AudioPlaybackActivity> player = Robolectric.buildActivity(AudioPlaybackActivity.class, single).setup();
        Radio.acceptMobileData();
        // Playback starts only after the mobile-data dialog is accepted and the media answer
        // arrives.
        waitFor(() -> service.isPlaying());
        assertTrue(service.isPlaying());
        // Taking the player through pause, stop and destroy while audio plays leaves the small
        // window showing.
        player.pause().stop().destroy();
        assertTrue(SmallWindowManager.isShowing);

        Radio.throttle();
        SmallWindowManager.getInstance().onClick(null);
        // The tap restarts the player with the media under the "SONG" extra; it is the same single
        // media, category item 3.
        Audio back = shadowOf(app).getNextStartedActivity().getExtras().getParcelable("SONG");
        assertEquals("相声精选", back.getName());
        // closing the window stops the audio
        SmallWindowManager.getInstance().close();
        // Runs the main-looper work posted by close() before the flags and the playback state are
        // checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(SmallWindowManager.isShowing);
        assertFalse(service.isPlaying());
    }
}
