/*
 * Shows each City as one centred TextView holding getCityName. The list is kept by reference, so a
 * change to it shows only after notifyDataSetChanged.
 */
package com.galsadex.android.chianFM.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galsadex.android.chianFM.bean.recommend.City;
import com.galsadex.android.chianFM.util.publics.ScreenUtil;

import java.util.List;

/** Grid of hot city names to pick from. */
public class CityGridAdapter extends BaseAdapter {

    private final Context context;
    private final List<City> cities;

    public CityGridAdapter(Context context, List<City> cities) {
        this.context = context;
        this.cities = cities;
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public City getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled view only when it is a TextView. Padding, gravity and text are set
        // on every call, so a reused view never keeps stale settings.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int pad = ScreenUtil.dpToPx(context, 8);
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(Gravity.CENTER);
        view.setText(getItem(position).getCityName());
        return view;
    }
}
