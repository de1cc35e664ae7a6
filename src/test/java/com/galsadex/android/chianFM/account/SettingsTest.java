/*
 * A Robolectric test of the settings screen's cache size and cache clearing, followed by the about
 * screen that settings opens. A 3 MB file written under the cache directory gives a known size to
 * read back. The cache dialog's confirm button must be clicked before the label and the file are
 * checked. The @After resets the UserSession singleton and the static AppConfig ids, because both
 * outlive the test.
 */
package com.galsadex.android.chianFM.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.ui.activty.mine.AboutMeActivity;
import com.galsadex.android.chianFM.ui.activty.set.SetActivity;
import com.galsadex.android.chianFM.util.follow2.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The settings (cache size and clearing) and the about screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @After
    public void logout() {
        UserSession.getInstance().logout("");
        AppConfig.userKey = AppConfig.deviceId = "0";
    }

    @Test
    public void clearsCacheAndShowsVersion() throws Exception {
        Accounts.login("13900000012");
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "images/a.bin");
        cached.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(cached);
        // 3 * 1024 * 1024 bytes is exactly 3 MiB, which the label must show as "3.00MB". The file
        // is written before SetActivity is built because the label is read right after setup,
        // without any wait.
        out.write(new byte[3 * 1024 * 1024]);
        out.close();

        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        assertEquals("设置", ((TextView) set.findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, set.findViewById(R.id.anchors_manager).getVisibility()); // not an anchor
        TextView size = (TextView) set.findViewById(R.id.tv_cache);
        assertEquals("3.00MB", size.getText().toString());
        Accounts.tap(set.findViewById(R.id.set_cache));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_true).performClick();
        assertEquals("清理成功", ShadowToast.getTextOfLatestToast());
        // The same TextView is expected to switch to "0K" after clearing, a different unit form
        // from the megabyte one shown before.
        assertEquals("0K", size.getText().toString());
        assertFalse(cached.exists());

        // Drops intents left over from earlier steps, so the next intent read from set is the one
        // the about_me tap starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Accounts.tap(set.findViewById(R.id.about_me));
        Intent about = shadowOf(set).getNextStartedActivity();
        AboutMeActivity aboutMe = Robolectric.buildActivity(AboutMeActivity.class, about).setup().get();
        assertEquals("关于我们", ((TextView) aboutMe.findViewById(R.id.title)).getText().toString());
        assertEquals("版本号:1.5.5", ((TextView) aboutMe.findViewById(R.id.about_appcode)).getText().toString());
    }
}
