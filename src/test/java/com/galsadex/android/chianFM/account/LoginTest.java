/*
 * Tests phone-and-SMS login in LoginActivity against the stub server. Requesting a code starts a
 * countdown on the button, and the test reads the issued code back from the server's smsCodes map.
 * It then submits a wrong code and a correct one. The main looper is advanced by hand so the
 * countdown runs to its end. A second test covers local checks, where a short phone or code is
 * refused with a toast.
 */
package com.galsadex.android.chianFM.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.UserEntity;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.ui.activty.main.LoginActivity;
import com.galsadex.android.chianFM.util.follow2.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

/** Login by phone and SMS code. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Keys both the smsCodes and the userByMsisdn lookups on the stub server.
     */
    static final String PHONE = "13900000003";

    @After
    public void logout() {
        UserSession.getInstance().logout("");
    }

    @Test
    public void smsCodeCountsDownAndLogsIn() throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.reg_edit_phoneNumb)).setText(PHONE);
        Button getCode = (Button) login.findViewById(R.id.reg_btn_yzm);
        // The countdown starts on the tap itself, before any server answer, so the label already
        // reads seconds and the button no longer takes clicks.
        Accounts.tap(getCode);
        assertTrue(getCode.getText().toString().matches("\\d+秒"));
        assertFalse(getCode.isClickable());
        // The code request is asynchronous; the test waits until the server has stored a code for
        // this phone.
        Accounts.await(new Callable<Boolean>() {
            public Boolean call() {
                return Accounts.server.state.smsCodes.containsKey(PHONE);
            }
        });
        String code = Accounts.server.state.smsCodes.get(PHONE);
        // Advancing the paused main looper 61 seconds runs the countdown past its end, so the two
        // checks below see the button reset and clickable again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取验证码", getCode.getText().toString());
        assertTrue(getCode.isClickable());

        // a code the server did not issue is refused and the button comes back
        final TextView loginButton = (TextView) login.findViewById(R.id.login_btn_regist);
        EditText codeEdit = (EditText) login.findViewById(R.id.reg_edit_yzm);
        // Picks a code that cannot match: if the server issued 1234 it types 4321, otherwise 1234,
        // so this attempt is refused either way.
        codeEdit.setText(code.equals("1234") ? "4321" : "1234");
        Accounts.tap(loginButton);
        Accounts.await(new Callable<Boolean>() {
            public Boolean call() {
                return "验证码错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // After the refusal the login button shows its normal label again and can be used to
        // retry.
        assertEquals("登录", loginButton.getText().toString());

        // Spaces around the right code show that the input is trimmed before it is checked;
        // without trimming this login would fail.
        codeEdit.setText(" " + code + " ");
        Accounts.tap(loginButton);
        Accounts.await(new Callable<Boolean>() {
            public Boolean call() {
                return login.isFinishing();
            }
        });
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        UserEntity user = UserSession.getInstance().getUser("");
        assertEquals(PHONE, user.getMsisdn());
        // A successful login leaves the fmid as a string in AppConfig.userKey and the server's
        // captcha for this user in deviceSerial.
        assertEquals(user.getFmid() + "", AppConfig.userKey);
        assertEquals(Accounts.server.state.userByMsisdn(PHONE).get("captcha").getAsString(), AppConfig.deviceSerial);
    }

    @Test
    public void badPhoneOrCodeIsRefused() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = (EditText) login.findViewById(R.id.reg_edit_phoneNumb);
        // Seven digits is too short, so the code button only toasts and the server stores no code
        // for it.
        phone.setText("1390000");
        Accounts.tap(login.findViewById(R.id.reg_btn_yzm));
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(Accounts.server.state.smsCodes.containsKey("1390000"));
        // Clearing the toast record makes the next check prove that the login button raised its
        // own toast.
        ShadowToast.reset();
        Accounts.tap(login.findViewById(R.id.login_btn_regist));
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());

        phone.setText(PHONE);
        ((EditText) login.findViewById(R.id.reg_edit_yzm)).setText("12");
        Accounts.tap(login.findViewById(R.id.login_btn_regist));
        assertEquals("请输入正确验证码", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }
}
