/*
 * Covers group red envelopes in an audio live room. In the first test, user a sends two envelopes
 * worth 100 units and is charged 10000 coins. The anchor's client hears the envelope, and a grabs
 * a share credited at 100 coins per unit. Reopening the envelope from the chat list shows the same
 * share and pays nothing. A second user grabs the remainder from the envelope message that a's
 * client sends, and a third finds it empty. The second test walks through the send form's refusals
 * and the insufficient-balance prompt.
 */
package com.galsadex.android.chianFM.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.modules.liveAudio.PullAudioActivity;
import com.galsadex.android.chianFM.ui.activty.redp.SendRedEnvelopActivity;
import com.galsadex.android.chianFM.ui.dialog.packet.RedEnvelopeDialog;
import com.google.gson.JsonObject;

import org.jivesoftware.smackx.muc.MultiUserChat;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import stub.server.State;

/** Red envelopes sent to 晚安电台's room (opened from the audio home), grabbed at most once per user, their total shared out. */
@RunWith(RobolectricTestRunner.class)
public class RedEnvelopeTest {

    @After
    public void signOut() {
        Room.signOut();
    }

    /** The room's red-packet button, then the group tab of the screen it opens. */
    static Activity sendScreen(PullAudioActivity room) {
        // The button starts SendRedEnvelopActivity. It is built from that intent, and the 100 ms
        // idle lets both tabs lay out so the group fields exist.
        room.findViewById(R.id.btn_red_packet).performClick();
        Intent intent = shadowOf(room).getNextStartedActivity();
        Activity send = Robolectric.buildActivity(SendRedEnvelopActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // lays both tabs out
        return send;
    }

    /**
     * Fills the group tab's count and amount fields, then taps send after waiting out the
     * throttle.
     */
    static void send(Activity screen, String count, String money) throws Exception {
        Thread.sleep(900); // ClickThrottle drops a second tap within 800 ms
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) screen.findViewById(R.id.redp_group_redp_nums)).setText(count);
        ((EditText) screen.findViewById(R.id.redp_group_tv_nums)).setText(money);
        screen.findViewById(R.id.redp_group_btn_send).performClick();
    }

    /** Waits for the envelope to pop up in the room, grabs it and answers what it says. */
    static String grab() throws Exception {
        // Waits for a showing RedEnvelopeDialog and taps loot. It then waits until the message
        // either names a won amount or says the envelopes are gone, and finally dismisses the
        // dialog and returns the text.
        Room.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof RedEnvelopeDialog
                        && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        final Dialog envelope = ShadowDialog.getLatestDialog();
        envelope.findViewById(R.id.btn_loot).performClick();
        final TextView message = (TextView) envelope.findViewById(R.id.tv_message);
        Room.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return message.getText().toString().matches("恭喜您抢得\\d+中国币|手太慢，已抢光");
            }
        });
        envelope.dismiss();
        return message.getText().toString();
    }

    /** a's phone joins the room once the app has its listeners there (it counts the newcomer). */
    static void arrive(MultiUserChat phone, PullAudioActivity room) throws Exception {
        final TextView online = (TextView) room.findViewById(R.id.tv_online_num);
        Room.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return true; // delivers the app's own count first
            }
        });
        // The count before joining is the baseline. Once it changes, the app has seen the phone
        // join and will receive what the phone sends.
        final String before = online.getText().toString();
        phone.join("a");
        Room.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !online.getText().toString().equals(before);
            }
        });
    }

    /**
     * Strips every non-digit: a win message naming 37 yields 37. The sold-out text has no digits,
     * so it is passed only win messages.
     */
    static int share(String message) {
        return Integer.parseInt(message.replaceAll("\\D", ""));
    }

    @Test
    public void groupEnvelopeIsGrabbedOnceEachAndSharedOut() throws Exception {
        JsonObject a = Room.signIn("13900000371", 100000);
        PullAudioActivity room = Room.open();
        JsonObject anchor = Room.server.state.user(Room.live().get("anchorId").getAsInt());
        MultiUserChat listener = Room.inRoom(anchor, Room.live().get("chatroomAddr").getAsString()); // the anchor's phone
        final Activity screen = sendScreen(room);
        // Two envelopes, 100 units in total.
        send(screen, "2", "100");
        Room.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.isFinishing();
            }
        });
        // 100000 minus 100 units at 100 coins each leaves 90000.
        assertEquals(90000, a.get("chineseCoin").getAsLong());
        assertTrue(Room.hears(listener, "kGroupRedPacketType"));
        listener.leave();
        int first = share(grab());
        // A share of first units pays first × 100 coins. For a share of 37, a rises to 93700.
        assertEquals(90000 + first * 100, a.get("chineseCoin").getAsLong());

        // The envelope in the chat list: already grabbed, it shows the same share and pays nothing.
        Thread.sleep(900); // ClickThrottle drops a tap within 800 ms
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup chat = (ViewGroup) room.findViewById(R.id.rv_chat_content);
        // Taps every visible envelope icon in the chat rows, which reopens the already-grabbed
        // envelope for grab to read.
        for (int i = 0; i < chat.getChildCount(); i++) {
            View packet = chat.getChildAt(i).findViewById(R.id.iv_red_package);
            if (packet.getVisibility() == View.VISIBLE) {
                packet.performClick();
            }
        }
        assertEquals("恭喜您抢得" + first + "中国币", grab());
        ListView grabbers = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_user); // opened, it lists the grabs
        View row = grabbers.getAdapter().getView(0, null, grabbers);
        assertEquals(State.plain(a.get("name")), ((TextView) row.findViewById(R.id.list_name)).getText().toString());
        // The balance is unchanged, so opening the envelope a second time paid nothing.
        assertEquals(90000 + first * 100, a.get("chineseCoin").getAsLong());
        Room.signOut();

        // Another listener gets the envelope from a's phone and grabs the rest; a third is too late.
        String envelope = "{\"msgType\":\"kGroupRedPacketType\",\"msgBody\":\"群发了一个红包\",\"giftId\":1,"
                + "\"userInfo\":{\"userId\":" + a.get("fmid") + ",\"name\":\"a\"}}";
        JsonObject b = Room.signIn("13900000372", 0);
        MultiUserChat phone = Room.member(a);
        // Sending only after arrive returns ensures the open room is listening when the envelope
        // arrives.
        arrive(phone, Room.open());
        phone.sendMessage(envelope);
        // The second listener gets what is left of the 100 units, 100 − first. With first 37 that
        // is 63, credited to b, who started at 0, as 6300 coins.
        assertEquals("恭喜您抢得" + (100 - first) + "中国币", grab());
        assertEquals((100 - first) * 100, b.get("chineseCoin").getAsLong());
        phone.leave();
        Room.signOut();

        Room.signIn("13900000373", 0);
        arrive(phone, Room.open());
        phone.sendMessage(envelope);
        // Both envelopes are taken, so the third listener gets the sold-out text.
        assertEquals("手太慢，已抢光", grab());
        phone.leave();
    }

    @Test
    public void groupEnvelopeChecks() throws Exception {
        Room.signIn("13900000374", 1000);
        Activity screen = sendScreen(Room.open());
        // An empty count is refused with the fill-in message.
        send(screen, "", "100");
        assertEquals("请填写红包个数及金额", ShadowToast.getTextOfLatestToast());
        // 101 envelopes is over the 100 limit.
        send(screen, "101", "200");
        assertEquals("红包数量不能超过100", ShadowToast.getTextOfLatestToast());
        // 99 units is below the 100 minimum.
        send(screen, "2", "99");
        assertEquals("红包金额不能低于100", ShadowToast.getTextOfLatestToast());
        // An eleven-digit amount gets the same fill-in message as an empty field.
        send(screen, "2", "99999999999");
        assertEquals("请填写红包个数及金额", ShadowToast.getTextOfLatestToast());
        send(screen, "2", "1001");
        // The 1000-unit ceiling is checked after an asynchronous step, so the toast is polled for
        // rather than asserted at once.
        Room.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "红包钱数不能超过1000".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        send(screen, "2", "100"); // 10 coins only
        // 1000 coins buy only 10 units, but 100 units need 10000 coins, so a recharge dialog shows
        // instead of a toast.
        Room.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog shown = ShadowDialog.getLatestDialog();
                return shown != null && shown.isShowing() && Room.texts(shown.getWindow().getDecorView()).contains("中国币不足,请充值");
            }
        });
    }
}
