/*
 * Drives a media's comment screen against the ApiServer. open() binds a PlaybackService and starts
 * the player from the intent that AlbumListsTest.fromCategoryTab(3) builds. It then taps the
 * player's comment view and builds CommentListActivity from the intent that tap started. post()
 * fills the comment box and taps post once the click throttle has passed. It does not wait for an
 * answer, so each caller waits for or asserts the toast that follows. The server keeps its state
 * across test classes, so the logged-in test creates its own user before it comments, likes and
 * reports.
 */
package com.galsadex.android.chianFM.radio;

import static com.galsadex.android.chianFM.radio.Radio.rows;
import static com.galsadex.android.chianFM.radio.Radio.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.ui.activty.audio.AudioPlaybackActivity;
import com.galsadex.android.chianFM.ui.activty.audio.CommentListActivity;
import com.galsadex.android.chianFM.ui.activty.main.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.ApiServer;

/** The comments on a media: posting, praising and reporting one. */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest {
    /**
     * Started once when the class loads, before any test runs; its state is used to create the
     * commenting user.
     */
    static final ApiServer server = ApiServer.startForApp();

    /**
     * Clears the UserSession and sets the AppConfig user and device keys back to "0", so the
     * logged-out test never inherits a login whatever the run order.
     */
    @After
    public void logout() {
        Radio.logout();
    }

    static void post(CommentListActivity comments, String text) throws InterruptedException {
        ((EditText) comments.findViewById(R.id.comment_content_et)).setText(text);
        // Without this wait a tap that lands inside the 800 ms ClickThrottle window, or the
        // ButterKnife debounce of an earlier tap, is dropped.
        Radio.throttle();
        comments.findViewById(R.id.post_btn).performClick();
    }

    /** The comments of the home category tab's single media, opened from its player. */
    static CommentListActivity open() throws Exception {
        // Bound first because Robolectric binds no service by itself, and the player screen binds
        // PlaybackService as it is created.
        Radio.playbackService();
        AudioPlaybackActivity player = Robolectric.buildActivity(AudioPlaybackActivity.class,
                AlbumListsTest.fromCategoryTab(3)).setup().get();
        Radio.throttle();
        player.findViewById(R.id.comment_view).performClick();
        // Radio.started polls for up to about 10 s (400 rounds of 25 ms) until the player has
        // started something.
        return Robolectric.buildActivity(CommentListActivity.class, Radio.started(player)).setup().get();
    }

    @Test
    public void postPraiseAndReport() throws Exception {
        // Logs in with the fmid from the JSON that createUser returns, so the new comment is that
        // user's alone.
        Radio.login(server.state.createUser("13900000241").get("fmid").getAsInt());
        CommentListActivity comments = open();
        RecyclerView list = (RecyclerView) comments.findViewById(R.id.recycler_view);
        // The empty view shows only after the first load answers with no comments, so this also
        // waits for that load.
        waitFor(() -> comments.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        post(comments, "   ");
        // Asserted straight after the click with no waiting, so this toast must come from the
        // click itself and not from a server answer.
        assertEquals("评论内容不能为空或空格", ShadowToast.getTextOfLatestToast());
        post(comments, "好听");
        // The success toast follows the HTTP answer, which lands on the main looper, hence the
        // wait.
        waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        // the refresh header, the list header, the new comment, the footer
        assertEquals(4, rows(list));
        assertEquals(View.VISIBLE, list.getVisibility());

        // Position 2 is the new comment: the refresh header is at 0 and the list header at 1.
        View row = Radio.row(list, 2);
        assertEquals("好听", ((TextView) row.findViewById(R.id.comment_detail)).getText().toString());
        // The name carries the last four digits of the phone number given to createUser.
        assertEquals("用户0241", ((TextView) row.findViewById(R.id.user_name_tv)).getText().toString());
        Radio.throttle();
        row.findViewById(R.id.praise_btn).performClick();
        waitFor(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        // Fetched again so the like count is read from the view now laid out at position 2 after
        // the list rebinds.
        row = Radio.row(list, 2);
        assertEquals("1", ((TextView) row.findViewById(R.id.praise_num_tv)).getText().toString());

        Radio.throttle();
        row.findViewById(R.id.report_btn).performClick();
        // The row's report button opens a popup window whose content has its own report button,
        // with the same id; tapping that one opens the confirm dialog.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.report_btn).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        Radio.throttle();
        confirm.findViewById(R.id.select_btn).performClick();
        waitFor(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        // waitFor gives up silently after its rounds, so the toast is asserted again to fail the
        // test if it never came.
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void postLoggedOutAsksForLogin() throws Exception {
        CommentListActivity comments = open();
        // No login is done here, so the post is refused locally.
        post(comments, "好听");
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
        // The login screen is read from the comment screen's own started intents.
        assertEquals(LoginActivity.class.getName(), shadowOf(comments).getNextStartedActivity().getComponent().getClassName());
    }
}
