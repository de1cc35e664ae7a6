/*
 * Placeholder screen that shows the title passed in the launching intent's "title" extra and a
 * back button wired to NoDataCloseListener.
 */
package com.galsadex.android.chianFM.ui.activty.main;

import android.widget.ImageView;
import android.widget.TextView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.eventbus.AllEventBean;
import com.galsadex.android.chianFM.ui.base.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class NoDataActivity extends BaseActivity {
	@ViewInject(R.id.back)	private ImageView backButton;
	@ViewInject(R.id.title)	private TextView titleText;
	@Override
	public int getResLayoutId() {
		return R.layout.activity_no_data;
	}
	@Override
	protected void findViews() {
		ViewUtils.inject(this);
		// Set after injection, since titleText is null before ViewUtils.inject.
		titleText.setText(getIntent().getStringExtra("title"));
	}
	@Override
	protected void processLogic() {
		backButton.setOnClickListener(new NoDataCloseListener(this));
	}
	@Override
	public void onEventMainThread(AllEventBean eventBus) {

	}

}
