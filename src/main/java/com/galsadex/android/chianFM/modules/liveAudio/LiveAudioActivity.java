/*
 * Shows the live-audio home screen as one vertical multitype list built from an audio index
 * response. processLogic registers a provider for each item class and fills the list from the
 * cached response, if there is one. Each onResume and each pull-to-refresh fetches the index
 * again, caches the raw JSON and rebuilds the list through setIndexData. The right-hand button
 * opens either the mine screen or the login screen, depending on AppConfig.deviceId.
 */
package com.galsadex.android.chianFM.modules.liveAudio;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galsadex.android.chianFM.MainApplication;
import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.eventbus.AllEventBean;
import com.galsadex.android.chianFM.bean.liveVideo.VideoCategoryList;
import com.galsadex.android.chianFM.bean.liveVideo.banner.BannerBean;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.modules.bean.AudioIndexData;
import com.galsadex.android.chianFM.modules.bean.AudioIndexResult;
import com.galsadex.android.chianFM.modules.bean.EndBean;
import com.galsadex.android.chianFM.modules.liveAudio.provider.AudioRecommendProvider;
import com.galsadex.android.chianFM.modules.liveAudio.provider.BannerProvider;
import com.galsadex.android.chianFM.modules.liveAudio.provider.HorizontalAudioListProvider;
import com.galsadex.android.chianFM.modules.liveAudio.provider.HotLiveAudioProvider;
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

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class LiveAudioActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.rv_live_audio_details)
    RecyclerView rvLiveAudioDetails;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Wraps items, so the list updates when items is changed and notifyDataSetChanged is called.
     */
    private MultiTypeAdapter adapter;
    /**
     * Shared by the adapter and setIndexData, and created in processLogic before any load so that
     * setIndexData can clear and fill it.
     */
    private List<Object> items;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_live_audio;
    }

    @Override
    protected void findViews() {
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic() {
        // The progress indicator is dismissed only in the network callbacks, not after cached data
        // is shown.
        showProgress();
        items = new ArrayList<>();
        swipeRefreshLayout.setOnRefreshListener(this);
        // 初始化列表
        rvLiveAudioDetails.setLayoutManager(LayoutManagers.createVerticalLayoutManager(this));
        adapter = new MultiTypeAdapter(items);
        // Each item class that setIndexData adds is matched to the provider registered for it
        // here.
        adapter.register(BannerBean.class, new BannerProvider(swipeRefreshLayout));
        adapter.register(VideoCategoryList.class, new HorizontalAudioListProvider());
        adapter.register(AudioIndexData.AudioCategoryRecommendListBean.class, new HotLiveAudioProvider());
        adapter.register(AudioIndexData.AudioRecommendListBean.class, new AudioRecommendProvider());
        adapter.applyGlobalMultiTypePool();
        rvLiveAudioDetails.setAdapter(adapter);
        // Shows the last cached response at once, read from the same "getAudioIndex" key that
        // onSuccess writes, so the list has content while the fetch runs; an empty default means
        // nothing has been cached yet.
        String indexJson = (String) SharedPreferencesUtils.get(MainApplication.getInstance(),"getAudioIndex", "");
        if (indexJson != null && !indexJson.isEmpty()){
            setIndexData(indexJson);
        }
    }

    @Override
    public void onEventMainThread(AllEventBean event) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches on every resume, including the first one after processLogic, so returning to the
        // screen refreshes the list.
        loadData();
    }

    private void loadData(){
        String audioIndex = ApiUtils.getAudioIndex();
        LogUtils.error(audioIndex);
        HttpManager.get(audioIndex, new HttpManager.Callback() {
            @Override
            public void onSuccess(String result) {
                dismissProgress();
                // The raw JSON is cached before parsing, so the next launch starts from this
                // response.
                SharedPreferencesUtils.put(MainApplication.getInstance(),"getAudioIndex", result);
                setIndexData(result);
                // The pull-to-refresh spinner is stopped on both the success path and the error
                // path.
                LiveAudioActivity.this.swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                dismissProgress();
                LiveAudioActivity.this.swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    final void setIndexData(String result){
        AudioIndexResult indexResult = JsonUtil.fromJson(result, AudioIndexResult.class);
        // Only a code of 0 rebuilds the list; any other code leaves the current items on screen,
        // whether cached or from an earlier load.
        if (indexResult.getCode() == 0){
            // Clearing first keeps repeated loads from appending duplicate items.
            items.clear();
            items.add(new BannerBean(indexResult.getData().getBannerList()));
            items.add(new VideoCategoryList(indexResult.getData().getAudioCategoryList()));
            items.addAll(indexResult.getData().getAudioRecommendList());
            // The hot live list is wrapped in a category bean built here, so HotLiveAudioProvider
            // renders it the same way as the category sections that follow it.
            AudioIndexData.AudioCategoryRecommendListBean bean = new AudioIndexData.AudioCategoryRecommendListBean();
            bean.setCategoryName("热门");
            bean.setRecommendInfoList(indexResult.getData().getHotLiveList());
            items.add(bean);
            items.addAll(indexResult.getData().getAudioCategoryRecommendList());
            // An end marker closes the list after all sections.
            items.add(new EndBean());
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.btn_right)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_right:
                if (!ClickThrottle.isDoubleClick()) {
                    // Any deviceId other than "0", compared ignoring case, opens MineActivity; "0"
                    // opens LoginActivity instead.
                    if (!"0".equalsIgnoreCase(AppConfig.deviceId)) {
                        startActivity(new Intent(this, MineActivity.class));
                    } else {
                        startActivity(new Intent(this, LoginActivity.class));
                    }
                }
                break;
            default:
                break;
        }
    }
    @Override
    public void onRefresh() {
        // Sends the same request as onResume; its callbacks clear the refreshing state.
        loadData();
    }
}
