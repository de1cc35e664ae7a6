/*
 * Covers the video live home screen and its category screen against the stub server. The shows
 * helper lays out a screen and passes only when each given text is on some visible text view. Each
 * test polls it with until, because the API answers on other threads. Taps check the intent and
 * extras that each entry point starts. The @After hook signs out, so a test that skips signIn runs
 * signed out.
 */
package com.galsadex.android.chianFM.livevideo;

import static com.galsadex.android.chianFM.livevideo.LiveVideoTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.modules.event.PullEventVideoActivity;
import com.galsadex.android.chianFM.modules.liveVideo.LiveVideoActivity;
import com.galsadex.android.chianFM.modules.liveVideo.LiveVideoClassifyActivity;
import com.galsadex.android.chianFM.modules.main.MainActivity;
import com.galsadex.android.chianFM.ui.activty.main.LoginActivity;
import com.galsadex.android.chianFM.ui.activty.seelive.SeeAllLiveActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stub.server.ApiServer;

/** The video live home, its categories and the live hall. */
@RunWith(RobolectricTestRunner.class)
public class LiveVideoHomeTest {
    static final ApiServer server = ApiServer.startForApp();

    @After
    public void out() {
        signOut();
    }

    private static Callable<Boolean> shows(final Activity a, final String... texts) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The search starts at the activity's content root.
                View root = a.findViewById(android.R.id.content);
                // Laying the view out tall first makes the RecyclerViews bind their rows;
                // otherwise texts further down never exist as views.
                layoutAll(root);
                // This call only refreshes lastSeen for the timeout message.
                texts(root);
                for (String t : texts) {
                    // Any missing text fails this poll; until retries up to 600 times, about 25 ms
                    // apart each way.
                    if (withText(root, t) == null) {
                        return false;
                    }
                }
                return true;
            }
        };
    }

    @Test
    public void videoButtonOpensHomeWithCategoriesAnchorsAndLives() throws Exception {
        signIn(server, "13800000001");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Thread.sleep(850); // past the app's double-tap guard
        home.findViewById(R.id.btn_video).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        // The main screen's video button only starts the intent; the home screen is built from it
        // below.
        assertEquals(LiveVideoActivity.class.getName(), open.getComponent().getClassName());

        LiveVideoActivity video = Robolectric.buildActivity(LiveVideoActivity.class, open).setup().get();
        // Both the bare anchor name and the name with a trailing space are listed: withText
        // matches exactly, so they are two different text views.
        until(shows(video, "才艺", "户外", "主播阿木", "主播阿木 ", "主播小鹿 ", "30人看过"));
        // The loading dialog must be gone by the time the data is shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        View content = video.findViewById(android.R.id.content);

        Thread.sleep(850); // past the app's double-tap guard
        // A category row starts the classify screen with its id as a string extra and the category
        // name as the title.
        row(content, "才艺").performClick();
        Intent category = shadowOf(video).getNextStartedActivity();
        assertEquals(LiveVideoClassifyActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("1", category.getStringExtra("categoryId"));
        assertEquals("才艺", category.getStringExtra("title"));

        Thread.sleep(850); // past the app's double-tap guard
        // The event cover starts the event video screen with the event id as an int extra.
        content.findViewById(R.id.iv_event_cover).performClick();
        Intent event = shadowOf(video).getNextStartedActivity();
        assertEquals(PullEventVideoActivity.class.getName(), event.getComponent().getClassName());
        assertEquals(7, event.getIntExtra("eventId", -1));

        Thread.sleep(850); // past the app's double-tap guard
        idle(); // ButterKnife lets the next click through once the last one has run
        // The click goes to the zong_re view inside the row that is found by the anchor's name.
        row(content, "主播小鹿 ").findViewById(R.id.zong_re).performClick();
        assertEquals(SeeAllLiveActivity.class.getName(),
                shadowOf(video).getNextStartedActivity().getComponent().getClassName());
        // SeeAllLiveActivity keeps the chosen live in the static currentLive, so its title shows
        // which row's live was passed.
        assertEquals("周末街舞", SeeAllLiveActivity.currentLive.getTitle());
    }

    @Test
    public void signedOutMineButtonAsksForLogin() throws Exception {
        // There is no signIn here, and the @After of any earlier test has signed out, so the right
        // button takes the signed-out path.
        LiveVideoActivity video = Robolectric.buildActivity(LiveVideoActivity.class).setup().get();
        Thread.sleep(850); // past the app's double-tap guard
        video.findViewById(R.id.btn_right).performClick();
        idle(); // ButterKnife lets the next click through once this one has run
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(video).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void categoryShowsTheLivesOfEachSubcategory() throws Exception {
        signIn(server, "13800000001");
        Intent open = new Intent().putExtra("categoryId", "1").putExtra("title", "才艺");
        // The screen is built directly with the extras that the home screen puts on the intent.
        LiveVideoClassifyActivity screen = Robolectric.buildActivity(LiveVideoClassifyActivity.class, open).setup().get();
        until(shows(screen, "才艺", "唱歌", "跳舞", "主播阿木 "));
        View content = screen.findViewById(android.R.id.content);
        // That anchor's live sits in another subcategory, so it must not be among the first
        // subcategory's rows.
        assertTrue(withText(content, "主播小鹿 ") == null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Tapping a subcategory row swaps the lives shown, so the test polls again for the new
        // rows.
        row(content, "跳舞").performClick();
        until(shows(screen, "主播小鹿 "));
        assertTrue(withText(content, "主播阿木 ") == null);
    }

    @Test
    public void unknownOrEmptyCategoryEndsTheLoading() throws Exception {
        // Each id gets a fresh screen. Whatever the stub answers for the category, the loading
        // dialog must still close.
        for (String id : new String[]{"99", "2"}) {
            Intent open = new Intent().putExtra("categoryId", id).putExtra("title", "户外");
            final LiveVideoClassifyActivity screen = Robolectric.buildActivity(LiveVideoClassifyActivity.class, open).setup().get();
            until(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // Only the hiding of the latest dialog is checked; nothing else needs to
                    // appear.
                    return !ShadowDialog.getLatestDialog().isShowing();
                }
            });
        }
    }
}
