/*
 * Moves ProgramListPopup's pager to match the checked tab: yesterday goes to page 0, today to 1
 * and tomorrow to 2. This is the inverse of onPageSelected, and any other id is ignored.
 */
package com.galsadex.android.chianFM.ui.popup;

import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.galsadex.android.chianFM.R;

class TabCheckListener implements OnCheckedChangeListener {
	final ProgramListPopup popup;

	TabCheckListener(ProgramListPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.rb_yesterday:
			popup.viewPager.setCurrentItem(0);
			break;
		case R.id.rb_today:
			popup.viewPager.setCurrentItem(1);
			break;
		case R.id.rb_tomorrw:
			popup.viewPager.setCurrentItem(2);
			break;
		}
	}
}
