/*
 * Binds City objects to a horizontal city bar. Each row shows the city name; the selected row gets
 * the selected tab color and a visible bottom view, and other rows get the normal color with that
 * view removed. The listener is passed into every CityHolder and reports the tapped position. The
 * selection changes only through setSelectedPosition.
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
 * 功能描述:城市选择adapter
 */
public class HorizontalCityAdapter extends RecyclerView.Adapter {

	/**
	 * Defaults to 0, so the first city is marked until another index is set; replacing the list
	 * keeps the old index.
	 */
	private int selectedPosition = 0;// 当前选择的标签的位置
	private List<City> cities;
	private Context context;
	private ItemClickListener listener;

	public HorizontalCityAdapter(List<City> cities, Context context,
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
		// Unlike CityTagAdapter, a change here rebinds every row through notifyDataSetChanged
		// instead of just the two affected rows. Repeating the current index is ignored.
		if (this.selectedPosition != selectedPosition) {
			this.selectedPosition = selectedPosition;
			notifyDataSetChanged();
		}
	}

	public void setCities(List<City> cities) {
		this.cities = cities;
		notifyDataSetChanged();
	}

	public City getCity(int position) {
		// Null comes back only when no list has been set; an out-of-range index still throws.
		return cities == null ? null : cities.get(position);
	}

	@Override
	public CityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = View.inflate(context,
				R.layout.list_item_horizontal_city, null);
		return new CityHolder(view, listener);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindHolder((CityHolder) holder, position);
	}

	public void bindHolder(CityHolder holder, int position) {
		City city = getCity(position);
		holder.cityName.setText(city.getCityName());

		if (selectedPosition == position) {
			holder.cityName.setTextColor(context.getResources().getColor(
					R.color.main_tab_selected));
			holder.bottomView.setVisibility(View.VISIBLE);
		} else {
			holder.cityName.setTextColor(context.getResources().getColor(
					R.color.main_tab_normal));
			// GONE, not INVISIBLE, so unselected rows reserve no space for the indicator; both
			// branches set visibility because recycled holders keep their last state.
			holder.bottomView.setVisibility(View.GONE);
		}
	}

	@Override
	public int getItemCount() {
		return cities.size();
	}
}
