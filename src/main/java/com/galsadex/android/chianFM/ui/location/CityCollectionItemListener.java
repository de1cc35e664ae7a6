/*
 * Handles taps on LocationActivity's hot-city grid. The tapped position indexes the activity's
 * hotCities list directly, and the city name is shown in a short toast and stored as currentCity.
 */
package com.galsadex.android.chianFM.ui.location;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class CityCollectionItemListener implements AdapterView.OnItemClickListener {

    final LocationActivity.SectionedCityAdapter holder;

    CityCollectionItemListener(LocationActivity.SectionedCityAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Toast.makeText(holder.activity.getApplicationContext(),
                        holder.activity.hotCities.get(position).getName(), Toast.LENGTH_SHORT).show();
        // The adapter position must follow hotCities order, because a position past the end of the
        // list throws IndexOutOfBoundsException.
        holder.activity.currentCity = holder.activity.hotCities.get(position).getName();
    }
}
