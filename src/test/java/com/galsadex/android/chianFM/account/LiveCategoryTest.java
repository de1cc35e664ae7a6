/*
 * Drives the live-tag flow under Robolectric. An anchor logs in, the settings screen starts live
 * management, and that screen starts the tag chooser. Each screen is built from the intent the one
 * before it fired. In the chooser four grid items are clicked, the fourth is refused with a toast,
 * and submit must close the screen. The test then checks the tags the stub server stored, the
 * label on the still-open management screen and the session's cached user.
 */
package com.galsadex.android.chianFM.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.modules.personalCenter.LiveCategoryActivity;
import com.galsadex.android.chianFM.modules.personalCenter.ManagerLiveActivity;
import com.galsadex.android.chianFM.ui.activty.set.SetActivity;
import com.galsadex.android.chianFM.util.follow2.UserSession;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Choosing up to three audio live tags from the live management screen. */
@RunWith(RobolectricTestRunner.class)
public class LiveCategoryTest {

    /**
     * UserSession is a singleton and AppConfig's keys are static, so both outlive a test;
     * resetting them after each one stops the next test from starting logged in.
     */
    @After
    public void logout() {
        UserSession.getInstance().logout("");
        AppConfig.userKey = AppConfig.deviceId = "0";
    }

    @Test
    public void choosesAtMostThreeTags() throws Exception {
        // The type is set on the server's user before login, so it is present whenever the app
        // reads this user back.
        Accounts.server.state.createUser("13900000022").addProperty("type", 2); // an anchor
        Accounts.login("13900000022");
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        // Clears intents queued earlier, so getNextStartedActivity returns the one fired by this
        // tap and not one from SetActivity's own setup.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Accounts.tap(set.findViewById(R.id.anchors_manager));
        Intent intent = shadowOf(set).getNextStartedActivity();
        // A started activity is only recorded, not run, so the test builds it from the captured
        // intent to keep its extras.
        ManagerLiveActivity manage = Robolectric.buildActivity(ManagerLiveActivity.class, intent).setup().get();
        assertEquals("直播管理", ((TextView) manage.findViewById(R.id.title)).getText().toString());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Accounts.tap(manage.findViewById(R.id.audio_manage_live_categgory));
        intent = shadowOf(manage).getNextStartedActivity();

        final LiveCategoryActivity choose = Robolectric.buildActivity(LiveCategoryActivity.class, intent).setup().get();
        assertEquals("音频直播管理", ((TextView) choose.findViewById(R.id.title)).getText().toString());
        final ViewGroup groups = (ViewGroup) choose.findViewById(R.id.container);
        // The groups arrive from a server call, so the test polls until exactly one group is
        // inflated.
        Accounts.await(new Callable<Boolean>() {
            public Boolean call() {
                return groups.getChildCount() == 1; // the audio home's categories with sub-categories
            }
        });
        assertEquals("音乐", ((TextView) groups.getChildAt(0).findViewById(R.id.category_title)).getText().toString());
        GridView music = (GridView) groups.getChildAt(0).findViewById(R.id.grid_view);
        // A null view still reaches the grid's item-click listener; positions 0, 1 and 3 fill the
        // three slots and position 2 is the fourth pick, which must raise the limit toast.
        music.performItemClick(null, 0, 0);
        music.performItemClick(null, 1, 0);
        music.performItemClick(null, 3, 0);
        music.performItemClick(null, 2, 0);
        assertEquals("最多选3个标签!", ShadowToast.getTextOfLatestToast());
        // Submitting goes to the server and the chooser finishes only after the answer, hence the
        // wait on isFinishing.
        Accounts.tap(choose.findViewById(R.id.submit_btn));
        Accounts.await(new Callable<Boolean>() {
            public Boolean call() {
                return choose.isFinishing();
            }
        });
        JsonArray tags = Accounts.server.state.userByMsisdn("13900000022").getAsJsonArray("audioUserLiveCategoryList");
        assertEquals(3, tags.size());
        // Saved tags follow pick order 0, 1, 3, so index 1 is the grid's second item.
        assertEquals(12, tags.get(1).getAsJsonObject().get("childrenCategory").getAsInt()); // 民谣 on the audio home
        // The management screen must show the three names joined by slashes, in pick order.
        assertEquals("流行/民谣/古典", ((TextView) manage.findViewById(R.id.audio_category_flag)).getText().toString());
        // The session's cached user gets the same three tags without a fresh login.
        assertEquals(3, UserSession.getInstance().getUser("").getAudioUserLiveCategoryList().size());
    }
}
