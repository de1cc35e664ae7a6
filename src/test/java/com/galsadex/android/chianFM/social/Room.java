package com.galsadex.android.chianFM.social;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galsadex.android.chianFM.StartTest;
import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.liveAudio.AudioHomeTest;
import com.galsadex.android.chianFM.liveAudio.AudioRoomTest;
import com.galsadex.android.chianFM.bean.Live.NewestLiveListEntity;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.modules.liveAudio.PullAudioActivity;
import com.galsadex.android.chianFM.modules.main.MainActivity;
import com.galsadex.android.chianFM.ui.activty.seelive.SeeAllLiveActivity;
import com.galsadex.android.chianFM.ui.dialog.MessageDialog;
import com.galsadex.android.chianFM.util.follow2.UserSession;
import com.galsadex.android.chianFM.util.http.JsonUtil;
import com.galsadex.android.chianFM.util.xmpp.XmppConnectionTool;
import com.google.gson.JsonObject;

import de.greenrobot.event.EventBus;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stub.server.ApiServer;

/** What the live-room tests share: prosody and the API stand-in up, a signed-in user, an open room. */
public final class Room {
    static final ApiServer server;
    static final List<ActivityController<?>> rooms = new ArrayList<ActivityController<?>>();

    static {
        try {
            Process p = new ProcessBuilder("stubs/xmpp/start.sh").inheritIO().start();
            if (p.waitFor() != 0) {
                throw new IllegalStateException("prosody did not start");
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        server = ApiServer.startForApp();
    }

    /** The home screen the signed-in user reached. */
    static MainActivity home;

    /** A user made on the stand-in (and so on prosody) with coins, signed in through the app's start. */
    static JsonObject signIn(String msisdn, long coins) throws Exception {
        JsonObject user = server.state.createUser(msisdn);
        user.addProperty("chineseCoin", coins);
        user.addProperty("sex", "女"); // else the home first asks for it
        home = AudioHomeTest.loggedInHome(user);
        return user;
    }

    /** Closes the rooms opened, as leaving them does. */
    static void close() {
        for (ActivityController<?> room : rooms) {
            room.pause().stop().destroy();
        }
        rooms.clear();
    }

    /** Closes the rooms opened and signs out as the settings screen does. */
    static void signOut() {
        close();
        UserSession.getInstance().logout(AppConfig.userKey);
        XmppConnectionTool.getInstance().disconnect();
        AppConfig.userKey = AppConfig.deviceId = "0";
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The audio live 晚安电台, the one the audio home recommends. */
    static JsonObject live() {
        return server.state.lives("audio").get(0);
    }

    /** Opens 晚安电台's room as the signed-in user does: home, 音频, the recommended live. */
    static PullAudioActivity open() throws Exception {
        mainThreadEvents();
        ActivityController<PullAudioActivity> controller = Robolectric.buildActivity(PullAudioActivity.class,
                AudioRoomTest.tapRecommendedLive(AudioRoomTest.audioHome(home)));
        rooms.add(controller);
        PullAudioActivity room = controller.setup().get();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return occupants() > 0;
            }
        });
        Thread.sleep(850); // ClickThrottle drops a tap within 800 ms of the one on the list
        return room;
    }

    /**
     * Opens a video live as the hall does (SeeAllLiveActivity.start), goes on past the mobile-data
     * question, and waits until the app has joined the live's chat room on prosody.
     */
    static SeeAllLiveActivity openVideo(final JsonObject live) throws Exception {
        mainThreadEvents();
        SeeAllLiveActivity.start(RuntimeEnvironment.getApplication(), JsonUtil.fromJson(live.toString(), NewestLiveListEntity.class));
        ActivityController<SeeAllLiveActivity> controller = Robolectric.buildActivity(SeeAllLiveActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        rooms.add(controller);
        SeeAllLiveActivity room = controller.setup().get();
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d instanceof MessageDialog && d.isShowing()) {
                d.findViewById(R.id.dialog_true).performClick();
            }
        }
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return occupants(live.get("chatroomAddr").getAsString()) > 0;
            }
        });
        return room;
    }

    /** The number of members of the live's chat room, as the server tells the app's connection. */
    static int occupants() throws Exception {
        return occupants(live().get("chatroomAddr").getAsString());
    }

    static int occupants(String room) throws Exception {
        try {
            return MultiUserChat.getRoomInfo(XmppConnectionTool.getInstance().getConnection(), room).getOccupantsCount();
        } catch (XMPPException e) {
            return 0; // no room yet
        }
    }

    /**
     * When the main looper is reset between tests with a message of an earlier test still queued,
     * EventBus stops delivering to the main thread and ButterKnife clicks stay disabled for good:
     * mark the EventBus poster idle and the clicks enabled.
     */
    static void mainThreadEvents() throws Exception {
        java.lang.reflect.Field posterField = EventBus.class.getDeclaredField("mainThreadPoster");
        posterField.setAccessible(true);
        Object poster = posterField.get(EventBus.getDefault());
        java.lang.reflect.Field active = poster.getClass().getDeclaredField("handlerActive");
        active.setAccessible(true);
        active.setBoolean(poster, false);
        StartTest.clicksEnabled();
    }

    /** Another member of the live's chat room, on its own connection; the caller joins it. */
    static MultiUserChat member(JsonObject user) throws Exception {
        return member(user, live().get("chatroomAddr").getAsString());
    }

    public static MultiUserChat member(JsonObject user, String room) throws Exception {
        ConnectionConfiguration config = new ConnectionConfiguration(
                AppConfig.getServerHost(), AppConfig.xmppPort, "fm.localhost");
        config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
        XMPPConnection connection = new XMPPConnection(config);
        connection.connect();
        connection.login(user.get("fmid").getAsString(), user.get("captcha").getAsString());
        return new MultiUserChat(connection, room);
    }

    /** Waits until the member hears a message whose body holds this text; false if none comes. */
    public static boolean hears(MultiUserChat muc, String text) {
        Message heard = muc.nextMessage(5000);
        while (heard != null && !String.valueOf(heard.getBody()).contains(text)) {
            heard = muc.nextMessage(5000);
        }
        return heard != null;
    }

    /** The user on his own phone, in the chat room at this address; the caller disconnects it. */
    public static MultiUserChat inRoom(JsonObject user, String address) throws Exception {
        MultiUserChat muc = member(user, address);
        muc.join(user.get("fmid").getAsString());
        return muc;
    }

    /** Runs the main looper until the condition holds (60 s at most: prosody is shared and the machine may be loaded). */
    static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            Thread.sleep(30);
        }
        throw new AssertionError("timed out");
    }

    /** The texts shown under a view, joined by newlines. */
    static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
