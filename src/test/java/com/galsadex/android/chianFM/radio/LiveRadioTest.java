/*
 * Covers the FM live list, the listening screen and a station's schedule by day, against the
 * ApiServer. The live list's station icon starts PullLiveRadioActivity. That screen is then built
 * from the started intent and has to be agreed onto mobile data before it shows the station and
 * its next column. Built with no intent, the same screen shows an error toast at once. The
 * schedule is reached from a live room's list button, built through SeeLiveTest's column() and
 * watch(). It is checked on each of three day pages and again after the screen is recreated.
 */
package com.galsadex.android.chianFM.radio;

import static com.galsadex.android.chianFM.radio.Radio.rows;
import static com.galsadex.android.chianFM.radio.Radio.started;
import static com.galsadex.android.chianFM.radio.Radio.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.ColumnEntity;
import com.galsadex.android.chianFM.modules.liveRadio.LiveRadioActivity;
import com.galsadex.android.chianFM.modules.liveRadio.PullLiveRadioActivity;
import com.galsadex.android.chianFM.ui.activty.seelive.SeeLiveActivity;
import com.galsadex.android.chianFM.ui.activty.seelive.SeeLiveColumnListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stub.server.ApiServer;

/** The FM live radio list, listening with the schedule, and a station's schedule by day. */
@RunWith(RobolectricTestRunner.class)
public class LiveRadioTest {
    static final ApiServer server = ApiServer.startForApp();

    /**
     * Resets the session and the AppConfig keys to "0", since scheduleShowsEachDay logs in.
     */
    @After
    public void logout() {
        Radio.logout();
    }

    @Test
    public void liveListOpensStationWithItsSchedule() throws Exception {
        // Built with no intent; the list loads on its own once set up.
        LiveRadioActivity list = Robolectric.buildActivity(LiveRadioActivity.class).setup().get();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_live_radio_details);
        // the banner row, three stations on air, the end row
        waitFor(() -> rows(rows) == 5);
        // Asserted again because waitFor stops after about 10 s without failing.
        assertEquals(5, rows(rows));
        Radio.throttle();
        // Layout position 1 is the first station on air, after the banner row at 0; its living
        // icon starts the listening screen.
        Radio.row(rows, 1).findViewById(R.id.living_icon).performClick();
        Intent listen = started(list);
        assertEquals(PullLiveRadioActivity.class.getName(), listen.getComponent().getClassName());

        // Built from the started intent so it has the station list; compare
        // listeningWithoutStationsQuits, which gives none.
        PullLiveRadioActivity radio = Robolectric.buildActivity(PullLiveRadioActivity.class, listen).setup().get();
        // on mobile data (Robolectric's network) it asks first
        Radio.acceptMobileData();
        TextView next = (TextView) radio.findViewById(R.id.tv_next_radio);
        // The next-column text fills only after the schedule answer, so an empty text means not
        // loaded yet.
        waitFor(() -> next.getText().length() > 0);
        assertEquals("音乐全天候", ((TextView) radio.findViewById(R.id.tv_radio_name)).getText().toString());
        // the next column is tomorrow's first
        assertEquals("音乐全天候", next.getText().toString());
    }

    @Test
    public void listeningWithoutStationsQuits() {
        Robolectric.buildActivity(PullLiveRadioActivity.class).setup();
        // Read straight after setup, so the toast is shown while the screen is being created.
        assertEquals("程序错误，现在退出", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scheduleShowsEachDay() throws Exception {
        // from the list button of a column's live room
        Radio.login();
        // Program 2's first column, read directly from the server; liveType 1 makes the room open
        // as live, as SeeLiveTest asserts.
        ColumnEntity column = SeeLiveTest.column(2, 0);
        column.setLiveType(1);
        SeeLiveActivity see = SeeLiveTest.watch(column);
        Radio.throttle();
        // The room's list button starts SeeLiveColumnListActivity, which is built below from that
        // intent.
        see.findViewById(R.id.live_show_list).performClick();
        ActivityController<SeeLiveColumnListActivity> screen = Robolectric.buildActivity(SeeLiveColumnListActivity.class, started(see)).setup();
        SeeLiveColumnListActivity days = screen.get();
        ViewPager pager = (ViewPager) days.findViewById(R.id.program_vp);
        // Day pages 0 to 2 each load their own columns, so each page is waited on before its count
        // is asserted.
        for (int day = 0; day < 3; day++) {
            RecyclerView columns = (RecyclerView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(day)
                    .getView().findViewById(R.id.channel_today);
            waitFor(() -> rows(columns) == 2);
            assertEquals(2, rows(columns));
        }
        // Android recreates the screen (rotation) with its day pages
        screen.recreate();
        // After recreate, the first fragment is read from the restored fragment manager rather
        // than through the adapter, so it is the restored page that must reload its two columns.
        RecyclerView restored = (RecyclerView) screen.get().getSupportFragmentManager().getFragments().get(0)
                .getView().findViewById(R.id.channel_today);
        waitFor(() -> rows(restored) == 2);
        assertEquals(2, rows(restored));
    }
}
