/*
 * Full-width popup with yesterday, today and tomorrow radio tabs kept in step with a ViewPager.
 * Checking a tab moves the pager through TabCheckListener, and swiping the pager checks the
 * matching tab in onPageSelected. The constructor inflates the layout, routes the three buttons'
 * clicks to the caller's listener and sets up touch dismissal. setupPages must be called
 * afterwards to attach the pager adapter and both sync listeners. The activity passed in is cast
 * to FragmentActivity, so any other activity fails with ClassCastException.
 */
package com.galsadex.android.chianFM.ui.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.adapter.FragmentListAdapter;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.ui.myview.ChannelScllorTabView;

import java.util.ArrayList;

public class ProgramListPopup extends PopupWindow implements OnPageChangeListener {
	private RadioButton todayButton, yesterdayButton, tomorrowButton;
	private RadioGroup titleGroup;
	private ChannelScllorTabView channelTabView;
	private ArrayList<Fragment> fragments;
	private FragmentActivity activity;

	/**
	 * Package-private so that TabCheckListener and DismissOnTouchListener can reach the pager and
	 * the root view.
	 */
	ViewPager viewPager;
	View popupView;

	@SuppressLint("InflateParams")
	public ProgramListPopup(Activity activity, OnClickListener listener) {
		super(activity);
		this.activity = (FragmentActivity) activity;
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		popupView = inflater.inflate(R.layout.popwindowseelive_programlist, null);
		viewPager = (ViewPager) popupView.findViewById(R.id.program_vp);

		todayButton = (RadioButton) popupView.findViewById(R.id.rb_today);
		yesterdayButton = (RadioButton) popupView.findViewById(R.id.rb_yesterday);
		tomorrowButton = (RadioButton) popupView.findViewById(R.id.rb_tomorrw);
		channelTabView = (ChannelScllorTabView) popupView.findViewById(R.id.channel_sv);
		titleGroup = (RadioGroup) popupView.findViewById(R.id.layout_title);

		// 设置监听器
		todayButton.setOnClickListener(listener);
		yesterdayButton.setOnClickListener(listener);
		tomorrowButton.setOnClickListener(listener);

		this.setContentView(popupView);
		this.setWidth(LayoutParams.MATCH_PARENT);
		// Height is half of AppConfig.retryCount, using integer division.
		int windowHeight = AppConfig.retryCount / 2;
		this.setHeight(windowHeight);
		this.setFocusable(true);
		// The background is black with alpha 0xb0 (176 of 255).
		this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
		popupView.setOnTouchListener(new DismissOnTouchListener(this));
	}

	public void setupPages() {
		// A new list is handed to FragmentListAdapter each time this runs.
		fragments = new ArrayList<Fragment>();
		viewPager.setAdapter(
				new FragmentListAdapter(activity.getSupportFragmentManager(), fragments));
		// Keeps one page on each side of the current page alive.
		viewPager.setOffscreenPageLimit(1);
		viewPager.addOnPageChangeListener(this);
		titleGroup.setOnCheckedChangeListener(new TabCheckListener(this));
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {}

	@Override
	public void onPageScrolled(int position, float arg1, int arg2) {}

	@Override
	public void onPageSelected(int position) {
		// Page indices map 0 to yesterday, 1 to today and 2 to tomorrow, the inverse of
		// TabCheckListener. Any other index leaves the tabs unchanged.
		switch (position) {
		case 0:
			yesterdayButton.setChecked(true);
			break;
		case 1:
			todayButton.setChecked(true);
			break;
		case 2:
			tomorrowButton.setChecked(true);
			break;
		}
	}
}
