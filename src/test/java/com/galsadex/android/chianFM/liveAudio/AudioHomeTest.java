/*
 * A Robolectric test of the audio home, reached from MainActivity with a logged-in user, and of
 * the screens it opens: the category strip, a category's lives, a live room and the radio details.
 * loggedInHome saves a UserEntity built from the server's account JSON, runs Welcome and builds
 * MainActivity from its next intent. follow() does that step for any activity and also checks the
 * target class. rows() idles the main looper until a RecyclerView has enough items, then lays it
 * out on a tall area so its children exist for texts() and for clicks.
 */
package com.galsadex.android.chianFM.liveAudio;

import static com.galsadex.android.chianFM.StartTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galsadex.android.chianFM.StartTest;
import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.UserEntity;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.modules.liveAudio.LiveAudioActivity;
import com.galsadex.android.chianFM.modules.liveAudio.LiveAudioClassifyActivity;
import com.galsadex.android.chianFM.modules.liveAudio.PullAudioActivity;
import com.galsadex.android.chianFM.modules.liveAudio.RadioDetailsActivity;
import com.galsadex.android.chianFM.modules.main.MainActivity;
import com.galsadex.android.chianFM.ui.activty.main.Welcome;
import com.galsadex.android.chianFM.ui.activty.web.ActivityBannerWeb;
import com.galsadex.android.chianFM.util.SharedPreferencesUtils;
import com.galsadex.android.chianFM.util.SpUtils;
import com.galsadex.android.chianFM.util.follow2.UserSession;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stub.server.ApiServer;
import stub.server.AudioEndpoints;

/** The audio home, its category strip, a category's lives and the radio details. */
@RunWith(RobolectricTestRunner.class)
public class AudioHomeTest {
    /**
     * Shared by the class; LIVE reads the server's seeded audio lives when the class loads, so
     * that data must be in place at start.
     */
    static final ApiServer server = ApiServer.startForApp();
    /** The first seeded audio live. */
    static final int LIVE = server.state.lives("audio").get(0).get("fmid").getAsInt();

    /** A user of the stand-in logs in through the start (the saved session is refreshed) and reaches home. */
    static MainActivity loggedInHome(String msisdn) throws Exception {
        // The account is created in the server's state first, and sex is added to that same JSON
        // before it is converted to a UserEntity.
        com.google.gson.JsonObject account = server.state.createUser(msisdn);
        account.addProperty("sex", "女");
        return loggedInHome(account);
    }

    public static MainActivity loggedInHome(com.google.gson.JsonObject account) throws Exception {
        UserEntity user = new Gson().fromJson(account, UserEntity.class);
        // Saving the user before Welcome is built is what gives the start a session to pick up.
        UserSession.getInstance().saveUser(user);
        SpUtils.put(RuntimeEnvironment.getApplication(), AppConfig.startCountKey, 1);
        Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
        return Robolectric.buildActivity(MainActivity.class, next(welcome)).setup().get();
    }

    /** Starts the activity the given one opened last, running the looper until it does. */
    static <T extends Activity> T follow(Activity from, Class<T> type) throws Exception {
        Intent next = next(from);
        assertNotNull(next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Runs the main looper until the list shows at least n rows (the answers arrive on OkHttp threads). */
    static RecyclerView rows(RecyclerView list, int n) throws InterruptedException {
        // A null adapter counts as too few rows, since the list may not have an adapter until its
        // first answer is shown.
        for (int i = 0; i < 600 && (list.getAdapter() == null || list.getAdapter().getItemCount() < n); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The 20000-pixel height lets rows further down be laid out too, so getChildAt can reach
        // them by position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    static List<String> texts(View v) {
        List<String> out = new ArrayList<String>();
        // A TextView adds its text and ends the descent; any other ViewGroup is walked
        // depth-first, so the texts come out in child order.
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    @Before
    public void setUp() throws Exception {
        StartTest.clicksEnabled();
    }

    @After
    public void logout() {
        UserSession.getInstance().logout("");
        // Only deviceId is reset here; logout above clears the session.
        AppConfig.deviceId = "0";
    }

    @Test
    public void homeShowsIndexAndStripOpensCategoryAndRadio() throws Exception {
        MainActivity home = loggedInHome("13900000271");
        home.findViewById(R.id.btn_audio).performClick();
        LiveAudioActivity audio = follow(home, LiveAudioActivity.class);
        // banner, strip, one recommend row, "热门", one category section, end
        RecyclerView list = rows((RecyclerView) audio.findViewById(R.id.rv_live_audio_details), 6);
        // Exactly six rows, matching the sections listed in the comment above; rows() alone would
        // accept more.
        assertEquals(6, list.getAdapter().getItemCount());
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.contains("热门"));
        assertTrue(shown.toString(), shown.contains("晚安电台"));
        assertTrue(shown.toString(), shown.contains("民谣回放"));
        // the answer is kept for the next visit
        assertTrue(((String) SharedPreferencesUtils.get(audio, "getAudioIndex", "")).contains("晚安电台"));

        // the banner (target "1") opens its link
        ViewGroup banner = (ViewGroup) list.getChildAt(0).findViewById(R.id.view_pager);
        Thread.sleep(850);
        banner.getChildAt(0).performClick();
        Intent web = next(audio);
        assertEquals(ActivityBannerWeb.class.getName(), web.getComponent().getClassName());
        // The banner data travels as a Serializable inside a Bundle, and both the Bundle and the
        // value use the key "BNET".
        assertNotNull(web.getBundleExtra("BNET").getSerializable("BNET"));
        Thread.sleep(850);

        // Row 1 of the home list is the category strip. It needs at least two entries: the
        // category clicked next and the radio entry clicked later.
        RecyclerView strip = rows((RecyclerView) list.getChildAt(1).findViewById(R.id.post_list), 2);
        strip.getChildAt(0).performClick();
        LiveAudioClassifyActivity classify = follow(audio, LiveAudioClassifyActivity.class);
        RecyclerView lives = rows((RecyclerView) classify.findViewById(R.id.recycle_live), 3);
        // one live in 流行, a filler and the end marker
        assertEquals(3, lives.getAdapter().getItemCount());
        assertTrue(texts(lives).contains("晚安电台"));
        RecyclerView children = rows((RecyclerView) classify.findViewById(R.id.recycle_classify), 2);
        // rows() waits for at least two items; the child category list is then expected to hold
        // exactly four.
        assertEquals(4, children.getAdapter().getItemCount());
        // a live of the category opens its room
        Thread.sleep(850);
        lives.getChildAt(0).performClick();
        Intent room = next(classify);
        assertEquals(PullAudioActivity.class.getName(), room.getComponent().getClassName());
        // The room intent carries the first seeded audio live's fmid as liveId.
        assertEquals(LIVE, room.getIntExtra("liveId", 0));
        Thread.sleep(850);

        // The strip was laid out earlier, so its second child, the radio entry, can still be
        // clicked after returning from the category screen.
        strip.getChildAt(1).performClick();
        // the radio details: no fix from the location service, so the stand-in's default city
        RadioDetailsActivity radio = follow(audio, RadioDetailsActivity.class);
        android.widget.ListView local = (android.widget.ListView) radio.findViewById(R.id.local_list_view);
        // local is a ListView, so rows() cannot be used; the same idle-and-sleep loop waits for
        // two entries.
        for (int i = 0; i < 600 && local.getAdapter().getCount() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(2, local.getAdapter().getCount());
        assertEquals(View.VISIBLE, radio.findViewById(R.id.scroll_view).getVisibility());
        // Program names are gathered from the whole fl_content subtree, not from a single view.
        List<String> programs = texts(radio.findViewById(R.id.fl_content));
        assertTrue(programs.toString(), programs.contains("北京音乐广播"));
    }
}
