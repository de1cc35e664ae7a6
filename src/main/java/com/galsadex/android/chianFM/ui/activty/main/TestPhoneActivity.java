/*
 * Binds a phone number to a third-party account before that account can log in. processLogic reads
 * the login type and account from the intent's "info" bundle and names the platform in the hint. A
 * code request starts a 60-second CodeTimer, and the bind button sends type, account, phone and
 * code to TestPhoneModel.PangThird; results come back through the handler built from
 * TestPhoneHandler. The back key is consumed, so this screen can't be left with back.
 */
package com.galsadex.android.chianFM.ui.activty.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.UserEntity;
import com.galsadex.android.chianFM.bean.eventbus.AllEventBean;
import com.galsadex.android.chianFM.modle.main.TestPhoneModel;
import com.galsadex.android.chianFM.ui.base.BaseActivity;
import com.galsadex.android.chianFM.util.http.NetworkHelper;
import com.galsadex.android.chianFM.util.publics.PhoneUtils;
import com.galsadex.android.chianFM.util.publics.ClickThrottle;
import com.galsadex.android.chianFM.util.publics.ToastUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class TestPhoneActivity extends BaseActivity{
	TestPhoneModel model;
	@ViewInject(R.id.testphone_getcode)private Button codeButton;
	@ViewInject(R.id.testphone_next)TextView nextText;
	@ViewInject(R.id.testphone_iphone)private EditText phoneEdit;
	@ViewInject(R.id.feedback_iphone)private EditText codeEdit;
	@ViewInject(R.id.tv)private TextView countdownText;
	@ViewInject(R.id.tv_hint)private TextView hintText;
	String code;CodeTimer timer;private String phone,accountId,thirdAccount,
	nickname,avatarUrl,openId,loginType,password;
	UserEntity user;
	private Bundle bundle;private Intent intent;
	/**
	 * Message codes that match the login screen's values, plus two binding-specific ones.
	 */
	private final int MSG_CODE_SENT=1000,MSG_FAILED=-1,MSG_LOGIN_OK=1001,MSG_NET_ERROR=-2,
	MSG_THIRD_PARTY =1002,MSG_BIND=1003,MSG_PHONE_BOUND=1008,MSG_PHONE_EXISTS=1009;
	@Override
	protected void findViews() {
		ViewUtils.inject(this);
	}
	@Override
	public int getResLayoutId() {
		return R.layout.activity_test_phone;
	}
	@Override
	protected void processLogic() {
		timer = new CodeTimer(60 * 1000, 1000);
		intent = this.getIntent();
		// The launching intent must carry an "info" bundle with a "value" entry; otherwise the
		// equals call below throws.
		bundle = intent.getBundleExtra("info");
		thirdAccount = bundle.getString("thirdPartyAccount");
		loginType=bundle.getString("value");
		// Any type other than WECHAT or QQ keeps the Weibo label.
		String type = "微博";
		model=new TestPhoneModel(this, handler);
		if(loginType.equals("WECHAT")){
			type = "微信";
		}else if(loginType.equals("QQ")){
			type  = "QQ";
		}
		hintText.setText("只需绑定一次，下次可使"+type+"用直接登录");
	}
	@SuppressLint("HandlerLeak")
	Handler handler=new TestPhoneHandler(this);
	/**
	 * Both labels are reset whatever the value of clickable; only clickability depends on it.
	 */
	public void setViewsClickable(Boolean clickable) {
		codeButton.setText("获取验证码");
		nextText.setText("绑  定");
		nextText.setClickable(clickable);
		codeButton.setClickable(clickable);
	}
	@OnClick(value={R.id.testphone_getcode,R.id.testphone_next})
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.testphone_next:
			if (!ClickThrottle.isDoubleClick()){
				phone=phoneEdit.getText().toString().trim();
				code=codeEdit.getText().toString().trim();
				if(PhoneUtils.isValidPhone(phone)){
					if(PhoneUtils.hasLengthWithContext(code, 4, this)){
						// PangThird gets the login type and account from the bundle together with
						// the phone and code typed in.
						model.PangThird(loginType, thirdAccount, phone, code);
					}else{
						ToastUtils.showToast(this, "请输入有效的验证码");
					}
				}else{
					ToastUtils.showToast(this, "请输入有效的手机号");
				}
			}
			break;
		case R.id.testphone_getcode:
			if (!ClickThrottle.isDoubleClick()){
				// The network is checked first; with a connection, an invalid number does nothing
				// here and shows no toast.
				if(NetworkHelper.isConnected(this)){
					phone=phoneEdit.getText().toString();
					if(PhoneUtils.isValidPhone(phone)){
						model.GetCode(phone, loginType, thirdAccount);
						timer.start();
					}
				}else{
					ToastUtils.showToast(TestPhoneActivity.this, "联网失败,请检查网络");
				}
			}break;
		}
	}
    class CodeTimer extends CountDownTimer {
        public CodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        	// The extra countdown text is visible only while ticking and is hidden again in
        	// onFinish.
        	countdownText.setVisibility(View.VISIBLE);
            codeButton.setClickable(false);
            // Integer division truncates, so 59,500 ms remaining shows as 59 seconds.
            codeButton.setText((millisUntilFinished / 1000) + "秒");
        }

        @Override
        public void onFinish() {
        	countdownText.setVisibility(View.INVISIBLE);
            codeButton.setText("重新证码");
            codeButton.setClickable(true);
        }
    }
    @SuppressLint("ShowToast")
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Consumes the back key; other keys are left unhandled
		return keyCode == KeyEvent.KEYCODE_BACK;
	}
	@Override
	protected void onDestroy() {
		// Cancelled before super.onDestroy so no later tick touches this activity's views.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}
	@Override
	public void onEventMainThread(AllEventBean eventBus) {

	}
}
