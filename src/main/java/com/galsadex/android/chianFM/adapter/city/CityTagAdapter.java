/*
 * Binds City objects to tag-style rows, drawing one row as selected with white text on the
 * selected tab color and the rest in normal text on gray. Rows are CityHolder instances that share
 * the adapter's listener, which reports the tapped position. The highlight moves only when
 * setSelectedPosition is called. setCities swaps the whole list and redraws every row.
 */
package com.galsadex.android.chianFM.adapter.city;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.recommend.City;
import com.galsadex.android.chianFM.listener.ItemClickListener;

import java.util.List;

/**
 * 功能描述:城市标签适配器
 */
public class CityTagAdapter extends RecyclerView.Adapter {

	/**
	 * Starts at 0, so the first row is highlighted until another index is set, and setCities does
	 * not reset it.
	 */
	private int selectedPosition = 0;// 当前选择的标签的位置
	private List<City> cities;
	private Context context;
	private ItemClickListener listener;

	public CityTagAdapter(List<City> cities, Context context,
			ItemClickListener listener) {
		this.cities = cities;
		this.context = context;
		this.listener = listener;
	}

	/**
	 * 设置选中的Position
	 * 
	 * @param selectedPosition
	 *            :选中的position
	 */
	public void setSelectedPosition(int selectedPosition) {
		// Only the old and new rows are refreshed. The old index is notified before it is
		// overwritten so that row rebinds unhighlighted; moving from 0 to 3 rebinds rows 0 and 3,
		// and passing the current index again does nothing.
		if (this.selectedPosition != selectedPosition) {
			notifyItemChanged(this.selectedPosition);
			this.selectedPosition = selectedPosition;
			notifyItemChanged(selectedPosition);
		}
	}

	public void setCities(List<City> cities) {
		this.cities = cities;
		notifyDataSetChanged();
	}

	public City getCity(int position) {
		// Returns null only when no list is set; a position outside the list still throws from
		// List.get.
		return cities == null ? null : cities.get(position);
	}

	@Override
	public CityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = View.inflate(context, R.layout.recycler_item_tag, null);
		return new CityHolder(view, listener);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindHolder((CityHolder) holder, position);
	}

	public void bindHolder(CityHolder holder, int position) {
		City city = getCity(position);
		holder.tagName.setText(city.getCityName());

		// Both branches set both colors because a recycled holder keeps whatever colors it had in
		// its previous bind.
		if (selectedPosition == position) {
			holder.tagName.setTextColor(context.getResources().getColor(
					R.color.white));
			holder.tagName.setBackgroundColor(context.getResources().getColor(
					R.color.main_tab_selected));
		} else {
			holder.tagName.setTextColor(context.getResources().getColor(
					R.color.main_tab_normal));
			holder.tagName.setBackgroundColor(context.getResources().getColor(
					R.color.gray_3));
		}
	}

	@Override
	public int getItemCount() {
		return cities.size();
	}
}
