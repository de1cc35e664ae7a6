/*
 * Walks an anchor through an audio live from start to finish. An anchor account is seeded with a
 * category and type 2, and the test goes from the audio home to the mine screen and into the
 * preview screen. There the start button is first refused for a missing cover and then for a blank
 * title. A cover is set by answering the album pick with a real PNG file and passing the crop
 * screen's result back. With WeChat sharing chosen, starting goes through the share before the
 * push room opens. In the room the test uses the mic and the sound pad, ends the live and finds it
 * listed among the anchor's past lives. The stub server's live record confirms the title, status 1
 * on air and status 2 after the end.
 */
package com.galsadex.android.chianFM.liveAudio;

import static com.galsadex.android.chianFM.liveAudio.AudioHomeTest.follow;
import static com.galsadex.android.chianFM.liveAudio.AudioHomeTest.loggedInHome;
import static com.galsadex.android.chianFM.liveAudio.AudioHomeTest.rows;
import static com.galsadex.android.chianFM.liveAudio.AudioRoomTest.idle;
import static com.galsadex.android.chianFM.liveAudio.AudioRoomTest.tap;
import static com.galsadex.android.chianFM.liveAudio.AudioRoomTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;

import com.galsadex.android.chianFM.StartTest;
import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.location.LocationTest;
import com.galsadex.android.chianFM.modules.dialog.voice.VoiceDialog;
import com.galsadex.android.chianFM.modules.liveAudio.LiveAudioActivity;
import com.galsadex.android.chianFM.modules.main.MainActivity;
import com.galsadex.android.chianFM.modules.startAudioLive.PreviewAudioLiveActivity;
import com.galsadex.android.chianFM.modules.startAudioLive.PushAudioLiveActivity;
import com.galsadex.android.chianFM.ui.activty.mine.MineActivity;
import com.galsadex.android.chianFM.ui.activty.mine.MineLiveActivity;
import com.galsadex.android.chianFM.ui.dialog.live.EndLiveSuccessDialog;
import com.galsadex.android.chianFM.ui.myview.changehead.ClipImageActivity;
import com.galsadex.android.chianFM.util.follow2.UserSession;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stub.server.ApiServer;
import stub.server.AudioEndpoints;

/** An anchor sets up an audio live, goes on air, uses the room's controls and ends it. */
@RunWith(RobolectricTestRunner.class)
public class GoLiveAudioTest {
    /**
     * Shared by the class; the test finds the anchor's live in `server.state` after starting it.
     */
    static final ApiServer server = ApiServer.startForApp();

    @Before
    public void setUp() throws Exception {
        StartTest.clicksEnabled();
    }

    @After
    public void logout() {
        UserSession.getInstance().logout("");
        AppConfig.deviceId = "0";
    }

    /** The next activity the given one started, skipping those started for a result already answered. */
    static Intent started(Activity from, Class<?> type) throws InterruptedException {
        // Up to 600 rounds of one looper pass and a 50 ms sleep, about 30 s. Each round takes the
        // next queued intent, and intents for other classes are consumed and dropped. It returns
        // null if the wanted class never appears.
        for (int i = 0; i < 600; i++) {
            idle(50);
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void anchorGoesLiveAndEndsIt() throws Exception {
        // The seeded account gets `sex`, one category (id 11, shown on the preview as its name)
        // and `type` 2, as the app's account data fields.
        JsonObject account = server.state.createUser("13900000291");
        account.addProperty("sex", "男");
        JsonArray categories = new JsonArray();
        JsonObject pop = new JsonObject();
        pop.addProperty("childrenCategory", 11);
        pop.addProperty("childrenCategoryName", "流行");
        categories.add(pop);
        account.add("audioUserLiveCategoryList", categories);
        // an anchor (type 2) without an event live has the audio live button on the mine screen
        account.addProperty("type", 2);
        LocationTest.radioTabWithoutFix();
        MainActivity home = loggedInHome(account);
        tap(home.findViewById(R.id.btn_audio));
        LiveAudioActivity audio = follow(home, LiveAudioActivity.class);
        tap(audio.findViewById(R.id.btn_right));
        MineActivity mine = follow(audio, MineActivity.class);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.mine_go_audio_live).getVisibility());
        tap(mine.findViewById(R.id.mine_go_audio_live));
        PreviewAudioLiveActivity preview = follow(mine, PreviewAudioLiveActivity.class);
        assertEquals("流行", text(preview, R.id.audio_category_flag));
        ((EditText) preview.findViewById(R.id.room_title)).setText("   ");
        // The title is blank and no cover is set yet, and the cover error is the one shown: the
        // cover is checked first.
        tap(preview.findViewById(R.id.readylive_startbt));
        assertEquals("请上传直播封面", ShadowToast.getTextOfLatestToast());

        // cover: from the album, through the crop screen
        tap(preview.findViewById(R.id.cover_image));
        // The popup opened by the cover tap; its second button chooses the album, which starts a
        // pick for a result.
        PopupWindow choose = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        choose.getContentView().findViewById(R.id.btn_select_second).performClick();
        // The pick intent is kept so it can be answered with `receiveResult`.
        Intent pick = shadowOf(preview).getNextStartedActivityForResult().intent;
        // A real 400×300 PNG is written to the cache directory, so the crop screen has an image
        // file to open from the returned URI.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        FileOutputStream out = new FileOutputStream(picture);
        Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // Delivers the pick result with the file's URI, which leads the preview to start the crop
        // screen.
        shadowOf(preview).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = started(preview, ClipImageActivity.class);
        assertNotNull(crop);
        ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class, crop).setup().get();
        // its bar of buttons: 取消, 确定
        ViewGroup root = (ViewGroup) ((ViewGroup) clip.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) root.getChildAt(1)).getChildAt(1).performClick();
        // Hands the crop screen's own result code back to the preview, with no data intent.
        shadowOf(preview).receiveResult(crop, shadowOf(clip).getResultCode(), null);
        // The upload runs in the background; polls about 300 rounds until its success toast
        // appears.
        for (int i = 0; i < 300 && !"封面上传成功".equals(ShadowToast.getTextOfLatestToast()); i++) {
            idle(50);
        }
        assertEquals("封面上传成功", ShadowToast.getTextOfLatestToast());
        // With a cover in place, the three-space title is now the reason for refusal, so a
        // whitespace-only title counts as empty.
        tap(preview.findViewById(R.id.readylive_startbt));
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) preview.findViewById(R.id.room_title)).setText("夜跑 电台");

        // with a share channel chosen, the live is shared first and its room opens once the share ends
        tap(preview.findViewById(R.id.share_weixin));
        // `share_weixin` was selected before this start; `started` waits until the share has
        // finished and the push room is started.
        tap(preview.findViewById(R.id.readylive_startbt));
        Intent push = started(preview, PushAudioLiveActivity.class);
        assertNotNull(push);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(preview.isFinishing());
        JsonObject live = null;
        // Keeps the last audio live whose `anchorId` matches this account's `fmid`.
        for (JsonObject l : server.state.lives("audio")) {
            if (l.get("anchorId").getAsInt() == account.get("fmid").getAsInt()) {
                live = l;
            }
        }
        // The title was entered as "夜跑 电台" and is stored without its space.
        assertEquals("夜跑电台", live.get("title").getAsString());
        assertEquals(1, live.get("status").getAsInt());

        // Built from the intent the preview started; a second of idling lets the room connect and
        // load.
        PushAudioLiveActivity room = Robolectric.buildActivity(PushAudioLiveActivity.class, push).setup().get();
        idle(1000);
        assertEquals("主播号   " + account.get("fmid").getAsInt(), text(room, R.id.tv_anchor_id));
        // Toggles the mic; the mic indicator then shows.
        tap(room.findViewById(R.id.iv_mic));
        assertEquals(View.VISIBLE, room.findViewById(R.id.iv_tv_mic).getVisibility());
        tap(room.findViewById(R.id.iv_voice));
        Dialog pad = ShadowDialog.getLatestDialog();
        assertTrue(pad instanceof VoiceDialog && pad.isShowing());
        // its second clip ("掌声", the raw clip after sound_10) plays and lights up
        Uri clap = Uri.parse("android.resource://" + room.getPackageName() + "/" + (R.raw.sound_10 + 1));
        // Registers the clap clip's URI with the shadow player (1000 ms long, no preparation
        // delay), so playing it from the pad can work.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(room, clap), new ShadowMediaPlayer.MediaInfo(1000, 0));
        idle(200);
        View clip2 = ((RecyclerView) pad.findViewById(R.id.rv_main)).getChildAt(1);
        assertEquals("掌声", ((TextView) clip2.findViewById(R.id.item_name)).getText().toString());
        clip2.findViewById(R.id.item_layout).performClick();
        idle(200);
        View lit = ((RecyclerView) pad.findViewById(R.id.rv_main)).getChildAt(1).findViewById(R.id.item_ic);
        // The clip's icon is now the red sound icon, checked by the resource id its drawable was
        // created from.
        assertEquals(R.mipmap.icon_sound_red, shadowOf(((ImageView) lit).getDrawable()).getCreatedFromResId());
        pad.dismiss();

        tap(room.findViewById(R.id.btn_close_live));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        // Confirming the end; the success dialog comes after a server round trip, so the loop
        // below polls for it.
        confirm.findViewById(R.id.dialog_true).performClick();
        for (int i = 0; i < 300 && !(ShadowDialog.getLatestDialog() instanceof EndLiveSuccessDialog); i++) {
            idle(50);
        }
        assertTrue(ShadowDialog.getLatestDialog() instanceof EndLiveSuccessDialog);
        // `live` is the same object the server state holds, so its `status` now reads 2, ended.
        assertEquals(2, live.get("status").getAsInt());

        // The live is among the anchor's past lives (the refresh header, the live, the footer)
        tap(mine.findViewById(R.id.lin_live));
        MineLiveActivity lives = follow(mine, MineLiveActivity.class);
        // `rows` is given 3 as the expected row count; the adapter's count is 3: the refresh
        // header, this live and the footer.
        assertEquals(3, rows((RecyclerView) lives.findViewById(R.id.mine_live_lv), 3).getAdapter().getItemCount());
    }
}
