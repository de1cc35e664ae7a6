/*
 * Drives the subscriptions screen against the class's ApiServer. The test logs in, then subscribes
 * to two programs and one album through direct HTTP calls made as user 5. It then builds
 * MyOrderProgramActivity and reads the list in each of its two pager tabs. It checks the row
 * counts, the first album's name and where a tap on each kind of row leads. It also checks that a
 * long press on a program row removes it both on screen and on the server. The After hook logs
 * out, so the next test starts signed out.
 */
package com.galsadex.android.chianFM.radio;

import static com.galsadex.android.chianFM.radio.Radio.rows;
import static com.galsadex.android.chianFM.radio.Radio.started;
import static com.galsadex.android.chianFM.radio.Radio.tapRow;
import static com.galsadex.android.chianFM.radio.Radio.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.ui.activty.audio.AudioAlbumDetailActivity;
import com.galsadex.android.chianFM.ui.activty.mine.MyOrderProgramActivity;
import com.galsadex.android.chianFM.ui.activty.seelive.SeeLiveActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stub.server.ApiServer;

/** The user's subscribed programs and albums. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionsTest {
    /**
     * Static, so it is created once when the class loads and its state carries over from one test
     * to the next.
     */
    static final ApiServer server = ApiServer.startForApp();

    @After
    public void logout() {
        Radio.logout();
    }

    /** A call to the stand-in as listener 5 from elsewhere (another device of the same user). */
    static String call(String path) throws Exception {
        // Each call opens a new connection to the server's base URL plus the path, so it runs
        // separately from the app's own client.
        HttpURLConnection c = (HttpURLConnection) new URL(server.base() + path).openConnection();
        // The userId header makes the server treat the request as coming from user 5, the same
        // user the app is logged in as.
        c.setRequestProperty("userId", "5");
        try (InputStream in = c.getInputStream()) {
            // Reads the whole body as UTF-8. HttpURLConnection's getInputStream throws on an error
            // status, so callers receive an exception rather than an error body.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Gets the fragment for the page at index from the pager's FragmentPagerAdapter, then that
     * fragment's order list. The fragment's view must already exist, so call this only after
     * setup().
     */
    static RecyclerView tab(MyOrderProgramActivity subs, int index) {
        ViewPager pager = (ViewPager) subs.findViewById(R.id.vp_sub_pager);
        return (RecyclerView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView().findViewById(R.id.order_list);
    }

    @Test
    public void listsOpenAndCancelSubscriptions() throws Exception {
        // The subscriptions are created on the server after login and before the activity is
        // built, so the screen finds them when it first loads.
        Radio.login();
        call("program/orderProgram?programId=1");
        call("program/orderProgram?programId=3");
        call("subscribe/addSubscribe?albumId=1&userId=5");
        MyOrderProgramActivity subs = Robolectric.buildActivity(MyOrderProgramActivity.class).setup().get();
        RecyclerView programs = tab(subs, 0);
        RecyclerView albums = tab(subs, 1);
        // the refresh header, the subscriptions, the footer
        waitFor(() -> rows(programs) == 4 && rows(albums) == 3);
        assertEquals(4, rows(programs));
        assertEquals(3, rows(albums));
        // Row 0 is the header, so row 1 is the first album.
        assertEquals("三体", ((TextView) Radio.row(albums, 1).findViewById(R.id.channel_name)).getText().toString());

        // An album row opens the album detail. A program row opens the live screen.
        tapRow(albums, 1);
        assertEquals(AudioAlbumDetailActivity.class.getName(), started(subs).getComponent().getClassName());
        tapRow(programs, 1);
        assertEquals(SeeLiveActivity.class.getName(), started(subs).getComponent().getClassName());

        // Long-pressing row 2, the second program, cancels it. The on-screen count drops from 4 to
        // 3 at once, while the server-side removal is polled below.
        Radio.row(programs, 2).performLongClick();
        assertEquals("已取消该栏目的订阅", ShadowToast.getTextOfLatestToast());
        assertEquals(3, rows(programs));
        // Polls the server's subscription page until program 3 is gone. A failed call counts as
        // not yet.
        waitFor(() -> {
            try {
                return !call("program/getOrderProgramByPage?currentPage=1&pageSize=15").contains("\"programId\":3");
            } catch (Exception e) {
                return false;
            }
        });
        // Program 1 must still be subscribed, so only the long-pressed program was cancelled.
        assertTrue(call("program/getOrderProgramByPage?currentPage=1&pageSize=15").contains("\"programId\":1"));
        assertTrue(!call("program/getOrderProgramByPage?currentPage=1&pageSize=15").contains("\"programId\":3"));
    }
}
