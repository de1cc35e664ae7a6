/*
 * Row holder used by both city adapters. It fills its three annotated views from the row layout
 * through ViewUtils. A click anywhere on the row goes to the shared ItemClickListener.
 */
package com.galsadex.android.chianFM.adapter.city;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.listener.ItemClickListener;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

class CityHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
	private ItemClickListener listener;
	/**
	 * CityTagAdapter reads only tagName, while HorizontalCityAdapter reads cityName and
	 * bottomView.
	 */
	@ViewInject(R.id.city)
	TextView cityName;
	@ViewInject(R.id.bottom_view)
	View bottomView;
	@ViewInject(R.id.tag_name_tv)
	TextView tagName;

	public CityHolder(View view, ItemClickListener listener) {
		super(view);
		this.listener = listener;
		ViewUtils.inject(this, view);
		view.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		if (listener != null) {
			// The position is read at click time, not bind time, so it reflects later moves;
			// RecyclerView may return NO_POSITION while a layout is pending.
			listener.onItemClick(view, getAdapterPosition());
		}
	}
}
