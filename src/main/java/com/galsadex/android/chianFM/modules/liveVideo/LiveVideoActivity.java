/*
 * Builds the video live screen as one mixed list: a header of banner, categories, hot users and
 * activity lives from the index request, then live entries from the list request, then an end
 * marker. On start it renders both responses cached in shared preferences, then fetches the index
 * and, after that succeeds or fails, the live list, caching each raw JSON for the next start.
 * Pull-to-refresh repeats both requests, while returning to the screen reloads only the live list.
 */
package com.galsadex.android.chianFM.modules.liveVideo;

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
import com.galsadex.android.chianFM.bean.Live.NewestLiveListEntity;
import com.galsadex.android.chianFM.bean.eventbus.AllEventBean;
import com.galsadex.android.chianFM.bean.liveVideo.LiveBean;
import com.galsadex.android.chianFM.bean.liveVideo.LiveEventBean;
import com.galsadex.android.chianFM.bean.liveVideo.LiveIndexBean;
import com.galsadex.android.chianFM.bean.liveVideo.LiveVideoBean;
import com.galsadex.android.chianFM.bean.liveVideo.LiveVideoLiveListBean;
import com.galsadex.android.chianFM.bean.liveVideo.VideoCategoryList;
import com.galsadex.android.chianFM.bean.liveVideo.VideoHotUserList;
import com.galsadex.android.chianFM.bean.liveVideo.banner.BannerBean;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.modules.bean.EndBean;
import com.galsadex.android.chianFM.modules.event.provider.LiveEventProvider;
import com.galsadex.android.chianFM.modules.liveAudio.provider.BannerProvider;
import com.galsadex.android.chianFM.modules.liveVideo.provider.LiveVideoClassifyProvider;
import com.galsadex.android.chianFM.modules.liveVideo.provider.LiveVideoHotProvider;
import com.galsadex.android.chianFM.modules.liveVideo.provider.LiveVideoProvider;
import com.galsadex.android.chianFM.modules.network.api.ApiUtils;
import com.galsadex.android.chianFM.ui.activty.main.LoginActivity;
import com.galsadex.android.chianFM.ui.activty.mine.MineActivity;
import com.galsadex.android.chianFM.ui.base.BaseActivity;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;
import com.galsadex.android.chianFM.util.publics.ClickThrottle;
import com.galsadex.android.chianFM.util.publics.LayoutManagers;
import com.galsadex.android.chianFM.util.publics.LogUtils;
import com.galsadex.android.chianFM.util.publics.ToastUtils;
import com.galsadex.android.chianFM.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 直播--视频界面
 */
public class LiveVideoActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.rv_live_video_details)
    RecyclerView rvLiveVideoDetails;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Backing list of the adapter, shared by setIndexData, which rebuilds it from scratch, and
     * setNewestLiveList, which swaps only the live entries and keeps the end marker last.
     */
    private List<Object> items = new ArrayList<>();
    MultiTypeAdapter adapter;

    int currentPage;
    int loadSize;

    /**
     * One instance is reused so setNewestLiveList can find and move the existing end marker
     * instead of adding a second one.
     */
    private EndBean endBean;

    /**
     * The live entries last appended to items, kept so the next update can remove exactly those
     * before adding the new ones.
     */
    private List<NewestLiveListEntity> listEntities;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_live_video;
    }

    @Override
    protected void findViews() {
        ButterKnife.bind(this);
        currentPage = 1;
        loadSize = 100;
    }

    @Override
    protected void processLogic() {
        endBean = new EndBean();
        //刷新加载
        swipeRefreshLayout.setOnRefreshListener(this);
        rvLiveVideoDetails.setLayoutManager(LayoutManagers.createVerticalLayoutManager(this));
        adapter = new MultiTypeAdapter(items);
        adapter.register(BannerBean.class, new BannerProvider(swipeRefreshLayout));
        adapter.register(VideoCategoryList.class, new LiveVideoClassifyProvider());
        adapter.register(VideoHotUserList.class, new LiveVideoHotProvider());
        adapter.register(LiveEventBean.class, new LiveEventProvider());
        adapter.register(NewestLiveListEntity.class, new LiveVideoProvider());
        adapter.applyGlobalMultiTypePool();
        adapter.notifyDataSetChanged();
        rvLiveVideoDetails.setAdapter(adapter);
        // The progress indicator is dismissed by either callback of getData's index request.
        showProgress();
        getSPData();
    }

    @Override
    public void onEventMainThread(AllEventBean eventBean) {

    }

    // 首次进入时跳过，之后每次回到本界面时刷新直播列表

    private boolean isFirstStart = true;

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume follows processLogic, which already starts loading, so only later
        // returns to the screen reload the live list.
        if (isFirstStart) {
            isFirstStart = false;
        } else {
            getNewestLiveList(currentPage, loadSize);
        }

    }

    @Override
    public void onRefresh() {
        getData();
    }

    @OnClick({R.id.btn_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_right:
                if (!ClickThrottle.isDoubleClick()) {
                    // A user key of "0" is treated as not logged in, so the user is sent to login
                    // instead of the profile screen.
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


    public void getNewestLiveList(int currentPage, int size) {
        String url = ApiUtils.findVideoListByPage();
        LogUtils.error(url);
        Map<String, Object> params = new ArrayMap<>();
        params.put("currentPage", 1);
        params.put("pageSize", 1000000);
        HttpManager.postForm(url, params, new HttpManager.Callback() {
            @Override
            public void onSuccess(String result) {
                dismissProgress();
                setNewestLiveList(result);
                // The raw response is cached under the key getSPData reads back on the next start.
                SharedPreferencesUtils.put(MainApplication.getInstance(), "findVideoListByPage", result);
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(String msg) {
                dismissProgress();
                swipeRefreshLayout.setRefreshing(false);
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void setNewestLiveList(String json) {

        LiveBean data = JsonUtil.fromJson(json, LiveBean.class);
        // A non-zero code leaves the list and the adapter untouched.
        if (data.getCode() == 0) {
            List<NewestLiveListEntity> content = data.getData().getContent();
            LogUtils.error((content != null ? content.size() : 0) + "");
            if (content != null && content.size() > 0) {

                // On the first update there is no earlier set to remove, so the new content stands
                // in for it and removeAll drops any equal entries already present.
                if (listEntities == null){
                    listEntities = content;
                }

                LiveVideoLiveListBean liveListBean = new LiveVideoLiveListBean();
                liveListBean.setList(content);
                // Removing the previous entries before adding the new ones makes a reload replace
                // the live section rather than grow it.
                items.removeAll(listEntities);
                items.addAll(content);
                listEntities = content;
            }
            // Moving the marker to the end keeps it after the new entries: [banner, categories,
            // hot users, end] plus entries e1, e2 first becomes [..., end, e1, e2], then [..., e1,
            // e2, end].
            if (items.contains(endBean)) {
                items.remove(endBean);
            }
            items.add(endBean);

            adapter.notifyDataSetChanged();

        }
    }

    public void getData() {
        HttpManager.get(ApiUtils.index(), new HttpManager.Callback() {
            @Override
            public void onSuccess(String result) {
                LogUtils.error("AudioApi.index" + result);
                setIndexData(result);
                SharedPreferencesUtils.put(MainApplication.getInstance(), "LiveIndexBean", result);
                dismissProgress();
                // The list request runs only after the index has been applied, because
                // setIndexData clears items and would otherwise wipe the live entries.
                getNewestLiveList(currentPage, loadSize);

            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                dismissProgress();
                // Even when the index request fails the live list is still requested, so entries
                // can appear under the header already shown from the cache.
                getNewestLiveList(currentPage, loadSize);
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void getSPData() {
        String liveIndexbean = (String) SharedPreferencesUtils.get(MainApplication.getInstance(), "LiveIndexBean", "");
        String findVideoListByPage = (String) SharedPreferencesUtils.get(MainApplication.getInstance(), "findVideoListByPage", "");
        // Cached responses are rendered before any network call so the screen has content at once;
        // an empty string means nothing was cached yet.
        if (liveIndexbean != null && !liveIndexbean.isEmpty()) {
            setIndexData(liveIndexbean);
        }
        if (findVideoListByPage != null && !findVideoListByPage.isEmpty()) {
            setNewestLiveList(findVideoListByPage);
        }
        // Network loading starts whether or not a cache existed.
        getData();
    }

    public void setIndexData(String result) {
        LiveVideoBean data = JsonUtil.fromJson(result, LiveVideoBean.class);
        if (data.getCode() == 0) {
            // Clearing drops the live entries too; they come back when the next list response is
            // appended.
            items.clear();
            LiveIndexBean liveIndexBean = data.getData();
            LogUtils.error(liveIndexBean.toString());
            items.add(new BannerBean(liveIndexBean.getBannerList()));
            items.add(new VideoCategoryList(liveIndexBean.getVideoCategoryList()));
            items.add(new VideoHotUserList(liveIndexBean.getVideoHotUserList()));
            // The activity list is optional in the response and is added only when present.
            if (liveIndexBean.getActivityLiveList() != null) {
                items.addAll(liveIndexBean.getActivityLiveList());
            }
            // The end marker is added here so a header-only list still ends with it;
            // setNewestLiveList later moves it behind the live entries.
            items.add(endBean);
        }
        adapter.notifyDataSetChanged();
    }

}
