/*
 * Touch handler on ProgramListPopup's root view. It dismisses the popup when a finger lifts above
 * the top edge of the list_muv view.
 */
package com.galsadex.android.chianFM.ui.popup;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.galsadex.android.chianFM.R;

class DismissOnTouchListener implements OnTouchListener {
	final ProgramListPopup popup;

	DismissOnTouchListener(ProgramListPopup popup) {
		this.popup = popup;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int height = popup.popupView.findViewById(R.id.list_muv).getTop();
		int y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_UP && y < height) {
			popup.dismiss();
		}
		// Returns true for every touch, so the root view consumes touches even when they don't
		// dismiss the popup.
		return true;
	}
}
