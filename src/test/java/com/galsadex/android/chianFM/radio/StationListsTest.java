package com.galsadex.android.chianFM.radio;

import static com.galsadex.android.chianFM.radio.Radio.started;
import static com.galsadex.android.chianFM.radio.Radio.tapRow;
import static com.galsadex.android.chianFM.radio.Radio.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.AdapterView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.config.ColumnState;
import com.galsadex.android.chianFM.modules.liveAudio.RadioDetailsActivity;
import com.galsadex.android.chianFM.ui.activty.main.LoginActivity;
import com.galsadex.android.chianFM.ui.activty.program.LocalProgramsMoreActivity;
import com.galsadex.android.chianFM.ui.activty.radio.AreaRadioListActivity;
import com.galsadex.android.chianFM.ui.activty.radio.LivingRadioActivity;
import com.galsadex.android.chianFM.ui.activty.radio.RadioListActivity;
import com.galsadex.android.chianFM.ui.activty.seelive.SeeLiveActivity;
import com.galsadex.android.chianFM.util.publics.LocationPrefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.ApiServer;

/** J18: the station lists, each opening the column on air of the tapped station. */
@RunWith(RobolectricTestRunner.class)
public class StationListsTest {
    static final ApiServer server = ApiServer.startForApp();

    @After
    public void logout() {
        Radio.logout();
    }

    static void login() {
        Radio.login();
    }

    @Test
    public void areaListChangesCityAndOpensLiveColumn() throws Exception {
        login();
        AreaRadioListActivity area = Robolectric.buildActivity(AreaRadioListActivity.class,
                new Intent().putExtra("name", "地区")).setup().get();
        RecyclerView cities = (RecyclerView) area.findViewById(R.id.city_recycler_view);
        RecyclerView programs = (RecyclerView) area.findViewById(R.id.radio_recycler_view);
        // the refresh header, two stations of 北京, the footer
        waitFor(() -> Radio.rows(programs) == 4);
        assertEquals(4, Radio.rows(programs));
        tapRow(cities, 1);
        waitFor(() -> Radio.rows(programs) == 3);
        assertEquals(3, Radio.rows(programs));
        tapRow(programs, 1);
        assertEquals(SeeLiveActivity.class.getName(), started(area).getComponent().getClassName());
        assertEquals("流行榜", ColumnState.currentColumn.getName());
    }

    @Test
    public void tagAndInternetListsShowTheirStations() throws Exception {
        RadioListActivity byTag = Robolectric.buildActivity(RadioListActivity.class,
                new Intent().putExtra("name", "音乐").putExtra("id", 1).putExtra("type", 1)).setup().get();
        RecyclerView list = (RecyclerView) byTag.findViewById(R.id.radio_recycler_view);
        waitFor(() -> Radio.rows(list) == 5);
        assertEquals(5, Radio.rows(list));
        RadioListActivity internet = Robolectric.buildActivity(RadioListActivity.class,
                new Intent().putExtra("name", "网络").putExtra("id", -1).putExtra("type", 3)).setup().get();
        RecyclerView list2 = (RecyclerView) internet.findViewById(R.id.radio_recycler_view);
        waitFor(() -> Radio.rows(list2) == 3);
        assertEquals(3, Radio.rows(list2));
        // logged out, a station on air asks for login
        tapRow(list2, 1);
        assertEquals(LoginActivity.class.getName(), started(internet).getComponent().getClassName());
        assertEquals("夜听", ColumnState.currentColumn.getName());
    }

    @Test
    public void localAndLivingListsOpenLiveColumn() throws Exception {
        login();
        LocationPrefs.saveLocation(310000, "上海");
        LocalProgramsMoreActivity local = Robolectric.buildActivity(LocalProgramsMoreActivity.class).setup().get();
        RecyclerView list = (RecyclerView) local.findViewById(R.id.local_programs_lv);
        waitFor(() -> Radio.rows(list) == 3);
        assertEquals(3, Radio.rows(list));

        LivingRadioActivity living = Robolectric.buildActivity(LivingRadioActivity.class).setup().get();
        RecyclerView lives = (RecyclerView) living.findViewById(R.id.recycler_view);
        waitFor(() -> Radio.rows(lives) == 5);
        assertEquals(5, Radio.rows(lives));
        tapRow(lives, 3);
        assertEquals(SeeLiveActivity.class.getName(), started(living).getComponent().getClassName());
        assertEquals("夜听", ColumnState.currentColumn.getName());
    }

    @Test
    public void radioDetailsHostsTheRadioTab() throws Exception {
        RadioDetailsActivity details = Robolectric.buildActivity(RadioDetailsActivity.class).setup().get();
        AdapterView<?> local = (AdapterView<?>) details.findViewById(R.id.local_list_view);
        waitFor(() -> local.getAdapter() != null && local.getAdapter().getCount() == 2);
        assertEquals(2, local.getAdapter().getCount());
    }
}
