/*
 * Opens the home screen's page at index 3, follows its category albums and list grid into detail
 * and player screens, and checks the intent each tap starts. fromCategoryTab is package-visible
 * and static so AlbumPlayerTest can reuse the intent it returns to build an album detail. The
 * polling and tapping helpers come from Radio, and page lookup comes from HomeTabsTest.page.
 */
package com.galsadex.android.chianFM.radio;

import static com.galsadex.android.chianFM.radio.Radio.rows;
import static com.galsadex.android.chianFM.radio.Radio.started;
import static com.galsadex.android.chianFM.radio.Radio.tapItem;
import static com.galsadex.android.chianFM.radio.Radio.tapRow;
import static com.galsadex.android.chianFM.radio.Radio.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.AdapterView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.album.AlbumBean;
import com.galsadex.android.chianFM.ui.activty.audio.AudioAlbumDetailActivity;
import com.galsadex.android.chianFM.ui.activty.audio.AudioAlbumListActivity;
import com.galsadex.android.chianFM.ui.activty.audio.AudioPlaybackActivity;
import com.galsadex.android.chianFM.ui.activty.main.MainActivity;
import com.galsadex.android.chianFM.ui.activty.video.VideoAlbumListActivity;
import com.galsadex.android.chianFM.ui.activty.video.VodPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.ApiServer;

/** The category tab's albums and the album lists of a category. */
@RunWith(RobolectricTestRunner.class)
public class AlbumListsTest {
    /**
     * Started when the class loads, before MainActivity requests its pages.
     */
    static final ApiServer server = ApiServer.startForApp();

    /** What a row of the home's category tab opens (2 三体, 3 相声精选, 4 城市纪录片), the header and refresh row before. */
    static Intent fromCategoryTab(int row) throws Exception {
        // Row indexes count the refresh header as 0 and the category header as 1, so rows 2 to 4
        // are the three albums.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView albums = (RecyclerView) HomeTabsTest.page(home, 3).findViewById(R.id.recycler_view);
        // the refresh header, the category header, three albums, the footer
        waitFor(() -> rows(albums) == 6);
        tapRow(albums, row);
        // Returns the intent the tap started from home; callers pass it straight to the next
        // activity.
        return started(home);
    }

    @Test
    public void categoryTabAlbumsOpenByKind() throws Exception {
        // Row 3 opens the player directly, with FROM_TYPE 2.
        Intent single = fromCategoryTab(3);
        assertEquals(AudioPlaybackActivity.class.getName(), single.getComponent().getClassName());
        assertEquals(2, single.getIntExtra("FROM_TYPE", 0));
    }

    @Test
    public void audioAndVideoListsOpenTheirAlbum() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        AdapterView<?> grid = (AdapterView<?>) HomeTabsTest.page(home, 3).findViewById(R.id.cft_grid_view);
        // Grid items 0 and 2 open the audio and video lists. Each list activity is built from the
        // intent its tap started, so it loads the category that tap chose.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        tapItem(grid, 0);
        AudioAlbumListActivity audio = Robolectric.buildActivity(AudioAlbumListActivity.class, started(home)).setup().get();
        RecyclerView list = (RecyclerView) audio.findViewById(R.id.recycler_view);
        waitFor(() -> rows(list) == 3);
        // Row 1 of each three-row list opens its album.
        tapRow(list, 1);
        Intent detail = started(audio);
        assertEquals(AudioAlbumDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("三体", ((AlbumBean) detail.getSerializableExtra("album")).getName());

        tapItem(grid, 2);
        VideoAlbumListActivity video = Robolectric.buildActivity(VideoAlbumListActivity.class, started(home)).setup().get();
        RecyclerView list2 = (RecyclerView) video.findViewById(R.id.recycler_view);
        waitFor(() -> rows(list2) == 3);
        tapRow(list2, 1);
        Intent vod = started(video);
        assertEquals(VodPlayActivity.class.getName(), vod.getComponent().getClassName());
        assertEquals("城市纪录片", ((AlbumBean) vod.getSerializableExtra("album")).getName());
    }
}
