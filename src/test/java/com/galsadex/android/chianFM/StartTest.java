package com.galsadex.android.chianFM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.modules.main.MainActivity;
import com.galsadex.android.chianFM.ui.activty.main.GuideActivity;
import com.galsadex.android.chianFM.ui.activty.main.Welcome;
import com.galsadex.android.chianFM.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.ApiServer;

/** The app's start, from the launcher activity through the splash. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    static {
        ApiServer.startForApp();
    }

    /** Runs the main looper until the activity starts another one (the splash waits 2 s on a timer). */
    public static Intent next(Activity activity) throws InterruptedException {
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    /**
     * ButterKnife re-enables clicks by a runnable posted after each click; one that an earlier test
     * left in the main looper when it ended was dropped, so the flag is set as that runnable would.
     */
    public static void clicksEnabled() {
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    @Test
    public void firstRunShowsGuideThenHome() throws Exception {
        SpUtils.put(RuntimeEnvironment.getApplication(), AppConfig.startCountKey, 0);
        Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
        Intent guideIntent = next(welcome);
        assertNotNull(guideIntent);
        assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());
        // the config fetched from the server was applied
        assertEquals("北京", AppConfig.userCity);

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_vp);
        assertEquals(3, pager.getAdapter().getCount());
        View start = guide.findViewById(R.id.guide_ib_start);
        assertEquals(View.GONE, start.getVisibility());
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, start.getVisibility());
        pager.setCurrentItem(0);
        assertEquals(View.GONE, start.getVisibility());
        start.performClick();
        Intent home = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void laterRunGoesStraightHome() throws Exception {
        SpUtils.put(RuntimeEnvironment.getApplication(), AppConfig.startCountKey, 1);
        Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
        Intent home = next(welcome);
        assertNotNull(home);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
    }
}
