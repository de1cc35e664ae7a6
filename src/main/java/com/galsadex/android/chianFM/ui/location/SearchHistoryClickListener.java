/*
 * Handles clicks on a TextView inside LocationActivity's sectioned city list, with the action
 * chosen by the activity's locateState.
 */
package com.galsadex.android.chianFM.ui.location;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

class SearchHistoryClickListener implements View.OnClickListener {

    final LocationActivity.SectionedCityAdapter holder;
    final TextView textView;

    SearchHistoryClickListener(LocationActivity.SectionedCityAdapter holder, TextView textView) {
        this.holder = holder;
        this.textView = textView;
    }

    @Override
    public void onClick(View view) {
        // In state 2 the view's current text is toasted. States other than 2 and 3 do nothing.
        if (holder.activity.locateState == 2) {
            Toast.makeText(holder.activity.getApplicationContext(),
                            textView.getText().toString(), Toast.LENGTH_SHORT).show();
        } else if (holder.activity.locateState == 3) {
            // state 3: restart locating
            holder.activity.locateState = 1;
            // Re-setting and notifying the adapter redraws the list with state 1 before locating
            // starts again.
            holder.activity.cityListView.setAdapter(holder.activity.sectionAdapter);
            holder.activity.sectionAdapter.notifyDataSetChanged();
            // The client is stopped first, then locatePending is set, the options are rebuilt and
            // currentCity is cleared. Only after that is the client started again, so the new run
            // begins with fresh options and no old city.
            holder.activity.locationClient.stop();
            holder.activity.locatePending = true;
            holder.activity.initLocationOption();
            holder.activity.currentCity = "";
            holder.activity.locationClient.start();
        }
    }
}
