/*
 * Robolectric tests of AccountActivity's recharge and profit tabs and of H5PayDemoActivity against
 * the in-process ApiServer. The recharge test saves a UserEntity as the logged-in user and waits
 * for the price list. It then pays once by each method and once more with an unknown app key,
 * expecting the failure toast every time and an unchanged coin balance. await pumps the main
 * looper because server answers reach the UI through it.
 */
package com.galsadex.android.chianFM.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.UserEntity;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.ui.activty.mine.AccountActivity;
import com.galsadex.android.chianFM.util.cnliveutils.H5PayDemoActivity;
import com.galsadex.android.chianFM.util.follow2.UserSession;
import com.galsadex.android.chianFM.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.ApiServer;

/** Recharge (the pay stand-ins answer unpaid) and profit; the Alipay H5 page. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    static final ApiServer server = ApiServer.startForApp();

    @After
    public void logout() {
        // Also restores the static AppConfig values the recharge test changes, so other tests see
        // the defaults.
        UserSession.getInstance().logout("");
        AppConfig.deviceId = "0";
        AppConfig.appKey = "";
    }

    /** Runs the main looper until the condition holds, or gives up. */
    private static void await(java.util.concurrent.Callable<Boolean> done) throws Exception {
        // Gives up without failing after 300 rounds of 50 ms, roughly 15 s. A caller's own
        // assertion afterwards is what reports a timeout.
        for (int i = 0; i < 300 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static void awaitToast(final String text) throws Exception {
        await(new java.util.concurrent.Callable<Boolean>() {
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // Repeated after await because await does not fail by itself.
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** Taps a price row and picks a way to pay in the dialog. */
    private static void pay(ListView list, int row, int way) throws InterruptedException {
        // the app's ClickThrottle times the choice on the real clock, which SystemClock.sleep leaves still
        Thread.sleep(1000);
        // Passes a freshly built row view, with the row index as both position and id.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请选择支付方式", shadowOf(choice).getTitle().toString());
        // The item index picks the payment method: this test uses 0 for Alipay and 1, which leads
        // to WXPayEntryActivity, for WeChat.
        shadowOf(choice).clickOnItem(way);
    }

    @Test
    public void rechargeEndsUnpaidByAlipayAndWechatAndProfitShowsEarnings() throws Exception {
        UserEntity user = new UserEntity("听众", "", "女");
        user.setFmid(20001);
        // 1250 shows as "12" and compares as 12 through getChineseCoin()/100, so the display
        // divides by 100 and drops the remainder.
        user.setChineseCoin(1250);
        user.setMeCoinTotal(77);
        UserSession.getInstance().saveUser(user);
        AppConfig.deviceId = "20001";

        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        assertEquals("12", ((TextView) account.findViewById(R.id.china_num)).getText().toString());
        final ListView list = (ListView) account.findViewById(R.id.account_list);
        // The price list is filled from a server answer, so the test waits for a non-empty adapter
        // before asserting exactly 2 rows.
        await(new java.util.concurrent.Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getCount() > 0;
            }
        });
        assertEquals(2, list.getAdapter().getCount());

        pay(list, 0, 0);
        awaitToast("支付失败");

        // Clearing the earlier failure toast keeps the next awaitToast from passing on a stale
        // one.
        ShadowToast.reset();
        pay(list, 1, 1);
        // The WeChat path starts WXPayEntryActivity from the application context, so the test
        // watches the application's started activities, not the account screen's.
        await(new java.util.concurrent.Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
            }
        });
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        // Building the entry activity from that intent lets it handle the answer. An unpaid result
        // must produce the same failure toast.
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
        awaitToast("支付失败");

        // the gateway refuses an app it does not know: an error answer without data
        AppConfig.appKey = "unknown";
        ShadowToast.reset();
        pay(list, 0, 0);
        awaitToast("支付失败");
        // After three failed payments the balance is still 1250, which is 12 after dividing by
        // 100.
        assertEquals(12, UserSession.getInstance().getUser("").getChineseCoin() / 100);

        // The profit tab must show the meCoinTotal of 77 set above. The looper is idled first so
        // the tab's content is bound.
        account.findViewById(R.id.rb_shouyi).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("77", ((TextView) account.findViewById(R.id.tv_chinese_knot)).getText().toString());
    }

    private static WebView webView(H5PayDemoActivity page) {
        ViewGroup content = (ViewGroup) page.findViewById(android.R.id.content);
        // Assumes the WebView is the first child of the content view's first child; changing the
        // page's layout nesting breaks this lookup.
        return (WebView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
    }

    @Test
    public void h5PayPageOpensItsUrlAndWarnsWithoutOne() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5PayDemoActivity.class);
        intent.putExtra("url", server.base() + "h5pay");
        H5PayDemoActivity page = Robolectric.buildActivity(H5PayDemoActivity.class, intent).setup().get();
        // The url extra is loaded as given and the page stays open.
        assertEquals(server.base() + "h5pay", shadowOf(webView(page)).getLastLoadedUrl());
        assertFalse(page.isFinishing());

        // The same intent with an empty url must instead show the warning alert.
        intent.putExtra("url", "");
        Robolectric.buildActivity(H5PayDemoActivity.class, intent).setup();
        assertEquals("警告", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
