/*
 * Handles taps on NewLocationActivity's hot-city grid. After a double-tap guard, the tapped city
 * from city_hot becomes currentCity, is toasted, is saved with its code through LocationPrefs, and
 * the activity closes.
 */
package com.galsadex.android.chianFM.ui.location;

import android.view.View;
import android.widget.AdapterView;

import com.galsadex.android.chianFM.util.publics.ClickThrottle;
import com.galsadex.android.chianFM.util.publics.LocationPrefs;
import com.galsadex.android.chianFM.util.publics.ToastUtils;

class HotCityItemClickListener implements AdapterView.OnItemClickListener {

    final NewLocationActivity activity;

    HotCityItemClickListener(NewLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // A tap that ClickThrottle reports as a double click returns before anything is saved or
        // closed.
        if (ClickThrottle.isDoubleClick()) {
            return;
        }
        activity.currentCity = activity.city_hot.get(position).getCityName();
        ToastUtils.showToast(activity, activity.currentCity);
        // Saving comes before finish() so the choice is stored before the activity closes.
        LocationPrefs.saveLocation(activity.city_hot.get(position).getCityCode(), activity.city_hot.get(position).getCityName());
        activity.finish();
    }
}
