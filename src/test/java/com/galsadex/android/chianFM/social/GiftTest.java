/*
 * Tests the gift panel of an audio live room. A listener with 1000 coins opens the room, and the
 * anchor's chat client joins. The panel shows the balance and two pages of gifts. Sending with
 * nothing picked is refused. A 100-coin gift and a 500-coin gift then move 600 coins to the
 * anchor, leave the listener with 400, and show in the gift strip, the chat list and the anchor's
 * client. The gift then appears in MineActivity's sent list, and after the room is reopened its
 * ranking holds one contributor. A second test picks a gift the balance cannot cover and follows
 * the recharge prompt to AccountActivity.
 */
package com.galsadex.android.chianFM.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.StartTest;
import com.galsadex.android.chianFM.account.SendOutTest;
import com.galsadex.android.chianFM.modules.liveAudio.PullAudioActivity;
import com.galsadex.android.chianFM.ui.activty.mine.AccountActivity;
import com.galsadex.android.chianFM.ui.activty.mine.MineActivity;
import com.galsadex.android.chianFM.ui.activty.mine.SendOutActivity;
import com.galsadex.android.chianFM.ui.dialog.gift.GiftDialog;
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

/** The gift panel of 晚安电台's room (opened from the audio home), sending a gift and the gift shown in the room. */
@RunWith(RobolectricTestRunner.class)
public class GiftTest {

    @After
    public void signOut() {
        Room.signOut();
    }

    /** Opens the room and its gift panel once the gift list has come. */
    static Dialog panel(final PullAudioActivity room) throws Exception {
        // Retries the gift-button tap inside the poll until the latest dialog is a GiftDialog,
        // because the panel opens only once the gift list has arrived.
        Room.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                room.findViewById(R.id.btn_gift).performClick();
                return ShadowDialog.getLatestDialog() instanceof GiftDialog;
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    /** Turns to the page and taps the gift at the position there. */
    static void pick(Dialog panel, int page, int position) {
        ViewPager pager = (ViewPager) panel.findViewById(R.id.vPager);
        pager.setCurrentItem(page);
        // After the idle, the pager's children are the laid-out pages, but their order is not
        // assumed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // lays the pages out
        for (int i = 0; i < pager.getChildCount(); i++) {
            GridView grid = (GridView) pager.getChildAt(i);
            // The page grid is found by its size: 8 gifts on page 0 and 1 on page 1. Only that
            // grid receives the click at position.
            if (grid.getAdapter().getCount() == (page == 0 ? 8 : 1)) {
                grid.performItemClick(null, position, position);
            }
        }
    }

    @Test
    public void giftGoesToTheAnchorAndShowsInTheRoom() throws Exception {
        JsonObject me = Room.signIn("13900000361", 1000);
        final PullAudioActivity room = Room.open();
        JsonObject anchor = Room.server.state.user(Room.live().get("anchorId").getAsInt());
        MultiUserChat phone = Room.inRoom(anchor, Room.live().get("chatroomAddr").getAsString()); // the anchor's phone
        Dialog panel = panel(room);
        // The account holds 1000 coins but the panel shows 10, so the panel displays the balance
        // in units of 100 coins.
        assertEquals("10", ((TextView) panel.findViewById(R.id.user_money)).getText().toString());
        // Two pages of gifts.
        assertEquals(2, ((ViewPager) panel.findViewById(R.id.vPager)).getAdapter().getCount());

        panel.findViewById(R.id.send_gift).performClick();
        assertEquals("请选择礼物", ShadowToast.getTextOfLatestToast());

        // The anchor's totals are captured before sending so the checks compare the change, not
        // absolute values.
        final long anchorCoins = anchor.get("coinTotal").getAsLong();
        final long anchorEarned = anchor.get("meCoinTotal").getAsLong();
        pick(panel, 0, 0); // 玫瑰, 100
        panel.findViewById(R.id.send_gift).performClick();
        final View strip = room.findViewById(R.id.gift_item);
        // The strip must show the first gift before the second tap, so the two sends do not
        // overlap.
        Room.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Room.texts(strip).contains("送了1个玫瑰");
            }
        });
        Thread.sleep(900); // ClickThrottle drops a tap within 800 ms
        pick(panel, 0, 2); // 咖啡, 500
        panel.findViewById(R.id.send_gift).performClick();
        final TextView balance = (TextView) panel.findViewById(R.id.user_money);
        Room.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // 1000 minus 100 minus 500 leaves 400 coins, which the panel shows as 4.
                return balance.getText().toString().equals("4");
            }
        });
        assertEquals(400, me.get("chineseCoin").getAsLong());
        // Both of the anchor's totals rise by 100 + 500 = 600.
        assertEquals(anchorCoins + 600, anchor.get("coinTotal").getAsLong());
        assertEquals(anchorEarned + 600, anchor.get("meCoinTotal").getAsLong()); // the anchor's profit
        // The anchor's client must have received the second gift's message. The client then leaves
        // the room.
        assertTrue(Room.hears(phone, "送了1个咖啡"));
        phone.leave();

        final View chat = room.findViewById(R.id.rv_chat_content);
        Room.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The second gift must reach both the chat list and the strip.
                return Room.texts(chat).contains("送了1个咖啡") && Room.texts(strip).contains("送了1个咖啡");
            }
        });
        assertTrue(Room.texts(strip).contains("送了1个玫瑰")); // each gift its own row: its picture keys the row
        // The room's counter shows the anchor's new coin total.
        assertEquals(String.valueOf(anchorCoins + 600), ((TextView) room.findViewById(R.id.tv_bamboo_num)).getText().toString());

        // The gift is in the sender's 送出 list and, entering again, in the room's ranking
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        Thread.sleep(900); // ClickThrottle drops a tap within 800 ms
        mine.findViewById(R.id.lin_send).performClick();
        // SendOutActivity is built from the intent MineActivity started. Its first row lists the
        // 500-coin gift to the anchor.
        Activity sent = Robolectric.buildActivity(SendOutActivity.class, StartTest.next(mine)).setup().get();
        assertEquals("夜听主播 送出500中国结", SendOutTest.rows(sent, 2)[0]);
        // Closing and reopening the room reloads it, so the ranking includes this sender.
        Room.close();
        final RecyclerView ranking = (RecyclerView) Room.open().findViewById(R.id.rv_contribution_users);
        Room.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter is set only after the ranking loads, hence the null check.
                return ranking.getAdapter() != null && ranking.getAdapter().getItemCount() == 1;
            }
        });
    }

    @Test
    public void tooFewCoinsOpensTheAccount() throws Exception {
        // 1000 coins cannot cover the 100000-coin gift on page 1.
        Room.signIn("13900000362", 1000);
        PullAudioActivity room = Room.open();
        Dialog panel = panel(room);
        pick(panel, 1, 0); // 游艇, 100000
        panel.findViewById(R.id.send_gift).performClick();
        assertEquals("中国币不足,请充值", ShadowToast.getTextOfLatestToast());
        // Alongside the toast, a confirm dialog opens. Its positive button starts AccountActivity.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AccountActivity.class.getName(),
                shadowOf(room).getNextStartedActivity().getComponent().getClassName());
    }
}
