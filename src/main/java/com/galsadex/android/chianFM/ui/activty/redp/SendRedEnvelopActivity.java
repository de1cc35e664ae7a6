/*
 * Screen with two pages, an anchor fragment and a group fragment, shown in a ViewPager under a row
 * of tab text views and two radio buttons. findViews injects the annotated views. processLogic
 * then builds the pager and after it the tabs. Tab clicks move the pager through TabClickListener,
 * and page changes move the indicator and radio buttons through PageChangeListener. Both listeners
 * hold this activity and read its package-private fields. The back button is the only click
 * handled here, and it closes the screen.
 */
package com.galsadex.android.chianFM.ui.activty.redp;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.eventbus.AllEventBean;
import com.galsadex.android.chianFM.ui.base.BaseActivity;
import com.galsadex.android.chianFM.ui.fragment.redp.RedpAnchorFragment;
import com.galsadex.android.chianFM.ui.fragment.redp.RedpGroupFragment;
import com.galsadex.android.chianFM.ui.myview.HistoryScllorTabView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;

public class SendRedEnvelopActivity extends BaseActivity {
    @ViewInject(R.id.redp_rb_anthor)
    RadioButton anthorRadio;
    @ViewInject(R.id.redp_rb_group)
    RadioButton groupRadio;
    @ViewInject(R.id.redp_vp)
    ViewPager viewPager;
    /**
     * Holds one TextView per fragment, taken in order from titleLayout's children. Its length
     * follows fragments.size().
     */
    TextView[] tabViews;
    private ArrayList<Fragment> fragments;
    @ViewInject(R.id.redp_stv)
    HistoryScllorTabView tabView;
    private String caption;
    private String hint;
    @ViewInject(R.id.redp_title_layout)
    private LinearLayout titleLayout;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_redp;
    }

    @Override
    protected void processLogic() {
        // The order matters: setupTabs reads fragments, which stays null until setupPager creates
        // it.
        setupPager();
        setupTabs();
    }

    @Override
    protected void findViews() {
        ViewUtils.inject(this);
    }

    @OnClick({R.id.redp_back_btn})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.redp_back_btn:
                finish();
                break;
            default:
                break;
        }
    }

    public void setupTabs() {
        tabViews = new TextView[fragments.size()];
        for (int i = 0; i < fragments.size(); i++) {
            // Child i is cast to TextView, so the title layout's first fragments.size() children
            // must be TextViews. An index past the last child gives null, and setTag would then
            // throw.
            tabViews[i] = (TextView) titleLayout.getChildAt(i);
            // The tag stores the tab's index. TabClickListener reads it back as the pager item to
            // show.
            tabViews[i].setTag(i);
            tabViews[i].setOnClickListener(new TabClickListener(this));
        }
    }

    public void setupPager() {
        fragments = new ArrayList<>();
        RedpAnchorFragment anthorFragment = new RedpAnchorFragment();
        RedpGroupFragment groupFragment = new RedpGroupFragment();
        fragments.add(anthorFragment);
        fragments.add(groupFragment);
        // The adapter reads the fragments list by position, giving two pages in the order anchor,
        // group.
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
    }

    @Override
    public void onEventMainThread(AllEventBean event) {

    }

    /**
     * Declared as an inner class so getItem and getCount can read the activity's fragments list.
     * It hands back the same instances created in setupPager.
     */
    public class FragmentAdapter extends FragmentPagerAdapter {

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
