/*
 * Shows a simpler city switch screen built on BaseActivity. findViews injects the annotated views
 * and binds a CityGridAdapter to the hot city list. processLogic shows the stored location name,
 * requests hot cities and starts LocationHelper with this activity as its BDLocationListener. The
 * first location callback stores the city and its coordinates and updates the hint through setTv;
 * onStop stops locating, and onDestroy posts the located city on EventBus.
 */
package com.galsadex.android.chianFM.ui.location;

import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.adapter.CityGridAdapter;
import com.galsadex.android.chianFM.api.ProgramApi;
import com.galsadex.android.chianFM.bean.eventbus.AllEventBean;
import com.galsadex.android.chianFM.bean.recommend.City;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.ui.base.BaseActivity;
import com.galsadex.android.chianFM.util.SmallWindowManager;
import com.galsadex.android.chianFM.util.SpUtils;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.publics.LocationPrefs;
import com.galsadex.android.chianFM.util.publics.LogUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NewLocationActivity extends BaseActivity implements BDLocationListener {
    @ViewInject(R.id.local_programs_lv)
    private GridView local_programs_lv;

    @ViewInject(R.id.title)
    private TextView title;

    @ViewInject(R.id.lng_city)
    private TextView city;// 当前的城市


    private LocationHelper locationUtils;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_new_local;
    }


    @Override
    public void onEventMainThread(AllEventBean event) {

    }

    @Override
    protected void findViews() {
        ViewUtils.inject(this);
        city_hot = new ArrayList<City>();
        adapter = new CityGridAdapter(this, city_hot);
        local_programs_lv.setAdapter(adapter);
    }

    /**
     * isNeedFresh is set before locating starts so the first callback is handled. setTv runs while
     * locateProcess is 1, whose branch does not use locationUtils, which is still unset at that
     * point.
     */
    @Override
    protected void processLogic() {
        title.setText("切换城市");
        isNeedFresh = true;
        String nowCity = LocationPrefs.getLocationName();
        city.setText(nowCity);
        hotCityInit();
        setTv();
        locationUtils = new LocationHelper();
        locationUtils.startLocation(this, this);
        local_programs_lv.setOnItemClickListener(new HotCityItemClickListener(this));
    }


    ArrayList<City> city_hot;
    CityGridAdapter adapter;

    public void hotCityInit() {
        String url =
                ProgramApi.searchCityStationUrl;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("city", "");
        LogUtils.info(url);
        HttpManager.postForm(url, map, new HotCityCallback(this));
    }


    /**
     * Only the back button has an action; it finishes the activity.
     */
    @OnClick({R.id.back, R.id.lng_city})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }



    String currentCity;

    /**
     * Only the first callback acts. A city is stored unchanged, unlike LocationActivity, which
     * drops the last character. It goes to LocationPrefs with -1, and longitude and latitude go to
     * SpUtils as strings. A null city sets state 3 and stores nothing.
     */
    @Override
    public void onReceiveLocation(BDLocation location) {
        Log.e("info", "city = " + location.getCity());
        if (isNeedFresh) {
            isNeedFresh = false;
            if (location.getCity() == null) {
                locateProcess = 3;
                // 未定位到当前城市,需要重新选择城市
                setTv();
            } else {
                currentCity = location.getCity();
                LocationPrefs.saveLocation(-1, currentCity);
                SpUtils.put(this, AppConfig.longitudeKey, location.getLongitude() + "");
                SpUtils.put(this, AppConfig.latitudeKey, location.getLatitude() + "");
                locateProcess = 2;
                setTv();
            }
        }
    }

    /**
     * State 2 also stops location updates, so no further callbacks change the screen.
     */
    private void setTv() {
        if (locateProcess == 1) {
            locateHint.setText("正在定位");
        } else if (locateProcess == 2) {
            locateHint.setText("当前定位城市");
            city.setVisibility(View.VISIBLE);
            city.setText(currentCity);
            locationUtils.stopLocation();
        } else if (locateProcess == 3) {
            // 未重新定位到当前的城市,需要重新选择
            locateHint.setText("未定位到城市,请选择");
            city.setVisibility(View.VISIBLE);
            city.setText("重新选择");
        }
    }

    private boolean isNeedFresh;

    private int locateProcess = 1;
    @ViewInject(R.id.locateHint)
    private TextView locateHint;


    @Override
    protected void onStop() {
        locationUtils.stopLocation();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().post(new AllEventBean(-5007, currentCity));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the SmallWindowManager window each time this screen comes to the front.
        SmallWindowManager.getInstance().hide();
    }
}
