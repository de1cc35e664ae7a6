/*
 * Placeholder fragment that inflates an empty layout for the live top area, with no state or
 * behavior of its own.
 */
package com.galsadex.android.chianFM.ui.fragment.live;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galsadex.android.chianFM.R;

/**
 * 直播顶部的空Fragment
 */
public class LiveEmptyFragment extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater,
	        ViewGroup container,
	        Bundle savedInstanceState) {
		// Passes false because the fragment manager attaches the returned view itself.
		return inflater.inflate(R.layout.fragment_live_top_empty,container, false);
		}
}
