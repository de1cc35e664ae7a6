/*
 * Touch handler on TwoChoicePopup's content view. It dismisses the popup when a finger lifts above
 * the top of pop_layout, and it consumes every touch by returning true.
 */
package com.galsadex.android.chianFM.ui.popup;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.galsadex.android.chianFM.R;

class TouchDismissListener implements OnTouchListener {
	final TwoChoicePopup popup;

	TouchDismissListener(TwoChoicePopup popup) {
		this.popup = popup;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int height = popup.contentView.findViewById(R.id.pop_layout).getTop();
		int y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_UP && y < height) {
			popup.dismiss();
		}
		return true;
	}
}
