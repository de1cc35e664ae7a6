package com.galsadex.android.chianFM.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.StartLiveDataColumnBean;
import com.galsadex.android.chianFM.ui.activty.live.PushLiveActivity;
import com.galsadex.android.chianFM.ui.activty.seelive.SeeAllLiveActivity;
import com.galsadex.android.chianFM.ui.activty.user.UserManagerActivity;
import com.galsadex.android.chianFM.ui.dialog.user.UserDetailDialog;
import com.galsadex.android.chianFM.ui.dialog.user.UserManageDialog;
import com.galsadex.android.chianFM.ui.myview.ColorfulTextView;
import com.galsadex.android.chianFM.util.http.JsonUtil;
import com.google.gson.JsonObject;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import stub.server.LiveVideoEndpoints;
import stub.server.State;

/** An anchor names admins (at most 10), takes one back and mutes a viewer; a muted viewer can't chat. */
@RunWith(RobolectricTestRunner.class)
public class RoomManageTest {

    /**
     * Runs after each test, pass or fail, so the next test starts with no room open and no
     * session.
     */
    @After
    public void signOut() {
        // This also destroys the activities that this class adds to Room.rooms itself, such as the
        // studio and the admin lists.
        Room.signOut();
    }

    /**
     * The fmid and name values are Gson elements, so their toString gives JSON form: a number
     * stays bare and a string gets quotes and escapes. For example, fmid 402 gives "userId":402.
     * The type and body go in as they are, so they must not hold quotes or backslashes.
     */
    static String chat(JsonObject from, String type, String body) {
        return "{\"msgType\":\"" + type + "\",\"msgBody\":\"" + body + "\",\"userInfo\":{\"userId\":"
                + from.get("fmid") + ",\"name\":" + from.get("name") + "}}";
    }

    /** The next message heard in the room whose body holds the text, or null within 5 s. */
    static Message heard(MultiUserChat muc, String text) {
        // Each call waits up to 5 s afresh, so a stream of other messages keeps the search going.
        // Null comes only after 5 s with no message at all.
        Message m = muc.nextMessage(5000);
        // String.valueOf turns a null body into "null", so a message without a body is skipped
        // rather than throwing.
        while (m != null && !String.valueOf(m.getBody()).contains(text)) {
            m = muc.nextMessage(5000);
        }
        return m;
    }

    /**
     * Sleeps past the 800 ms ClickThrottle window and runs pending main-looper work, such as
     * showing a dialog, before the tap lands.
     */
    static void tap(View v) throws InterruptedException {
        Thread.sleep(900); // ClickThrottle
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    /**
     * A depth-first search that returns the first matching ColorfulTextView, or null when the tree
     * holds none.
     */
    static ColorfulTextView line(View v, String text) {
        if (v instanceof ColorfulTextView && ((TextView) v).getText().toString().contains(text)) {
            return (ColorfulTextView) v;
        }
        // The instanceof test in the loop condition ends the loop at once for a view that is not a
        // group.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ColorfulTextView found = line(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Takes the last activity started from this screen, so the tap that opens the admin list must
     * come just before the call. Otherwise the intent is null and the next line throws.
     */
    static UserManagerActivity adminList(Activity from) throws Exception {
        Intent open = shadowOf(from).getNextStartedActivity();
        assertEquals(UserManagerActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<UserManagerActivity> c = Robolectric.buildActivity(UserManagerActivity.class, open);
        // Registering the controller lets Room.close destroy the list screen after the test.
        Room.rooms.add(c);
        return c.setup().get();
    }

    /**
     * Needs the exact text. Room.waitUntil fails with "timed out" if the text does not show up
     * within its 60 s.
     */
    static void waitText(final TextView view, final String text) throws Exception {
        Room.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view.getText().toString().equals(text);
            }
        });
    }

    @Test
    public void anchorMakesAViewerAdminListsAdminsUpToTenAndMutes() throws Exception {
        JsonObject anchor = Room.signIn("13900000401", 0);
        final JsonObject live = LiveVideoEndpoints.of(Room.server).newLive(anchor, "管理之夜", 11);
        final String address = live.get("chatroomAddr").getAsString();
        // Builds the start-live bean as JSON and maps it with Gson: four fields are copied from
        // the live, videoAddr reuses rtmpLiveUrls, and the anchor is added in its public view.
        JsonObject push = new JsonObject();
        JsonObject column = new JsonObject();
        for (String k : new String[]{"fmid", "anchorId", "chatroomAddr", "rtmpLiveUrls"}) {
            column.add(k, live.get(k));
        }
        column.add("videoAddr", live.get("rtmpLiveUrls"));
        push.add("column", column);
        push.add("user", State.publicView(anchor));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PushLiveActivity.class)
                .putExtra("live_entity", JsonUtil.fromJson(push.toString(), StartLiveDataColumnBean.class))
                .putExtra("type", true);
        // Clears a stuck EventBus poster and disabled clicks left from an earlier test, as
        // Room.open does before building its activity.
        Room.mainThreadEvents();
        ActivityController<PushLiveActivity> c = Robolectric.buildActivity(PushLiveActivity.class, intent);
        Room.rooms.add(c);
        final PushLiveActivity studio = c.setup().get();
        // The studio is usable only once the app's own connection has joined the live's chat room
        // on prosody.
        Room.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return Room.occupants(address) > 0;
            }
        });

        // A viewer speaks; the anchor taps the name in the chat, then 管理 on the card.
        JsonObject viewer = Room.server.state.createUser("13900000402");
        // The viewer uses a second connection and joins with its fmid as its nickname. The same
        // muc later listens for what the anchor sends.
        MultiUserChat muc = Room.member(viewer, address);
        muc.join(viewer.get("fmid").getAsString());
        muc.sendMessage(chat(viewer, "kNormalRoomChatMessageType", "主播好"));
        final View chat = studio.findViewById(R.id.live_msg_rv);
        Room.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each poll measures and lays out the chat list again, so rows for messages that
                // arrived since the last poll are created before the search.
                chat.measure(View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
                chat.layout(0, 0, 20000, 2000);
                return line(chat, "主播好") != null;
            }
        });
        ColorfulTextView said = line(chat, "主播好");
        // Waits out the click throttle before the span tap, as tap does.
        Thread.sleep(900);
        ((Spanned) said.getText()).getSpans(0, said.length(), ClickableSpan.class)[0].onClick(said);
        final Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card instanceof UserDetailDialog);
        final TextView manage = (TextView) card.findViewById(R.id.detail_guanli);
        // The card reads 举报 for the anchor seen by a viewer (see UserCardTest) and 管理 here, so the
        // tap waits until the label is 管理.
        waitText(manage, "管理");
        tap(manage);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof UserManageDialog);
        TextView setAdmin = (TextView) sheet.findViewById(R.id.manager_setmanager);
        assertEquals("设为管理员", setAdmin.getText().toString());
        setAdmin.performClick();
        // The label flips only after the change goes through. The viewer then hears a message
        // whose body carries kSetManagerType.
        waitText(setAdmin, "取消管理员");
        assertTrue(heard(muc, "已成为管理员").getBody().contains("kSetManagerType"));

        // 禁言: the viewer is told, and the sheet opened again reads the mute from the server.
        TextView mute = (TextView) sheet.findViewById(R.id.manager_nottalk);
        waitText(mute, "禁言");
        mute.performClick();
        assertTrue(heard(muc, "已被禁言").getBody().contains("kSetBanSendMessageType"));
        // A new sheet bound to the same viewer, so its mute label comes from what it loads, not
        // from the earlier tap.
        UserManageDialog again = new UserManageDialog(studio);
        again.bindTarget(live.get("fmid").getAsInt(), viewer.get("fmid").getAsInt(), "老听众", 1);
        waitText((TextView) again.findViewById(R.id.manager_nottalk), "取消禁言");

        again.findViewById(R.id.manager_managelist).performClick();
        UserManagerActivity list = adminList(studio);
        waitText((TextView) list.findViewById(R.id.manager_num), "当前管理员:(1/10)");
        assertTrue(Room.texts(list.findViewById(R.id.manager_list)).contains("用户0402"));

        // More admins until the sheet refuses the eleventh.
        for (int i = 0; !"管理员人数不能超过10人".equals(ShadowToast.getTextOfLatestToast()); i++) {
            assertTrue(i < 10);
            // Makes numbers 13900000410 to 13900000419, apart from the two already in use.
            JsonObject user = Room.server.state.createUser("139000004" + (10 + i));
            UserManageDialog one = new UserManageDialog(studio);
            one.bindTarget(live.get("fmid").getAsInt(), user.get("fmid").getAsInt(), "听众" + i, 1);
            final TextView add = (TextView) one.findViewById(R.id.manager_setmanager);
            add.performClick();
            // The eleventh label never flips, so the toast ends that wait.
            Room.waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return add.getText().toString().equals("取消管理员")
                            || "管理员人数不能超过10人".equals(ShadowToast.getTextOfLatestToast());
                }
            });
        }
        again.findViewById(R.id.manager_managelist).performClick();
        waitText((TextView) adminList(studio).findViewById(R.id.manager_num), "当前管理员:(10/10)");

        // The viewer's sheet takes the admin back.
        TextView drop = (TextView) again.findViewById(R.id.manager_setmanager);
        assertEquals("取消管理员", drop.getText().toString());
        drop.performClick();
        waitText(drop, "设为管理员");
        assertTrue(heard(muc, "已被解除管理员权限") != null);
        again.findViewById(R.id.manager_managelist).performClick();
        list = adminList(studio);
        waitText((TextView) list.findViewById(R.id.manager_num), "当前管理员:(9/10)");
        assertTrue(!Room.texts(list.findViewById(R.id.manager_list)).contains("用户0402"));
        muc.leave();
    }

    @Test
    public void mutedViewerCannotChatUntilTheMuteIsLifted() throws Exception {
        JsonObject viewer = Room.signIn("13900000421", 0);
        JsonObject anchor = Room.server.state.createUser("13900000422");
        JsonObject live = LiveVideoEndpoints.of(Room.server).newLive(anchor, "禁言之夜", 11);
        HttpURLConnection mute = (HttpURLConnection) new URL(Room.server.base() + "chat/disableChatAuth.json?userId="
                + viewer.get("fmid") + "&liveId=" + live.get("fmid")).openConnection();
        mute.setRequestProperty("userId", anchor.get("fmid").getAsString());
        assertEquals(200, mute.getResponseCode());

        SeeAllLiveActivity room = Room.openVideo(live);
        DanmakuTest.toast("你已经被禁言");
        // The anchor listens on its own connection for whatever the viewer's chat puts in the
        // room.
        MultiUserChat muc = Room.member(anchor, live.get("chatroomAddr").getAsString());
        muc.join(anchor.get("fmid").getAsString());
        DanmakuTest.send(room, "在吗");
        assertEquals("你已经被禁言", ShadowToast.getTextOfLatestToast());
        // Null means 5 s passed with no message holding "在吗", so the muted viewer's chat never
        // reached the room.
        assertNull(heard(muc, "在吗"));

        // userInfo names the viewer, since the message is built from the viewer's object, though
        // the anchor's connection sends it.
        muc.sendMessage(chat(viewer, "kCancelBanSendMessageType", "已被取消禁言"));
        DanmakuTest.toast("你已被取消禁言");
        DanmakuTest.send(room, "在吗");
        assertTrue(heard(muc, "在吗") != null);
        muc.leave();
    }
}
