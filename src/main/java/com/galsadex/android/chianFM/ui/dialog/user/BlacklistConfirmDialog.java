/*
 * Asks the user to confirm blocking or unblocking someone and passes the chosen mode to a
 * listener. setUnblockMode must be called after construction because it both sets the text for
 * unblock mode and attaches the click handlers; until then neither button responds.
 */
package com.galsadex.android.chianFM.ui.dialog.user;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galsadex.android.chianFM.R;

public class BlacklistConfirmDialog extends Dialog implements View.OnClickListener {

	private Context mContext;
	private Boolean mUnblock;
	private TextView mMessage;
	private Button noButton;
	private Button okButton;
	private OnBlacklistConfirmListener listener = null;

	public interface OnBlacklistConfirmListener {
		public void onConfirm(Boolean unblock);
	}

	public BlacklistConfirmDialog(Context context) {
		this(context, R.style.user_dialog_style);
	}

	public BlacklistConfirmDialog(Context context, int theme) {
		super(context, theme);
		mContext = context;
		View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_backuser, null);
		setContentView(view);
		mMessage = (TextView) view.findViewById(R.id.back_user_msg);
		noButton = (Button) view.findViewById(R.id.back_user_no);
		okButton = (Button) view.findViewById(R.id.back_user_true);
	}

	public void setUnblockMode(Boolean unblock) {
		mUnblock = unblock;
		// Only the unblock case changes the text; block mode keeps the layout's own message and
		// button label.
		if (mUnblock) {
			mMessage.setText("确定解除拉黑");
			okButton.setText("确定");
		}
		noButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back_user_true:
				// Confirm dismisses only when a listener is set, and it passes the stored mode
				// back unchanged.
				if (listener != null) {
					listener.onConfirm(mUnblock);
					dismiss();
				}
				break;
			case R.id.back_user_no:
				dismiss();
				break;
		}
	}

	public void setListener(OnBlacklistConfirmListener listener) {
		this.listener = listener;
	}
}
