/*
 * Handles taps in LocationActivity's search-result list by toasting the tapped City's name from
 * searchResults, followed by the fixed text "resultList".
 */
package com.galsadex.android.chianFM.ui.location;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.galsadex.android.chianFM.bean.recommend.City;

/**
 * 搜索结果列表点击监听
 */
class SearchResultItemListener implements AdapterView.OnItemClickListener {

    final LocationActivity activity;

    SearchResultItemListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Unlike the other list listeners, this one leaves currentCity unchanged. The position
        // must fall within searchResults and the item must be a City, or the cast throws.
        Toast.makeText(
                        activity.getApplicationContext(),
                        ((City) activity.searchResults.get(position)).getName()
                                        + "resultList", Toast.LENGTH_SHORT)
                        .show();
    }
}
