/*
 * Checks the past-lives list reached from MineActivity. The first page must bring fourteen lives,
 * and one onLoadMore call adds a fifteenth. The list is then measured and laid out by hand so its
 * rows have view holders. Clicking the first row must start SeeAllLiveActivity, with the clicked
 * live left in that class's static currentLive field.
 */
package com.galsadex.android.chianFM.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.ui.activty.mine.MineActivity;
import com.galsadex.android.chianFM.ui.activty.mine.MineLiveActivity;
import com.galsadex.android.chianFM.ui.activty.seelive.SeeAllLiveActivity;
import com.galsadex.android.chianFM.util.follow2.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** My past lives, two pages of them. */
@RunWith(RobolectricTestRunner.class)
public class MineLiveTest {

    @After
    public void logout() {
        UserSession.getInstance().logout("");
        AppConfig.userKey = AppConfig.deviceId = "0";
    }

    @Test
    public void pagesThroughPastLivesAndOpensOne() throws Exception {
        // The lives counted below come from this account's data on the stub server.
        Accounts.login("13800000001");
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The tap only records an intent; the list screen is built from it next.
        Accounts.tap(mine.findViewById(R.id.lin_live));
        Intent intent = shadowOf(mine).getNextStartedActivity();
        final MineLiveActivity lives = Robolectric.buildActivity(MineLiveActivity.class, intent).setup().get();
        assertEquals("直播", ((TextView) lives.findViewById(R.id.title)).getText().toString());
        final RecyclerView grid = (RecyclerView) lives.findViewById(R.id.mine_live_lv);
        final int extra = 2;  // the refresh header and the load-more footer
        // Pages load from the server, so the test polls the count: 16 items is 14 lives plus
        // header and footer.
        Accounts.await(new Callable<Boolean>() {
            public Boolean call() {
                return grid.getAdapter().getItemCount() == extra + 14;
            }
        });
        // Called directly, without scrolling, it asks for the next page; the count reaching 17
        // shows the second page holds one live.
        lives.onLoadMore();
        Accounts.await(new Callable<Boolean>() {
            public Boolean call() {
                return grid.getAdapter().getItemCount() == extra + 15;
            }
        });

        // An exact 480 by 4000 size leaves room for the rows, so adapter position 1 has a view
        // holder to click.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 4000);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Position 1 is the first live, since position 0 is the refresh header.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent live = shadowOf(lives).getNextStartedActivity();
        assertEquals(SeeAllLiveActivity.class.getName(), live.getComponent().getClassName());
        // The clicked live is passed through the static field, so its title is read there and not
        // from the intent.
        assertEquals("深夜食堂", SeeAllLiveActivity.currentLive.getTitle());
    }
}
