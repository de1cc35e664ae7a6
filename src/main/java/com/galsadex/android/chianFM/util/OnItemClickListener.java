/*
 * Callback for a tap on a list item, passing the tapped view and its position.
 */
package com.galsadex.android.chianFM.util;

import android.view.View;

public interface OnItemClickListener
{

	void onItemClick(View v, int pos);
}
