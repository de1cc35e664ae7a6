package com.galsadex.android.chianFM.livevideo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galsadex.android.chianFM.bean.UserEntity;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.util.follow2.UserSession;
import com.galsadex.android.chianFM.bean.Live.NewestLiveListEntity;
import com.galsadex.android.chianFM.util.xmpp.XmppConnectionTool;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stub.server.ApiServer;
import stub.server.LiveVideoEndpoints;

/** What the live video tests share: the signed-in user, waiting on the API, the texts on screen. */
final class LiveVideoTesting {

    /** Signs the seeded user with this phone in, as the start does for a saved session. */
    static UserEntity signIn(ApiServer server, String msisdn) {
        UserEntity user = new Gson().fromJson(server.state.userByMsisdn(msisdn), UserEntity.class);
        user.setIsMine(true);
        AppConfig.userKey = AppConfig.deviceId = user.getFmid() + "";
        AppConfig.deviceSerial = user.getCaptcha();
        AppConfig.defaultUserId = user.getMsisdn();
        AppConfig.startCount = user.getProgramId();
        UserSession.getInstance().saveUser(user);
        return user;
    }

    /** The first live of the anchor with this phone, as the hall hands it to the app. */
    static NewestLiveListEntity liveOf(ApiServer server, String msisdn) {
        int anchor = server.state.userByMsisdn(msisdn).get("fmid").getAsInt();
        List<JsonObject> lives = LiveVideoEndpoints.of(server).lives();
        for (int i = lives.size() - 1; i >= 0; i--) { // the seeded one, whatever lives came after
            JsonObject l = lives.get(i);
            if (l.get("anchorId").getAsInt() == anchor) {
                return new Gson().fromJson(l, NewestLiveListEntity.class);
            }
        }
        throw new AssertionError("no live of " + msisdn);
    }

    /** The live chat's XMPP server (prosody on loopback), started unless it runs already. */
    static void startProsody() throws Exception {
        if (new ProcessBuilder("stubs/xmpp/start.sh").inheritIO().start().waitFor() != 0) {
            throw new IllegalStateException("prosody did not start");
        }
    }

    /** Holds once the chat room at this address has n members, as prosody tells the app's connection. */
    static Callable<Boolean> members(final String address, final int n) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                try {
                    return MultiUserChat.getRoomInfo(XmppConnectionTool.getInstance().getConnection(), address)
                            .getOccupantsCount() == n;
                } catch (XMPPException e) {
                    return false; // no room yet
                }
            }
        };
    }

    /** A chat message as the app sends it, from this user. */
    static String chat(JsonObject user, String body) {
        return "{\"msgType\":\"kNormalRoomChatMessageType\",\"msgBody\":\"" + body + "\","
                + "\"userInfo\":{\"userId\":" + user.get("fmid") + ",\"name\":" + user.get("name") + "}}";
    }

    /** The screens a test opened; closed after it as leaving them does, so none talks on in the next. */
    static final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Closes the screens opened and signs out as the settings screen does. */
    static void signOut() {
        // Runs what the last taps posted (ButterKnife lets the next click through only then).
        idle();
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        opened.clear();
        UserSession.getInstance().logout("");
        XmppConnectionTool.getInstance().disconnect();
        AppConfig.userKey = AppConfig.deviceId = "0";
    }

    static List<String> lastSeen;

    /** Runs the main looper until the condition holds (the API answers on its own threads). */
    static void until(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 600; i++) {
            // The main looper's clock goes on with the wall clock, so delayed messages come due.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
            if (condition.call()) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("timed out waiting; last seen " + lastSeen);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the view out tall enough for every row of its lists to be bound. */
    static void layoutAll(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 20000);
    }

    /** The texts of the visible text views under v, in order. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<String>();
        collect(v, out);
        lastSeen = out;
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The list row (the child of its RecyclerView) holding the text view showing this text. */
    static View row(View v, String text) {
        View found = withText(v, text);
        if (found == null) {
            throw new AssertionError("no row shows " + text + " in " + texts(v));
        }
        while (!(found.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            found = (View) found.getParent();
        }
        return found;
    }

    /** The visible text view under v showing exactly this text, or null. */
    static View withText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
