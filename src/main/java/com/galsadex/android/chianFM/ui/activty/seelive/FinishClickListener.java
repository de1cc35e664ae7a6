package com.galsadex.android.chianFM.ui.activty.seelive;

import android.view.View;

/**
 * 点击返回销毁栏目窗口
 *
 */
class FinishClickListener implements View.OnClickListener {
    /** The activity. */
    private final SeeLiveColumnListActivity activity;
    
    /**
     * Instantiates a new finish click listener.
     *
     * @param seeLiveColumnListActivity the see live column list activity
     */
    FinishClickListener(SeeLiveColumnListActivity seeLiveColumnListActivity) {
        activity = seeLiveColumnListActivity;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // Back only closes the column list screen; no other state is changed here.
        activity.finish();
    }

}
