/*
 * Drives the city-choosing screens under Robolectric against a local API server started once for
 * the class. A location fix is fed in through three system properties: fix sets them and clearFix
 * removes them after every test. Each test builds an activity and pumps the main looper until
 * asynchronous results arrive. It then checks the views, the values saved in LocationPrefs and the
 * events delivered through EventBus. radioTabWithoutFix is public and static so other test classes
 * can reach the state where no city is chosen.
 */
package com.galsadex.android.chianFM.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.eventbus.AllEventBean;
import com.galsadex.android.chianFM.bean.recommend.City;
import com.galsadex.android.chianFM.modules.liveAudio.RadioDetailsActivity;
import com.galsadex.android.chianFM.ui.dialog.MessageDialog;
import com.galsadex.android.chianFM.ui.location.LocationActivity;
import com.galsadex.android.chianFM.ui.location.MyLetterListView;
import com.galsadex.android.chianFM.ui.location.NewLocationActivity;
import com.galsadex.android.chianFM.ui.location.PinyinUtils;
import com.galsadex.android.chianFM.util.publics.LocationPrefs;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stub.server.ApiServer;

/** Choosing the city, with the Baidu stand-in's fix and the server's hot cities. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {
    static {
        // A static initializer runs once when the class loads, so the server is up before any
        // activity sends a request.
        ApiServer.startForApp();
    }

    /**
     * Keeps the payload of each event with code -5007, in delivery order, and ignores every other
     * code. EventBus finds onEventMainThread by its name, so it must stay public with that name.
     */
    public static class Events {
        final List<Object> cities = new ArrayList<Object>();

        public void onEventMainThread(AllEventBean e) {
            if (e.getCode() == -5007) {
                cities.add(e.getOther());
            }
        }
    }

    /**
     * Runs after every test so a fix set by one test does not reach the next; a test that never
     * sets a fix sees none of the three properties.
     */
    @After
    public void clearFix() {
        System.clearProperty("chianfm.location.city");
        System.clearProperty("chianfm.location.lat");
        System.clearProperty("chianfm.location.lng");
    }

    /**
     * Sets all three properties together; radioTabWithAFixButNoCityAsksToo sets only lat and lng,
     * to get a position with no city name.
     */
    private static void fix(String city, String lat, String lng) {
        System.setProperty("chianfm.location.city", city);
        System.setProperty("chianfm.location.lat", lat);
        System.setProperty("chianfm.location.lng", lng);
    }

    /** Runs the main looper until the list has the given number of rows. */
    private static void awaitCount(android.widget.AdapterView<?> view, int count) throws InterruptedException {
        // Stops once the adapter exists and has at least count rows, or after 300 rounds of 50 ms
        // (about 15 seconds). It returns quietly on timeout, so the caller's next assertion is
        // what fails.
        for (int i = 0; i < 300 && (view.getAdapter() == null || view.getAdapter().getCount() < count); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static String text(View root, int id) {
        // Assumes the id exists under root and is a TextView; otherwise a NullPointerException or
        // ClassCastException fails the test.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void newLocationShowsFixAndSavesHotCityChoice() throws Exception {
        // The screen shows the fix's city exactly ("杭州市"), while the saved name drops the last
        // character ("杭州"); lat 30.27 and lng 120.15 must come back from LocationPrefs unchanged.
        fix("杭州市", "30.27", "120.15");
        Events events = new Events();
        // Registered before setup so the event posted when a hot city is chosen cannot be missed.
        EventBus.getDefault().register(events);
        ActivityController<NewLocationActivity> controller = Robolectric.buildActivity(NewLocationActivity.class).setup();
        NewLocationActivity screen = controller.get();
        GridView hot = (GridView) screen.findViewById(R.id.local_programs_lv);
        // Waiting for the server's four hot cities also ensures the fix has been handled before
        // the prefs are read.
        awaitCount(hot, 4);
        assertEquals("当前定位城市", text(screen.getWindow().getDecorView(), R.id.locateHint));
        assertEquals("杭州市", text(screen.getWindow().getDecorView(), R.id.lng_city));
        assertEquals("杭州", LocationPrefs.getLocationName());
        assertEquals(120.15, LocationPrefs.getLongitude(), 1e-9);
        assertEquals(30.27, LocationPrefs.getLatitude(), 1e-9);

        assertEquals(4, hot.getAdapter().getCount());
        // Under Robolectric this advances the scheduler clock by one second before the click
        // rather than blocking the thread.
        SystemClock.sleep(1000);
        // Position 1 is the second hot city. The click toasts its name, saves type 310000 with
        // that name, and finishes the screen.
        hot.performItemClick(hot.getAdapter().getView(1, null, hot), 1, 1);
        assertEquals("上海", ShadowToast.getTextOfLatestToast());
        assertEquals(310000, LocationPrefs.getLocationType());
        assertEquals("上海", LocationPrefs.getLocationName());
        assertTrue(screen.isFinishing());
        // Destroying the activity and idling the looper lets queued main-thread events drain
        // before unregistering, so the collector holds exactly one city.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().unregister(events);
        assertEquals("[上海]", events.cities.toString());
    }

    @Test
    public void newLocationWithoutFixAsksToChoose() {
        // No fix is set here, so both the hint and the city text fall back to the prompt strings.
        NewLocationActivity screen = Robolectric.buildActivity(NewLocationActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("未定位到城市,请选择", text(screen.getWindow().getDecorView(), R.id.locateHint));
        assertEquals("重新选择", text(screen.getWindow().getDecorView(), R.id.lng_city));
    }

    @Test
    public void cityPickerShowsSectionsJumpsByLetterAndSearches() throws Exception {
        fix("北京市", "39.9", "116.4");
        LocationActivity screen = Robolectric.buildActivity(LocationActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.list_view);
        shadowOf(Looper.getMainLooper()).idle();
        // the fix, then the hot cities from the server, rebuild the rows
        View first = list.getAdapter().getView(0, null, list);
        // Row 0 is the located-city row; as with the saved name, the trailing character of "北京市"
        // is dropped.
        assertEquals("当前定位城市", text(first, R.id.locateHint));
        assertEquals("北京", text(first, R.id.lng_city));
        View hotRow = list.getAdapter().getView(2, null, list);
        awaitCount((GridView) hotRow.findViewById(R.id.recent_city), 4);
        // The row is built again after the wait, so the count is read from a row made from the
        // loaded data rather than the one built before the server replied.
        hotRow = list.getAdapter().getView(2, null, list);
        assertEquals(4, ((GridView) hotRow.findViewById(R.id.recent_city)).getAdapter().getCount());

        // the whole city list follows the four sections, in pinyin order
        int firstH = -1;
        // City rows start at index 4. Each pinyin must start with a letter no smaller than the
        // previous one, beginning from 'a', and firstH records the first row whose pinyin starts
        // with "h".
        char previous = 'a';
        for (int i = 4; i < list.getAdapter().getCount(); i++) {
            String pinyin = ((City) list.getAdapter().getItem(i)).getPinyi();
            assertTrue(previous <= pinyin.charAt(0));
            previous = pinyin.charAt(0);
            if (firstH < 0 && pinyin.startsWith("h")) {
                firstH = i;
            }
        }
        // 29 rows means the 4 section rows plus 25 cities.
        assertEquals(29, list.getAdapter().getCount());

        MyLetterListView letters = (MyLetterListView) screen.findViewById(R.id.MyLetterListView01);
        // The letter bar is split into 31 equal slots; height × 11.5 / 31 touches the middle of
        // slot 11, counting from 0. That touch must scroll the list so firstH is the first visible
        // row.
        float y = letters.getHeight() * (11 + 0.5f) / 31; // "H"
        letters.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(firstH, list.getFirstVisiblePosition());

        EditText search = (EditText) screen.findViewById(R.id.sh);
        ListView results = (ListView) screen.findViewById(R.id.search_result);
        // A pinyin prefix shows the results list with its single match; text with no match shows
        // the no-result view and hides the list.
        search.setText("hangz");
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(1, results.getAdapter().getCount());
        assertEquals("杭州", text(results.getAdapter().getView(0, null, results), R.id.name));
        search.setText("zzz");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_noresult).getVisibility());
        assertEquals(View.GONE, results.getVisibility());
        // initials keep what has no reading, as they keep ASCII
        assertEquals("BJ·Ａ", PinyinUtils.toPinyinInitials("北京·Ａ"));
    }

    /** Opens the radio tab with no city chosen and no fix from the location service (GoLiveAudioTest and GoLiveTest go live after it). */
    public static void radioTabWithoutFix() throws InterruptedException {
        // Saving type -1 with an empty name, and coordinates "0" and "0", clears any earlier
        // choice. The activity is then set up and the looper idled ten times at 50 ms so its
        // startup work can run.
        LocationPrefs.saveLocation(-1, "");
        LocationPrefs.saveCoordinates("0", "0");
        Robolectric.buildActivity(RadioDetailsActivity.class).setup();
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void radioTabWithoutFixAsksOnceNotOverAndOver() throws Exception {
        radioTabWithoutFix();
        int asked = 0;
        // Counts only MessageDialog instances among all the dialogs shown; a count of 1 means the
        // prompt is not raised again.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            asked += d instanceof MessageDialog ? 1 : 0;
        }
        assertEquals(1, asked);
        assertEquals(-1000, LocationPrefs.getLongitude(), 0);
    }

    @Test
    public void radioTabWithAFixButNoCityAsksToo() throws Exception {
        // Coordinates without a city property give a position with no name; clearFix still removes
        // both after the test.
        System.setProperty("chianfm.location.lat", "30.27");
        System.setProperty("chianfm.location.lng", "120.15");
        radioTabWithoutFix();
        assertEquals(-1000, LocationPrefs.getLongitude(), 0);
    }
}
