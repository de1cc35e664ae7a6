/*
 * Collects a user's verification details and posts them as a form. processLogic loads the session
 * user and shows their phone number; sex and anchor status are picked in a two-choice popup whose
 * listener is built with this activity. On submit the input is checked in order, name, then sex,
 * then the station name only when isAnchor is true, and the first gap shows a toast and stops
 * there. When all checks pass, the fields go to the anchor-check URL and AuthSubmitCallback
 * handles the reply.
 */
package com.galsadex.android.chianFM.ui.activty.set;

import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.api.UserUrls;
import com.galsadex.android.chianFM.bean.UserEntity;
import com.galsadex.android.chianFM.bean.eventbus.AllEventBean;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.ui.base.BaseActivity;
import com.galsadex.android.chianFM.ui.popup.TwoChoicePopup;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.publics.ToastUtils;
import com.galsadex.android.chianFM.util.follow2.UserSession;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户认证
 * 
 */
public class AuthenticationActivity extends BaseActivity {

	@ViewInject(R.id.name_et)
	EditText nameEt;
	@ViewInject(R.id.sex_iv)
	ImageView sexIv;
	@ViewInject(R.id.phone_tv)
	TextView phoneTv;
	@ViewInject(R.id.broadcast)
	View broadcastView;
	@ViewInject(R.id.program_et)
	EditText programEt;

	/**
	 * One field holds whichever popup was opened last; each tap builds a fresh popup and replaces
	 * the reference.
	 */
	com.galsadex.android.chianFM.ui.popup.TwoChoicePopup popup;// 性别和选择主播弹出层
	/**
	 * isAnchor starts false and sex starts null, and submit rejects a null or empty sex; nothing
	 * in this class assigns either field, so both must be set from elsewhere in the package before
	 * submit can pass.
	 */
	boolean isAnchor;
	String sex;

	private UserEntity user;

	/**
	 * 选择性别弹出层监视器
	 */
	private OnClickListener sexListener = new GenderSelectListener(this);

	/**
	 * 选择是否是主播弹出层监视器
	 */
	private OnClickListener anchorListener = new BooleanChoiceListener(this);

	@Override
	public int getResLayoutId() {
		return R.layout.activity_anchor_check;
	}

	@Override
	protected void findViews() {
		ViewUtils.inject(this);
	}

	@Override
	protected void processLogic() {
		user = UserSession.getInstance().getUser("");
		// The result of getUser is used without a null check, so a session user must exist when
		// this screen opens.
		phoneTv.setText(user.getMsisdn());
	}

	@Override
	public void onEventMainThread(AllEventBean event) {

	}

	@OnClick({ R.id.sex_btn, R.id.radioHost_layout, R.id.submit_btn })
	protected void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.sex_btn:// 选择性别
			popup = new TwoChoicePopup(this, "男", "女", sexListener);
			// Both popups are shown at the bottom centre, placed against the anchor_check view.
			popup.showAtLocation((View) findViewById(R.id.anchor_check), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.radioHost_layout:// 选择是否是主播
			popup = new TwoChoicePopup(this, "是", "否", anchorListener);
			popup.showAtLocation((View) findViewById(R.id.anchor_check), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.submit_btn:
			submitInfo();
			break;
		default:
			break;
		}

	}

	/**
	 * 提交认证信息
	 */
	private void submitInfo() {
		if (nameEt.getText().toString().isEmpty()) {
			ToastUtils.showToast(this, "请填写姓名");
		} else if (sex == null || sex.isEmpty()) {
			ToastUtils.showToast(this, "请选择性别");
		} else if (isAnchor && programEt.getText().toString().isEmpty()) {
			ToastUtils.showToast(this, "请填写您所在的电台");
		} else {
			String url = UserUrls.addAnchorCheckedUrl;
			Map<String, Object> params = new HashMap<String, Object>();
			// userId comes from AppConfig.userKey, while contact uses the phone number of the
			// session user loaded in processLogic.
			params.put("userId", AppConfig.userKey);
			params.put("sex", sex);
			params.put("anchor", isAnchor);
			params.put("userName", nameEt.getText().toString());
			params.put("contact", user.getMsisdn());
			// programName is sent even when empty, as it can be for a non-anchor.
			params.put("programName", programEt.getText().toString());

			// The form is posted without disabling the button, so each passing tap sends another
			// request.
			HttpManager.postForm(url, params, new AuthSubmitCallback(this));
		}
	}

}
