/*
 * Robolectric tests of binding a QQ account from the settings' account security screen against
 * ApiServer. The tests set the system properties chianfm.signin.uid and chianfm.signin.name before
 * tapping, and those values show up as the bound id and name. thirdlist reads the bindings the
 * server stored for a phone number. The tests cover binding, a refused and then successful unbind
 * while the unbind endpoint is swapped, and refusal of a QQ id already bound to another number.
 */
package com.galsadex.android.chianFM.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.ui.activty.mine.BindOnAccountActivity;
import com.galsadex.android.chianFM.ui.activty.set.SetActivity;
import com.galsadex.android.chianFM.util.follow2.UserSession;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stub.server.ApiServer;
import stub.server.State;

/** Binding and unbinding a QQ account from the settings. */
@RunWith(RobolectricTestRunner.class)
public class BindAccountTest {

    @After
    public void logout() {
        // Clears the sign-in properties so a later test does not reuse this test's QQ identity.
        System.clearProperty("chianfm.signin.uid");
        System.clearProperty("chianfm.signin.name");
        UserSession.getInstance().logout("");
        AppConfig.userKey = AppConfig.deviceId = "0";
    }

    static BindOnAccountActivity open() throws Exception {
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // idsafe is the settings row that opens BindOnAccountActivity. Its started intent is built
        // into a real activity below, since Robolectric records the start but does not run it.
        Accounts.tap(set.findViewById(R.id.idsafe));
        Intent intent = shadowOf(set).getNextStartedActivity();
        return Robolectric.buildActivity(BindOnAccountActivity.class, intent).setup().get();
    }

    /** Taps the QQ row and confirms the prompt, which must read as given. */
    static void tapQq(BindOnAccountActivity bind, String prompt) throws Exception {
        // re3 is the QQ row. The same row both binds and unbinds, and the dialog text shows which
        // one it will do.
        Accounts.tap(bind.findViewById(R.id.re3));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(prompt, ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        dialog.findViewById(R.id.dialog_true).performClick();
    }

    static JsonArray thirdlist(String msisdn) {
        // Locks on the shared state object, as the seeding code does, and returns a deep copy so
        // later server changes do not alter what the test reads.
        synchronized (Accounts.server.state) {
            return Accounts.server.state.userByMsisdn(msisdn).getAsJsonArray("thirdlist").deepCopy();
        }
    }

    @Test
    public void bindsAndUnbindsQq() throws Exception {
        Accounts.login("13900000020");
        System.setProperty("chianfm.signin.uid", "qq-openid-20");
        System.setProperty("chianfm.signin.name", "QQ小友");
        final BindOnAccountActivity bind = open();
        assertEquals("绑定账号", ((TextView) bind.findViewById(R.id.title)).getText().toString());
        assertEquals("13900000020", ((TextView) bind.findViewById(R.id.iphone_num)).getText().toString());

        tapQq(bind, "是否绑定QQ");
        final TextView qqName = (TextView) bind.findViewById(R.id.qq_name);
        Accounts.await(new Callable<Boolean>() {
            public Boolean call() {
                return "QQ小友".equals(qqName.getText().toString());
            }
        });
        // The binding is stored with userKey QQ and the uid property's value as userValue.
        JsonObject third = thirdlist("13900000020").get(0).getAsJsonObject();
        assertEquals("QQ", third.get("userKey").getAsString());
        assertEquals("qq-openid-20", third.get("userValue").getAsString());

        // a refused unbind keeps the binding shown, and the next try unbinds
        String unbind = "user/unboundThirdPartAccount.json";
        // Keeps the real endpoint so the finally block can put it back. Without that, the next
        // unbind and later tests would also be refused.
        ApiServer.Endpoint given = Accounts.server.routes.get(unbind);
        Accounts.server.routes.put(unbind, new ApiServer.Endpoint() {
            public Object answer(ApiServer.Call call) {
                // State.result(-1, ...) is an error answer; the app must show its message as the
                // toast awaited below.
                return State.result(-1, "解绑失败");
            }
        });
        try {
            tapQq(bind, "是否解除绑定QQ");
            Accounts.await(new Callable<Boolean>() {
                public Boolean call() {
                    return "解绑失败".equals(ShadowToast.getTextOfLatestToast());
                }
            });
        } finally {
            Accounts.server.routes.put(unbind, given);
        }
        // After the refusal the QQ name still shows, so the screen must clear it only on success.
        assertEquals("QQ小友", qqName.getText().toString());

        tapQq(bind, "是否解除绑定QQ");
        Accounts.await(new Callable<Boolean>() {
            public Boolean call() {
                // Success needs both the server list empty and the on-screen name cleared.
                return thirdlist("13900000020").size() == 0 && qqName.getText().length() == 0;
            }
        });
    }

    @Test
    public void accountBoundElsewhereIsRefusedAndStaysUnbound() throws Exception {
        // Seeds another user, 13800000001, with a binding to qq-openid-21, the same uid this test
        // then tries to bind.
        JsonObject other = new JsonObject();
        other.addProperty("userKey", "QQ");
        other.addProperty("userValue", "qq-openid-21");
        synchronized (Accounts.server.state) {
            Accounts.server.state.userByMsisdn("13800000001").getAsJsonArray("thirdlist").add(other);
        }
        Accounts.login("13900000021");
        System.setProperty("chianfm.signin.uid", "qq-openid-21");
        BindOnAccountActivity bind = open();
        tapQq(bind, "是否绑定QQ");
        Accounts.await(new Callable<Boolean>() {
            public Boolean call() {
                return "该账号已绑定其他手机号".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The refused bind stores nothing, and tapping the row again still offers to bind.
        assertEquals(0, thirdlist("13900000021").size());
        Accounts.tap(bind.findViewById(R.id.re3));
        assertEquals("是否绑定QQ", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString());
    }
}
