/*
 * Shows the live radio index as a pull-to-refresh list holding a banner, the live programmes and
 * an end marker, and opens the login or profile screen from the right-hand button. processLogic
 * uses the views bound in findViews, so it needs findViews to have run first. processLogic sets up
 * the adapter and paints the index response cached in shared preferences, if there is one. Each
 * onResume and each pull-down then posts a fresh request; a successful response replaces the cache
 * and rebuilds the list in place.
 */
package com.galsadex.android.chianFM.modules.liveRadio;

import android.content.Intent;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galsadex.android.chianFM.MainApplication;
import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.eventbus.AllEventBean;
import com.galsadex.android.chianFM.bean.liveVideo.LiveIndexBean;
import com.galsadex.android.chianFM.bean.liveVideo.LiveVideoBean;
import com.galsadex.android.chianFM.bean.liveVideo.banner.BannerBean;
import com.galsadex.android.chianFM.bean.recommend.LivingBean;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.modules.bean.EndBean;
import com.galsadex.android.chianFM.modules.config.EmptyBean;
import com.galsadex.android.chianFM.modules.liveAudio.provider.BannerProvider;
import com.galsadex.android.chianFM.modules.liveRadio.provider.LiveRadioProvider;
import com.galsadex.android.chianFM.modules.network.api.ApiUtils;
import com.galsadex.android.chianFM.ui.activty.main.LoginActivity;
import com.galsadex.android.chianFM.ui.activty.mine.MineActivity;
import com.galsadex.android.chianFM.ui.base.BaseActivity;
import com.galsadex.android.chianFM.util.SharedPreferencesUtils;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;
import com.galsadex.android.chianFM.util.publics.ClickThrottle;
import com.galsadex.android.chianFM.util.publics.LayoutManagers;
import com.galsadex.android.chianFM.util.publics.LogUtils;
import com.galsadex.android.chianFM.util.publics.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.MultiTypeAdapter;

public class LiveRadioActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{


    @BindView(R.id.rv_live_radio_details)
    RecyclerView rvLiveRadioDetails;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The adapter wraps this same list, and setIndexData changes it in place and then notifies.
     * Assigning a new list here would leave the adapter showing the old one.
     */
    private List<Object> items = new ArrayList<>();
    private MultiTypeAdapter adapter;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_live_radio;
    }

    @Override
    protected void findViews() {
        ButterKnife.bind(this);

    }

    @Override
    protected void processLogic() {
        swipeRefreshLayout.setOnRefreshListener(this);
        rvLiveRadioDetails.setLayoutManager(LayoutManagers.createVerticalLayoutManager(this));
        adapter = new MultiTypeAdapter(items);
        // Only BannerBean and LivingBean are registered here, so whether EndBean and EmptyBean can
        // be shown depends on the global pool applied two lines below.
        adapter.register(BannerBean.class, new BannerProvider(swipeRefreshLayout));
        adapter.register(LivingBean.class, new LiveRadioProvider());
        adapter.applyGlobalMultiTypePool();
        rvLiveRadioDetails.setAdapter(adapter);

        // Only the callbacks in loadData dismiss the progress, and loadData first runs from
        // onResume.
        showProgress();
        // With the default of an empty string, for example before any response has been cached,
        // nothing is parsed and the list stays empty until the network answers.
        String radioIndex = (String) SharedPreferencesUtils.get(MainApplication.getInstance(), "radioIndex", "");
        if (radioIndex != null && !radioIndex.isEmpty()) {
            setIndexData(radioIndex);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The index is reloaded every time the activity comes back to the foreground, not only on
        // its first start.
        loadData();
    }

    private void loadData() {
        String url = ApiUtils.radioIndex();
        LogUtils.error(url);
        Map<String, Object> params = new ArrayMap<>();
        params.put("", "");
        HttpManager.postForm(url, params, new HttpManager.Callback() {
            @Override
            public void onSuccess(String s) {
                dismissProgress();
                LogUtils.error(s);
                // The raw response is cached before it is parsed, so the next launch can paint it
                // at once in processLogic.
                SharedPreferencesUtils.put(MainApplication.getInstance(), "radioIndex", s);
                setIndexData(s);
                // Both callbacks stop the refresh spinner, so a pull-down never leaves it running
                // after an answer arrives.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                dismissProgress();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Parses an index response. With code 0 the list is rebuilt as banner, live programmes, then
     * end marker, in that order. Any other code replaces the list with a single EmptyBean.
     */
    final void setIndexData(String s) {
        // The parsed bean and its data are used without null checks, so the response must parse to
        // a non-null bean, and with code 0 it must carry data.
        LiveVideoBean liveVideoBean = JsonUtil.fromJson(s, LiveVideoBean.class);
        if (liveVideoBean.getCode() == 0) {
            LiveIndexBean data = liveVideoBean.getData();
            items.clear();
            items.add(new BannerBean(data.getBannerList()));

            // For example, three programmes give a list five items long: the banner at 0, the
            // programmes at 1 to 3 in server order, and the end marker at 4.
            items.addAll(data.getProgramLiveList());
            items.add(new EndBean());
        } else {
            items.clear();
            items.add(new EmptyBean());
        }
        // A full notify is used because every item may have changed, including the number of
        // items.
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.btn_right)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_right:
                // The throttle keeps a quick double tap from starting two activities.
                if (!ClickThrottle.isDoubleClick()) {
                    // A userKey of "0" is treated as not logged in: a toast is shown and the login
                    // screen opens. Any other value opens the profile screen.
                    if ("0".equalsIgnoreCase(AppConfig.userKey)) {
                        ToastUtils.showToast(this, "请登录");
                        startActivity(new Intent(this, LoginActivity.class));
                    } else {
                        startActivity(new Intent(this, MineActivity.class));
                    }
                }
                break;
        }
    }

    /**
     * Event-bus events are received but ignored on this screen.
     */
    @Override
    public void onEventMainThread(AllEventBean event) {

    }

    @Override
    public void onRefresh() {
        // A pull-down sends the same request as onResume; the spinner is cleared in that request's
        // callbacks.
        loadData();
    }
}
