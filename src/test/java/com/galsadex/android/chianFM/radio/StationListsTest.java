/*
 * Opens each station list from the radio tab that RadioDetailsActivity hosts, against the
 * ApiServer. radioTab() saves a city before building the tab and waits until that city's local
 * stations have loaded. tag() and tap() open a list from the tag grid or from a button, and both
 * return the intent the tab started. The test builds the list screen from that intent and taps a
 * station in it. A station with a column on air opens SeeLiveActivity when logged in and
 * LoginActivity when not. Either way, ColumnState.currentColumn is set to that column first. One
 * test swaps a server route to make a refresh fail and puts it back in a finally block.
 */
package com.galsadex.android.chianFM.radio;

import static com.galsadex.android.chianFM.radio.Radio.rows;
import static com.galsadex.android.chianFM.radio.Radio.started;
import static com.galsadex.android.chianFM.radio.Radio.tapRow;
import static com.galsadex.android.chianFM.radio.Radio.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.config.ColumnState;
import com.galsadex.android.chianFM.modules.liveAudio.RadioDetailsActivity;
import com.galsadex.android.chianFM.ui.activty.main.LoginActivity;
import com.galsadex.android.chianFM.ui.activty.program.LocalProgramsMoreActivity;
import com.galsadex.android.chianFM.ui.activty.radio.AreaRadioListActivity;
import com.galsadex.android.chianFM.ui.activty.radio.LivingRadioActivity;
import com.galsadex.android.chianFM.ui.activty.radio.RadioListActivity;
import com.galsadex.android.chianFM.ui.activty.seelive.SeeLiveActivity;
import com.galsadex.android.chianFM.util.publics.LocationPrefs;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.ApiServer;

/** The station lists, opened from the radio tab, each opening the column on air of the tapped station. */
@RunWith(RobolectricTestRunner.class)
public class StationListsTest {
    static final ApiServer server = ApiServer.startForApp();

    /**
     * Logs out after each test; tagAndInternetListsShowTheirStations relies on starting logged
     * out.
     */
    @After
    public void logout() {
        Radio.logout();
    }

    /** The radio tab as RadioDetailsActivity hosts it, once the stations of the saved city have come. */
    static RadioDetailsActivity radioTab(int city, String name, int stations) throws Exception {
        // Written before the screen is built, since the tab reads the saved city while it sets up.
        LocationPrefs.saveLocation(city, name);
        RadioDetailsActivity details = Robolectric.buildActivity(RadioDetailsActivity.class).setup().get();
        AdapterView<?> local = (AdapterView<?>) details.findViewById(R.id.local_list_view);
        // The adapter is null until the stations arrive, so it is checked before its count is
        // read.
        waitFor(() -> local.getAdapter() != null && local.getAdapter().getCount() == stations);
        assertEquals(stations, local.getAdapter().getCount());
        return details;
    }

    /** The tab's tag grid: 0 by province, 1 by area, 2 internet, then the server's tags. */
    static Intent tag(RadioDetailsActivity details, int position) throws Exception {
        // The tag grid is a RecyclerView; tapRow waits out the click throttle, then clicks the row
        // at that layout position.
        tapRow((RecyclerView) details.findViewById(R.id.radio_recycler_view), position);
        return started(details);
    }

    /**
     * Opens the list behind a button of the tab, found by view id, and returns the intent it
     * started.
     */
    static Intent tap(RadioDetailsActivity details, int id) throws Exception {
        Radio.throttle();
        details.findViewById(id).performClick();
        return started(details);
    }

    @Test
    public void areaListChangesCityAndOpensLiveColumn() throws Exception {
        Radio.login();
        // City 110000 has two local stations.
        RadioDetailsActivity details = radioTab(110000, "北京", 2);
        // Tag 1 is the by-area list, which is built from the intent the tag started.
        AreaRadioListActivity area = Robolectric.buildActivity(AreaRadioListActivity.class, tag(details, 1)).setup().get();
        RecyclerView cities = (RecyclerView) area.findViewById(R.id.city_recycler_view);
        RecyclerView programs = (RecyclerView) area.findViewById(R.id.radio_recycler_view);
        // the refresh header, two stations of 北京, the footer
        waitFor(() -> rows(programs) == 4);
        assertEquals(4, rows(programs));
        // Row 1 of the city list picks a city with one station, so the list drops to the header,
        // one station and the footer.
        tapRow(cities, 1);
        waitFor(() -> rows(programs) == 3);
        assertEquals(3, rows(programs));
        // Row 1 is the first station after the refresh header; its column on air opens the live
        // room.
        tapRow(programs, 1);
        assertEquals(SeeLiveActivity.class.getName(), started(area).getComponent().getClassName());
        assertEquals("流行榜", ColumnState.currentColumn.getName());
    }

    @Test
    public void tagAndInternetListsShowTheirStations() throws Exception {
        // Left logged out on purpose, so the internet station at the end asks for login.
        RadioDetailsActivity details = radioTab(110000, "北京", 2);
        // a station with no column on air still shows its subscribers
        AdapterView<?> local = (AdapterView<?>) details.findViewById(R.id.local_list_view);
        // The local list's row view at position 1 is built straight from its adapter, without
        // laying out the list.
        View news = local.getAdapter().getView(1, null, local);
        assertEquals("北京新闻广播", ((TextView) news.findViewById(R.id.program_name)).getText().toString());
        assertEquals("订阅：5", ((TextView) news.findViewById(R.id.subscribe_num)).getText().toString());
        // Tag 3 is the first tag from the server; its 5 rows are the header, three stations and
        // the footer.
        RadioListActivity byTag = Robolectric.buildActivity(RadioListActivity.class, tag(details, 3)).setup().get();
        RecyclerView list = (RecyclerView) byTag.findViewById(R.id.radio_recycler_view);
        waitFor(() -> rows(list) == 5);
        assertEquals(5, rows(list));
        // Tag 2 is the internet list; its 3 rows are the header, one station and the footer.
        RadioListActivity internet = Robolectric.buildActivity(RadioListActivity.class, tag(details, 2)).setup().get();
        RecyclerView list2 = (RecyclerView) internet.findViewById(R.id.radio_recycler_view);
        waitFor(() -> rows(list2) == 3);
        assertEquals(3, rows(list2));
        // logged out, a station on air asks for login
        tapRow(list2, 1);
        assertEquals(LoginActivity.class.getName(), started(internet).getComponent().getClassName());
        // The column on air is stored even though the tap ends at the login screen.
        assertEquals("夜听", ColumnState.currentColumn.getName());
    }

    @Test
    public void localAndLivingListsOpenLiveColumn() throws Exception {
        Radio.login();
        // City 310000 has a single local station.
        RadioDetailsActivity details = radioTab(310000, "上海", 1);
        LocalProgramsMoreActivity local = Robolectric.buildActivity(LocalProgramsMoreActivity.class,
                tap(details, R.id.local_name)).setup().get();
        RecyclerView list = (RecyclerView) local.findViewById(R.id.local_programs_lv);
        // The local programs list shows the refresh header, one program and the footer.
        waitFor(() -> rows(list) == 3);
        assertEquals(3, rows(list));
        // a refresh that fails ends its spinner
        ApiServer.Endpoint given = server.routes.get("radio/getProgramByCity");
        // The handler throws for every call, so the refresh request fails.
        server.routes.put("radio/getProgramByCity", call -> {
            throw new IllegalStateException("down");
        });
        // The test takes the first child of the refresh header, at layout position 0, as its
        // spinner.
        View spinner = ((ViewGroup) list.getLayoutManager().findViewByPosition(0)).getChildAt(0);
        try {
            ((XRecyclerView) list).setRefreshing(true);
            assertEquals(View.VISIBLE, spinner.getVisibility());
            waitFor(() -> spinner.getVisibility() == View.GONE);
        } finally {
            // Restored in finally, so a failed assertion cannot leave the route broken for later
            // tests.
            server.routes.put("radio/getProgramByCity", given);
        }
        assertEquals(View.GONE, spinner.getVisibility());
        // The failed refresh keeps the three rows it already had.
        assertEquals(3, rows(list));

        LivingRadioActivity living = Robolectric.buildActivity(LivingRadioActivity.class,
                tap(details, R.id.living_name)).setup().get();
        RecyclerView lives = (RecyclerView) living.findViewById(R.id.recycler_view);
        // The living list shows 5 rows, and row 3 is a station whose column on air opens the live
        // room.
        waitFor(() -> rows(lives) == 5);
        assertEquals(5, rows(lives));
        tapRow(lives, 3);
        assertEquals(SeeLiveActivity.class.getName(), started(living).getComponent().getClassName());
        assertEquals("夜听", ColumnState.currentColumn.getName());
    }
}
