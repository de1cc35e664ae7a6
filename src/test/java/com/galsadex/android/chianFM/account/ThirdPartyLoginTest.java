/*
 * Robolectric tests of WeChat and QQ login on LoginActivity. Before the tap, the system property
 * chianfm.signin.uid sets the uid that the WeChat sign-in reports. wechat() taps the button, waits
 * until LoginActivity finishes and returns the intent it started. The first test binds a phone on
 * TestPhoneActivity: a bad number, then a bad code, then an SMS code read from the server's state.
 * It then signs in again with the same uid and expects no new screen. The @After clears the
 * property together with the session and the static ids.
 */
package com.galsadex.android.chianFM.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.modules.main.MainActivity;
import com.galsadex.android.chianFM.ui.activty.main.LoginActivity;
import com.galsadex.android.chianFM.ui.activty.main.TestPhoneActivity;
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

/** WeChat sign-in through the sign-in stand-in, binding a phone on first use. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {

    @After
    public void logout() {
        // Clearing the property keeps a uid set by one test from reaching the next one; the QQ
        // test sets none.
        System.clearProperty("chianfm.signin.uid");
        UserSession.getInstance().logout("");
        AppConfig.userKey = AppConfig.deviceId = "0";
    }

    /** Taps WeChat on a new login screen and waits for the screen it leads to. */
    static Intent wechat(final LoginActivity login) throws Exception {
        // Clears queued intents, so a null result below means LoginActivity finished without
        // starting any screen.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Accounts.tap(login.findViewById(R.id.login_btn_wechat));
        Accounts.await(new Callable<Boolean>() {
            public Boolean call() {
                return login.isFinishing();
            }
        });
        // Returns null when the login finished without opening another screen, which the second
        // sign-in in the first test expects.
        return shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void firstSignInBindsPhoneThenSignsInDirectly() throws Exception {
        System.setProperty("chianfm.signin.uid", "wx-openid-19");
        Intent intent = wechat(Robolectric.buildActivity(LoginActivity.class).setup().get());
        assertEquals(TestPhoneActivity.class.getName(), intent.getComponent().getClassName());
        final TestPhoneActivity bind = Robolectric.buildActivity(TestPhoneActivity.class, intent).setup().get();
        assertEquals("只需绑定一次，下次可使微信用直接登录", ((TextView) bind.findViewById(R.id.tv_hint)).getText().toString());

        EditText phone = (EditText) bind.findViewById(R.id.testphone_iphone);
        EditText code = (EditText) bind.findViewById(R.id.feedback_iphone);
        // A seven-digit number is expected to fail the phone check; the code field is still empty
        // at this point.
        phone.setText("1390000");
        Accounts.tap(bind.findViewById(R.id.testphone_next));
        assertEquals("请输入有效的手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("13900000019");
        // With a valid eleven-digit phone the phone check now passes, and a two-digit code is
        // expected to fail the code check.
        code.setText("12");
        Accounts.tap(bind.findViewById(R.id.testphone_next));
        assertEquals("请输入有效的验证码", ShadowToast.getTextOfLatestToast());

        // The code is only known once the server has stored it under this phone number, so the
        // test waits for that key before reading the value.
        Accounts.tap(bind.findViewById(R.id.testphone_getcode));
        Accounts.await(new Callable<Boolean>() {
            public Boolean call() {
                return Accounts.server.state.smsCodes.containsKey("13900000019");
            }
        });
        code.setText(Accounts.server.state.smsCodes.get("13900000019"));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Accounts.tap(bind.findViewById(R.id.testphone_next));
        Accounts.await(new Callable<Boolean>() {
            public Boolean call() {
                return bind.isFinishing();
            }
        });
        assertEquals(MainActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
        JsonObject user = Accounts.server.state.userByMsisdn("13900000019");
        assertEquals(user.get("fmid").getAsString(), AppConfig.userKey);
        assertEquals("wx-openid-19", UserSession.getInstance().getUser("").getThirdlist().get(0).getUserValue());

        // Only the local session is dropped and the server's binding stays. The same uid should
        // now log in directly, so wechat() returns null and the toast reports success.
        UserSession.getInstance().logout("");
        intent = wechat(Robolectric.buildActivity(LoginActivity.class).setup().get());
        assertEquals(null, intent);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(user.get("fmid").getAsString(), AppConfig.userKey);
    }

    @Test
    public void cancelledSignInKeepsLoginScreen() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // No uid property is set here; the tap is expected to end in a cancel toast with the login
        // screen still open.
        Accounts.tap(login.findViewById(R.id.login_btn_qq));
        assertEquals("取消登录", ShadowToast.getTextOfLatestToast());
        assertEquals("登录", ((TextView) login.findViewById(R.id.login_btn_regist)).getText().toString());
        assertFalse(login.isFinishing());
    }
}
