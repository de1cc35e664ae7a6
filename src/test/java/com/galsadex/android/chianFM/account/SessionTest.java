/*
 * Robolectric tests of two flows: restoring a login at start from the stored session, and logging
 * out from the settings screen. Both run against the shared server that Accounts reaches. start()
 * stores a start count, builds Welcome, waits through Accounts.await until Welcome finishes, and
 * then builds MainActivity from the intent Welcome started. The UserSession singleton and the
 * static AppConfig fields outlive each test, so the @After logout resets the session between
 * tests. The first test also changes the server's copy of the user so that the next start is
 * expected to end logged out.
 */
package com.galsadex.android.chianFM.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.UserEntity;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.modules.main.MainActivity;
import com.galsadex.android.chianFM.ui.activty.main.Welcome;
import com.galsadex.android.chianFM.ui.activty.set.SetActivity;
import com.galsadex.android.chianFM.util.SpUtils;
import com.galsadex.android.chianFM.util.follow2.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/** Auto-login at start from the stored session, and logout from the settings. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @After
    public void logout() {
        UserSession.getInstance().logout("");
    }

    /** Starts the app as a later run; returns the home screen it ends on. */
    static MainActivity start() throws Exception {
        // The count must be stored before Welcome is built, so the launch reads 1 and not whatever
        // a previous test left behind.
        SpUtils.put(RuntimeEnvironment.getApplication(), AppConfig.startCountKey, 1);
        // Clears intents queued by earlier activities, so the intent read after the wait is the
        // one Welcome started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        final Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
        Accounts.await(new Callable<Boolean>() {
            public Boolean call() {
                return welcome.isFinishing();
            }
        });
        Intent home = shadowOf(welcome).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, home).setup().get();
    }

    @Test
    public void storedSessionLogsInAtStartUntilServerDropsIt() throws Exception {
        Accounts.login("13900000005");
        UserEntity user = UserSession.getInstance().getUser("");
        // a new process: only the stored session is left
        AppConfig.userKey = AppConfig.deviceId = "0";
        AppConfig.deviceSerial = "";
        MainActivity home = start();
        assertEquals(user.getFmid() + "", AppConfig.userKey);
        assertEquals(user.getCaptcha(), AppConfig.deviceSerial);
        assertEquals(user.getName(), ((TextView) home.findViewById(R.id.tv_user_name)).getText().toString());

        // Replaces the user's captcha in the server state, so the second start is expected to end
        // logged out and show the tap-to-log-in label.
        Accounts.server.state.user(user.getFmid()).addProperty("captcha", "revoked");
        home = start();
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertEquals("点击登录", ((TextView) home.findViewById(R.id.tv_user_signature)).getText().toString());
    }

    @Test
    public void logoutClearsSessionAndShowsHomeLoggedOut() throws Exception {
        Accounts.login("13900000006");
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        Accounts.tap(set.findViewById(R.id.set_logout));
        // Confirms the dialog that the tap opened; the intent and session checks that follow
        // depend on this click.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_true).performClick();
        Intent home = shadowOf(set).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertNull(UserSession.getInstance().getUser(""));
        // After logout both identity fields are expected to read "0", the value the other test
        // sets by hand to mean a logged-out process.
        assertEquals("0", AppConfig.userKey);
        assertEquals("0", AppConfig.deviceId);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        assertEquals("点击登录", ((TextView) main.findViewById(R.id.tv_user_signature)).getText().toString());
    }
}
