/*
 * Full-width, wrap-content popup offering two labelled choices and a cancel button. Both choices
 * report to the caller's listener, and nothing here dismisses the popup on a choice. Cancel
 * dismisses it through ClickDismissListener, and lifting a finger above pop_layout dismisses it
 * through TouchDismissListener. The constructor only builds the popup, so the caller must show it.
 */
package com.galsadex.android.chianFM.ui.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galsadex.android.chianFM.R;

public class TwoChoicePopup extends PopupWindow {
	/**
	 * Package-private so TouchDismissListener can find pop_layout inside it.
	 */
	View contentView;
	private TextView firstButton, secondButton, cancelButton;

	@SuppressLint("InflateParams")
	public TwoChoicePopup(Activity activity, String textFirst, String textSecond, View.OnClickListener listener) {
		super(activity);
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.popwindow_showcream, null);
		firstButton = (TextView) contentView.findViewById(R.id.btn_select_first);
		firstButton.setText(textFirst);
		secondButton = (TextView) contentView.findViewById(R.id.btn_select_second);
		secondButton.setText(textSecond);
		cancelButton = (TextView) contentView.findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(new ClickDismissListener(this));

		// 设置监听器
		secondButton.setOnClickListener(listener);
		firstButton.setOnClickListener(listener);
		this.setContentView(contentView);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		// The background is black with alpha 0xb0 (176 of 255).
		this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
		contentView.setOnTouchListener(new TouchDismissListener(this));
	}
}
