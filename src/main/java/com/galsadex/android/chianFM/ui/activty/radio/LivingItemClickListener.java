/*
 * Handles taps on LivingRadioActivity's list: position 0 is ignored, and any other position takes
 * the adapter item at position - 1, shows the activity's loading dialog and asks playProgram for
 * that entry's program. ClickThrottle drops a quick second tap so a second request is not started.
 */
package com.galsadex.android.chianFM.ui.activty.radio;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galsadex.android.chianFM.bean.recommend.LivingBean;
import com.galsadex.android.chianFM.ui.myview.recycler.RecyclerListeners;
import com.galsadex.android.chianFM.util.publics.ClickThrottle;

class LivingItemClickListener implements RecyclerListeners.OnItemClickListener {
    final LivingRadioActivity activity;

    LivingItemClickListener(LivingRadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        if (!ClickThrottle.isDoubleClick()) {
            if (position > 0) {
                activity.dialog.show();
                LivingBean entity = (LivingBean) activity.adapter.getItem(position - 1);
                activity.playProgram("" + entity.getProgramId());
            }
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        return false;
    }
}
