/*
 * Serves a fixed in-memory list of fragments to a pager, one fragment per position.
 */
package com.galsadex.android.chianFM.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentListAdapter extends FragmentPagerAdapter{

	private ArrayList<Fragment> fragments;
	public FragmentListAdapter(FragmentManager fm,ArrayList<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}
	/**
	 * With this empty override the base class never detaches fragments that leave the pager's
	 * range, so every page visited stays attached.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {

	}
	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

}
