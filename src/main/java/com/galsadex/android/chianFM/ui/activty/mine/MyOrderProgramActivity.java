/*
 * Hosts the subscription screen as two swipeable tabs, programs and albums, each backed by a
 * fragment. processLogic builds parallel fragment and title lists and hands them to
 * TabPagerAdapter. It then links the TabLayout to the ViewPager so that taps and swipes stay in
 * step.
 */
package com.galsadex.android.chianFM.ui.activty.mine;

import android.annotation.SuppressLint;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.eventbus.AllEventBean;
import com.galsadex.android.chianFM.ui.base.BaseActivity;
import com.galsadex.android.chianFM.ui.fragment.subscription.SubscriptionAlbumFragment;
import com.galsadex.android.chianFM.ui.fragment.subscription.SubscriptionProgramFragment;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 我的订阅节目
 */

public class MyOrderProgramActivity extends BaseActivity {

    @Override
    public int getResLayoutId() {
        return R.layout.activity_my_order_program;
    }

    @ViewInject(R.id.tab_sub_title)
    private TabLayout tabLayout;
    @ViewInject(R.id.vp_sub_pager)
    private ViewPager viewPager;
    private FragmentPagerAdapter pagerAdapter;
    private List<Fragment> fragments;
    private List<String> titles;
    @ViewInject(R.id.back)
    private ImageView backButton;
    @ViewInject(R.id.title)
    private TextView titleView;

    @Override
    protected void findViews() {
        ViewUtils.inject(this);
        titleView.setText("订阅");
    }

    @SuppressLint("InlinedApi")
    @Override
    protected void processLogic() {
        backButton.setOnClickListener(new MyOrderFinishListener(this));
        fragments = new ArrayList<>();
        fragments.add(new SubscriptionProgramFragment());
        fragments.add(new SubscriptionAlbumFragment());
        titles = new ArrayList<>();
        titles.add("节目");
        titles.add("专辑");
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // These manual tabs are replaced when setupWithViewPager below rebuilds the tabs from the
        // adapter's page titles, which carry the same labels.
        tabLayout.addTab(tabLayout.newTab().setText(titles.get(0)));
        tabLayout.addTab(tabLayout.newTab().setText(titles.get(1)));
        // The fragment and title lists must be the same length, because the adapter counts pages
        // from titles but fetches pages from fragments.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onEventMainThread(AllEventBean event) {

    }

    /**
     * Keeps the caller's lists by reference rather than copying them.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments; // 每个Fragment对应一个Page
        private List<String> titles;
        public TabPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments, List<String> titles) {
            super(fragmentManager);
            this.fragments = fragments;
            this.titles = titles;
        }

        /**
         * FragmentPagerAdapter calls this only when the FragmentManager does not already hold the
         * fragment for a position, so returning the same instance each time is expected.
         */
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // The page count comes from titles; if titles were longer than fragments, getItem
            // would throw IndexOutOfBoundsException.
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {   //  显示头部标签
            // The modulo wraps positions past the end, so position 3 with two titles gives
            // titles.get(1).
            return titles.get(position % titles.size());
        }
    }
}
