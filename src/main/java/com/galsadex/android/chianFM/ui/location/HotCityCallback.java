/*
 * Receives the hot-city HTTP response for NewLocationActivity. The JSON is parsed into a CityBean
 * and, when its code is 0, the cities are added to city_hot and the adapter is told to redraw.
 */
package com.galsadex.android.chianFM.ui.location;

import com.galsadex.android.chianFM.bean.recommend.CityBean;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;

class HotCityCallback extends HttpManager.Callback {

    final NewLocationActivity activity;

    HotCityCallback(NewLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
        CityBean cityBean = JsonUtil.fromJson(json, CityBean.class);
        if (cityBean.getCode() == 0) {
            // Entries are appended, not replaced, so each successful response adds to what is
            // already in city_hot.
            activity.city_hot.addAll(cityBean.getData());
            activity.adapter.notifyDataSetChanged();
        }
    }
}
