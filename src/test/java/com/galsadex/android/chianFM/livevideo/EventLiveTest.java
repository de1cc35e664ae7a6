/*
 * Exercises event video lives from both sides against the stub server, using the helpers from
 * `LiveVideoTesting`. Viewers open `PullEventVideoActivity` by event id: a live event with its
 * camera list and replay, its chat room, the red-packet limits, a not-yet-started countdown and an
 * unknown id. Anchors push from the mine screen or the radio push screen, end the live through a
 * confirm dialog, and an event with a past end time is refused. The chat test joins a real
 * multi-user chat room as the anchor over XMPP and checks messages in both directions. Every wait
 * goes through `until` with a condition, and `out` signs the session out after each test.
 */
package com.galsadex.android.chianFM.livevideo;

import static com.galsadex.android.chianFM.livevideo.LiveVideoTesting.*;
import static com.galsadex.android.chianFM.social.Room.hears;
import static com.galsadex.android.chianFM.social.Room.inRoom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.ColumnEntity;
import com.galsadex.android.chianFM.modules.event.PullEventVideoActivity;
import com.galsadex.android.chianFM.modules.event.PushEventVideoActivity;
import com.galsadex.android.chianFM.modules.event.PushEventVideoFragment;
import com.galsadex.android.chianFM.modules.startAudioLive.PushRadioLiveFragment;
import com.galsadex.android.chianFM.ui.activty.live.PushRadioLiveActivity;
import com.galsadex.android.chianFM.ui.activty.main.LoginActivity;
import com.galsadex.android.chianFM.ui.activty.mine.MineActivity;
import com.galsadex.android.chianFM.ui.dialog.ConfirmDialog;
import com.google.gson.JsonObject;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import org.jivesoftware.smackx.muc.MultiUserChat;

import stub.server.ApiServer;
import stub.server.LiveVideoEndpoints;
import stub.server.State;

/** Event lives, watched (cameras, countdown, replay) and pushed by their anchor. */
@RunWith(RobolectricTestRunner.class)
public class EventLiveTest {
    /**
     * Shared across the tests; events 7 and 8 and the sign-in phone numbers come from its seeded
     * state.
     */
    static final ApiServer server = ApiServer.startForApp();

    @After
    public void out() {
        // Signs out after every test, since the session is shared by the process.
        signOut();
    }

    private static PullEventVideoActivity watch(int eventId) {
        // The intent carries only the `eventId` extra; `open` starts the activity with it.
        Intent open = new Intent().putExtra("eventId", eventId);
        return open(PullEventVideoActivity.class, open);
    }

    /** On mobile data the screen asks first; the viewer goes on and the camera plays. */
    private static void goOnAndPlay(final PullEventVideoActivity event) throws Exception {
        // Waits for a showing dialog that has a confirm button, so a dialog that is not the
        // prompt, or no dialog yet, does not match.
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                        && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_true) != null;
            }
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_true).performClick();
        // Polls until the Pili texture view reports that it is playing.
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((PLVideoTextureView) event.findViewById(R.id.pl_video_texture_view)).isPlaying();
            }
        });
    }

    @Test
    public void viewerWatchesTheLiveCameraThenTheOtherCamerasReplay() throws Exception {
        signIn(server, "13800000002");
        // Event 7 is a seeded event that is on air.
        final PullEventVideoActivity event = watch(7);
        goOnAndPlay(event);
        assertEquals(View.VISIBLE, event.findViewById(R.id.tv_total_num).getVisibility());
        assertEquals(View.GONE, event.findViewById(R.id.video_controller).getVisibility());
        RecyclerView cameras = (RecyclerView) event.findViewById(R.id.rv_visual_angle);
        // Lays out the camera list so its child views exist for `texts` and the later
        // `getChildAt(1)`.
        layoutAll(cameras);
        assertEquals(2, cameras.getAdapter().getItemCount());
        assertTrue(texts(cameras).contains("主舞台"));

        // Each click below is preceded by this sleep and a looper pass, so the app's 800 ms click
        // guard does not drop it.
        Thread.sleep(850); // past the app's double-tap guard
        idle();
        event.findViewById(R.id.btn_red_packet).performClick();
        assertEquals("本房间禁止发红包", ShadowToast.getTextOfLatestToast());

        idle();
        // Choosing the second camera switches to its replay: the video controller shows, and
        // playback goes through the prompt again.
        cameras.getChildAt(1).findViewById(R.id.iv_camera_cover).performClick();
        assertEquals(View.VISIBLE, event.findViewById(R.id.video_controller).getVisibility());
        goOnAndPlay(event);
    }

    @Test
    public void viewerChatsWithTheAnchorInTheEventRoom() throws Exception {
        // Starts the XMPP chat server that the event room's chat connects to.
        startProsody();
        signIn(server, "13800000002");
        final PullEventVideoActivity event = watch(7);
        goOnAndPlay(event);
        String address = LiveVideoEndpoints.of(server).event(7).get("chatRoomAddr").getAsString();
        // Waits on `members` for the room address with a count of 1, so the viewer has joined
        // before the anchor sends.
        until(members(address, 1));
        JsonObject anchor = server.state.userByMsisdn("13800000001");
        // Joins the same room as the anchor's account; the `finally` block leaves the room even
        // when an assertion fails.
        MultiUserChat phone = inRoom(anchor, address);
        try {
            phone.sendMessage(chat(anchor, "开场了"));
            final View list = event.findViewById(R.id.rv_chat);
            until(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    layoutAll(list);
                    List<String> rows = texts(list);
                    int i = rows.indexOf("开场了");
                    // The message counts as shown only when the row just before it holds the
                    // anchor's name, so `i > 0` also rules out a message with no name row.
                    return i > 0 && rows.get(i - 1).equals(State.plain(anchor.get("name")));
                }
            });
            EditText input = (EditText) event.findViewById(R.id.tv_chat);
            Thread.sleep(850); // past the app's double-tap guard
            idle();
            // A single space is refused with the same toast as an empty message.
            input.setText(" ");
            event.findViewById(R.id.btn_send).performClick();
            assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
            Thread.sleep(850);
            idle();
            input.setText("好 热闹");
            event.findViewById(R.id.btn_send).performClick();
            // "好 热闹" arrives as "好热闹": the space is removed before the message is sent.
            assertTrue(hears(phone, "好热闹"));
        } finally {
            phone.leave();
        }
    }

    @Test
    public void signedOutViewerWatchesButIsAskedToLogInToSendAPacket() throws Exception {
        PullEventVideoActivity event = watch(7);
        goOnAndPlay(event);
        // Without signing in the viewer still gets the stream, and the chat already shows the
        // no-red-packet notice.
        assertTrue(texts(event.findViewById(R.id.rv_chat)).toString().contains("本房间禁止发红包"));
        Thread.sleep(850); // past the app's double-tap guard
        idle();
        event.findViewById(R.id.btn_red_packet).performClick();
        // Signed out, the red-packet click asks for login instead of giving the room's ban
        // message.
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(event).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eventNotStartedCountsDown() throws Exception {
        signIn(server, "13800000002");
        // Event 8 has not started, so a countdown text starting with "剩余：" shows and the live
        // badge stays hidden.
        final PullEventVideoActivity event = watch(8);
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                TextView left = (TextView) event.findViewById(R.id.tv_left_time);
                return left.getVisibility() == View.VISIBLE && left.getText().toString().startsWith("剩余：");
            }
        });
        assertEquals(View.GONE, event.findViewById(R.id.iv_live_status).getVisibility());
    }

    private static PushEventVideoActivity pushFromMine() throws Exception {
        MineActivity mine = open(MineActivity.class, null);
        Thread.sleep(850); // past the app's double-tap guard
        mine.findViewById(R.id.btn_start_event_live).performClick();
        // The click starts the push screen synchronously, so the intent is read without polling.
        Intent open = shadowOf(mine).getNextStartedActivity();
        assertEquals(PushEventVideoActivity.class.getName(), open.getComponent().getClassName());
        return open(PushEventVideoActivity.class, open);
    }

    @Test
    public void anchorPushesHisEventAndEndsIt() throws Exception {
        signIn(server, "13800000001");
        final PushEventVideoActivity push = pushFromMine();
        // The event push screen hosts `PushEventVideoFragment` in `layout_top`.
        assertTrue(push.getSupportFragmentManager().findFragmentById(R.id.layout_top) instanceof PushEventVideoFragment);
        // The server is asked whether the event may go live; it may, so no end notice comes.
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && !d.isShowing();
            }
        });
        // The 800 ms click guard is cleared before the close button is clicked.
        Thread.sleep(850);
        push.findViewById(R.id.btn_close_live).performClick();
        // The close button asks for confirmation first; confirming finishes the push screen.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确定结束直播?"));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_true).performClick();
        assertTrue(push.isFinishing());
    }

    @Test
    public void stationHostTakesHisProgrammeLive() throws Exception {
        signIn(server, "13800000003");
        final MineActivity mine = open(MineActivity.class, null);
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The programme's go-live button appears only once this host's data has loaded.
                return mine.findViewById(R.id.diantai_go_live).getVisibility() == View.VISIBLE;
            }
        });
        Thread.sleep(850); // past the app's double-tap guard
        mine.findViewById(R.id.diantai_go_live).performClick();
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The live is created through the server before the screen is started, so this
                // polls without taking the intent.
                return shadowOf(mine).peekNextStartedActivity() != null;
            }
        });
        Intent open = shadowOf(mine).getNextStartedActivity();
        assertEquals(PushEventVideoActivity.class.getName(), open.getComponent().getClassName());
        // The first live in the stub's list is taken as the one this click created; its anchor
        // must be this host.
        JsonObject live = LiveVideoEndpoints.of(server).lives().get(0);
        assertEquals(server.state.userByMsisdn("13800000003").get("fmid"), live.get("anchorId"));
        // The started screen gets the new live's `fmid` inside the `pushType` entity.
        assertEquals(live.get("fmid").getAsInt(), ((ColumnEntity) open.getSerializableExtra("pushType")).getFmid());
        PushEventVideoActivity push = open(PushEventVideoActivity.class, open);
        assertTrue(push.getSupportFragmentManager().findFragmentById(R.id.layout_top) instanceof PushEventVideoFragment);
    }

    @Test
    public void radioHostPushesHisEventCameraAndEndsIt() throws Exception {
        signIn(server, "13800000001");
        // Opened with no intent extras; it hosts `PushRadioLiveFragment` and ends in the same way
        // as the event push.
        final PushRadioLiveActivity push = open(PushRadioLiveActivity.class, null);
        assertTrue(push.getSupportFragmentManager().findFragmentById(R.id.layout_top) instanceof PushRadioLiveFragment);
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && !d.isShowing();
            }
        });
        Thread.sleep(850);
        push.findViewById(R.id.btn_close_live).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确定结束直播?"));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_true).performClick();
        assertTrue(push.isFinishing());
    }

    @Test
    public void endedEventCannotBePushed() throws Exception {
        signIn(server, "13800000001");
        JsonObject event = LiveVideoEndpoints.of(server).event(7);
        // The real end time is kept and restored in `finally`; meanwhile it is set one second in
        // the past so the event reads as ended.
        long end = event.get("endTime").getAsLong();
        event.addProperty("endTime", System.currentTimeMillis() - 1000);
        try {
            PushEventVideoActivity refused = pushFromMine();
            until(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    Dialog d = ShadowDialog.getLatestDialog();
                    // The refusal dialog's text includes a line break between its two parts.
                    return d != null && d.isShowing() && texts(d.getWindow().getDecorView()).contains("活动已结束\n确认后退出直播");
                }
            });
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_true).performClick();
            assertTrue(refused.isFinishing());
            signIn(server, "13800000001"); // the refusal dropped the session's event list
            // With the event list gone, the radio push screen shows a `ConfirmDialog`, which the
            // next poll waits for.
            open(PushRadioLiveActivity.class, null);
            until(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    Dialog d = ShadowDialog.getLatestDialog();
                    return d instanceof ConfirmDialog && d.isShowing();
                }
            });
        } finally {
            event.addProperty("endTime", end);
        }
    }

    @Test
    public void unknownEventSaysSo() throws Exception {
        signIn(server, "13800000002");
        // Event 99 is not seeded, so the load fails and the generic request-error toast is shown.
        watch(99);
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "啊哦~请求数据出错".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }
}
