/*
 * Tests the profile hub MineActivity. It shows the user's name and signature from the session. It
 * also picks up a follow count that the test writes straight into the stub server's state. Each of
 * seven entries must start the right activity with the expected title extra, checked from a table
 * of view id, class and title. A second test shows that the hub finishes at once when no one is
 * logged in.
 */
package com.galsadex.android.chianFM.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.ui.activty.main.NoDataActivity;
import com.galsadex.android.chianFM.ui.activty.mine.AccountActivity;
import com.galsadex.android.chianFM.ui.activty.mine.FollowActivity;
import com.galsadex.android.chianFM.ui.activty.mine.MineActivity;
import com.galsadex.android.chianFM.ui.activty.mine.MineLiveActivity;
import com.galsadex.android.chianFM.ui.activty.mine.MyOrderProgramActivity;
import com.galsadex.android.chianFM.ui.activty.mine.SendOutActivity;
import com.galsadex.android.chianFM.ui.activty.set.SetActivity;
import com.galsadex.android.chianFM.util.follow2.UserSession;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** The profile hub. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @After
    public void logout() {
        UserSession.getInstance().logout("");
        AppConfig.userKey = AppConfig.deviceId = "0";
    }

    @Test
    public void showsServerProfileAndOpensEachEntry() throws Exception {
        Accounts.login("13900000007");
        JsonObject me = Accounts.server.state.userByMsisdn("13900000007");
        JsonObject anchor = Accounts.server.state.userByMsisdn("13800000001");
        // followed elsewhere: the hub learns it from the server
        synchronized (Accounts.server.state) {
            // The map is keyed by the follower's fmid, with the set of followed fmids as its
            // value; here the set holds one anchor.
            Accounts.server.state.follows.put(me.get("fmid").getAsInt(),
                    new java.util.HashSet<Integer>(java.util.Arrays.asList(anchor.get("fmid").getAsInt())));
            me.addProperty("followerCount", 1);
        }
        final MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        // Name and signature are checked straight after setup with no wait, unlike the follow
        // count, which comes from a server call.
        assertEquals("用户0007", ((TextView) mine.findViewById(R.id.user_name)).getText().toString());
        assertEquals("这个人很懒，什么也没有写", ((TextView) mine.findViewById(R.id.mine_sign)).getText().toString());
        Accounts.await(new Callable<Boolean>() {
            public Boolean call() {
                return "1".equals(((TextView) mine.findViewById(R.id.mine_attent_num)).getText().toString());
            }
        });

        // Each row holds a view id, the expected activity class and the expected title extra; a
        // null title means the intent must carry none.
        Object[][] entries = {
                {R.id.set, SetActivity.class, null},
                {R.id.lin_attent, FollowActivity.class, "关注"},
                {R.id.lin_orderprogram, MyOrderProgramActivity.class, null},
                {R.id.lin_send, SendOutActivity.class, "送出"},
                {R.id.lin_live, MineLiveActivity.class, null},
                {R.id.account_lin, AccountActivity.class, null},
                {R.id.history_lin, NoDataActivity.class, "足迹"},
        };
        for (Object[] entry : entries) {
            // Clearing before each tap stops getNextStartedActivity from returning an earlier
            // entry's intent.
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            Accounts.tap(mine.findViewById((Integer) entry[0]));
            Intent next = shadowOf(mine).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), next.getComponent().getClassName());
            // With a null expected value this passes only when getStringExtra returns null, that
            // is, when no title extra is set.
            assertEquals(entry[2], next.getStringExtra("title"));
        }
    }

    @Test
    public void closesWhenLoggedOut() {
        // Nothing logs in here, so the hub finds no user and finishes during setup.
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        assertTrue(mine.isFinishing());
    }
}
