/*
 * Robolectric tests of MainActivity against an ApiServer started once for the class. They cover
 * the logged-out header and login prompts, each home button opening its screen once a user is
 * saved, the update dialog when server config lists a newer version, and deep links into a live
 * room. Each test builds fresh activities and reads the intents they start through shadows.
 */
package com.galsadex.android.chianFM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.galsadex.android.chianFM.bean.UserEntity;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.modules.dialog.updata.UpDataDialog;
import com.galsadex.android.chianFM.modules.event.PullEventVideoActivity;
import com.galsadex.android.chianFM.modules.liveAudio.LiveAudioActivity;
import com.galsadex.android.chianFM.modules.liveRadio.LiveRadioActivity;
import com.galsadex.android.chianFM.modules.liveVideo.LiveVideoActivity;
import com.galsadex.android.chianFM.ui.activty.mine.MineActivity;
import com.galsadex.android.chianFM.modules.main.MainActivity;
import com.galsadex.android.chianFM.ui.activty.main.LoginActivity;
import com.galsadex.android.chianFM.ui.activty.main.Welcome;
import com.galsadex.android.chianFM.util.SpUtils;
import com.galsadex.android.chianFM.util.follow2.UserSession;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.ApiServer;

/** The home screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Static, so the server is up when the class loads, before any test runs.
     * newerVersionInConfigShowsUpdateDialog edits server.state.config in place.
     */
    static final ApiServer server = ApiServer.startForApp();

    @After
    public void logout() {
        // Runs after every test, failing ones too, so a user saved by one test cannot make the
        // next one start logged in.
        UserSession.getInstance().logout("");
    }

    @Test
    public void loggedOutHeaderAndButtonsAskForLogin() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("朋友，欢迎回来", ((TextView) home.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("点击登录", ((TextView) home.findViewById(R.id.tv_user_signature)).getText().toString());
        // performClick goes through the view's own listener, unlike the direct home.onClick calls
        // in the next test.
        home.findViewById(R.id.btn_fmview).performClick();
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedInButtonsOpenTheirScreens() throws Exception {
        UserEntity user = new UserEntity("听众", "", "女");
        user.setFmid(5);
        UserSession.getInstance().saveUser(user);
        // The arrays are parallel: buttons[i] must open screens[i], so their order and length must
        // match.
        int[] buttons = {R.id.btn_fmview, R.id.btn_video, R.id.btn_audio, R.id.iv_into_center};
        Class<?>[] screens = {LiveRadioActivity.class, LiveVideoActivity.class, LiveAudioActivity.class, MineActivity.class};
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < buttons.length; i++) {
            Thread.sleep(850); // the app drops a tap within 800 ms of the last one
            home.onClick(home.findViewById(buttons[i]));
            // getNextStartedActivity removes the intent it returns, so each round sees only the
            // screen its own tap started.
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void newerVersionInConfigShowsUpdateDialog() throws Exception {
        // The test relies on the type 13 entry carrying the version info. Version 99 must be above
        // the app's own version for the dialog to appear.
        for (JsonObject entry : server.state.config) {
            if (entry.get("type").getAsInt() == 13) {
                entry.addProperty("additionData", "{\"version\":99,\"versionName\":\"9.9\",\"illustrate\":\"新版本\",\"url\":\"\",\"status\":false}");
            }
        }
        // A start count of 1 makes Welcome skip the guide and go to MainActivity, as
        // StartTest.laterRunGoesStraightHome checks.
        SpUtils.put(RuntimeEnvironment.getApplication(), AppConfig.startCountKey, 1);
        Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
        // StartTest.next pumps the main looper until Welcome starts its successor. That intent is
        // then used to build MainActivity, as a real launch would.
        Intent intent = StartTest.next(welcome);
        Robolectric.buildActivity(MainActivity.class, intent).setup();
        assertTrue(ShadowDialog.getLatestDialog() instanceof UpDataDialog);
    }

    @Test
    public void deepLinkOpensLiveRoomWhenLoggedIn() {
        // The link carries type=liveroom and id=7. With no saved user, the first launch must ask
        // for login instead of opening the room.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("chianfm://open?type=liveroom&id=7"));
        MainActivity home = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        UserEntity user = new UserEntity("听众", "", "女");
        user.setFmid(5);
        UserSession.getInstance().saveUser(user);
        // A new activity is built with the same link after the user is saved.
        home = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        Intent room = shadowOf(home).getNextStartedActivity();
        assertEquals(PullEventVideoActivity.class.getName(), room.getComponent().getClassName());
        // The id query parameter must arrive as the int extra eventId; the default 0 would show if
        // it were missing.
        assertEquals(7, room.getIntExtra("eventId", 0));

        // A non-numeric id such as abc must start no activity at all.
        home = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("chianfm://open?type=liveroom&id=abc"))).setup().get();
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
