/*
 * Robolectric tests of a user's home page: following and unfollowing, the follow list, blocking
 * and unblocking, and viewing one's own page. Each action is checked in two places. The button
 * label or FollowManager changes at once, while the server's follows or blacklist map is polled
 * until it catches up. open() starts UserHomeActivity through its static start helper and waits
 * until the lives list has rows or the no-data view shows. The server state is also used by
 * request threads, so reads lock on it and copy what they need. @After clears FollowManager, the
 * session and the static ids.
 */
package com.galsadex.android.chianFM.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.ui.activty.mine.FollowActivity;
import com.galsadex.android.chianFM.ui.activty.user.UserHomeActivity;
import com.galsadex.android.chianFM.util.follow2.FollowManager;
import com.galsadex.android.chianFM.util.follow2.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Set;
import java.util.concurrent.Callable;

/** Following a user from their home, the follow list, blocking, one's own home. */
@RunWith(RobolectricTestRunner.class)
public class UserHomeTest {
    /**
     * The fmid of the user seeded on the server under 13800000001. It is read once when the class
     * loads, so that user must exist before any test runs.
     */
    static final int ANCHOR = Accounts.server.state.userByMsisdn("13800000001").get("fmid").getAsInt();

    @After
    public void logout() {
        FollowManager.getInstance().clearUsers();
        UserSession.getInstance().logout("");
        AppConfig.userKey = AppConfig.deviceId = "0";
    }

    static UserHomeActivity open(int userId) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // start() only queues an intent on the application; Robolectric builds the activity from
        // that intent on the next line.
        UserHomeActivity.start(RuntimeEnvironment.getApplication(), userId);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        final UserHomeActivity home = Robolectric.buildActivity(UserHomeActivity.class, intent).setup().get();
        Accounts.await(new Callable<Boolean>() {
            public Boolean call() {
                ListView lives = (ListView) home.findViewById(R.id.user_home_live_lv);
                // Either condition ends the wait: a page with lives fills the list, and a page
                // with none shows rl_no_data.
                return lives.getAdapter().getCount() > 0 || home.findViewById(R.id.rl_no_data).getVisibility() == View.VISIBLE;
            }
        });
        return home;
    }

    static Set<Integer> following(int fmid) {
        // Locking on the state and returning a copy lets the caller examine the set while server
        // threads may still change the original. A missing entry gives an empty set, so "never
        // followed" and "follows nobody" look the same.
        synchronized (Accounts.server.state) {
            Set<Integer> set = Accounts.server.state.follows.get(fmid);
            return set == null ? new java.util.HashSet<Integer>() : new java.util.HashSet<Integer>(set);
        }
    }

    @Test
    public void followFromHomeThenListThenUnfollow() throws Exception {
        Accounts.login("13900000013");
        final int me = Integer.parseInt(AppConfig.userKey);
        UserHomeActivity home = open(ANCHOR);
        assertEquals("个人中心", ((TextView) home.findViewById(R.id.title)).getText().toString());
        assertEquals("主播小云", ((TextView) home.findViewById(R.id.user_name)).getText().toString());
        assertEquals("每晚八点，不见不散", ((TextView) home.findViewById(R.id.mine_sign)).getText().toString());
        assertEquals(10, ((ListView) home.findViewById(R.id.user_home_live_lv)).getAdapter().getCount());
        TextView attent = (TextView) home.findViewById(R.id.userhome_attent);
        assertEquals("关注", attent.getText().toString());

        Accounts.tap(attent);
        // The label and FollowManager change before the server has answered, which is why the
        // server-side check that follows is polled on its own.
        assertEquals("取消关注", attent.getText().toString());
        assertTrue(FollowManager.getInstance().isFollowing(ANCHOR));
        Accounts.await(new Callable<Boolean>() {
            public Boolean call() {
                return following(me).contains(ANCHOR);
            }
        });

        Intent list = new Intent(RuntimeEnvironment.getApplication(), FollowActivity.class).putExtra("title", "关注");
        final FollowActivity follows = Robolectric.buildActivity(FollowActivity.class, list).setup().get();
        final RecyclerView rows = (RecyclerView) follows.findViewById(R.id.mine_live_lv);
        Accounts.await(new Callable<Boolean>() {
            public Boolean call() {
                return rows.getAdapter().getItemCount() == 2;  // the refresh header and one user
            }
        });
        // The RecyclerView creates view holders only after measure and layout; without them
        // findViewHolderForAdapterPosition(1) would return null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Position 1 is the first user row, because position 0 is the refresh header.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent again = shadowOf(follows).getNextStartedActivity();
        assertEquals(ANCHOR, again.getIntExtra("userId", 0));

        final UserHomeActivity again2 = Robolectric.buildActivity(UserHomeActivity.class, again).setup().get();
        attent = (TextView) again2.findViewById(R.id.userhome_attent);
        // The button already reads as followed as soon as setup returns, before the user's name
        // has loaded.
        assertEquals("取消关注", attent.getText().toString());
        // Waiting for the name ensures the page's profile load has finished before the unfollow
        // tap.
        Accounts.await(new Callable<Boolean>() {
            public Boolean call() {
                return "主播小云".equals(((TextView) again2.findViewById(R.id.user_name)).getText().toString());
            }
        });
        Accounts.tap(attent);
        assertEquals("关注", attent.getText().toString());
        assertFalse(FollowManager.getInstance().isFollowing(ANCHOR));
        Accounts.await(new Callable<Boolean>() {
            public Boolean call() {
                // Unfollowing the only followed user leaves this user's server set empty, or
                // removes it, which following() also reports as empty.
                return following(me).isEmpty();
            }
        });
    }

    @Test
    public void blockGoesToServerBlacklistAndUnblockTakesHimOff() throws Exception {
        Accounts.login("13900000014");
        int me = Integer.parseInt(AppConfig.userKey);
        UserHomeActivity home = open(ANCHOR);
        TextView back = (TextView) home.findViewById(R.id.userhome_backuser);
        // Block and then unblock with the same button. The first confirmation should add ANCHOR to
        // the server blacklist and relabel the button; the second should remove ANCHOR and restore
        // the label.
        confirmBlacklist(back, me, true, "取消拉黑");
        confirmBlacklist(back, me, false, "拉黑");
    }

    /** Taps the block button, confirms, and waits for the server's blacklist and the button's label. */
    static void confirmBlacklist(final TextView back, final int me, final boolean listed, final String label) throws Exception {
        Accounts.tap(back);
        ShadowDialog.getLatestDialog().findViewById(R.id.back_user_true).performClick();
        Accounts.await(new Callable<Boolean>() {
            public Boolean call() {
                synchronized (Accounts.server.state) {
                    Set<Integer> set = Accounts.server.state.blacklist.get(me);
                    // A null set means the user has no blacklist entries, so it counts as not
                    // listed. The wait ends only when both the server state and the button label
                    // match what is expected.
                    return (set != null && set.contains(ANCHOR)) == listed && label.equals(back.getText().toString());
                }
            }
        });
    }

    @Test
    public void ownHomeHidesActionsAndShowsNoLives() throws Exception {
        Accounts.login("13900000015");
        // Opening one's own fmid is expected to hide the action row and, since this user has no
        // lives, to show the no-data view.
        UserHomeActivity home = open(Integer.parseInt(AppConfig.userKey));
        assertEquals(View.GONE, home.findViewById(R.id.user_zong_re4).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_no_data).getVisibility());
    }
}
