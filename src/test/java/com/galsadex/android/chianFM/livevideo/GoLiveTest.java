/*
 * Drives an anchor's whole go-live path through real activities under Robolectric, against the
 * shared stub API server. The mine screen opens the preview, where the start button refuses to go
 * on until a cover has been uploaded and a title typed. The push screen then streams while a
 * second user chats in its XMPP room. The test checks the live record the stub server stores at
 * each stage. The @After hook closes opened screens and signs out, so the static server and the
 * session start clean for the next test.
 */
package com.galsadex.android.chianFM.livevideo;

import static com.galsadex.android.chianFM.livevideo.LiveVideoTesting.*;
import static com.galsadex.android.chianFM.social.Room.inRoom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.UserEntity;
import com.galsadex.android.chianFM.location.LocationTest;
import com.galsadex.android.chianFM.ui.activty.live.PreviewLiveActivity;
import com.galsadex.android.chianFM.ui.activty.live.PushLiveActivity;
import com.galsadex.android.chianFM.ui.activty.mine.MineActivity;
import com.galsadex.android.chianFM.ui.dialog.live.EndLiveSuccessDialog;
import com.galsadex.android.chianFM.ui.myview.changehead.ClipImageActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.jivesoftware.smackx.muc.MultiUserChat;

import stub.server.ApiServer;
import stub.server.LiveVideoEndpoints;
import stub.server.State;

/** An anchor goes live with video from the mine screen, streams, and ends the live. */
@RunWith(RobolectricTestRunner.class)
public class GoLiveTest {
    /**
     * One stub server per class, started when the class loads, so any other test in this class
     * shares its state.
     */
    static final ApiServer server = ApiServer.startForApp();

    @After
    public void out() {
        // signOut destroys every screen opened through open(), here the push screen, so its stream
        // and chat connection do not carry into the next test.
        signOut();
    }

    /**
     * Each tap first waits out the guard, then clicks, then runs what the click posted to the main
     * looper, so the toast or started intent the caller asserts on is already there.
     */
    private static void tap(Activity a, int id) throws InterruptedException {
        Thread.sleep(850); // past the app's double-tap guard
        a.findViewById(id).performClick();
        idle();
    }

    @Test
    public void anchorSetsCoverAndTitleGoesLiveAndEnds() throws Exception {
        // The push screen's chat room lives on this XMPP server, so the server must be up before
        // the live starts.
        startProsody();
        LocationTest.radioTabWithoutFix();
        // This is the seeded anchor; his fmid is later matched against the anchorId of the live
        // the stub records.
        UserEntity anchor = signIn(server, "13800000002");
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        tap(mine, R.id.mine_go_live);
        // Robolectric only records the started intent; the preview screen is built by hand from it
        // next.
        Intent open = shadowOf(mine).getNextStartedActivity();
        assertEquals(PreviewLiveActivity.class.getName(), open.getComponent().getClassName());
        final PreviewLiveActivity preview = Robolectric.buildActivity(PreviewLiveActivity.class, open).setup().get();
        idle();

        tap(preview, R.id.readylive_startbt);
        // With no cover yet, the start button only shows the cover prompt and starts nothing.
        assertEquals("请上传直播封面", ShadowToast.getTextOfLatestToast());

        // The cover: a picture from the album, cropped, uploaded.
        tap(preview, R.id.cover_image);
        // The cover tap opens a popup window whose second button picks a picture from the album.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_select_second).performClick();
        Intent pick = shadowOf(preview).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A real 400 by 300 PNG is written to the cache, so the preview and the crop screen have a
        // decodable file behind the returned URI.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        FileOutputStream out = new FileOutputStream(photo);
        Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // Handing the pick result back makes the preview start the crop screen for a result.
        shadowOf(preview).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadowOf(preview).getNextStartedActivityForResult().intent;
        assertEquals(ClipImageActivity.class.getName(), crop.getComponent().getClassName());
        ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class, crop).setup().get();
        withText(clip.getWindow().getDecorView(), "确定").performClick();
        // The crop result carries no data intent, only the crop screen's result code. The preview
        // then uploads on another thread, so the test polls for the success toast.
        shadowOf(preview).receiveResult(crop, shadowOf(clip).getResultCode(), null);
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "封面上传成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });

        tap(preview, R.id.readylive_startbt);
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        // Intents started for a result also stay in the plain started-activity queue. Clearing it
        // drops the album and crop intents, so the peek below can only see what the start button
        // launches.
        shadowOf(preview).clearNextStartedActivities();

        ((EditText) preview.findViewById(R.id.room_title)).setText("深夜 弹唱");
        tap(preview, R.id.readylive_startbt);
        // Creating the live is an API round trip, so the push screen's intent only appears once
        // the answer has been handled.
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(preview).peekNextStartedActivity() != null;
            }
        });
        Intent push = shadowOf(preview).getNextStartedActivity();
        assertEquals(PushLiveActivity.class.getName(), push.getComponent().getClassName());
        // Index 0 is taken to be the live that this start just created.
        final JsonObject live = LiveVideoEndpoints.of(server).lives().get(0);
        assertNotNull(live);
        assertEquals(anchor.getFmid(), live.get("anchorId").getAsInt());
        // The stub serves the uploaded cover under the loopback host, named after the file at
        // headImagePath.
        assertEquals("http://127.0.0.1/cover/" + new File(com.galsadex.android.chianFM.config.AppConfig.headImagePath).getName(),
                live.get("thumbnail").getAsString());
        assertEquals(11, live.get("childrenCategory").getAsInt());
        assertEquals("", live.get("location").getAsString());

        // It is opened through the shared helper so that signOut destroys it after the test.
        final PushLiveActivity studio = open(PushLiveActivity.class, push);
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each poll re-reads liveStatus from the same JsonObject while it waits for the
                // preview overlay to go away.
                return studio.findViewById(R.id.live_pre).getVisibility() != View.VISIBLE
                        && live.get("liveStatus").getAsInt() == 1;
            }
        });

        // A viewer comes into the anchor's room and greets him.
        until(members(live.get("chatroomAddr").getAsString(), 1));
        // The wait above holds once the anchor's app is the room's sole occupant, so the viewer
        // joining next makes the count exactly two.
        JsonObject viewer = server.state.userByMsisdn("13800000001");
        MultiUserChat phone = inRoom(viewer, live.get("chatroomAddr").getAsString());
        try {
            final TextView online = (TextView) studio.findViewById(R.id.people_size);
            until(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // texts gives one entry per visible text view, so contains needs the whole
                    // text of one view to match.
                    return texts(online).contains("2人在线");
                }
            });
            phone.sendMessage(chat(viewer, "晚上好"));
            final View list = studio.findViewById(R.id.live_msg_rv);
            // The expected chat line is the viewer's seeded name, a colon and the body.
            final String greeting = State.plain(viewer.get("name")) + ": 晚上好";
            until(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // Without a tall layout the RecyclerView binds no rows, and the new message
                    // would never reach a text view.
                    layoutAll(list);
                    return texts(list).toString().contains(greeting);
                }
            });
        } finally {
            // Leaving in finally drops the viewer from the room even when a wait above times out.
            phone.leave();
        }

        // The camera menu: the flash goes on.
        tap(studio, R.id.uplive_camera);
        // The camera menu is the latest dialog, and its flash item is found by its text.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "闪光灯").performClick();
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "闪光灯已打开".equals(ShadowToast.getTextOfLatestToast());
            }
        });

        tap(studio, R.id.uplive_close);
        // A second wait is needed because the confirm button in the dialog that the close tap
        // opened sits behind the same guard.
        Thread.sleep(850);
        ShadowDialog.getLatestDialog().findViewById(R.id.uplive_true).performClick();
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The end summary dialog shows only once the stop request has been answered.
                Dialog d = ShadowDialog.getLatestDialog();
                return d instanceof EndLiveSuccessDialog && d.isShowing();
            }
        });
        // These are checked after the summary shows, by which point the server has ended the live
        // and stored its recording address.
        assertEquals(2, live.get("status").getAsInt());
        assertTrue(live.get("recordAddr").getAsString().endsWith(".mp4"));
    }
}
