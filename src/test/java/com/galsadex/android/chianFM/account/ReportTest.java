/*
 * Tests reporting a user from ReportUserActivity. The report helper opens the screen for a user
 * id, picks one reason, taps submit and confirms in the alert dialog. One test checks that the
 * stub server received the reported id, the reason text and the reporter's id, and that the screen
 * closed with a toast. The other reports an id unknown to the server and expects a failure toast,
 * with the screen still open.
 */
package com.galsadex.android.chianFM.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.ui.activty.user.ReportUserActivity;
import com.galsadex.android.chianFM.util.follow2.UserSession;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Reporting a user. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    @After
    public void logout() {
        UserSession.getInstance().logout("");
        AppConfig.userKey = AppConfig.deviceId = "0";
    }

    /** Reports the user with a political reason, confirmed. */
    private static ReportUserActivity report(int userId) throws Exception {
        // The reported user's id travels as the int extra userId.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportUserActivity.class).putExtra("userId", userId);
        ReportUserActivity report = Robolectric.buildActivity(ReportUserActivity.class, intent).setup().get();
        assertEquals("举报", ((TextView) report.findViewById(R.id.title)).getText().toString());
        // Tapping report_zheng picks the reason; the first test checks the text that reaches the
        // server.
        Accounts.tap(report.findViewById(R.id.report_zheng));
        Accounts.tap(report.findViewById(R.id.report_save));
        // Submitting only raises a confirmation dialog, and the report is sent once its positive
        // button is clicked.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return report;
    }

    @Test
    public void reportReachesServer() throws Exception {
        Accounts.login("13900000016");
        // The reported id is the fmid of an account the stub server already holds.
        final int anchor = Accounts.server.state.userByMsisdn("13800000001").get("fmid").getAsInt();
        final ReportUserActivity report = report(anchor);
        Accounts.await(new Callable<Boolean>() {
            public Boolean call() {
                return report.isFinishing();
            }
        });
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        // The server keeps every report in a list, so the newest one is read from its end.
        JsonObject sent = Accounts.server.state.reports.get(Accounts.server.state.reports.size() - 1);
        assertEquals(anchor, sent.get("beUserId").getAsInt());
        assertEquals("政治敏感", sent.get("reason").getAsString());
        // The reporter id sent must be the logged-in user's, as held in AppConfig.userKey.
        assertEquals(Integer.parseInt(AppConfig.userKey), sent.get("userId").getAsInt());
    }

    @Test
    public void rejectedReportStaysToTryAgain() throws Exception {
        Accounts.login("13900000016");
        ReportUserActivity report = report(987654); // no such user on the server
        Accounts.await(new Callable<Boolean>() {
            public Boolean call() {
                return "举报失败,请重新举报".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // On failure the screen stays open and the submit button shows its normal label again,
        // ready for another try.
        assertFalse(report.isFinishing());
        assertEquals("举报", ((TextView) report.findViewById(R.id.report_save)).getText().toString());
    }
}
