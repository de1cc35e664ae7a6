/*
 * Receives the city-list HTTP response for LocationActivity and parses it into a CityBean. Only
 * when the code is 0 does it append the cities to hotCities and rebuild the adapters from the
 * header, hot and recent lists.
 */
package com.galsadex.android.chianFM.ui.location;

import com.galsadex.android.chianFM.bean.recommend.CityBean;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;

class CityListCallback extends HttpManager.Callback {

    final LocationActivity activity;

    CityListCallback(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
        CityBean cityBean = JsonUtil.fromJson(json, CityBean.class);
        if (cityBean.getCode() == 0) {
            activity.hotCities.addAll(cityBean.getData());
            // setupAdapters runs after addAll so the adapters are built from the filled list. Any
            // other code leaves all three lists and the adapters untouched.
            activity.setupAdapters(activity.headerCities, activity.hotCities,
                            activity.recentCityNames);
        }
    }
}
