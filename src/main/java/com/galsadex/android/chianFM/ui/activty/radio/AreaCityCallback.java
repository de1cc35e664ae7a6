/*
 * Receives the city list for AreaRadioListActivity and, on a success code, finishes the activity's
 * setup in order: stores the cities, fills the horizontal strip, builds the city popup with the
 * activity as its dismiss listener, selects the first city, then loads programs for
 * activity.currentPage. The selection is set before loadPrograms because that method reads
 * selectedCity.
 */
package com.galsadex.android.chianFM.ui.activty.radio;

import com.galsadex.android.chianFM.bean.recommend.CityBean;
import com.galsadex.android.chianFM.ui.dialog.city.CityPopupWindow;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;
import com.galsadex.android.chianFM.util.publics.LogUtils;

class AreaCityCallback extends HttpManager.Callback {
    final AreaRadioListActivity activity;

    AreaCityCallback(AreaRadioListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        LogUtils.error("data===" + data);
        CityBean bean = JsonUtil.fromJson(data, CityBean.class);
        if (bean.getCode() == 0) {
            activity.cities = bean.getData();
            activity.cityAdapter.setCities(activity.cities);
            activity.cityPopup = new CityPopupWindow(activity, activity.cities, activity);
            activity.cityPopup.setOnDismissListener(activity);
            activity.selectedCity = activity.cities.get(0);
            activity.loadPrograms(activity.currentPage, activity.pageSize);
        }
    }
}
