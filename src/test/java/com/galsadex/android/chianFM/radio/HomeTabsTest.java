/*
 * Builds MainActivity and checks its tabs once their lists have filled from the ApiServer: the
 * recommend page (0), the radio page (1) and the category page (3). Each page is fetched by
 * page(), which takes the fragment from the pager's adapter and looks views up in its root view.
 * Every tap goes through tapItem, which waits out the click throttle. After each tap, started()
 * waits for the next intent the home screen started and removes it from the queue, so the checks
 * must follow the order of the taps. Each test logs in as listener 5 before it runs and logs out
 * after.
 */
package com.galsadex.android.chianFM.radio;

import static com.galsadex.android.chianFM.radio.Radio.started;
import static com.galsadex.android.chianFM.radio.Radio.tapItem;
import static com.galsadex.android.chianFM.radio.Radio.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.config.ColumnState;
import com.galsadex.android.chianFM.util.publics.LocationPrefs;
import com.galsadex.android.chianFM.ui.activty.audio.AudioAlbumDetailActivity;
import com.galsadex.android.chianFM.ui.activty.main.MainActivity;
import com.galsadex.android.chianFM.ui.activty.seelive.SeeLiveActivity;
import com.galsadex.android.chianFM.ui.activty.video.VideoAlbumListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.ApiServer;

/** The home tabs of ui.activty.main.MainActivity, filled from the stand-in's catalogue. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {
    static final ApiServer server = ApiServer.startForApp();

    /**
     * Takes the fragment at index from the hall pager's FragmentPagerAdapter and returns its view;
     * a page whose view is not yet created would give null here.
     */
    static View page(MainActivity home, int index) {
        ViewPager pager = (ViewPager) home.findViewById(R.id.hall_vp);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    @Before
    public void login() {
        // Logs in as listener 5, as the app's login does, so the tabs load as a signed-in user.
        Radio.login();
    }

    @After
    public void logout() {
        Radio.logout();
    }

    @Test
    public void tabsShowCatalogueAndOpenWhatIsTapped() throws Exception {
        // no city chosen yet: the recommend tab takes the server's
        LocationPrefs.saveLocation(-1, "定位");
        // The saved location must be written before setup, since the recommend tab is built during
        // it.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        View recommend = page(home, 0);
        ListView categories = (ListView) recommend.findViewById(R.id.list_view);
        // The category list stays hidden until its answer arrives, so its visibility marks that
        // the recommend page has loaded.
        waitFor(() -> categories.getVisibility() == View.VISIBLE);
        // the list header plus three categories; three hot albums; two of the three programs on air
        assertEquals(4, categories.getAdapter().getCount());
        AdapterView<?> hot = (AdapterView<?>) recommend.findViewById(R.id.recycler_view);
        // The hot and living lists are read right after the category wait, so their counts come
        // from the same recommend load.
        assertEquals(3, hot.getAdapter().getCount());
        AdapterView<?> living = (AdapterView<?>) recommend.findViewById(R.id.living_grid_view);
        assertEquals(2, living.getAdapter().getCount());

        // The first hot album opens its album detail screen.
        tapItem(hot, 0);
        assertEquals(AudioAlbumDetailActivity.class.getName(), started(home).getComponent().getClassName());
        tapItem(living, 0);
        assertEquals(SeeLiveActivity.class.getName(), started(home).getComponent().getClassName());
        // The tap on the live program also sets the global ColumnState.currentColumn, so its name
        // is checked without building SeeLiveActivity.
        assertEquals("音乐全天候", ColumnState.currentColumn.getName());

        // the radio tab: programs of the city, then the others
        View radio = page(home, 1);
        AdapterView<?> local = (AdapterView<?>) radio.findViewById(R.id.local_list_view);
        AdapterView<?> other = (AdapterView<?>) radio.findViewById(R.id.other_list_view);
        // The local and other lists are waited on together, since either may fill first; then each
        // count is asserted on its own.
        waitFor(() -> local.getAdapter().getCount() == 2 && other.getAdapter().getCount() == 2);
        assertEquals(2, local.getAdapter().getCount());
        assertEquals(2, other.getAdapter().getCount());
        // The first local program opens its live room.
        tapItem(local, 0);
        assertEquals(SeeLiveActivity.class.getName(), started(home).getComponent().getClassName());

        // the category tab
        AdapterView<?> grid = (AdapterView<?>) page(home, 3).findViewById(R.id.cft_grid_view);
        // The category grid is waited on because page 3 loads separately from the first two pages.
        waitFor(() -> grid.getAdapter().getCount() == 3);
        tapItem(grid, 2);
        // Category position 2 opens the video album list.
        assertEquals(VideoAlbumListActivity.class.getName(), started(home).getComponent().getClassName());
    }
}
