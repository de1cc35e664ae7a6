/*
 * Click listener that dismisses the TwoChoicePopup it holds. TwoChoicePopup attaches it to its
 * cancel button.
 */
package com.galsadex.android.chianFM.ui.popup;

import android.view.View;
import android.view.View.OnClickListener;

class ClickDismissListener implements OnClickListener {
	final TwoChoicePopup popup;

	ClickDismissListener(TwoChoicePopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
	}
}
