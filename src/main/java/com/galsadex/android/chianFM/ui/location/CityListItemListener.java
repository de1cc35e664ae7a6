/*
 * Handles taps on LocationActivity's main city list, whose items come from headerCities.
 */
package com.galsadex.android.chianFM.ui.location;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.galsadex.android.chianFM.bean.recommend.City;

/**
 * 市列表点击监听
 */
class CityListItemListener implements AdapterView.OnItemClickListener {

    final LocationActivity activity;

    CityListItemListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Positions 0 to 3 are ignored. From 4 on, the item is cast to City (a non-City item
        // throws), its name plus the fixed text "personList" is toasted, and the name becomes
        // currentCity.
        if (position >= 4) {
            Toast.makeText(activity.getApplicationContext(),
                            ((City) activity.headerCities.get(position)).getName() + "personList",
                            Toast.LENGTH_SHORT).show();
            activity.currentCity = ((City) activity.headerCities.get(position)).getName();
        }
    }
}
