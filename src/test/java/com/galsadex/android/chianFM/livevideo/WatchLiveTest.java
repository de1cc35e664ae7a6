/*
 * Drives the live room screen as a viewer against the stub server, for a live on air and for one
 * that has ended. The open helper starts the room through SeeAllLiveActivity.start, builds it from
 * the recorded intent, and registers it so signOut destroys it after each test. The tests check
 * the stub's audience set, the chat room on the XMPP server, the share sheet and the replay
 * controls. They also check that a signed-out start goes to login instead.
 */
package com.galsadex.android.chianFM.livevideo;

import static com.galsadex.android.chianFM.livevideo.LiveVideoTesting.*;
import static com.galsadex.android.chianFM.social.Room.hears;
import static com.galsadex.android.chianFM.social.Room.inRoom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.Live.NewestLiveListEntity;
import com.galsadex.android.chianFM.bean.UserEntity;
import com.galsadex.android.chianFM.ui.activty.main.LoginActivity;
import com.galsadex.android.chianFM.ui.activty.seelive.SeeAllLiveActivity;
import com.galsadex.android.chianFM.ui.fragment.live.LiveAllPlaybackTopFragment;
import com.galsadex.android.chianFM.ui.fragment.live.LiveAllTopLayerFragment;
import com.galsadex.android.chianFM.ui.fragment.live.LiveEmptyFragment;

import com.galsadex.android.chianFM.ui.dialog.MessageDialog;
import com.galsadex.android.chianFM.ui.dialog.live.EndLiveSuccessDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;


import org.jivesoftware.smackx.muc.MultiUserChat;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;
import java.util.concurrent.Callable;

import stub.server.ApiServer;
import stub.server.LiveVideoEndpoints;

/** Watching a user's live, or its replay once it has ended. */
@RunWith(RobolectricTestRunner.class)
public class WatchLiveTest {
    static final ApiServer server = ApiServer.startForApp();

    @After
    public void out() {
        signOut();
    }

    /**
     * The assertion fails the test if start did not launch the room.
     */
    private static SeeAllLiveActivity open(NewestLiveListEntity live) {
        Application app = RuntimeEnvironment.getApplication();
        SeeAllLiveActivity.start(app, live);
        // start is given the application as its context, so the intent is read from the
        // application's shadow.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SeeAllLiveActivity.class.getName(), intent.getComponent().getClassName());
        // The room is registered in opened, so signOut pauses, stops and destroys it after the
        // test.
        SeeAllLiveActivity room = LiveVideoTesting.open(SeeAllLiveActivity.class, intent);
        // The host is on mobile data: the screen asks before playing, and the viewer goes on.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            // Every shown dialog is checked, but only a MessageDialog that is still showing gets
            // confirmed.
            if (d instanceof MessageDialog && d.isShowing()) {
                d.findViewById(R.id.dialog_true).performClick();
            }
        }
        return room;
    }

    @Test
    public void viewerEntersTheRoomSeesTheAnchorAndLeaves() throws Exception {
        UserEntity viewer = signIn(server, "13800000001");
        NewestLiveListEntity live = liveOf(server, "13800000002");
        // This is the stub's audience set for this live, holding viewers' ids as strings; the
        // waits below read it again.
        final Set<String> inRoom = LiveVideoEndpoints.of(server).audience.get(live.getFmid());
        final SeeAllLiveActivity room = open(live);
        ViewPager pager = (ViewPager) room.findViewById(R.id.seelive_vp);
        // A live on air gets two pager pages, with the top layer fragment first; the ended live in
        // the last test gets one.
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(room.getSupportFragmentManager().getFragments().get(0) instanceof LiveAllTopLayerFragment);
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The wait needs both the player running and the count text that the room fetches.
                return room.getVideoView().isPlaying()
                        && "88".equals(((TextView) room.findViewById(R.id.live_mt_num)).getText().toString());
            }
        });
        // Entering the room has registered the viewer with the server under his id as a string.
        assertTrue(inRoom.contains(viewer.getFmid() + ""));

        // The anchor's ranking button says what it opens.
        TextView ranking = (TextView) room.findViewById(R.id.tv_header_left);
        ranking.performClick();
        // The title extra of the started screen must equal the button's own text.
        assertEquals(ranking.getText().toString(), shadowOf(room).getNextStartedActivity().getStringExtra("title"));

        // The room's share button opens the share sheet for this live (live/share.json).
        room.findViewById(R.id.live_show_list).performClick();
        // The sheet is taken right after the tap, before the share data answer comes back.
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        // Seventeen steps of 50 ms add up to 850 ms, the guard wait used elsewhere, and the looper
        // is idled at each step so the share answer is handled.
        for (int i = 0; i < 17; i++) { // the answer arrives; past the app's double-tap guard
            Thread.sleep(50);
            idle();
        }
        // The share answer must not have failed before a share target is tapped.
        assertFalse("无法分享".equals(ShadowToast.getTextOfLatestToast()));
        sheet.findViewById(R.id.share_wxuser).performClick();
        idle();
        // After a single idle, the success toast shows and the sheet has been dismissed.
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertFalse(sheet.isShowing());

        Thread.sleep(850); // past the app's double-tap guard
        idle();
        // The small button finishes the room at once; the server learns of the leave
        // asynchronously, hence the wait below.
        room.findViewById(R.id.live_small).performClick();
        assertTrue(room.isFinishing());
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The audience set empties once the server has handled the viewer leaving.
                return inRoom.isEmpty();
            }
        });
    }

    @Test
    public void viewerChatsWithTheAnchorInTheLiveRoom() throws Exception {
        // The room's chat needs the XMPP server up before the screen joins.
        startProsody();
        signIn(server, "13800000001");
        NewestLiveListEntity live = liveOf(server, "13800000002");
        final SeeAllLiveActivity room = open(live);
        // One occupant means the app's connection has joined; the anchor's phone joins next, which
        // makes two.
        until(members(live.getChatroomAddr(), 1));
        // The anchor is in his room on his own phone.
        JsonObject anchor = server.state.userByMsisdn("13800000002");
        MultiUserChat phone = inRoom(anchor, live.getChatroomAddr());
        try {
            final TextView online = (TextView) room.findViewById(R.id.people_size);
            until(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return texts(online).contains("2人在线");
                }
            });
            // The message is sent in the app's own chat JSON, so the room screen parses it like
            // any other message.
            phone.sendMessage(chat(anchor, "欢迎来玩"));
            final View list = room.findViewById(R.id.live_msg_rv);
            until(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    layoutAll(list);
                    // The expected line starts with the seeded anchor's display name, followed by
                    // a colon.
                    return texts(list).toString().contains("主播阿木: 欢迎来玩");
                }
            });

            EditText input = (EditText) room.findViewById(R.id.edit_input);
            // Whitespace alone counts as empty, so this send only toasts.
            input.setText("  ");
            room.findViewById(R.id.live_bt_send).performClick();
            assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
            idle(); // ButterKnife lets the next click through once the last one has run
            input.setText("你 好");
            room.findViewById(R.id.live_bt_send).performClick();
            // The space inside the typed text is gone in what the anchor's phone receives.
            assertTrue(hears(phone, "你好"));

            // the back key leaves the chat room too
            room.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertTrue(room.isFinishing());
            // The room is the only screen this test opened, so index 0 is the room. Destroying it
            // now makes the app leave the chat room, and removing it from opened keeps signOut
            // from destroying it a second time.
            opened.remove(0).pause().stop().destroy();
            // The count is back to one occupant: the anchor's phone alone.
            until(members(live.getChatroomAddr(), 1));
        } finally {
            // Leaving in finally drops the anchor's phone even when a wait times out.
            phone.leave();
        }
    }

    @Test
    public void liveThatEndedMeanwhileShowsItsSummary() throws Exception {
        signIn(server, "13800000001");
        JsonObject anchor = server.state.userByMsisdn("13800000003");
        LiveVideoEndpoints lv = LiveVideoEndpoints.of(server);
        // A new live is made for the third seeded user and turned into the list entity while still
        // on air. It is then ended, as if it ended after the list was fetched.
        JsonObject onAir = lv.newLive(anchor, "快闪", 12);
        NewestLiveListEntity listed = new Gson().fromJson(onAir, NewestLiveListEntity.class);
        lv.end(onAir);
        // The room finds out from its own fetch that the live has ended, and shows the summary
        // dialog.
        open(listed);
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof EndLiveSuccessDialog
                        && ShadowDialog.getLatestDialog().isShowing();
            }
        });
    }

    @Test
    public void signedOutViewerIsSentToLogin() {
        Application app = RuntimeEnvironment.getApplication();
        // Without signIn, the start call launches login instead of the room, so no room is built.
        SeeAllLiveActivity.start(app, liveOf(server, "13800000002"));
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void endedLivePlaysItsRecordingWithPauseAndClose() throws Exception {
        signIn(server, "13800000001");
        // liveOf takes this anchor's last listed live, the seeded one. A live added for the same
        // anchor by another test does not change which one plays.
        final SeeAllLiveActivity room = open(liveOf(server, "13800000003"));
        ViewPager pager = (ViewPager) room.findViewById(R.id.seelive_vp);
        // An ended live gets a single page, holding the playback fragment.
        assertEquals(1, pager.getAdapter().getCount());
        assertTrue(room.getSupportFragmentManager().getFragments().get(0) instanceof LiveAllPlaybackTopFragment);
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return room.getVideoView().isPlaying();
            }
        });
        // The same button pauses and resumes; the pause takes effect at once.
        room.findViewById(R.id.liveback_start).performClick();
        assertFalse(room.getVideoView().isPlaying());
        room.findViewById(R.id.liveback_start).performClick();
        // The resume only shows once the posted work has run.
        idle();
        assertTrue(room.getVideoView().isPlaying());
        room.findViewById(R.id.liveback_close).performClick();
        assertTrue(room.isFinishing());
    }
}
