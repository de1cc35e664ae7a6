package com.galsadex.android.chianFM.ui.activty.seelive;

import android.widget.RadioGroup;

import com.galsadex.android.chianFM.R;

/**
 * 选择栏目日期
 *
 */
class ColumnDayCheckListener implements RadioGroup.OnCheckedChangeListener {
    
    /** The activity. */
    private final SeeLiveColumnListActivity activity;
    
    /**
     * Instantiates a new column day check listener.
     *
     * @param seeLiveColumnListActivity the see live column list activity
     */
    ColumnDayCheckListener(SeeLiveColumnListActivity seeLiveColumnListActivity) {
        activity = seeLiveColumnListActivity;
    }

    /* (non-Javadoc)
     * @see android.widget.RadioGroup.OnCheckedChangeListener#onCheckedChanged(android.widget.RadioGroup, int)
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Pager pages are in the order yesterday, today, tomorrow at indexes 0, 1, 2. Any other
        // checked id leaves the page unchanged.
        switch (checkedId) {
        case R.id.rb_yesterday:
            activity.pager.setCurrentItem(0);
            break;
        case R.id.rb_today:
            activity.pager.setCurrentItem(1);
            break;
        case R.id.rb_tomorrw:
            activity.pager.setCurrentItem(2);
            break;
        }
    }

}
