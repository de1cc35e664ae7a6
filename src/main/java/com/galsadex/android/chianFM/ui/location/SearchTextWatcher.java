/*
 * Switches LocationActivity between browsing and searching as the search box text changes.
 * Non-empty text replaces the city list and letter index with the search results or a no-result
 * view, and empty text brings the list back.
 */
package com.galsadex.android.chianFM.ui.location;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 监听搜索框中的文本变化
 */
class SearchTextWatcher implements TextWatcher {

    final LocationActivity activity;

    SearchTextWatcher(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        if (s.toString() != null && !"".equals(s.toString())) {
            // Results are cleared first so each search starts from an empty list. The size check
            // below reads that list right after searchCities returns, so it relies on searchCities
            // having filled it by then.
            activity.searchResults.clear();
            activity.letterListView.setVisibility(View.GONE);
            activity.cityListView.setVisibility(View.GONE);
            activity.searchCities(s.toString());
            // Exactly one of noResultView and searchResultView is shown, and the adapter is
            // notified only when there are results to display.
            if (activity.searchResults.size() <= 0) {
                activity.noResultView.setVisibility(View.VISIBLE);
                activity.searchResultView.setVisibility(View.GONE);
            } else {
                activity.noResultView.setVisibility(View.GONE);
                activity.searchResultView.setVisibility(View.VISIBLE);
                activity.searchAdapter.notifyDataSetChanged();
            }
        } else {
            // Clearing the box hides both result views so only the original list and letter index
            // remain.
            activity.letterListView.setVisibility(View.VISIBLE);
            activity.cityListView.setVisibility(View.VISIBLE);
            activity.searchResultView.setVisibility(View.GONE);
            activity.noResultView.setVisibility(View.GONE);
        }
    }

    /**
     * Only onTextChanged does any work; this callback and afterTextChanged are empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
