/*
 * Exercises chat in an audio live room over XMPP multi-user chat, with a Smack client acting as a
 * second member beside the app. The first test has another user join and expects the online count
 * to rise by one. That user then posts a normal chat message, which must show in the room's chat
 * list. Finally, blank input is refused and the app's own text reaches the other client with its
 * space removed. The second test drops the session while the room is open and expects a login
 * toast and LoginActivity.
 */
package com.galsadex.android.chianFM.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.modules.liveAudio.PullAudioActivity;
import com.galsadex.android.chianFM.ui.activty.main.LoginActivity;
import com.google.gson.JsonObject;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Chat in a live room over prosody. */
@RunWith(RobolectricTestRunner.class)
public class LiveChatTest {

    @After
    public void signOut() {
        Room.signOut();
    }

    @Test
    public void membersJoinAndChatInTheRoom() throws Exception {
        Room.signIn("13900000351", 0);
        final PullAudioActivity room = Room.open();
        final TextView online = (TextView) room.findViewById(R.id.tv_online_num);
        JsonObject other = Room.server.state.createUser("13900000352");
        final MultiUserChat muc = Room.member(other);
        // The count is read before the join so the wait can compare against the baseline plus one.
        final int before = Integer.parseInt(online.getText().toString());
        muc.join(other.get("fmid").getAsString());
        Room.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return online.getText().toString().equals(String.valueOf(before + 1));
            }
        });

        // other.get returns Gson elements whose toString gives JSON literals, so fmid is inserted
        // as a number and name as a quoted string.
        muc.sendMessage("{\"msgType\":\"kNormalRoomChatMessageType\",\"msgBody\":\"晚上好\","
                + "\"userInfo\":{\"userId\":" + other.get("fmid") + ",\"name\":" + other.get("name") + "}}");
        final View chat = room.findViewById(R.id.rv_chat_content);
        Room.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Room.texts(chat).contains("晚上好");
            }
        });

        ((EditText) room.findViewById(R.id.tv_chat)).setText("   ");
        // Spaces-only input is refused with a toast before anything is sent.
        room.findViewById(R.id.btn_send).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        Thread.sleep(1000); // ClickThrottle drops a second tap within 800 ms
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) room.findViewById(R.id.tv_chat)).setText("主播 好");
        room.findViewById(R.id.btn_send).performClick();
        // Waits up to 5 s for each message, skipping others until one holds the text with its
        // space removed. A null result means nothing matched in time.
        Message heard = muc.nextMessage(5000);
        while (heard != null && !String.valueOf(heard.getBody()).contains("主播好")) {
            heard = muc.nextMessage(5000);
        }
        // The app's own message goes out with the normal chat message type.
        assertTrue(heard != null && heard.getBody().contains("kNormalRoomChatMessageType"));
        muc.leave();
    }

    @Test
    public void sendingNeedsLogin() throws Exception {
        Room.signIn("13900000353", 0);
        PullAudioActivity room = Room.open();
        AppConfig.userKey = AppConfig.deviceId = "0"; // the session ends with the room open
        // With no session, send shows the login toast and starts LoginActivity.
        room.findViewById(R.id.btn_send).performClick();
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(room).getNextStartedActivity().getComponent().getClassName());
    }
}
