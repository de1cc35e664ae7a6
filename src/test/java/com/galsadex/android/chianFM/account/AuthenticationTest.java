/*
 * Robolectric tests of anchor verification reached from SetActivity. After Accounts.login, apply()
 * taps the settings entry and returns whichever screen the server's answer opens: the form when
 * nothing has been sent, the status screen afterwards. The form test submits step by step to see
 * each validation toast, then checks the fields stored in server.state.anchorChecks under the user
 * key. The refusal test seeds a check to see the reason and the retry path.
 */
package com.galsadex.android.chianFM.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.ui.activty.set.AuthenticationActivity;
import com.galsadex.android.chianFM.ui.activty.set.AuthenticationResultActivity;
import com.galsadex.android.chianFM.ui.activty.set.SetActivity;
import com.galsadex.android.chianFM.util.follow2.UserSession;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Anchor verification from the settings: the form, its checks, the status screen. */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationTest {

    @After
    public void logout() {
        // Clears the session and the static keys that login set, so each test starts logged out.
        UserSession.getInstance().logout("");
        AppConfig.userKey = AppConfig.deviceId = "0";
    }

    /** Taps "apply" in the settings and returns the screen the server's answer opens. */
    static Intent apply() throws Exception {
        final SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        // Clears intents left by earlier activities, so the one found below comes from this tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Accounts.tap(set.findViewById(R.id.apply_anchors));
        // A one-element array lets the anonymous Callable hand back the intent it finds, since it
        // can only capture final locals.
        final Intent[] next = new Intent[1];
        Accounts.await(new Callable<Boolean>() {
            public Boolean call() {
                // getNextStartedActivity removes what it returns, so the intent is kept here the
                // moment it appears.
                next[0] = shadowOf(set).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return next[0];
    }

    static void choose(Activity form, int row, int choice) throws Exception {
        Accounts.tap(form.findViewById(row));
        // The row tap opens a popup. The choice view is found in the latest popup window's content
        // and clicked directly.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(choice).performClick();
    }

    static void submitExpecting(Activity form, String toast) throws Exception {
        Accounts.tap(form.findViewById(R.id.submit_btn));
        // Checked straight after the tap, so this suits only checks that show their toast before
        // any request is made.
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void applicationIsCheckedSentAndPending() throws Exception {
        Accounts.login("13900000017");
        Intent intent = apply();
        assertEquals(AuthenticationActivity.class.getName(), intent.getComponent().getClassName());
        final AuthenticationActivity form = Robolectric.buildActivity(AuthenticationActivity.class, intent).setup().get();
        assertEquals("13900000017", ((TextView) form.findViewById(R.id.phone_tv)).getText().toString());
        // Validation runs in order, name then sex then station, so each submit shows the first
        // missing field.
        submitExpecting(form, "请填写姓名");
        ((EditText) form.findViewById(R.id.name_et)).setText("王小云");
        submitExpecting(form, "请选择性别");
        // The second choice in the sex popup is sent as "female", as asserted below.
        choose(form, R.id.sex_btn, R.id.btn_select_second);
        // Picking the first option of the radio host row shows the broadcast section, which makes
        // a station name required.
        choose(form, R.id.radioHost_layout, R.id.btn_select_first);
        assertEquals(View.VISIBLE, form.findViewById(R.id.broadcast).getVisibility());
        submitExpecting(form, "请填写您所在的电台");
        ((EditText) form.findViewById(R.id.program_et)).setText("城市之声");
        Accounts.tap(form.findViewById(R.id.submit_btn));
        // A valid form goes to the server and the activity finishes only after the answer, so the
        // test waits for that.
        Accounts.await(new Callable<Boolean>() {
            public Boolean call() {
                return form.isFinishing();
            }
        });
        assertEquals("信息已提交，工作人员会尽快为您审核", ShadowToast.getTextOfLatestToast());
        // The server stores each check under the numeric user key that login set.
        JsonObject sent = Accounts.server.state.anchorChecks.get(Integer.parseInt(AppConfig.userKey));
        assertEquals("王小云", sent.get("userName").getAsString());
        assertEquals("female", sent.get("sex").getAsString());
        assertEquals("true", sent.get("anchor").getAsString());
        assertEquals("城市之声", sent.get("programName").getAsString());

        // Now that a check is stored, the same settings tap opens the result screen with the
        // pending status.
        intent = apply();
        assertEquals(AuthenticationResultActivity.class.getName(), intent.getComponent().getClassName());
        Activity result = Robolectric.buildActivity(AuthenticationResultActivity.class, intent).setup().get();
        assertEquals("审核中...", ((TextView) result.findViewById(R.id.status_info_tv)).getText().toString());
    }

    @Test
    public void refusedApplicationShowsReasonAndRetry() throws Exception {
        Accounts.login("13900000018");
        JsonObject check = new JsonObject();
        // isChecked 2 is what this test uses for a refused check. The result screen shows the
        // reason with a prefix.
        check.addProperty("isChecked", 2);
        check.addProperty("reason", "电台信息不符");
        Accounts.server.state.anchorChecks.put(Integer.parseInt(AppConfig.userKey), check);
        Intent intent = apply();
        Activity result = Robolectric.buildActivity(AuthenticationResultActivity.class, intent).setup().get();
        assertEquals("很遗憾您的审核未通过！", ((TextView) result.findViewById(R.id.status_info_tv)).getText().toString());
        assertEquals("原因：电台信息不符", ((TextView) result.findViewById(R.id.error_info_tv)).getText().toString());
        // Cleared so that the intent read below is the one the retry tap starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Accounts.tap(result.findViewById(R.id.retry_btn));
        assertEquals(AuthenticationActivity.class.getName(),
                shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }
}
