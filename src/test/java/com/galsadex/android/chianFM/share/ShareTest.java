package com.galsadex.android.chianFM.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.UserEntity;
import com.galsadex.android.chianFM.bean.eventbus.AllEventBean;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.modules.startAudioLive.PreviewAudioLiveActivity;
import com.galsadex.android.chianFM.modules.startAudioLive.PushAudioLiveActivity;
import com.galsadex.android.chianFM.modules.widget.ShareButtonLayout;
import com.galsadex.android.chianFM.ui.activty.live.PreviewLiveActivity;
import com.galsadex.android.chianFM.ui.dialog.ShareDialog;
import com.galsadex.android.chianFM.util.follow2.UserSession;
import com.galsadex.android.chianFM.util.share.ShareHelper;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stub.server.ApiServer;

/** J41: the share sheet and the go-live share buttons, through the Umeng share stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    static {
        ApiServer.startForApp();
    }

    public static class Shares {
        final List<Integer> codes = new ArrayList<Integer>();

        public void onEventMainThread(AllEventBean e) {
            codes.add(e.getCode());
        }
    }

    @After
    public void logout() {
        UserSession.getInstance().logout("");
        AppConfig.deviceId = "0";
    }

    private static void login() {
        UserEntity user = new UserEntity("主播", "", "女");
        user.setFmid(20001);
        UserSession.getInstance().saveUser(user);
        AppConfig.deviceId = "20001";
    }

    private static void run() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void shareSheetSharesTheLiveOrSaysItCannot() throws Exception {
        login();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Shares shares = new Shares();
        EventBus.getDefault().register(shares);
        ShareDialog sheet = new ShareDialog(host);
        sheet.requestShare(301);
        sheet.show();
        run();
        SystemClock.sleep(1000);
        sheet.findViewById(R.id.share_wxuser).performClick();
        run();
        EventBus.getDefault().unregister(shares);
        assertFalse(sheet.isShowing());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(shares.codes.contains(7004));

        new ShareDialog(host).requestShare(999);
        run();
        assertEquals("无法分享", ShadowToast.getTextOfLatestToast());
    }

    /** A tap, then the main looper runs (the buttons' click debouncing lets the next tap through). */
    private static void tap(ShareButtonLayout buttons, int id) {
        buttons.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void goLiveShareChoiceAndItsShareOpenTheAnchorRoom() throws Exception {
        login();
        PreviewLiveActivity.liveTypeEnabled = true;
        Intent intent = new Intent().putExtra("type", true);
        PreviewAudioLiveActivity setup = Robolectric.buildActivity(PreviewAudioLiveActivity.class, intent).setup().get();
        ShareButtonLayout buttons = (ShareButtonLayout) setup.findViewById(R.id.share_button);
        tap(buttons, R.id.share_weixin);
        assertEquals(AppConfig.requestCodeCrop, buttons.getShareType());
        assertTrue(buttons.findViewById(R.id.share_weixin).isSelected());
        tap(buttons, R.id.share_qq);
        assertEquals(AppConfig.requestCodeLocation, buttons.getShareType());
        assertFalse(buttons.findViewById(R.id.share_weixin).isSelected());
        tap(buttons, R.id.share_qq);
        assertEquals(0, buttons.getShareType());

        tap(buttons, R.id.share_weixinroom);
        int type = buttons.getShareType();
        new ShareHelper(type, "正在直播", "夜听", "", "http://127.0.0.1/share", setup).share(type);
        run();
        assertEquals(PushAudioLiveActivity.class.getName(),
                shadowOf(setup).getNextStartedActivity().getComponent().getClassName());
    }
}
