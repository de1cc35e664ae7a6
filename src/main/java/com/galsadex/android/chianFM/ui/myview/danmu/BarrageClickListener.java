/*
 * Handles taps on a barrage item when the layout allows clicks: the tapped item is raised, marked
 * selected and stopped, while any earlier selected item resumes scrolling.
 */
package com.galsadex.android.chianFM.ui.myview.danmu;

import android.view.View;

class BarrageClickListener implements View.OnClickListener {
		final BarrageLayout layout;
		BarrageClickListener(BarrageLayout layout){
			this.layout=layout;
		}
		@Override
		public void onClick(View view) {
			if (layout.mClickable) {
				view.bringToFront();
				if (layout.mSelectedView != null) {
					layout.mSelectedView.setSelected(false);
					layout.startScroll(layout.mSelectedView);
				}
				layout.mSelectedView = (BarrageView) view;
				layout.mSelectedView.setSelected(true);
				layout.cancelScroll(layout.mSelectedView);
			}
		}
	}
