/*
 * Shows the videos of one category, split into sub-category tabs. processLogic reads the title and
 * category id from the launching intent and loads the tabs. When they arrive, the first tab's
 * videos are loaded, and tapping another tab scrolls the tab strip and reloads the video list for
 * that tab. Video requests carry a sequence number so only the response to the latest request
 * updates the list or the loading indicators. Pull-to-refresh and every resume after the first
 * reload the tabs when there are none, otherwise the selected tab's videos.
 */
package com.galsadex.android.chianFM.modules.liveVideo;

import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.Live.NewestLiveListEntity;
import com.galsadex.android.chianFM.bean.eventbus.AllEventBean;
import com.galsadex.android.chianFM.bean.liveVideo.LiveBean;
import com.galsadex.android.chianFM.bean.liveVideo.classify.LiveVideoClassifyBean;
import com.galsadex.android.chianFM.listener.ItemClickListener;
import com.galsadex.android.chianFM.modules.bean.EndBean;
import com.galsadex.android.chianFM.modules.config.EmptyBean;
import com.galsadex.android.chianFM.modules.liveVideo.adapter.LiveVideoClassifyTitleAdapter;
import com.galsadex.android.chianFM.modules.liveVideo.provider.LiveVideoProvider;
import com.galsadex.android.chianFM.modules.network.api.ApiUtils;
import com.galsadex.android.chianFM.modules.widget.CustomTitleBar;
import com.galsadex.android.chianFM.ui.activty.seelive.SeeAllLiveActivity;
import com.galsadex.android.chianFM.ui.base.BaseActivity;
import com.galsadex.android.chianFM.ui.myview.recycler.SpaceItemDecoration;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;
import com.galsadex.android.chianFM.util.publics.LayoutManagers;
import com.galsadex.android.chianFM.util.publics.ScreenUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 直播视频专辑
 */
public class LiveVideoClassifyActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ItemClickListener {

    @BindView(R.id.view_title_bar)
    CustomTitleBar viewTitleBar;
    @BindView(R.id.recycle_classify)
    RecyclerView recycleClassify;
    @BindView(R.id.recycle_live)
    RecyclerView recycleLive;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Tab data shared with the tab adapter, which is given this same list and is updated through
     * setmData after each reload.
     */
    List<LiveVideoClassifyBean.DataBean> dataBeanList;
    LiveVideoClassifyTitleAdapter liveVideoClassifyAdapter;
    /**
     * Backing list of the video adapter; getLiveData replaces its whole content on each accepted
     * response.
     */
    List items;
    MultiTypeAdapter adapter;

    private String categoryId;
    private List<NewestLiveListEntity> newestLiveListEntityList;

    int currentPage = 1;
    int pageSize = 100;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_live_video_classify;
    }

    @Override
    protected void findViews() {
        ButterKnife.bind(this);
        dataBeanList = new ArrayList<>();
        newestLiveListEntityList = new ArrayList<>();
        swipeRefreshLayout.setOnRefreshListener(this);


        // Spacing of 8 dp, converted to pixels for the tab decoration.
        int space = ScreenUtil.dp2px(this, 8.0F);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(space, 0, space, 0);
        recycleClassify.setLayoutManager(LayoutManagers.createLinearLayoutManager(this, 1));
        recycleClassify.addItemDecoration(spaceItemDecoration);
        liveVideoClassifyAdapter = new LiveVideoClassifyTitleAdapter(dataBeanList, this, this);
        recycleClassify.setAdapter(liveVideoClassifyAdapter);


        items = new ArrayList<>();
        adapter = new MultiTypeAdapter(items);
        adapter.register(NewestLiveListEntity.class, new LiveVideoProvider());
        adapter.applyGlobalMultiTypePool();
        recycleLive.setLayoutManager(LayoutManagers.createVerticalLayoutManager(this));
        recycleLive.setAdapter(adapter);

    }

    @Override
    protected void processLogic() {
        String title = getIntent().getStringExtra("title");
        categoryId = getIntent().getStringExtra("categoryId");
        viewTitleBar.setTvTitle(title);
        // The progress indicator is dismissed by whichever request ends the load chain, tabs or
        // videos.
        showProgress();
        getCategoryData(categoryId);
    }

    private boolean isFirstStart = true;

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume follows processLogic, which already started loading, so only later
        // resumes refresh.
        if (isFirstStart) {
            isFirstStart = false;
        } else {
            onRefresh();
        }
    }

    @Override
    public void onEventMainThread(AllEventBean eventBean) {

    }

    /**
     * Index of the selected tab; it starts at 0 to match the first tab that getCategoryData loads.
     */
    private int selectedPosition = 0;
    /**
     * Incremented for every getLiveData call; a response is applied only if its number is still
     * the latest.
     */
    private int liveRequestSeq = 0;

    @Override
    public void onItemClick(View itemView, int position) {
        // Tapping the already selected tab does nothing, so it neither reloads nor scrolls.
        if (selectedPosition != position) {
            liveVideoClassifyAdapter.setSelection(position);
            currentPage = 1;
            // selectedPosition still holds the old tab here, which scrollTo needs to tell the
            // direction of the move; it is updated only after the load starts.
            scrollTo(selectedPosition, position);
            getLiveData(currentPage, pageSize, dataBeanList.get(position).getChildrenCategory());
            selectedPosition = position;
        }


    }

    public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
        SeeAllLiveActivity.start(v.getContext(), newestLiveListEntityList.get(position - 1));
    }

    /**
     * Scrolls the tab strip so tabs next to the new selection stay visible in the direction of
     * travel. With 10 tabs, moving from 3 to 5 scrolls to 7 and moving from 5 to 3 scrolls to 1.
     * Selecting 1 from the right scrolls to 0, selecting 8 from the left scrolls to 9, and
     * selecting 0 or 9 scrolls to that tab itself.
     */
    private void scrollTo(int preSelectedPosition, int currentSelectedPosition) {
        //中间的
        if (currentSelectedPosition > 1 && currentSelectedPosition < liveVideoClassifyAdapter.getItemCount() - 2) {
            //往左滑动
            if (preSelectedPosition > currentSelectedPosition) {
                recycleClassify.scrollToPosition(currentSelectedPosition - 2);
            } else {//往右滑动
                recycleClassify.scrollToPosition(currentSelectedPosition + 2);
            }
            //最左边
        } else if (currentSelectedPosition == 1) {
            //从右面滑动过来
            if (preSelectedPosition > currentSelectedPosition) {
                recycleClassify.scrollToPosition(currentSelectedPosition - 1);
            }
            //最右边
        } else if (currentSelectedPosition == liveVideoClassifyAdapter.getItemCount() - 2) {
            //左边滑动过来
            if (preSelectedPosition < currentSelectedPosition) {
                recycleClassify.scrollToPosition(currentSelectedPosition + 1);
            }
        } else {
            recycleClassify.scrollToPosition(currentSelectedPosition);
        }
    }

    /**
     * Loads the sub-category tabs for the given category. On success it replaces them and loads
     * videos for the first tab. An empty list, a non-zero code or a failure end the loading
     * indicators and change nothing else.
     */
    public void getCategoryData(String categoryId){
        String videoChildrenCategory = ApiUtils.getVideoChildrenCategory();
        Map<String, Object> params = new ArrayMap<>();
        params.put("categoryId", categoryId);
        HttpManager.postForm(videoChildrenCategory, params, new HttpManager.Callback() {
            @Override
            public void onSuccess(String result) {
                LiveVideoClassifyBean data = JsonUtil.fromJson(result, LiveVideoClassifyBean.class);
                if (data.getCode() == 0) {
                    dataBeanList.clear();
                    dataBeanList.addAll(data.getData());
                    liveVideoClassifyAdapter.setmData(dataBeanList);
                    if (dataBeanList.size() == 0) {
                        dismissProgress();
                        swipeRefreshLayout.setRefreshing(false);
                    } else {
                        // Videos for the first tab are loaded with the current page, and the
                        // progress indicator stays up until that request ends.
                        getLiveData(currentPage, pageSize, dataBeanList.get(0).getChildrenCategory());
                    }
                } else {
                    dismissProgress();
                    swipeRefreshLayout.setRefreshing(false);
                }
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
     * A category id of 0 clears the list and returns before any request is sent.
     */
    public void getLiveData(int currentPage, int size, int categoryId) {
        String videoListInfoByIdPage = ApiUtils.getVideoListInfo();
        Map<String, Object> params = new HashMap<>();
        // The number is taken before the zero check, so even a tab with no category invalidates
        // any response still pending.
        final int requestSeq = ++liveRequestSeq;
        if (categoryId == 0) {
            items.clear();
            adapter.notifyDataSetChanged();
            dismissProgress();
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        params.put("childrenCategory", categoryId);
        params.put("currentPage", currentPage);
        params.put("pageSize", size);
        HttpManager.postForm(videoListInfoByIdPage, params, new HttpManager.Callback() {
            @Override
            public void onSuccess(String result) {
                // A newer request has started since this one, for example after a quick tab
                // switch, so this response is dropped without touching the list or the indicators.
                if (requestSeq != liveRequestSeq) {
                    return;
                }
                dismissProgress();
                swipeRefreshLayout.setRefreshing(false);
                LiveBean liveBean = JsonUtil.fromJson(result, LiveBean.class);
                // A non-zero code stops the indicators above but leaves the current list in place.
                if (liveBean.getCode() == 0) {
                    List<NewestLiveListEntity> content = liveBean.getData().getContent();
                    // Successful responses replace the whole list: the entries followed by an end
                    // marker, or a single empty placeholder when there are none.
                    items.clear();
                    if (content != null && content.size() > 0) {
                        items.addAll(content);
                        items.add(new EndBean());
                    } else {
                        items.add(new EmptyBean());
                    }
                    adapter.notifyDataSetChanged();
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                // Stale failures are ignored too, so they cannot stop the indicators of the
                // request that is still running.
                if (requestSeq != liveRequestSeq) {
                    return;
                }
                dismissProgress();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Without tabs, for example after the tab request failed, a refresh reloads the tabs;
        // otherwise it reloads only the selected tab's videos.
        if (dataBeanList == null || dataBeanList.size() == 0) {
            getCategoryData(categoryId);
        }else{
            getLiveData(currentPage, pageSize, dataBeanList.get(selectedPosition).getChildrenCategory());
        }
    }
}
