/*
 * Tests SendOutActivity in two uses. One is the gift list opened from MineActivity's send entry
 * for the logged-in user. The other is a contribution ranking started directly with a title, a
 * live id and an anchor's user id as extras. The rows helper waits until the list holds the
 * expected rows plus header and footer, then lays the list out so each row has a view. It returns
 * each row as name and gift text joined by a space, and the tests check their order.
 */
package com.galsadex.android.chianFM.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.ui.activty.mine.MineActivity;
import com.galsadex.android.chianFM.ui.activty.mine.SendOutActivity;
import com.galsadex.android.chianFM.util.follow2.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** The gifts I sent, and an anchor's contribution ranking. */
@RunWith(RobolectricTestRunner.class)
public class SendOutTest {

    @After
    public void logout() {
        UserSession.getInstance().logout("");
        AppConfig.userKey = AppConfig.deviceId = "0";
    }

    /** Waits for the rows (between the refresh header and the load-more footer), lays them out, returns their texts. */
    public static String[] rows(Activity activity, final int count) throws Exception {
        // Both uses show their rows in the list with id mine_live_lv.
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.mine_live_lv);
        Accounts.await(new Callable<Boolean>() {
            public Boolean call() {
                // Adds 2 for the refresh header at position 0 and the load-more footer at the end;
                // for 3 rows the adapter holds 5 items.
                return list.getAdapter().getItemCount() == count + 2;
            }
        });
        // An exact 480 by 2000 size gives the rows room, so each gets a view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        String[] texts = new String[count];
        for (int i = 0; i < count; i++) {
            // Row i sits at adapter position i + 1, one past the header.
            View row = list.findViewHolderForAdapterPosition(i + 1).itemView;
            texts[i] = ((TextView) row.findViewById(R.id.user_detile_name)).getText() + " "
                    + ((TextView) row.findViewById(R.id.user_detile_auto)).getText();
        }
        return texts;
    }

    @Test
    public void myGiftsNewestFirst() throws Exception {
        // This account's gifts on the stub server make up the three rows below.
        Accounts.login("13800000202");
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Accounts.tap(mine.findViewById(R.id.lin_send));
        Intent intent = shadowOf(mine).getNextStartedActivity();
        SendOutActivity sent = Robolectric.buildActivity(SendOutActivity.class, intent).setup().get();
        assertEquals("送出", ((TextView) sent.findViewById(R.id.title)).getText().toString());
        // Amounts of 50, 20, 100 are not sorted by size, so the rows follow the order in which the
        // gifts were sent.
        String[] rows = rows(sent, 3);
        assertEquals("主播小云 送出50中国结", rows[0]);
        assertEquals("听众小红 送出20中国结", rows[1]);
        assertEquals("主播小云 送出100中国结", rows[2]);
    }

    @Test
    public void contributionRankingOfAnAnchor() throws Exception {
        Accounts.login("13800000203");
        // With these extras the screen lists senders to that anchor in live 7, not the viewer's
        // own gifts.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendOutActivity.class)
                .putExtra("title", "贡献榜").putExtra("liveId", 7)
                .putExtra("userId", Accounts.server.state.userByMsisdn("13800000001").get("fmid").getAsInt());
        SendOutActivity ranking = Robolectric.buildActivity(SendOutActivity.class, intent).setup().get();
        String[] rows = rows(ranking, 2);
        // The ranking puts the largest total first: 300 before 150.
        assertEquals("听众小红 送出300中国结", rows[0]);
        assertEquals("听众阿明 送出150中国结", rows[1]);
    }
}
