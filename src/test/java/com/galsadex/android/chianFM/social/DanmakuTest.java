/*
 * Checks a danmaku sent from a video live room. A viewer with 150 coins opens a new live created
 * for an anchor, and the anchor's chat client joins the same multi-user chat room. With the
 * barrage switch on, blank text is refused. A spaced text is sent with its spaces removed, costs
 * 100 coins, reaches the anchor's client and flies across the barrage view. A second send with 50
 * coins left is refused. Room supplies the sign-in, server and polling helpers, and the After hook
 * signs out.
 */
package com.galsadex.android.chianFM.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.ui.activty.seelive.SeeAllLiveActivity;
import com.google.gson.JsonObject;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stub.server.LiveVideoEndpoints;

/** A danmaku sent in a video live costs a coin, reaches the room and flies across the barrage. */
@RunWith(RobolectricTestRunner.class)
public class DanmakuTest {

    @After
    public void signOut() {
        Room.signOut();
    }

    /**
     * The sleep passes the click throttle, and idling the looper lets pending work settle before
     * the text is set and send is tapped. Without the sleep, back-to-back sends would be dropped.
     */
    static void send(SeeAllLiveActivity room, String text) throws InterruptedException {
        Thread.sleep(900); // ClickThrottle
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) room.findViewById(R.id.edit_input)).setText(text);
        room.findViewById(R.id.live_bt_send).performClick();
    }

    /**
     * Blocks through Room.waitUntil until the latest toast equals text.
     */
    static void toast(final String text) throws Exception {
        Room.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void danmakuCostsACoinAndShowsInTheBarrage() throws Exception {
        // 150 coins minus one 100-coin danmaku leaves 50, which is too few for the second send at
        // the end.
        final JsonObject viewer = Room.signIn("13900000381", 150);
        JsonObject anchor = Room.server.state.createUser("13900000382");
        JsonObject live = LiveVideoEndpoints.of(Room.server).newLive(anchor, "弹幕之夜", 11);
        final SeeAllLiveActivity room = Room.openVideo(live);
        MultiUserChat other = Room.member(anchor, live.get("chatroomAddr").getAsString());
        other.join(anchor.get("fmid").getAsString());

        ((CheckBox) room.findViewById(R.id.barrage_switch)).setChecked(true);
        // Whitespace-only input is refused with a toast before anything is sent.
        send(room, "  ");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        send(room, "好 听");
        toast("发送成功");
        // The JsonObject returned at sign-in shows the charge: 150 minus 100 is 50.
        assertEquals(50, viewer.get("chineseCoin").getAsLong());
        // Skips other room traffic, waiting up to 5 s for each message, until a body holds the
        // text with its space removed. A null result means the wait timed out.
        Message heard = other.nextMessage(5000);
        while (heard != null && !String.valueOf(heard.getBody()).contains("好听")) {
            heard = other.nextMessage(5000);
        }
        // The message reaching the room carries the danmaku message type.
        assertTrue(heard != null && heard.getBody().contains("kDanMuRoomChatMessageType"));
        Room.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The barrage entry shows the sender's name and the text on two lines.
                return Room.texts(room.findViewById(R.id.dmv)).contains("用户0381\n好听");
            }
        });

        send(room, "再来一条");
        toast("中国币不足");
        // The refused send leaves the balance at 50.
        assertEquals(50, viewer.get("chineseCoin").getAsLong());
        other.leave();
    }
}
