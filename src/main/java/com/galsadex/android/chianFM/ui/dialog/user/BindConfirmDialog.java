/*
 * Shows a two-button prompt asking whether to bind or unbind a login platform, and reports that
 * platform to a listener on confirm. A caller sets a listener, then calls showBindPrompt, which
 * stores the platform and fills in the message; the confirm click passes the stored platform back.
 */
package com.galsadex.android.chianFM.ui.dialog.user;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galsadex.android.chianFM.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class BindConfirmDialog extends Dialog {

	@ViewInject(R.id.dialog_message) private TextView mMessage;
	private Context mContext;
	private OnConfirmListener listener = null;
	private String mPlatform;
	private Boolean mBind;
	private String mNickname;

	public interface OnConfirmListener {
		public void onConfirm(String platform);
	}

	public BindConfirmDialog(Context context) {
		this(context, R.style.user_dialog_style);
	}

	public BindConfirmDialog(Context context, int theme) {
		super(context, theme);
		mContext = context;
		View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_all_small, null);
		setContentView(view);
		// Fills the @ViewInject field and wires the @OnClick method from the inflated view;
		// mMessage stays null until this runs.
		ViewUtils.inject(this, view);
	}

	public void showBindPrompt(String platform, Boolean bind, String nickname) {
		mPlatform = platform;
		mBind = bind;
		mNickname = nickname;
		String str;
		if (bind) {
			str = "是否绑定";
		} else {
			str = "是否解除绑定";
		}
		// Only QQ, WECHAT and SINA set a message, and any other platform leaves the previous text
		// in place. For example, bind false with WECHAT gives the unbind prefix followed by the
		// WeChat name.
		switch (platform) {
			case "QQ":
				mMessage.setText(str + "QQ");
				break;
			case "WECHAT":
				mMessage.setText(str + "微信");
				break;
			case "SINA":
				mMessage.setText(str + "微博");
				break;
		}
	}

	@OnClick({R.id.dialog_cancle, R.id.dialog_true})
	public void onViewClick(View v) {
		switch (v.getId()) {
			case R.id.dialog_true:
				// With no listener set, confirm neither calls back nor dismisses.
				if (listener != null) {
					listener.onConfirm(mPlatform);
					dismiss();
				}
				break;
			case R.id.dialog_cancle:
				dismiss();
				break;
		}
	}



	public void setListener(OnConfirmListener listener) {
		this.listener = listener;
	}
}
