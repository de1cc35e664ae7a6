/*
 * Robolectric tests of two things against ApiServer: the probe helper's event reporting, and
 * GaldezaSourceUtil's platform and play-URL calls. Answers from background calls are collected
 * into a list, and the main looper is idled until the list holds a given count. Reports are found
 * by scanning server.state.probeReports for an eventid. Before each test, reflection drops the
 * ProbeEventStore instance and the stored reports are cleared. The first test expects home-page
 * events to be kept in shared preferences while an activity is running, and sent in one report
 * once the rest have stopped.
 */
package com.galsadex.android.chianFM.galdeza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.galdeza.libs.util.AppConfig;
import com.galdeza.libs.util.HttpUtil;
import com.galdeza.libs.util.SharedPrefs;
import com.galdeza.libs.util.data.okhttpUtil.b.f;
import com.galsadex.android.chianFM.modules.main.MainActivity;
import com.galsadex.android.chianFM.ui.activty.main.Welcome;
import com.galsadex.android.chianFM.util.SpUtils;
import com.galsadex.android.chianFM.util.cnliveutils.GaldezaSourceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import stub.server.ApiServer;

/** The galdeza probe helper MainApplication initialises, and its platform and play calls. */
@RunWith(RobolectricTestRunner.class)
public class ProbeTest {
    static final ApiServer server = ApiServer.startForApp();

    /** Runs the main looper until the list holds n entries (results of background calls land there). */
    static void await(List<?> list, int n) throws InterruptedException {
        // At most 600 rounds of 50 ms, about 30 seconds; the final assertion then shows the count
        // actually reached.
        for (int i = 0; i < 600 && list.size() < n; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(n, list.size());
    }

    /**
     * Returns the first report whose text contains eventid=event, or null if none does. The lock
     * is needed because reports are added from server threads.
     */
    static String reportOf(String event) {
        synchronized (server.state) {
            for (String r : server.state.probeReports) {
                if (r.contains("eventid=" + event)) {
                    return r;
                }
            }
        }
        return null;
    }

    /** Robolectric gives each test a new Application in the same class loader, and the store keeps the first one's preferences. */
    @Before
    public void newProcess() throws Exception {
        Field instance = Class.forName("com.galdeza.probe.ProbeEventStore").getDeclaredField("instance");
        instance.setAccessible(true);
        // Nulling the static instance drops the store held over from an earlier test's
        // Application.
        instance.set(null, null);
        synchronized (server.state) {
            server.state.probeReports.clear();
        }
    }

    @Test
    public void homePageEventIsStoredThenReportedWhenTheAppGoesToTheBack() throws Exception {
        // MainApplication gives no app id, so the platform check refuses at once.
        assertTrue(ShadowLog.getLogsForTag("AuthManager").get(0).msg.contains("platform not verified"));

        SharedPrefs prefs = SharedPrefs.getInstance(RuntimeEnvironment.getApplication());
        // Removes any saved events, so the stored string checked later holds only this test's
        // events.
        prefs.remove(AppConfig.PROBE_EVENT_KEY);
        SpUtils.put(RuntimeEnvironment.getApplication(), com.galsadex.android.chianFM.config.AppConfig.startCountKey, 1);
        ActivityController<Welcome> welcome = Robolectric.buildActivity(Welcome.class).setup();
        Intent intent = null;
        // Welcome starts the home screen on a later looper turn, so the loop idles and polls for
        // up to about 30 seconds.
        for (int i = 0; i < 600 && intent == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(welcome.get()).getNextStartedActivity();
            Thread.sleep(50);
        }
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // the home opened twice (a report of several events goes out percent-encoded and clears the store)
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // Only Welcome is stopped here; both home activities are still started, so the events stay
        // stored and no report is sent yet.
        welcome.pause().stop();
        // Each opening of the home screen adds one MainPage_0 event, and the events are joined
        // with "|", giving two entries for the two activities.
        assertEquals("MainPage_0|MainPage_0", prefs.getString(AppConfig.PROBE_EVENT_KEY));
        assertEquals(null, reportOf("MainPage_0"));

        home.pause().stop();
        again.pause().stop();
        // Once the last activities stop, the stored events are sent; the loop waits until the
        // store has been emptied.
        for (int i = 0; i < 600 && !prefs.getString(AppConfig.PROBE_EVENT_KEY).isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("", prefs.getString(AppConfig.PROBE_EVENT_KEY));
        // The two events are expected together in one report, found through its eventid.
        String report = reportOf("MainPage_0|MainPage_0");
        assertNotNull(report);
        assertTrue(report, report.startsWith("/do.js?") && report.contains("phone=robolectric"));
    }

    @Test
    public void platformAndPlayCallsAreRefusedWithoutAKnownAppId() throws Exception {
        final List<Object> out = new ArrayList<Object>();
        // The callback has two a methods: the one taking a Call gets request failures and the
        // other gets the parsed answer. Both add to out so that await can count them.
        GaldezaSourceUtil.validatePlatform(new f<GaldezaSourceUtil.ErrorMessage>() {
            @Override
            public void a(Call call, Exception e) {
                out.add(e);
            }

            @Override
            public void a(GaldezaSourceUtil.ErrorMessage result, Exception e) {
                out.add(result.getErrorCode() + " " + result.getErrorMessage());
            }
        });
        await(out, 1);
        // Error code 1 with "unknown appId" is expected, because no app id was given at start.
        assertEquals("1 unknown appId", out.get(0));

        f<String> collect = new f<String>() {
            @Override
            public void a(Call call, Exception e) {
                out.add(e.getMessage());
            }

            @Override
            public void a(String result, Exception e) {
                out.add(result);
            }
        };
        GaldezaSourceUtil.requestPlayUrl("v1", false, "1", 1, collect);
        // Both calls are in flight at once, so their answers may land in either order.
        GaldezaSourceUtil.requestPlayUrl("c1", true, "1", 1, collect);
        await(out, 3);
        // Takes the answer containing vId=v1 as the vod URL and the other one as the live URL,
        // whichever arrived first.
        String vod = (String) (((String) out.get(1)).contains("vId=v1") ? out.get(1) : out.get(2));
        String live = (String) (vod == out.get(1) ? out.get(2) : out.get(1));
        assertTrue(vod, vod.startsWith(server.base() + "open/api2/vod_ips/vodplayByAPP?") && vod.contains("&sign="));
        assertTrue(live, live.startsWith(server.base() + "open/api2/live_ips/liveplayByAPP?") && live.contains("channelId=c1"));

        // The signed address is fetched as the app's PlayUrlCallback does; the platform refuses it.
        HttpUtil.getAsync(vod, collect);
        // The 403 response from fetching the signed vod address is expected to reach collect as
        // this message, the fourth entry.
        await(out, 4);
        assertEquals("request failed, response code 403", out.get(3));
    }
}
