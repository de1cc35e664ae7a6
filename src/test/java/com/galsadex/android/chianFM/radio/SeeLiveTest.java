/*
 * Opens radio columns in their live room, SeeLiveActivity, or in the recording screen,
 * SeePlayBackActivity, against the ApiServer. column() fetches a program's columns for today
 * straight over HTTP and parses them with the app's own JsonUtil. Each test then sets liveType on
 * that column: 1 gives the live top layer and 2 the recording layer, as the assertions show.
 * watch() starts the room the way the lists do and builds it from the recorded intent. The shared
 * ColumnState statics carry the current and next column between the app and the assertions. The
 * countdown test moves the main looper's clock forward instead of sleeping.
 */
package com.galsadex.android.chianFM.radio;

import static com.galsadex.android.chianFM.radio.Radio.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.ColumnBean;
import com.galsadex.android.chianFM.bean.ColumnEntity;
import com.galsadex.android.chianFM.config.ColumnState;
import com.galsadex.android.chianFM.ui.activty.seelive.SeeLiveActivity;
import com.galsadex.android.chianFM.ui.activty.seelive.SeePlayBackActivity;
import com.galsadex.android.chianFM.ui.fragment.seelive.LiveBackTopLayerFragment;
import com.galsadex.android.chianFM.ui.fragment.seelive.LiveTopLayerFragment;
import com.galsadex.android.chianFM.util.http.JsonUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;

import stub.server.ApiServer;

/** Watching a radio column live, or its recording (SeeLiveActivity, SeePlayBackActivity). */
@RunWith(RobolectricTestRunner.class)
public class SeeLiveTest {
    /**
     * Its base() is the URL that column() reads the day's columns from.
     */
    static final ApiServer server = ApiServer.startForApp();

    @After
    public void logout() {
        Radio.logout();
    }

    /**
     * Throws IndexOutOfBoundsException when the program has no column at index; the HTTP stream is
     * closed by try-with-resources even if parsing fails.
     */
    static ColumnEntity column(int program, int index) throws Exception {
        try (InputStream in = new URL(server.base() + "program/v2/programColumnToday?programId=" + program).openStream()) {
            return JsonUtil.fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), ColumnBean.class)
                    .getData().getColumnList().get(index);
        }
    }

    /** Starts the column as the lists do, and the screen it opens. */
    static SeeLiveActivity watch(ColumnEntity column) {
        Application app = RuntimeEnvironment.getApplication();
        // Starting from the application context records the intent on the application's shadow;
        // Robolectric launches nothing, so the room is built from that intent.
        SeeLiveActivity.start(app, column, true);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(SeeLiveActivity.class, intent).setup().get();
    }

    /**
     * Page 0 of the room's pager decides whether it is live or a recording; callers check its
     * fragment type.
     */
    static Object page(Activity see) {
        ViewPager pager = (ViewPager) see.findViewById(R.id.seelive_vp);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
    }

    @Test
    public void liveColumnShowsItsTimes() throws Exception {
        Radio.login();
        ColumnEntity live = column(1, 0);
        live.setLiveType(1);
        SeeLiveActivity see = watch(live);
        assertTrue(page(see) instanceof LiveTopLayerFragment);
        TextView times = (TextView) see.findViewById(R.id.program_time);
        // The time range is filled in only after the room's answer arrives.
        waitFor(() -> times.getText().length() > 0);
        // Program 1's first column runs through the whole day, from 00:00 to 23:59.
        assertEquals("00:00 - 23:59", times.getText().toString());
        assertEquals("主播小云", ((TextView) see.findViewById(R.id.clomun_athername)).getText().toString());
    }

    /** The countdown to the next column in its last seconds, then the switch (clock run on, no sleeps). */
    @Test
    public void liveColumnCountsDownAndSwitchesToTheNext() throws Exception {
        Radio.login();
        // Cleared first, so the wait below sees what this room's login answer sets, not a column
        // left by an earlier test.
        ColumnState.selectedColumn = null;
        ColumnEntity live = column(3, 0);
        live.setLiveType(1);
        SeeLiveActivity see = watch(live);
        TextView times = (TextView) see.findViewById(R.id.program_time);
        // the room's login answer names the next column
        waitFor(() -> ColumnState.selectedColumn != null);
        // Milliseconds from now to 23:59:59 today in local time; for example, at 10:00:00 that is
        // 13 h 59 min 59 s, or 50,399,000 ms.
        long toEnd = LocalDate.now().atTime(LocalTime.of(23, 59, 59)).atZone(ZoneId.systemDefault())
                .toInstant().toEpochMilli() - System.currentTimeMillis();
        // Moves the main looper 12 s short of 23:59:59, so the countdown is showing; the regex
        // allows 10 to 15 s for time spent getting here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(toEnd - 12000));
        assertEquals(View.VISIBLE, see.findViewById(R.id.cutdown_re).getVisibility());
        assertEquals("晚安曲", ((TextView) see.findViewById(R.id.cutdowncolumnname)).getText().toString());
        assertTrue(((TextView) see.findViewById(R.id.cutdowntime)).getText().toString().matches("1[0-5]秒"));

        // Another 20 s passes the end of the day, so the countdown hides and the room switches to
        // the next column.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(View.GONE, see.findViewById(R.id.cutdown_re).getVisibility());
        waitFor(() -> ColumnState.currentIndex == 1);
        assertEquals(1, ColumnState.currentIndex);
        assertEquals("晚安曲", ColumnState.currentColumn.getName());
        // The next column runs at 23:59 only, so both ends read the same.
        assertEquals("23:59 - 23:59", times.getText().toString());
    }

    @Test
    public void pastColumnPlaysItsRecording() throws Exception {
        Radio.login();
        ColumnEntity past = column(2, 0);
        // needBack true together with liveType 2 opens the recording layer instead of the live
        // one.
        past.setLiveType(2);
        past.setNeedBack(true);
        SeeLiveActivity see = watch(past);
        assertTrue(page(see) instanceof LiveBackTopLayerFragment);
        // The video address becomes the recording's path only once the answer arrives, so it is
        // waited on.
        waitFor(() -> ColumnState.currentColumn.getVideoAddr().endsWith("record/column201.m3u8"));
        assertTrue(ColumnState.currentColumn.getVideoAddr().endsWith("record/column201.m3u8"));
    }

    @Test
    public void pastColumnWithoutRecordingCloses() throws Exception {
        Radio.login();
        // Program 2's second column has no recording, so the room closes with a toast.
        ColumnEntity past = column(2, 1);
        past.setLiveType(2);
        past.setNeedBack(true);
        SeeLiveActivity see = watch(past);
        waitFor(see::isFinishing);
        assertEquals("暂无回放地址！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playbackScreenPlaysTheRecording() throws Exception {
        Radio.login();
        ColumnEntity past = column(2, 0);
        past.setLiveType(2);
        // The playback screen reads its column from ColumnState.currentColumn and is built with no
        // intent.
        ColumnState.currentColumn = past;
        SeePlayBackActivity back = Robolectric.buildActivity(SeePlayBackActivity.class).setup().get();
        ViewPager pager = (ViewPager) back.findViewById(R.id.seelive_vp);
        // The pager's adapter is set only after loading, and page() needs it.
        waitFor(() -> pager.getAdapter() != null);
        assertTrue(page(back) instanceof LiveBackTopLayerFragment);
        // past is the same object as currentColumn, so the recording address was filled in on it.
        assertTrue(past.getVideoAddr().endsWith("record/column201.m3u8"));
    }
}
