/*
 * Shows one program's schedule for yesterday, today and tomorrow as three pager pages, kept in
 * step with a radio group and a scrolling tab indicator. The program id comes from the "proid"
 * extra and goes into each ToDayProgramFragment along with a day value. Swiping checks the
 * matching radio button and moves the tab view, ColumnDayCheckListener receives radio changes, and
 * taps on the empty image go to FinishClickListener.
 */
package com.galsadex.android.chianFM.ui.activty.seelive;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.adapter.FragmentListAdapter;
import com.galsadex.android.chianFM.bean.eventbus.AllEventBean;
import com.galsadex.android.chianFM.ui.base.BaseActivity;
import com.galsadex.android.chianFM.ui.fragment.program.ToDayProgramFragment;
import com.galsadex.android.chianFM.ui.myview.ChannelScllorTabView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

public class SeeLiveColumnListActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @ViewInject(R.id.program_vp)
    ViewPager pager;
    private ArrayList<Fragment> fragments;
    @ViewInject(R.id.program_sv)
    private ChannelScllorTabView tabView;
    @ViewInject(R.id.noimage)
    private ImageView emptyImage;
    private String programId;
    @ViewInject(R.id.rb_today)
    private RadioButton todayButton;
    @ViewInject(R.id.rb_tomorrw)
    private RadioButton tomorrowButton;
    @ViewInject(R.id.layout_title)
    private RadioGroup titleGroup;
    @ViewInject(R.id.rb_yesterday)
    private RadioButton yesterdayButton;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_see_live_column_list;
    }

    @Override
    protected void findViews() {
        ViewUtils.inject(this);
    }

    @Override
    protected void processLogic() {
        // Null when the intent has no "proid" extra; it is passed on to each page as it is.
        programId = getIntent().getStringExtra("proid");
        pager.arrowScroll(View.FOCUS_FORWARD);
        initPages();
        emptyImage.setOnClickListener(new FinishClickListener(this));
    }

    @Override
    public void onEventMainThread(AllEventBean event) {

    }

    public void initPages() {
        fragments = new ArrayList<>();

        // Page 0 gets day value 2, page 1 gets 1 and page 2 gets 0; onPageSelected ties these to
        // the yesterday, today and tomorrow buttons.
        fragments.add(new ToDayProgramFragment(programId, 2));
        fragments.add(new ToDayProgramFragment(programId, 1));
        fragments.add(new ToDayProgramFragment(programId, 0));
        pager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), fragments));
        // A limit of 3 is above the two neighbours any page has, so all three pages stay alive
        // while swiping.
        pager.setOffscreenPageLimit(3);
        // Opens on the middle page, today.
        pager.setCurrentItem(1);
        pager.addOnPageChangeListener(this);
        titleGroup.setOnCheckedChangeListener(new ColumnDayCheckListener(this));
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Page index plus scroll fraction drive the tab indicator, e.g. 0 and 0.5 is halfway from
     * yesterday to today.
     */
    @Override
    public void onPageScrolled(int i, float v, int i1) {
        tabView.setXY(i, v);

    }

    /**
     * Checks the radio button for the selected page; an index outside 0 to 2 checks nothing.
     */
    @Override
    public void onPageSelected(int i) {
        switch (i) {
            case 0:
                yesterdayButton.setChecked(true);
                break;
            case 1:
                todayButton.setChecked(true);
                break;
            case 2:
                tomorrowButton.setChecked(true);
                break;
        }
    }
}
