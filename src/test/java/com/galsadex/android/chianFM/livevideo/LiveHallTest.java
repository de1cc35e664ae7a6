/*
 * Checks the home screen's live hall tab against the stub server. It fills the server to 21 lives
 * so the list pages at 20. It then checks that a signed-out tap asks for login, that scrolling to
 * the end loads the last row and the no-more footer, and that a signed-in tap opens the live. The
 * lives a test adds are recorded and taken off the shared server state afterwards, so the seeded
 * lives stay as they were.
 */
package com.galsadex.android.chianFM.livevideo;

import static com.galsadex.android.chianFM.livevideo.LiveVideoTesting.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.ui.activty.main.LoginActivity;
import com.galsadex.android.chianFM.ui.activty.main.MainActivity;
import com.galsadex.android.chianFM.ui.activty.seelive.SeeAllLiveActivity;
import com.galsadex.android.chianFM.ui.fragment.main.LiveFragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stub.server.ApiServer;
import stub.server.LiveVideoEndpoints;

/** The live hall tab of the home screen, 20 lives a page. */
@RunWith(RobolectricTestRunner.class)
public class LiveHallTest {
    static final ApiServer server = ApiServer.startForApp();
    private final List<JsonObject> added = new ArrayList<JsonObject>();

    @After
    public void out() {
        // Only the lives this test added are removed, so the next test on the shared static server
        // sees the seeded ones alone.
        server.state.lives.values().removeAll(added);
        signOut();
    }

    private static Callable<Boolean> rows(final RecyclerView list, final int n) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // This call is made for its side effect: it refreshes lastSeen, which until prints
                // when it times out.
                texts(list);
                // the list's own rows between its refresh header and its load-more footer
                return list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() - 2 == n;
            }
        };
    }

    @Test
    public void hallTabPagesTheLivesAndOpensOne() throws Exception {
        // 21 lives: the second page holds one, the oldest (the seeded live that has ended).
        JsonObject anchor = server.state.userByMsisdn("13800000002");
        // Lives are added only until the list holds 21, so nothing is added when it already has
        // that many.
        while (LiveVideoEndpoints.of(server).lives().size() < 21) {
            added.add(LiveVideoEndpoints.of(server).newLive(anchor, "大厅直播", 99));
        }
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = (ViewPager) home.findViewById(R.id.hall_vp);
        home.findViewById(R.id.rb_channel).performClick();
        // The channel button selects pager page 2, the hall fragment fetched below.
        assertEquals(2, pager.getCurrentItem());
        LiveFragment hall = (LiveFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(2);
        final RecyclerView list = (RecyclerView) hall.getView().findViewById(R.id.recycler_view);
        until(rows(list, 20));

        // Not signed in: a tap on a live asks for the login.
        list.getLayoutManager().findViewByPosition(1).performClick();
        // Position 1 is the first live, because position 0 is the refresh header. With nobody
        // signed in, the tap only toasts and starts login.
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Scrolling to the end loads the last page, and the list says there is no more.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        // Scrolling toward the footer triggers the load-more request, and the 21st row arrives
        // with the second page.
        until(rows(list, 21));
        // Jumping to the new last position binds the footer and the final row, so their texts can
        // be found.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The anchor name keeps its trailing space because withText matches the whole text
                // exactly.
                return withText(list, "没有更多了") != null && withText(list, "主播小鹿 ") != null;
            }
        });

        signIn(server, "13800000001");
        Thread.sleep(850); // past the app's double-tap guard
        // Signing in only changes the session, so the same row now opens the live instead of
        // login.
        row(list, "主播小鹿 ").performClick();
        assertEquals(SeeAllLiveActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals("周末街舞", SeeAllLiveActivity.currentLive.getTitle());
    }
}
