/*
 * Shows the outcome of a verification request, chosen by the integer extra "result": 0 pending, 1
 * approved, 2 rejected. Each known code loads its own image, status text and text colour and makes
 * them visible; only a rejection also shows the "reason" extra and a retry button. The retry
 * button reopens the input form and closes this screen.
 */
package com.galsadex.android.chianFM.ui.activty.set;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.eventbus.AllEventBean;
import com.galsadex.android.chianFM.ui.base.BaseActivity;
import com.galsadex.android.chianFM.util.publics.image.ImageLoader;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 认证结果
 * 0 待审核 1 通过 2 未通过
 * 
 */
public class AuthenticationResultActivity extends BaseActivity {

	@ViewInject(R.id.status_iv)
	SimpleDraweeView statusIv;
	@ViewInject(R.id.status_info_tv)
	TextView statusInfoTv;
	@ViewInject(R.id.error_info_tv)
	TextView errorInfoTv;
	@ViewInject(R.id.retry_btn)
	TextView retryBtn;

	/**
	 * Defaults to -1 when the extra is missing; that value matches no branch, so the views stay as
	 * the layout sets them.
	 */
	private int resultCode;

	@Override
	public int getResLayoutId() {
		return R.layout.activity_authentication_result;
	}

	@Override
	protected void findViews() {
		ViewUtils.inject(this);

	}

	@Override
	protected void processLogic() {
		// The code is read once here and kept in the field, because the retry handler checks it
		// again later.
		resultCode = getIntent().getIntExtra("result", -1);
		if(resultCode==0){
			ImageLoader.loadResourceImage(R.mipmap.authen_ing, statusIv);
			statusInfoTv.setText("审核中...");
			statusInfoTv.setTextColor(getResources().getColor(R.color.main_tab_normal));
			statusInfoTv.setVisibility(View.VISIBLE);
			statusIv.setVisibility(View.VISIBLE);
		}else if(resultCode==1){
			ImageLoader.loadResourceImage(R.mipmap.authen_success, statusIv);
			statusInfoTv.setText("恭喜您审核已通过！");
			statusInfoTv.setTextColor(getResources().getColor(R.color.basic));
			statusInfoTv.setVisibility(View.VISIBLE);
			statusIv.setVisibility(View.VISIBLE);
		}else if(resultCode==2){
			ImageLoader.loadResourceImage(R.mipmap.authen_error, statusIv);
			statusInfoTv.setText("很遗憾您的审核未通过！");
			// If no reason extra was passed, getStringExtra returns null and the concatenation
			// shows the word null after the label.
			errorInfoTv.setText("原因：" + getIntent().getStringExtra("reason"));
			statusInfoTv.setTextColor(getResources().getColor(R.color.main_tab_normal));
			statusInfoTv.setVisibility(View.VISIBLE);
			statusIv.setVisibility(View.VISIBLE);
			errorInfoTv.setVisibility(View.VISIBLE);
			// The retry button is made visible only in the rejected branch, so code 2 is the only
			// state in which it can be tapped.
			retryBtn.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onEventMainThread(AllEventBean event) {

	}

	@OnClick({ R.id.retry_btn })
	protected void onRetryClick(View v) {
		switch (v.getId()) {
		case R.id.retry_btn:
			// Retry acts only for code 2, matching the one branch that shows the button.
			if(resultCode==2){
				startActivity(new Intent(this, AuthenticationActivity.class));
				// finish removes this result screen, so going back from the new form does not
				// return to it.
				finish();
			}
			break;
		default:
			break;
		}
	}

}
