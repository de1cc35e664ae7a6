/*
 * Runs a three-page swipeable intro built from image resources, with a row of dot indicators under
 * it and a start button that only shows on the last page. processLogic builds the pager before the
 * dots because the dot count is taken from pageViews, so calling initPointIndicator first would
 * fail on a null list. Once both exist, onPageSelected keeps the filled dot and the button's
 * visibility in step with the current page.
 */
package com.galsadex.android.chianFM.ui.activty.main;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galsadex.android.chianFM.MainApplication;
import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.adapter.home.ViewPagerAdapter;
import com.galsadex.android.chianFM.bean.eventbus.AllEventBean;
import com.galsadex.android.chianFM.ui.base.BaseNoSwipeBackActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseNoSwipeBackActivity implements ViewPager.OnPageChangeListener {
	private ImageView[] pointViews;
	private ImageView pointView;
	private ViewGroup pointContainer;



	@Override
	public int getResLayoutId() {
		setFullTitleScreen(true);
		return R.layout.activity_guide;
	}

	@Override
	protected void findViews() {
		startButton=(ImageButton)findViewById(R.id.guide_ib_start);
		startButton.setOnClickListener(new GuideClickListener(GuideActivity.this));
	}
	@Override
	protected void processLogic() {
		initViewPager();
		initPointIndicator();
	}

	private void initPointIndicator() {
		pointContainer = (ViewGroup) findViewById(R.id.guide_ll_point);
		// Sized to the page count so dot i always belongs to page i; with the three guide images
		// this holds three dots.
		pointViews = new ImageView[pageViews.size()];
		for (int i = 0; i < pageViews.size(); i++) {
			pointView = new ImageView(MainApplication.getInstance());
			// LinearLayout.LayoutParams takes raw pixels, so each dot is 20 by 20 px with 50 px on
			// each side, whatever the screen density.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
			params.setMargins(50, 0, 50, 0);
			pointView.setLayoutParams(params);
			pointViews[i] = pointView;
			// The pager opens on page 0, so only the first dot starts filled; onPageSelected takes
			// over after that.
			if (i == 0) {
				pointView.setBackgroundResource(R.mipmap.full_holo);
			} else {
				pointView.setBackgroundResource(R.mipmap.empty_holo);
			}
			pointContainer.addView(pointViews[i]);
		}
	}

	private void initViewPager() {
		viewPager = (ViewPager) findViewById(R.id.guide_vp);
		guideImages = new int[]{
				R.mipmap.guide1,
				R.mipmap.guide2,
				R.mipmap.guide3
		};
		pageViews = new ArrayList<View>();
		// One params object is shared by every page image; each one fills its page.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		for (int i = 0, length = guideImages.length; i < length; i++) {
			ImageView imageView = new ImageView(MainApplication.getInstance());
			imageView.setLayoutParams(params);
			imageView.setBackgroundResource(guideImages[i]);
			pageViews.add(imageView);
		}
		ViewPagerAdapter vpAdapter = new ViewPagerAdapter(pageViews);
		viewPager.setAdapter(vpAdapter);
		// Registers this activity so page changes reach onPageSelected, which drives the dots and
		// the start button.
		viewPager.setOnPageChangeListener(this);
	}

	private ViewPager viewPager;
	private ImageButton startButton;
	private List<View> pageViews;
	private int[] guideImages;

	@Override
	public void onPageScrolled(int position, float v, int i1) {

	}

	@Override
	public void onPageSelected(int position) {
		// Bounded by guideImages.length, which equals pointViews.length because both come from the
		// same pages. For position 1 the loop leaves dot 1 full and dots 0 and 2 empty.
		for (int i = 0, length = guideImages.length; i < length; i++) {
			pointViews[position].setBackgroundResource(R.mipmap.full_holo);
			if (position != i) {
				pointViews[i].setBackgroundResource(R.mipmap.empty_holo);
			}
		}
		// With three images only index 2 shows the button; GONE on other pages also frees its
		// layout space.
		if (position == guideImages.length - 1) {
			startButton.setVisibility(View.VISIBLE);
		} else {
			startButton.setVisibility(View.GONE);
		}

	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onEventMainThread(AllEventBean eventBus) {

	}
}
