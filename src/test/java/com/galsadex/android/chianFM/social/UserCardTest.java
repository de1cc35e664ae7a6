package com.galsadex.android.chianFM.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.modules.liveAudio.PullAudioActivity;
import com.galsadex.android.chianFM.ui.activty.user.ReportUserActivity;
import com.galsadex.android.chianFM.ui.dialog.user.UserDetailDialog;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/** The user card of a live room's anchor, from user/getfans.json, and reporting the anchor. */
@RunWith(RobolectricTestRunner.class)
public class UserCardTest {

    @After
    public void signOut() {
        Room.signOut();
    }

    @Test
    public void anchorCardShowsCountsAndReports() throws Exception {
        JsonObject anchor = Room.server.state.user(Room.live().get("anchorId").getAsInt());
        anchor.addProperty("fansCount", 12);
        Room.signIn("13900000391", 0);
        PullAudioActivity room = Room.open();
        room.findViewById(R.id.iv_anchor).performClick();
        final Dialog card = ShadowDialog.getLatestDialog();
        assertEquals(UserDetailDialog.class, card.getClass());
        // The card fills in only after its request answers, so the test polls until the count
        // appears.
        Room.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) card.findViewById(R.id.fensi_nums)).getText().toString().equals("12");
            }
        });
        assertEquals("夜听主播", ((TextView) card.findViewById(R.id.detail_name)).getText().toString().trim());
        TextView report = (TextView) card.findViewById(R.id.detail_guanli);
        assertEquals("举报", report.getText().toString());
        // The idle then runs any pending main-looper work before the tap.
        Thread.sleep(900); // ClickThrottle drops a tap within 800 ms
        shadowOf(Looper.getMainLooper()).idle();
        report.performClick();
        assertEquals(ReportUserActivity.class.getName(),
                shadowOf(room).getNextStartedActivity().getComponent().getClassName());
    }
}
