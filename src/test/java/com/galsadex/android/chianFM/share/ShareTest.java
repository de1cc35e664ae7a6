/*
 * Covers two share paths. First, the share dialog is asked to share a live id the server does not
 * know. Second, the audio go-live setup screen picks a share choice with its buttons before going
 * live. The second test walks from Welcome through MainActivity and MineActivity to
 * PreviewAudioLiveActivity. There it toggles the share buttons, supplies a cover through
 * album-pick and crop results, names the room and starts the live. The helpers pump the main
 * looper between short sleeps so that work finishing on other threads can post back. The After
 * hook clears the session user and device id that both tests set.
 */
package com.galsadex.android.chianFM.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.UserEntity;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.modules.main.MainActivity;
import com.galsadex.android.chianFM.modules.startAudioLive.PreviewAudioLiveActivity;
import com.galsadex.android.chianFM.modules.startAudioLive.PushAudioLiveActivity;
import com.galsadex.android.chianFM.modules.widget.ShareButtonLayout;
import com.galsadex.android.chianFM.ui.activty.main.Welcome;
import com.galsadex.android.chianFM.ui.activty.mine.MineActivity;
import com.galsadex.android.chianFM.ui.dialog.ShareDialog;
import com.galsadex.android.chianFM.util.SpUtils;
import com.galsadex.android.chianFM.util.follow2.UserSession;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stub.server.ApiServer;

/** The share sheet and the go-live share buttons, through the Umeng share stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    static final ApiServer server = ApiServer.startForApp();

    @After
    public void logout() {
        // Clears the global session and resets the device id so the next test does not inherit a
        // logged-in user.
        UserSession.getInstance().logout("");
        AppConfig.deviceId = "0";
    }

    /**
     * Saves a user with fmid 20001 to the session and sets AppConfig.deviceId to the same number.
     */
    private static void login() {
        UserEntity user = new UserEntity("主播", "", "女");
        user.setFmid(20001);
        UserSession.getInstance().saveUser(user);
        AppConfig.deviceId = "20001";
    }

    /**
     * Twenty rounds of idle plus a 50 ms sleep give about one second for background replies to
     * reach the main thread.
     */
    private static void run() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void shareSheetSaysItCannotShareAnUnknownLive() throws Exception {
        login();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Live id 999 is not on the server, so the dialog has nothing to share and shows the
        // cannot-share toast.
        new ShareDialog(host).requestShare(999);
        run();
        assertEquals("无法分享", ShadowToast.getTextOfLatestToast());
    }

    /** A tap past the app's 800 ms double-tap guard, then the main looper runs (and re-arms the buttons' debouncing). */
    private static void tap(android.view.View v) throws InterruptedException {
        // 850 ms clears the 800 ms guard with a 50 ms margin.
        Thread.sleep(850);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the given one starts, while the main looper runs. */
    private static Intent started(Activity from) throws InterruptedException {
        // Polls up to 300 times at 50 ms, about 15 seconds. It uses peek so the intent stays
        // queued until getNextStartedActivity consumes it, which returns null if nothing was
        // started in time.
        for (int i = 0; i < 300 && shadowOf(from).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void goLiveWithAShareChoiceSharesThenOpensTheAnchorRoom() throws Exception {
        // The anchor account gets a one-entry live category list before it is saved as the session
        // user, giving the go-live setup a category to offer.
        JsonObject account = server.state.createUser("13900000801");
        JsonObject pop = new JsonObject();
        pop.addProperty("childrenCategory", 11);
        pop.addProperty("childrenCategoryName", "流行");
        JsonArray categories = new JsonArray();
        categories.add(pop);
        account.add("audioUserLiveCategoryList", categories);
        UserSession.getInstance().saveUser(new Gson().fromJson(account, UserEntity.class));
        SpUtils.put(RuntimeEnvironment.getApplication(), AppConfig.startCountKey, 1);

        // from the start (which logs the saved anchor in) to the mine screen, to the audio go-live setup
        Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
        // Each screen is built from the intent the previous one started, so the real navigation is
        // followed rather than opening the setup screen directly.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, started(welcome)).setup().get();
        tap(home.findViewById(R.id.iv_into_center));
        MineActivity mine = Robolectric.buildActivity(MineActivity.class, started(home)).setup().get();
        tap(mine.findViewById(R.id.mine_go_audio_live));
        // No polling is needed here because tap already idled the looper after the click.
        Intent open = shadowOf(mine).getNextStartedActivity();
        PreviewAudioLiveActivity setup = Robolectric.buildActivity(PreviewAudioLiveActivity.class, open).setup().get();

        ShareButtonLayout buttons = (ShareButtonLayout) setup.findViewById(R.id.share_button);
        // The buttons behave as a single choice. Weixin sets the type to requestCodeCrop and
        // selects itself. QQ switches to requestCodeLocation and deselects weixin. QQ again clears
        // the type to 0.
        tap(buttons.findViewById(R.id.share_weixin));
        assertEquals(AppConfig.requestCodeCrop, buttons.getShareType());
        assertTrue(buttons.findViewById(R.id.share_weixin).isSelected());
        tap(buttons.findViewById(R.id.share_qq));
        assertEquals(AppConfig.requestCodeLocation, buttons.getShareType());
        assertFalse(buttons.findViewById(R.id.share_weixin).isSelected());
        tap(buttons.findViewById(R.id.share_qq));
        assertEquals(0, buttons.getShareType());
        // The test leaves weixinroom as the choice that is shared when the live starts.
        tap(buttons.findViewById(R.id.share_weixinroom));

        // cover: from the album, through the crop screen (its result left at headImagePath), uploaded
        tap(setup.findViewById(R.id.cover_image));
        // The cover tap shows a popup window. Its second button starts an album pick for result.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_select_second).performClick();
        Intent pick = shadowOf(setup).getNextStartedActivityForResult().intent;
        // The picked picture is a four-byte file in the cache directory, handed back as the pick
        // result's data URI.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        byte[] jpeg = {(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xd9};
        new FileOutputStream(picture).write(jpeg);
        shadowOf(setup).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = shadowOf(setup).getNextStartedActivityForResult().intent;
        // Creates the parent directories so that writing the crop file at headImagePath cannot
        // fail.
        new File(AppConfig.headImagePath).getParentFile().mkdirs();
        new FileOutputStream(AppConfig.headImagePath).write(jpeg);
        shadowOf(setup).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // Waits up to about 15 seconds for the upload-success toast, so the cover is in place
        // before the title is set and the live starts.
        for (int i = 0; i < 300 && !"封面上传成功".equals(ShadowToast.getTextOfLatestToast()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        ((EditText) setup.findViewById(R.id.room_title)).setText("夜听");

        shadowOf(setup).clearNextStartedActivities(); // the album and crop screens
        tap(setup.findViewById(R.id.readylive_startbt));
        // Starting the live first shares, then opens the anchor room and finishes the setup
        // screen. The three assertions check each of these.
        Intent room = started(setup);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertEquals(PushAudioLiveActivity.class.getName(), room.getComponent().getClassName());
        assertTrue(setup.isFinishing());
    }
}
