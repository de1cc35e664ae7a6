/*
 * Drives the listener's side of an audio live through the real activities under Robolectric,
 * against an in-process stub server whose state the tests read and change directly. The static
 * helpers are shared with the other audio tests: they log a user in, tap to the audio home, tap
 * the recommended live and build its room from the captured intent, with `idle` and `tap` pacing
 * the main looper and the app's click guard. The tests check that joining, following, chat checks
 * and leaving reach both the screen and the server state. They also check the ended live's
 * recorded playback and the login redirect for a signed-out user. `logout` returns the shared
 * session and `AppConfig.deviceId` to a signed-out state after each test.
 */
package com.galsadex.android.chianFM.liveAudio;

import static com.galsadex.android.chianFM.liveAudio.AudioHomeTest.follow;
import static com.galsadex.android.chianFM.liveAudio.AudioHomeTest.loggedInHome;
import static com.galsadex.android.chianFM.StartTest.next;
import static com.galsadex.android.chianFM.liveAudio.AudioHomeTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.galsadex.android.chianFM.StartTest;
import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.modules.liveAudio.LiveAudioActivity;
import com.galsadex.android.chianFM.modules.liveAudio.PullAudioActivity;
import com.galsadex.android.chianFM.modules.liveAudio.RecordAudioActivity;
import com.galsadex.android.chianFM.modules.main.MainActivity;
import com.galsadex.android.chianFM.modules.service.LiveAudioModel;
import com.galsadex.android.chianFM.modules.service.LiveAudioService;
import com.galsadex.android.chianFM.ui.activty.main.LoginActivity;
import com.galsadex.android.chianFM.util.follow2.UserSession;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import stub.server.ApiServer;
import stub.server.AudioEndpoints;

/** Listening in a live audio room, and the recorded playback of an ended one. */
@RunWith(RobolectricTestRunner.class)
public class AudioRoomTest {
    /**
     * Started once when the class loads; `LIVE` and the assertions read the state that the app's
     * requests change, through `server.state`.
     */
    static final ApiServer server = ApiServer.startForApp();
    /** The first seeded audio live. */
    static final int LIVE = server.state.lives("audio").get(0).get("fmid").getAsInt();

    /** Lets Android bind LiveAudioService for whoever binds it, as the system would. */
    static void serviceAvailable() {
        // Built through Robolectric's create step so that `onBind` hands back the service's real
        // binder.
        LiveAudioService service = Robolectric.buildService(LiveAudioService.class).create().get();
        // Registers that binder for the service's component, so any later `bindService` for
        // `LiveAudioService` connects to it; the room started after `tapRecommendedLive` needs
        // this.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), LiveAudioService.class), service.onBind(null));
    }

    /**
     * Runs `ms / 50` rounds, each draining the main looper and then sleeping 50 ms so background
     * work can post its results; `idle(500)` gives 10 rounds, and any `ms` under 50 gives none.
     */
    static void idle(int ms) throws InterruptedException {
        for (int i = 0; i < ms / 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** A tap after the app's 800 ms double-tap guard; the looper then runs ButterKnife's re-enabling of clicks. */
    static void tap(View v) throws InterruptedException {
        // 850 ms clears the 800 ms guard with 50 ms to spare, measured from the previous tap.
        Thread.sleep(850);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fails with a `ClassCastException` if the view is not a `TextView`, and with a
     * `NullPointerException` if the activity has no view with that id.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The audio home of a logged-in user, its list loaded. */
    static LiveAudioActivity audioHome(String msisdn) throws Exception {
        return audioHome(loggedInHome(msisdn));
    }

    /** The home's audio button: the audio home, its list loaded. */
    public static LiveAudioActivity audioHome(MainActivity home) throws Exception {
        // The tap must come first, since `follow` takes the activity the home started; `rows` is
        // then given the list and a count of six rows.
        tap(home.findViewById(R.id.btn_audio));
        LiveAudioActivity audio = follow(home, LiveAudioActivity.class);
        rows((RecyclerView) audio.findViewById(R.id.rv_live_audio_details), 6);
        return audio;
    }

    /** Taps the recommended live (晚安电台): the intent that opens its room. */
    public static Intent tapRecommendedLive(LiveAudioActivity audio) throws Exception {
        // Must run before the tap, so the room built from the returned intent finds the service to
        // bind.
        serviceAvailable();
        // Child index 2 is the recommended live's row in the loaded list; this depends on the
        // seeded data and the list's order.
        tap(((RecyclerView) audio.findViewById(R.id.rv_live_audio_details)).getChildAt(2));
        Intent room = next(audio);
        assertEquals(PullAudioActivity.class.getName(), room.getComponent().getClassName());
        return room;
    }

    /** Taps the recommended live and enters its room. */
    static PullAudioActivity enterLiveRoom(LiveAudioActivity audio) throws Exception {
        // `setup` runs create, start and resume on the room from the captured intent; the
        // following half second of idling lets its loads and the service binding finish.
        PullAudioActivity room = Robolectric.buildActivity(PullAudioActivity.class, tapRecommendedLive(audio)).setup().get();
        idle(500);
        return room;
    }

    @Before
    public void setUp() throws Exception {
        // Runs before every test, ahead of any tap.
        StartTest.clicksEnabled();
    }

    @After
    public void logout() {
        // The session and the device id are process-wide; the test asserts on `deviceId` as the
        // user's numeric id, so it is reset to "0" for the next test.
        UserSession.getInstance().logout("");
        AppConfig.deviceId = "0";
    }

    @Test
    public void listenerEntersLiveRoomHearsItAndLeaves() throws Exception {
        LiveAudioActivity audio = audioHome("13900000281");
        PullAudioActivity room = enterLiveRoom(audio);
        JsonObject live = server.state.lives.get(LIVE);
        assertEquals("夜听主播", text(room, R.id.tv_anchor_name));
        assertEquals("主播号   " + live.get("anchorId").getAsInt(), text(room, R.id.tv_anchor_id));
        // The join reached the server: the live's `audience` array now holds this user's id,
        // parsed from `deviceId`.
        assertTrue(live.getAsJsonArray("audience").contains(new com.google.gson.JsonPrimitive(Integer.parseInt(AppConfig.deviceId))));
        assertEquals(String.valueOf(live.get("visitors").getAsInt()), text(room, R.id.tv_total_num));
        // the anchor's contribution row, from the stand-in (nobody has given a gift yet)
        assertEquals(0, ((RecyclerView) room.findViewById(R.id.rv_contribution_users)).getAdapter().getItemCount());
        assertEquals(View.GONE, room.findViewById(R.id.btn_more_viewer).getVisibility());
        // on the mobile network (Robolectric's default) it asks before playing
        assertFalse(LiveAudioModel.getInstance().isPlaying());
        // The prompt is the newest dialog; confirming it with `dialog_true` is what starts
        // playback, which the asserts on either side show.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.findViewById(R.id.dialog_true).performClick();
        assertTrue(LiveAudioModel.getInstance().isPlaying());
        assertTrue(text(room, R.id.tv_living_status).startsWith("正在直播"));

        // following the anchor: on the server, and the button goes
        tap(room.findViewById(R.id.btn_focus));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, room.findViewById(R.id.btn_focus).getVisibility());
        // Polls up to 300 times with one looper round and a 50 ms sleep each, about 15 s, until
        // the server has a follow set for this user; `follows` stays null until then.
        java.util.Set<Integer> follows = null;
        for (int i = 0; i < 300 && follows == null; i++) {
            idle(50);
            follows = server.state.follows.get(Integer.parseInt(AppConfig.deviceId));
        }
        assertTrue(follows.contains(live.get("anchorId").getAsInt()));

        // a message of spaces only is refused
        ((EditText) room.findViewById(R.id.tv_chat)).setText("   ");
        // Three spaces are treated as empty, so the send is refused with a toast rather than
        // posted.
        tap(room.findViewById(R.id.btn_send));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        // Leaving by back both finishes the room and stops playback.
        room.onBackPressed();
        assertTrue(room.isFinishing());
        assertFalse(LiveAudioModel.getInstance().isPlaying());
        // entering again, the room knows the anchor is followed
        assertEquals(View.GONE, enterLiveRoom(audio).findViewById(R.id.btn_focus).getVisibility());
    }

    @Test
    public void endedLiveOpensRecordedPlayback() throws Exception {
        // Reports a connected Wi-Fi network, so the recording plays with no prompt; the
        // `isPlaying` assertion after the room opens relies on this.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        LiveAudioActivity audio = audioHome("13900000282");
        RecyclerView list = (RecyclerView) audio.findViewById(R.id.rv_live_audio_details);
        // the "音乐" section: the live and the recording of the ended one
        GridView grid = (GridView) list.getChildAt(4).findViewById(R.id.grid_view);
        // A plain sleep stands in for `tap`, because `performItemClick` is used instead of a click
        // on the view.
        Thread.sleep(850);
        // Position 1 of the music grid is the ended live's recording.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        RecordAudioActivity record = follow(audio, RecordAudioActivity.class);
        idle(500);
        assertEquals("民谣阿木", text(record, R.id.tv_anchor_name));
        assertTrue(LiveAudioModel.getInstance().isPlaying());
        View play = record.findViewById(R.id.btn_play);
        // The play button's selected state mirrors playback: selected while playing, and one tap
        // clears both.
        assertTrue(play.isSelected());
        tap(play);
        assertFalse(LiveAudioModel.getInstance().isPlaying());
        assertFalse(play.isSelected());
    }

    @Test
    public void loggedOutEntryAsksForLogin() throws Exception {
        // Any started activity will do as the caller; the session is empty, because `logout` ran
        // after the previous test.
        Activity any = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Set to false so that `ToActivity` checks the session, which here is signed out, and
        // sends the user to login.
        AppConfig.isOffline = false;
        PullAudioActivity.ToActivity(any, LIVE);
        Intent next = next(any);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
