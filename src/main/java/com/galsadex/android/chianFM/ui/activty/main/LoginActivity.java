/*
 * Login screen that signs in with a phone number plus SMS code, or through WeChat, QQ or Sina via
 * the UMeng share SDK. Each click is throttled and validated, then handed to LoginModle, which
 * receives the handler built from LoginHandler so results come back as messages; setViewsClickable
 * locks and unlocks the controls around a login. Requesting a code starts a 60-second CodeTimer
 * that locks the code button. An event-bus CodeBean with code -5004 is turned into handler message
 * -2, the value of MSG_NET_ERROR.
 */
package com.galsadex.android.chianFM.ui.activty.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.eventbus.AllEventBean;
import com.galsadex.android.chianFM.bean.eventbus.CodeBean;
import com.galsadex.android.chianFM.modle.main.LoginModle;
import com.galsadex.android.chianFM.ui.base.BaseActivity;
import com.galsadex.android.chianFM.util.SmallWindowManager;
import com.galsadex.android.chianFM.util.publics.ClickThrottle;
import com.galsadex.android.chianFM.util.publics.PhoneUtils;
import com.galsadex.android.chianFM.util.publics.ToastUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class LoginActivity extends BaseActivity {
	/**
	 * These views are filled by ViewUtils.inject in findViews and stay null until then.
	 */
	@ViewInject(R.id.login_btn_wechat)private ImageView wechatButton;
	@ViewInject(R.id.login_btn_qq)private ImageView qqButton;
	@ViewInject(R.id.login_btn_sina)private ImageView sinaButton;
	@ViewInject(R.id.reg_btn_yzm)private Button codeButton;
	@ViewInject(R.id.reg_edit_phoneNumb)private EditText phoneEdit;
	@ViewInject(R.id.reg_edit_yzm)private EditText codeEdit;
	@ViewInject(R.id.login_btn_regist)TextView registerText;
	CodeTimer timer;
	private Context context;
	private LoginModle model;
	private final int MSG_CODE_SENT=1000,MSG_FAILED=-1,MSG_LOGIN_OK=1001,MSG_NET_ERROR=-2,
	MSG_THIRD_PARTY =1002,MSG_BIND=1003,MSG_ACCOUNT_EXISTS=1010;
	@Override
	public int getResLayoutId() {
		return R.layout.activity_login;
	}
	@Override
	protected void processLogic() {
		// Counts down 60 seconds in 1-second ticks.
		timer = new CodeTimer(60 * 1000, 1000);
		context=this;
		// handler is set by its field initializer when the activity is built, so it already exists
		// when the model receives it here.
		model=new LoginModle(this,handler);
	}
	@Override
	@SuppressLint("NewApi")
	protected void findViews() {
ViewUtils.inject(this);
	}
	@OnClick(value={R.id.reg_btn_yzm,R.id.login_btn_regist
		    ,R.id.login_btn_wechat,R.id.login_btn_qq,R.id.login_btn_sina})
public void onClick(View v){
		switch(v.getId()){
		case R.id.reg_btn_yzm:
			// ClickThrottle drops rapid repeat taps so one tap sends one code request.
			if (!ClickThrottle.isDoubleClick()){
				String phoneNumber = phoneEdit.getText().toString();
				if (PhoneUtils.isValidPhone(phoneNumber)) {
					model.GetCode(phoneNumber);
					// The countdown starts as soon as the request is sent, whatever the server
					// answers.
					timer.start();
				} else
					ToastUtils.showToast(context, "请输入正确手机号");
			}
			break;
		case R.id.login_btn_regist:
			if (!ClickThrottle.isDoubleClick()){
				String phone = phoneEdit.getText().toString().trim();
				String code=codeEdit.getText().toString().trim();
				if (PhoneUtils.isValidPhone(phone)) {
					// The code is checked with hasLength against 4 before Login is called; a bad
					// phone number is reported before the code is checked.
					if (PhoneUtils.hasLength(code,4)) {
						model.Login(phone, code);
					} else
						ToastUtils.showToast(context, "请输入正确验证码");
				} else
					ToastUtils.showToast(context, "请输入正确手机号");
			}
			break;
		case R.id.login_btn_wechat:
			if (!ClickThrottle.isDoubleClick())
				model.loginByThird(SHARE_MEDIA.WEIXIN);
			break;
		case R.id.login_btn_qq:
			if (!ClickThrottle.isDoubleClick())
				model.loginByThird(SHARE_MEDIA.QQ);
			break;
		case R.id.login_btn_sina:
			if (!ClickThrottle.isDoubleClick())
				model.loginByThird(SHARE_MEDIA.SINA);
			break;
		}
	}
@Override
protected void onResume() {
	super.onResume();
	// The small window is hidden again on every return to this screen.
	SmallWindowManager.getInstance().hide();
}

@SuppressLint("HandlerLeak")
Handler handler=new LoginHandler(this);
/**
 * Turns every login entry point on or off together so a second login can't start mid-request, and
 * switches the register label between a login label and an in-progress label.
 */
public void setViewsClickable(Boolean clickable) {
	registerText.setClickable(clickable);
	wechatButton.setClickable(clickable);
	qqButton.setClickable(clickable);
	sinaButton.setClickable(clickable);
	codeButton.setClickable(clickable);
	if(clickable)
		registerText.setText("登录");
	else
		registerText.setText("正在登录中..");
}
@Override
protected void onDestroy() {
	super.onDestroy();
	// Cancelling stops onTick and onFinish from touching this activity's views after it is gone.
	if (timer != null)
		timer.cancel();
	UMShareAPI.get(this ).release();
}
public void onEventMainThread(CodeBean eventBus) {
	switch (eventBus.getCode()) {
		case -5004:
			// -2 equals MSG_NET_ERROR, so this reaches the handler as the network-error case.
			handler.sendEmptyMessage(-2);
			break;
		default:
			break;
	}
}
@Override
public void onEventMainThread(AllEventBean eventBus) {

}
@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	super.onActivityResult(requestCode, resultCode, data);
	// Passing the result to UMShareAPI lets the SDK finish third-party authorizations started by
	// loginByThird.
	UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

}
/**
 * Inner class so its callbacks can reach codeButton directly.
 */
class CodeTimer extends CountDownTimer {
	public CodeTimer(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		codeButton.setBackgroundResource(R.drawable.register_noyzm);
		codeButton.setClickable(false);
		// Integer division truncates, so 59,500 ms remaining shows as 59 seconds.
		codeButton.setText((millisUntilFinished / 1000) + "秒");
	}

	@Override
	public void onFinish() {
		codeButton.setBackgroundResource(R.drawable.register_btn_yzm);
		codeButton.setText("重新获取验证码");
		codeButton.setClickable(true);
	}
}
}
