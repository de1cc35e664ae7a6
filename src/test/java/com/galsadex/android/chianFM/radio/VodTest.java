/*
 * Opens VodPlayActivity with the intent that AlbumListsTest builds for category tab 4. It waits
 * until the comment header has loaded, then checks the album name, an empty comment count and zero
 * subscribers.
 */
package com.galsadex.android.chianFM.radio;

import static com.galsadex.android.chianFM.radio.Radio.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.ui.activty.video.VodPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.ApiServer;

/** A video album plays its first video, with its comments and the other video albums. */
@RunWith(RobolectricTestRunner.class)
public class VodTest {
    static final ApiServer server = ApiServer.startForApp();

    @Test
    public void videoAlbumPlaysFirstVideo() throws Exception {
        VodPlayActivity vod = Robolectric.buildActivity(VodPlayActivity.class, AlbumListsTest.fromCategoryTab(4)).setup().get();
        TextView comments = (TextView) vod.findViewById(R.id.comment_author_tv);
        // Waiting for the comment prefix makes the assertions below run only after the screen's
        // data has arrived.
        waitFor(() -> comments.getText().toString().startsWith("评论（"));
        assertEquals("第一部", ((TextView) vod.findViewById(R.id.album_name_tv)).getText().toString());
        assertEquals("评论（0）", comments.getText().toString());
        assertEquals("0人订阅", ((TextView) vod.findViewById(R.id.album_subscribe_sum_tv)).getText().toString());
    }
}
