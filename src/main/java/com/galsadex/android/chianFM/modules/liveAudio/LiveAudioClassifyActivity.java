/*
 * Shows a vertical list of child categories and a two-column grid of audio entries for the
 * selected category. processLogic reads the title and categoryId from the intent and fetches the
 * categories; a successful fetch fills the category list and then loads entries for the first
 * category. Clicking a category, pulling to refresh or returning to the screen reloads the
 * entries, and liveRequestSeq lets only the newest entry request update the grid. The category
 * adapter shares dataBeanList, and the grid adapter and its span lookup share items, so both lists
 * are cleared and refilled in place.
 */
package com.galsadex.android.chianFM.modules.liveAudio;

import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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
import com.galsadex.android.chianFM.modules.config.NullItem;
import com.galsadex.android.chianFM.modules.liveAudio.provider.LiveAudioProvider;
import com.galsadex.android.chianFM.modules.liveAudio.provider.NullItemProvider;
import com.galsadex.android.chianFM.modules.liveVideo.adapter.LiveVideoClassifyTitleAdapter;
import com.galsadex.android.chianFM.modules.network.api.ApiUtils;
import com.galsadex.android.chianFM.modules.widget.CustomTitleBar;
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
 * 主播音频列表
 */

public class LiveAudioClassifyActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ItemClickListener {
    @BindView(R.id.recycle_classify)
    RecyclerView recycleClassify;
    @BindView(R.id.recycle_live)
    RecyclerView recycleLive;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.view_title_bar)
    CustomTitleBar viewTitleBar;
    MultiTypeAdapter adapter;
    LiveVideoClassifyTitleAdapter liveVideoClassifyAdapter;
    /**
     * Shared with liveVideoClassifyAdapter and indexed by the click position and by
     * selectedPosition, so it is refilled in place rather than reassigned.
     */
    List<LiveVideoClassifyBean.DataBean> dataBeanList;
    private List<NewestLiveListEntity> newestLiveListEntityList;
    /**
     * Backing list of the MultiTypeAdapter; it mixes entries with NullItem, EndBean and EmptyBean
     * markers, and the span lookup reads its size.
     */
    List items;
    /**
     * Every entry request here uses page 1 with 100 entries; onItemClick resets currentPage to 1
     * and nothing here advances it.
     */
    int currentPage = 1;
    int pageSize = 100;
    private boolean isFirstStart = true;//判断第一次进入这个界面
    private int selectedPosition = 0;//点击的哪个分类
    /**
     * Bumped by each getLiveData call; a response acts only if no later call has bumped it since.
     */
    private int liveRequestSeq = 0;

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
        // 8dp converted to pixels for the spacing around items in the category list.
        int miniSpace = ScreenUtil.dpToPx(this, 8.0F);
        SpaceItemDecoration headerSpaceItemDecoration = new SpaceItemDecoration(miniSpace, 0, miniSpace, 0);
        recycleClassify.setLayoutManager(LayoutManagers.createLinearLayoutManager(this, LinearLayoutManager.VERTICAL));
        recycleClassify.addItemDecoration(headerSpaceItemDecoration);
        liveVideoClassifyAdapter = new LiveVideoClassifyTitleAdapter(dataBeanList, this, this);
        recycleClassify.setAdapter(liveVideoClassifyAdapter);
        //数据
        items = new ArrayList();
        adapter = new MultiTypeAdapter(items);
        adapter.register(NewestLiveListEntity.class, new LiveAudioProvider());//指定条目视图
        adapter.register(NullItem.class, new NullItemProvider());//指定条目视图
        adapter.applyGlobalMultiTypePool();
        recycleLive.setAdapter(adapter);
        final GridLayoutManager layoutManager = LayoutManagers.createGridLayoutManager(this, 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        // Each row holds two spans. With three entries, items holds the three entries, a NullItem
        // and an EndBean: positions 0 to 3 take one span each and fill two rows, and position 4,
        // the last, takes both spans.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position == items.size() - 1 ? 2 : 1;//最后一项占满整行
            }
        });
        recycleLive.setLayoutManager(layoutManager);
    }

    @Override
    protected void processLogic() {
        showProgress();
        // Title and categoryId come from the launching intent; the progress shown above is hidden
        // by whichever request ends the load chain.
        viewTitleBar.setTvTitle(getIntent().getStringExtra("title"));
        getCategoryData(getIntent().getStringExtra("categoryId"));
    }


    @Override
    public void onEventMainThread(AllEventBean event) {

    }

    @Override
    public void onItemClick(View view, int position) {
        // Clicking the category that is already selected does nothing. scrollTo runs before
        // selectedPosition is updated because it compares the old and new positions to choose the
        // scroll direction.
        if (selectedPosition != position) {
            liveVideoClassifyAdapter.setSelection(position);
            currentPage = 1;
            scrollTo(selectedPosition, position);
            getLiveData(currentPage, pageSize, dataBeanList.get(position).getChildrenCategory());
            selectedPosition = position;
        }
    }

    /**
     * 点击居中
     *
     * @param selectedPosition 原始点击
     * @param position         现在点击
     */
    private void scrollTo(int selectedPosition, int position) {
        // Scrolls two items past the clicked one in the direction of travel, so its neighbours
        // stay visible. With 10 categories, moving from 3 to 5 scrolls to 7, and moving from 8 to
        // 5 scrolls to 3. Positions 1 and 8 scroll by one only when moving toward the nearer end,
        // and 0 or 9 just scroll to themselves.
        if (position > 1 && position < liveVideoClassifyAdapter.getItemCount() - 2) {
            if (selectedPosition > position) {//上滚动
                recycleClassify.scrollToPosition(position - 2);
            } else {
                recycleClassify.scrollToPosition(position + 2);
            }
        } else if (position == 1) {
            if (selectedPosition > position) {//上滚动
                recycleClassify.scrollToPosition(position - 1);
            }
        } else if (position == liveVideoClassifyAdapter.getItemCount() - 2) {
            if (selectedPosition < position) {//下滚动
                recycleClassify.scrollToPosition(position + 1);
            }
        } else {
            recycleClassify.scrollToPosition(position);
        }
    }


    //    请求Pradio信息所在的分类
    public void getCategoryData(String id) {
        String url = ApiUtils.getAudioChildrenCategory();
        Map<String, Object> map = new ArrayMap<>();
        map.put("categoryId", id);
        HttpManager.postForm(url, map, new HttpManager.Callback() {
            @Override
            public void onSuccess(String result) {
                // The category list is fetched first; the entry request is chained from here, so
                // the first category's grid loads right after the list arrives.
                LiveVideoClassifyBean radioClassifyBean = JsonUtil.fromJson(result, LiveVideoClassifyBean.class);
                // Only code 0 counts as success. On any other code the old category list stays and
                // only the progress and refresh indicator are hidden.
                if (radioClassifyBean.getCode() == 0) {
                    dataBeanList.clear();
                    dataBeanList.addAll(radioClassifyBean.getData());
                    liveVideoClassifyAdapter.setmData(dataBeanList);
                    // An empty category list ends the chain here, because no entry request follows
                    // that would hide the indicators.
                    if (dataBeanList.size() == 0) {
                        dismissProgress();
                        swipeRefreshLayout.setRefreshing(false);
                    } else {
                        // Loads index 0 whatever selectedPosition holds, using currentPage as it
                        // stands.
                        getLiveData(currentPage, pageSize, dataBeanList.get(0).getChildrenCategory());
                    }
                } else {
                    dismissProgress();
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                dismissProgress();
                swipeRefreshLayout.setRefreshing(false);
            }

        });
    }

    //    请求live播放信息
    public void getLiveData(int currentPage, int pageSize, int childCategoryId) {
        String url = ApiUtils.getAudioListInfo();
        Map<String, Object> map = new HashMap<>();
        // Incremented before the branch, so even the no-request path invalidates a response still
        // in flight. Example: selecting A issues seq 1, then selecting B issues seq 2; when A's
        // answer arrives, its requestSeq of 1 no longer matches 2 and it is dropped.
        final int requestSeq = ++liveRequestSeq;
        // A child category of 0 sends no request; it clears the list and hides the progress.
        if (childCategoryId == 0) {
            items.clear();
            adapter.notifyDataSetChanged();
            dismissProgress();
            swipeRefreshLayout.setRefreshing(false);
        } else {
            map.put("childrenCategory", childCategoryId);
            map.put("currentPage", currentPage);
            map.put("pageSize", pageSize);
            HttpManager.postForm(url, map, new HttpManager.Callback() {
                @Override
                public void onSuccess(String result) {
                    // A stale response returns before touching the indicators and leaves them to
                    // the newest request.
                    if (requestSeq != liveRequestSeq) {
                        return;
                    }
                    dismissProgress();
                    swipeRefreshLayout.setRefreshing(false);
                    LiveBean liveBean = JsonUtil.fromJson(result, LiveBean.class);
                    // A non-zero code leaves the previous grid contents on screen.
                    if (liveBean.getCode() == 0) {
                        dismissProgress();
                        List<NewestLiveListEntity> list = liveBean.getData().getContent();
                        items.clear();
                        if (list != null && list.size() > 0) {// 请求到有值
                            items.addAll(list);
                            // Pads an odd count so the last grid row is full before EndBean takes
                            // its own row: five entries become five entries, a NullItem and an
                            // EndBean, seven items in all.
                            if (list.size() % 2 == 1) {
                                items.add(new NullItem());//最后奇数的要添加空Item
                            }
                            items.add(new EndBean());
                        } else {
                            // With no entries, a single EmptyBean is the whole list, and as the
                            // last item it spans both columns.
                            items.add(new EmptyBean());
                        }
                        adapter.notifyDataSetChanged();
                        swipeRefreshLayout.setRefreshing(false);
                    } else {
                        dismissProgress();
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }

                @Override
                public void onError(String error) {
                    super.onError(error);
                    // An error from a stale request is ignored in the same way as a stale success.
                    if (requestSeq != liveRequestSeq) {
                        return;
                    }
                    dismissProgress();
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
        }
    }

    /**
     * 当我返回这个界面的时候刷新当前界面的列表信息
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The first resume only clears the flag; every later return to the screen reloads through
        // onRefresh.
        if (isFirstStart) {
            isFirstStart = false;
        } else {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // With no categories, a refresh restarts from the category request; otherwise it reloads
        // the entries of the category at selectedPosition and keeps the current selection.
        if (dataBeanList == null || dataBeanList.size() == 0) {//如果没有数据，访问请求头部
            getCategoryData(getIntent().getStringExtra("categoryId"));
        } else {
            getLiveData(currentPage, pageSize, dataBeanList.get(selectedPosition).getChildrenCategory());
        }
    }


}
