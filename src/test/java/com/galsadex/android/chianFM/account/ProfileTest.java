/*
 * Tests profile editing against the stub server. It covers the name, signature and sex editors
 * opened from ChangeDataActivity, and the sex prompt MainActivity raises for a new user. It also
 * covers local refusal of bad names and signatures, and the avatar path through camera or gallery,
 * cropping and upload. Saved values are checked both in the server's stored user and in the
 * session's user. The server keeps name and signature base64-encoded, so expectations go through
 * State.base64.
 */
package com.galsadex.android.chianFM.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.modules.main.MainActivity;
import com.galsadex.android.chianFM.modules.personalCenter.SelectSexActivity;
import com.galsadex.android.chianFM.ui.activty.set.ChangeDataActivity;
import com.galsadex.android.chianFM.ui.activty.set.SetNameActivity;
import com.galsadex.android.chianFM.ui.activty.set.SetSexActivity;
import com.galsadex.android.chianFM.ui.activty.set.SetSignActivity;
import com.galsadex.android.chianFM.ui.myview.changehead.ClipImageActivity;
import com.galsadex.android.chianFM.util.follow2.UserSession;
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
import java.util.ArrayList;
import java.util.concurrent.Callable;

import stub.server.State;

/** Editing the profile: name, signature, sex and the avatar. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @After
    public void logout() {
        UserSession.getInstance().logout("");
        AppConfig.userKey = AppConfig.deviceId = "0";
    }

    /** Opens the editor the entry starts from the profile editor, saves, and waits for it to close. */
    static void save(ChangeDataActivity edit, int entry, Class<? extends Activity> screen, int saveId, String text) throws Exception {
        // Clears queued intents first, so the intent read next is the one fired by this entry.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Accounts.tap(edit.findViewById(entry));
        Intent intent = shadowOf(edit).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        final Activity editor = Robolectric.buildActivity(screen, intent).setup().get();
        // A non-null text is typed into the field saveId; a null text means saveId is a choice to
        // click instead, as with the sex buttons.
        if (text != null) {
            ((EditText) editor.findViewById(saveId)).setText(text);
        } else {
            editor.findViewById(saveId).performClick();
        }
        // Saving calls the server, so the method waits until the editor finishes before checking
        // the toast.
        editor.findViewById(R.id.save).performClick();
        Accounts.await(new Callable<Boolean>() {
            public Boolean call() {
                return editor.isFinishing();
            }
        });
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nameSignatureAndSexReachServerAndSession() throws Exception {
        Accounts.login("13900000008");
        ChangeDataActivity edit = Robolectric.buildActivity(ChangeDataActivity.class).setup().get();
        // The three saves run one after another from the same ChangeDataActivity, each editor
        // closing before the next opens.
        save(edit, R.id.setname, SetNameActivity.class, R.id.setname_ed, "小明");
        save(edit, R.id.setsign, SetSignActivity.class, R.id.setsign_ed, "每天都听");
        save(edit, R.id.setsex, SetSexActivity.class, R.id.setsex_woman, null);

        JsonObject me = Accounts.server.state.userByMsisdn("13900000008");
        // Name and signature are stored base64-encoded, so the expectation is encoded the same
        // way; sex is stored as plain text.
        assertEquals(State.base64("小明"), me.get("name").getAsString());
        assertEquals(State.base64("每天都听"), me.get("signature").getAsString());
        assertEquals("female", me.get("sex").getAsString());
        // The session holds the decoded signature, not the encoded form.
        assertEquals("每天都听", UserSession.getInstance().getUser("").getSignature());
        // A fresh ChangeDataActivity must read the new name back, shown after the label and three
        // spaces.
        edit = Robolectric.buildActivity(ChangeDataActivity.class).setup().get();
        assertEquals("昵称   小明", ((TextView) edit.findViewById(R.id.setname)).getText().toString());
    }

    @Test
    public void homeAsksNewUserForSex() throws Exception {
        Accounts.login("13900000011");
        // Cleared before MainActivity is built, because the sex prompt is started during its
        // setup.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SelectSexActivity.class.getName(), intent.getComponent().getClassName());
        final SelectSexActivity select = Robolectric.buildActivity(SelectSexActivity.class, intent).setup().get();
        // Committing with nothing chosen is refused locally with a toast.
        Accounts.tap(select.findViewById(R.id.iv_commit));
        assertEquals("请选择自己的性别", ShadowToast.getTextOfLatestToast());
        // Once male is chosen the commit goes to the server, so the test waits for the screen to
        // close.
        Accounts.tap(select.findViewById(R.id.iv_male));
        Accounts.tap(select.findViewById(R.id.iv_commit));
        Accounts.await(new Callable<Boolean>() {
            public Boolean call() {
                return select.isFinishing();
            }
        });
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("male", Accounts.server.state.userByMsisdn("13900000011").get("sex").getAsString());
        assertEquals("male", UserSession.getInstance().getUser("").getSex());
    }

    @Test
    public void badNameOrSignatureIsRefused() throws Exception {
        Accounts.login("13900000009");
        SetNameActivity name = Robolectric.buildActivity(SetNameActivity.class).setup().get();
        // Clearing leaves the name empty, which save refuses with the name toast.
        name.findViewById(R.id.setname_clean).performClick();
        name.findViewById(R.id.save).performClick();
        assertEquals("名字有误", ShadowToast.getTextOfLatestToast());
        // Reset, so the next check proves that the long name raised its own toast.
        ShadowToast.reset();
        ((EditText) name.findViewById(R.id.setname_ed)).setText("12345678901234567890");
        // A 20-character name gets the same refusal, so names that long are too long.
        name.findViewById(R.id.save).performClick();
        assertEquals("名字有误", ShadowToast.getTextOfLatestToast());

        SetSignActivity sign = Robolectric.buildActivity(SetSignActivity.class).setup().get();
        EditText signEdit = (EditText) sign.findViewById(R.id.setsign_ed);
        // The field is emptied first; with 33 characters the counter reads -1, which fits a limit
        // of 32.
        signEdit.setText("");
        signEdit.setText("123456789012345678901234567890123");
        assertEquals("-1", ((TextView) sign.findViewById(R.id.setsign_num)).getText().toString());
        sign.findViewById(R.id.save).performClick();
        assertEquals("请输入正确的个性签名", ShadowToast.getTextOfLatestToast());
        // A refused save must leave both editors open.
        assertFalse(name.isFinishing() || sign.isFinishing());
    }

    @Test
    public void avatarFromCameraOrGalleryIsCroppedAndUploaded() throws Exception {
        Accounts.login("13900000010");
        // A 600 by 300 PNG in the cache directory is the picture that both the camera and the
        // gallery hand back.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        FileOutputStream out = new FileOutputStream(picked);
        Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();

        ChangeDataActivity edit = Robolectric.buildActivity(ChangeDataActivity.class).setup().get();
        // the camera writes where it is told; its picture goes to the crop screen
        edit.findViewById(R.id.sethead).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_select_first).performClick();
        // The camera intent is only recorded; its EXTRA_OUTPUT must point at
        // AppConfig.headImagePath.
        Intent capture = shadowOf(edit).getNextStartedActivityForResult().intent;
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(AppConfig.headImagePath, output.getPath());
        // The test writes the picture to that path itself, making parent folders first, before
        // reporting RESULT_OK.
        new File(AppConfig.headImagePath).getParentFile().mkdirs();
        java.nio.file.Files.copy(picked.toPath(), new File(AppConfig.headImagePath).toPath());
        // A camera result carries no data intent, so null is passed; the activity must then start
        // cropping with the same path in the path extra.
        shadowOf(edit).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals(AppConfig.headImagePath, shadowOf(edit).getNextStartedActivityForResult().intent.getStringExtra("path"));
        // Deleting the file means the exists check further down can only pass if the crop screen
        // writes it again.
        new File(AppConfig.headImagePath).delete();

        edit.findViewById(R.id.sethead).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_select_second).performClick();
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The gallery result carries the picked file's URI as its data.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        Intent crop = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(ClipImageActivity.class.getName(), crop.getComponent().getClassName());
        // The crop screen is built from its intent, and its confirm button is found by its label
        // text.
        ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class, crop).setup().get();
        ArrayList<View> ok = new ArrayList<View>();
        clip.getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        // Confirming must set RESULT_OK and write the cropped image to headImagePath.
        assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
        final File head = new File(AppConfig.headImagePath);
        assertTrue(head.exists());

        // Delivering the crop result starts the upload; the local file is gone once it finishes,
        // so the test waits for that.
        shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, null);
        Accounts.await(new Callable<Boolean>() {
            public Boolean call() {
                return !head.exists();
            }
        });
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        String avatar = Accounts.server.state.userByMsisdn("13900000010").get("avatar").getAsString();
        // The server stores a path ending in head_image.jpg, and the session must hold the same
        // value.
        assertTrue(avatar.endsWith("/head_image.jpg"));
        assertEquals(avatar, UserSession.getInstance().getUser("").getAvatar());
    }
}
