/*
 * Handles taps on the recent-city list. The position indexes the activity's recentCityNames
 * strings, reached through the adapter's activity reference, and the chosen name is both toasted
 * and stored as currentCity.
 */
package com.galsadex.android.chianFM.ui.location;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class HistoryItemListener implements AdapterView.OnItemClickListener {

    final LocationActivity.SectionedCityAdapter holder;

    HistoryItemListener(LocationActivity.SectionedCityAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Toast.makeText(holder.activity.getApplicationContext(),
                        holder.activity.recentCityNames.get(position),
                        Toast.LENGTH_SHORT).show();
        // Nothing is written to storage here; only the in-memory currentCity changes.
        holder.activity.currentCity = holder.activity.recentCityNames.get(position);
    }
}
