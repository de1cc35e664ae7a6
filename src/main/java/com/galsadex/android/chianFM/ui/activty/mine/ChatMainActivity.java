/*
 * Private-message screen. A ViewPager holds two chat fragments, followed and not followed, with a
 * fixed TabLayout linked to it. The fragment list and the title list are built in the same order
 * and passed to ChatPagerAdapter. Page count, fragment lookup and tab titles all depend on the two
 * lists matching by index.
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
import com.galsadex.android.chianFM.ui.fragment.im.FollowChatFragment;
import com.galsadex.android.chianFM.ui.fragment.im.UnFollowChatFragment;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class ChatMainActivity extends BaseActivity {

    @ViewInject(R.id.tab_sub_title)
    private TabLayout tabLayout;
    @ViewInject(R.id.vp_sub_pager)
    private ViewPager viewPager;
    /**
     * Declared as FragmentPagerAdapter but holds a ChatPagerAdapter.
     */
    private FragmentPagerAdapter pagerAdapter;
    private List<Fragment> fragments;
    private List<String> titles;
    @ViewInject(R.id.back)
    private ImageView backButton;
    @ViewInject(R.id.title)
    private TextView titleView;


    @Override
    public int getResLayoutId() {
        return R.layout.activity_my_order_program;
    }

    @Override
    protected void findViews() {
        ViewUtils.inject(this);
        titleView.setText("私信");
    }

    @SuppressLint("InlinedApi")
    @Override
    protected void processLogic() {
        // The back listener is set here, after findViews has injected backButton.
        backButton.setOnClickListener(new ChatMainFinishListener(this));
        fragments = new ArrayList<>();
        fragments.add(new FollowChatFragment());
        fragments.add(new UnFollowChatFragment());
        titles = new ArrayList<>();
        titles.add("关注");
        titles.add("未关注");
        // MODE_FIXED spreads the two tabs across the full width instead of letting them scroll.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // These manual tabs are replaced when setupWithViewPager rebuilds the tabs from the
        // adapter's page titles.
        tabLayout.addTab(tabLayout.newTab().setText(titles.get(0)));
        tabLayout.addTab(tabLayout.newTab().setText(titles.get(1)));
        pagerAdapter = new ChatPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        // Links the tabs and pager both ways, taking each tab's label from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onEventMainThread(AllEventBean bean) {

    }


    /**
     * Serves fragments by position from the list it is given and takes its page count from the
     * titles list.
     */
    public class ChatPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;
        private List<String> titles;

        public ChatPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            // Relies on fragments having at least as many entries as titles, since getCount uses
            // the titles size.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // Counts titles rather than fragments, so both lists must stay the same length.
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index in range: with two titles, position 1 gives 1 % 2 = 1, so
            // "未关注" is shown.
            return titles.get(position % titles.size());
        }
    }

}
