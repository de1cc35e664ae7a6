/*
 * Home screen that hosts four fragments in a ViewPager, with a radio-group tab bar, a
 * MainScrollerTabView indicator, a location label and a profile entry. Swipes update the indicator
 * through onPageScrolled and check the matching radio button through onPageSelected; each tab's
 * own click goes through a TabClickListener. Event-bus codes refresh the location label (-5007) or
 * decide whether to show the first-run mask (-5008), and dismissing the mask is stored in SpUtils
 * so it stays hidden. processLogic also starts an XmppConnectThread, and the Pili DNS cache
 * service runs between onResume and onPause.
 */
package com.galsadex.android.chianFM.ui.activty.main;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.adapter.FragmentListAdapter;
import com.galsadex.android.chianFM.bean.eventbus.AllEventBean;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.ui.activty.mine.MineActivity;
import com.galsadex.android.chianFM.ui.base.BaseNoSwipeBackActivity;
import com.galsadex.android.chianFM.ui.fragment.main.ClassificationFragment;
import com.galsadex.android.chianFM.ui.fragment.main.LiveFragment;
import com.galsadex.android.chianFM.ui.fragment.main.RadioFragment;
import com.galsadex.android.chianFM.ui.fragment.main.RecommendFragment;
import com.galsadex.android.chianFM.ui.location.NewLocationActivity;
import com.galsadex.android.chianFM.ui.myview.MainScrollerTabView;
import com.galsadex.android.chianFM.util.SpUtils;
import com.galsadex.android.chianFM.util.publics.ClickThrottle;
import com.galsadex.android.chianFM.util.publics.LocationPrefs;
import com.galsadex.android.chianFM.util.publics.ToastUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.pili.pldroid.player.PLNetworkManager;

import java.net.UnknownHostException;
import java.util.ArrayList;

public class MainActivity extends BaseNoSwipeBackActivity implements ViewPager.OnPageChangeListener {
    @ViewInject(R.id.main_location)
    private TextView locationText;
    @ViewInject(R.id.main_mine)
    private ImageView mineButton;
    @ViewInject(R.id.rb_hot)
    private RadioButton hotRadio;
    @ViewInject(R.id.rb_radio)
    private RadioButton radioRadio;
    @ViewInject(R.id.rb_channel)
    private RadioButton channelRadio;
    @ViewInject(R.id.rb_live)
    private RadioButton liveRadio;
    @ViewInject(R.id.layout_title)
    private RadioGroup titleGroup;
    @ViewInject(R.id.hall_vp)
    ViewPager viewPager;
    @ViewInject(R.id.hall_sv)
    private MainScrollerTabView scrollTabView;
    @ViewInject(R.id.imageView_mask)
    private ImageView maskImage;
    @ViewInject(R.id.linearLayout_mask)
    private LinearLayout maskLayout;
    private Intent intent;
    /**
     * The first children of titleGroup, cast to TextView, one for each fragment.
     */
    private TextView[] tabViews;
    private ArrayList<Fragment> fragments;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void findViews() {
        ViewUtils.inject(this);
        // Read after injection because locationText is null before ViewUtils.inject.
        String locationName = LocationPrefs.getLocationName();
        locationText.setText(locationName);
    }

    @Override
    protected void processLogic() {
        viewPager.arrowScroll(View.FOCUS_FORWARD);
        initFragments();
        // A new connection thread is started each time processLogic runs.
        XmppConnectThread connectThread = new XmppConnectThread(this);
        connectThread.start();
    }

    /**
     * The annotation lists raw resource ids; only ids equal to the R.id cases below do anything,
     * and any other id falls through to default.
     */
    @OnClick(value = {2131558698, 2131558697, 2131558696, 2131558705, 2131558706})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_location:
                if (!ClickThrottle.isDoubleClick()) {
                    intent = new Intent(this, NewLocationActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.main_mine:
                if (!ClickThrottle.isDoubleClick()) {
                    // A deviceId of "0" counts as not logged in, so the user gets a toast and the
                    // login screen instead of the profile.
                    if ("0".equalsIgnoreCase(AppConfig.deviceId)) {
                        ToastUtils.showToast(MainActivity.this, "请登录");
                        intent = new Intent(this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        intent = new Intent(this, MineActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.imageView_mask:
                maskLayout.setVisibility(View.GONE);
                // Storing 1 under the guidance key makes updateMaskVisibility hide the mask from
                // now on.
                SpUtils.put(MainActivity.this, AppConfig.beginnerGuidanceKey, 1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back sends the whole task to the background instead of finishing the home screen.
        moveTaskToBack(true);
    }

    public void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(new RecommendFragment());
        fragments.add(new RadioFragment());
        fragments.add(new LiveFragment());
        fragments.add(new ClassificationFragment());
        // With four pages a limit of 4 keeps every fragment alive instead of rebuilding it when
        // swiped away; a limit of 3 would already cover them all.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setCurrentItem(0);
        viewPager.setAdapter(new FragmentListAdapter(
                getSupportFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(this);

        tabViews = new TextView[fragments.size()];
        for (int i = 0; i < fragments.size(); i++) {
            // titleGroup needs at least as many TextView children as there are fragments, or this
            // cast or the next line fails.
            tabViews[i] = (TextView) titleGroup.getChildAt(i);
            // The tag records each tab's page index.
            tabViews[i].setTag(i);
            tabViews[i].setOnClickListener(new TabClickListener(MainActivity.this));
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int position, float v, int i1) {
        // Position plus offset lets the indicator follow the drag; position 1 with offset 0.5 is
        // halfway between the second and third page.
        scrollTabView.setXY(position, v);
    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                hotRadio.setChecked(true);
                break;
            case 1:
                radioRadio.setChecked(true);
                break;
            case 2:
                channelRadio.setChecked(true);
                break;
            case 3:
                liveRadio.setChecked(true);
                break;
        }
    }

    @Override
    public void onEventMainThread(AllEventBean eventBus) {
        switch (eventBus.getCode()) {
            // Another screen changed the location, so the label is reloaded from LocationPrefs.
            case -5007:
                String locationName = LocationPrefs.getLocationName();
                locationText.setText(locationName);
                break;
            case -5008:
                updateMaskVisibility();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // startDnsCacheService can throw UnknownHostException; it is only printed, and the
            // screen carries on without the service.
            PLNetworkManager.getInstance().startDnsCacheService(this);
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopped here so the service runs only while this screen is in the foreground.
        PLNetworkManager.getInstance().stopDnsCacheService(this);
    }

    private void updateMaskVisibility() {
        // A missing key reads as 0, so on first run the mask is shown, sized to the full display
        // in pixels.
        int value = SpUtils.getInt(MainActivity.this, AppConfig.beginnerGuidanceKey, 0);
        if (value == 0) {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int width = dm.widthPixels;
            int height = dm.heightPixels;

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
            maskImage.setLayoutParams(layoutParams);
            maskLayout.setVisibility(View.VISIBLE);
        } else {
            maskLayout.setVisibility(View.GONE);
        }
    }
}
