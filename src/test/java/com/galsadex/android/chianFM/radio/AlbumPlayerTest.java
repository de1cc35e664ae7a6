/*
 * Opens the 三体 album detail through AlbumListsTest.fromCategoryTab(2) as a logged-in or logged-out
 * user, then exercises subscribing and following. It also plays one media through PlaybackService,
 * with AppConfig.isBound cleared and mobile data accepted, and pauses it with the notification's
 * broadcast. Radio.throttle is called before each button click. Radio.logout runs after every test
 * so login state does not carry over.
 */
package com.galsadex.android.chianFM.radio;

import static com.galsadex.android.chianFM.radio.Radio.rows;
import static com.galsadex.android.chianFM.radio.Radio.started;
import static com.galsadex.android.chianFM.radio.Radio.tapRow;
import static com.galsadex.android.chianFM.radio.Radio.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.audio.Audio;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.service.PlaybackService;
import com.galsadex.android.chianFM.ui.activty.audio.AudioAlbumDetailActivity;
import com.galsadex.android.chianFM.ui.activty.audio.AudioPlaybackActivity;
import com.galsadex.android.chianFM.ui.activty.audio.MediaListActivity;
import com.galsadex.android.chianFM.ui.activty.main.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.server.ApiServer;

/** An audio album, subscribing to it, and playing its media through PlaybackService. */
@RunWith(RobolectricTestRunner.class)
public class AlbumPlayerTest {
    static final ApiServer server = ApiServer.startForApp();

    @After
    public void logout() {
        Radio.logout();
    }

    @Test
    public void subscribeThenPlayAndControlFromNotification() throws Exception {
        // Logged in as user 6, unlike the anchor test, which uses 10001.
        Radio.login(6);
        AudioAlbumDetailActivity detail = Robolectric.buildActivity(AudioAlbumDetailActivity.class, AlbumListsTest.fromCategoryTab(2)).setup().get();
        RecyclerView media = (RecyclerView) detail.findViewById(R.id.recycler_view);
        // the refresh header, the album header, two media, the footer
        waitFor(() -> rows(media) == 5);
        // The album name is read only after the rows appear, since the rows show once the detail
        // has loaded.
        assertEquals("三体", ((TextView) detail.findViewById(R.id.album_name_tv)).getText().toString());
        TextView subscribe = (TextView) detail.findViewById(R.id.subscribe_btn);
        Radio.throttle();
        subscribe.performClick();
        // The button's text switching is the sign that the request finished; the toast is checked
        // only after it.
        waitFor(() -> "取消订阅".equals(subscribe.getText().toString()));
        assertEquals("订阅成功", ShadowToast.getTextOfLatestToast());

        // Row 3 is the second media: refresh header 0, album header 1, first media 2.
        tapRow(media, 3);
        Intent play = started(detail);
        Audio song = play.getExtras().getParcelable("SONG");
        assertEquals("第二集", song.getName());

        // as after a fresh start: playing on mobile data not yet agreed to
        AppConfig.isBound = false;
        Application app = RuntimeEnvironment.getApplication();
        // Taken before the player starts so the same service instance can be polled with
        // isPlaying.
        PlaybackService service = Radio.playbackService();
        AudioPlaybackActivity player = Robolectric.buildActivity(AudioPlaybackActivity.class, play).setup().get();
        // Playback starts only after the mobile-data prompt is accepted.
        Radio.acceptMobileData();
        waitFor(() -> service.isPlaying());
        assertTrue(service.isPlaying());
        assertEquals("第二集", ((TextView) player.findViewById(R.id.media_name_tv)).getText().toString());

        // the album's other media, once the detail has come
        TextView comments = (TextView) player.findViewById(R.id.comment_sum_tv);
        // The comment count is filled once the album detail has arrived; after that the media list
        // carries both items.
        waitFor(() -> comments.getText().toString().startsWith("评论("));
        Radio.throttle();
        player.findViewById(R.id.show_media_list).performClick();
        Intent list = shadowOf(player).getNextStartedActivity();
        assertEquals(MediaListActivity.class.getName(), list.getComponent().getClassName());
        // 2 matches the two media rows of the album detail.
        assertEquals(2, list.getParcelableArrayListExtra("media_list").size());

        // the notification's play/pause action
        app.sendBroadcast(new Intent("com.example.music.ACTION.PLAY_TOGGLE"));
        // Sent while playing, the toggle pauses the service.
        waitFor(() -> !service.isPlaying());
        assertFalse(service.isPlaying());
    }

    @Test
    public void anchorFollowingThemselvesIsRefused() throws Exception {
        // As user 10001 the follow is refused: a toast shows and the button keeps its label.
        Radio.login(10001);
        AudioAlbumDetailActivity detail = Robolectric.buildActivity(AudioAlbumDetailActivity.class, AlbumListsTest.fromCategoryTab(2)).setup().get();
        // Polled because the button exists only once the detail has arrived.
        waitFor(() -> detail.findViewById(R.id.focus_btn) != null);
        TextView focus = (TextView) detail.findViewById(R.id.focus_btn);
        assertEquals("关注", focus.getText().toString());
        Radio.throttle();
        focus.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("关注失败用户不存在", ShadowToast.getTextOfLatestToast());
        assertEquals("关注", focus.getText().toString());
    }

    @Test
    public void subscribeLoggedOutAsksForLogin() throws Exception {
        AudioAlbumDetailActivity detail = Robolectric.buildActivity(AudioAlbumDetailActivity.class, AlbumListsTest.fromCategoryTab(2)).setup().get();
        waitFor(() -> detail.findViewById(R.id.subscribe_btn) != null); // the list shows once the detail has come
        Radio.throttle();
        detail.findViewById(R.id.subscribe_btn).performClick();
        // With nobody logged in, the click shows the login toast and starts LoginActivity at once,
        // with no wait for the server.
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }
}
