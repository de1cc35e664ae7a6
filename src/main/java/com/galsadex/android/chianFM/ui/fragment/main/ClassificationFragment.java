/*
 * Shows a grid of categories as a list header above a paged grid of recommended albums, both
 * loaded by form POST requests. setConentView inflates the layouts, findViews builds the adapters
 * and the click listeners, and processLogic attaches those listeners, so it needs findViews to
 * have run first. The swipe refresh reloads the categories and page 1, and load-more asks for the
 * next page. A failed later page rolls the page counter back so it can be retried. Taps on an
 * album open video playback, album detail or audio playback, and taps on a category open a video
 * or audio album list.
 */
package com.galsadex.android.chianFM.ui.fragment.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.adapter.home.RecyclerAlbumAdapter;
import com.galsadex.android.chianFM.adapter.home.category.CategoryAdapter;
import com.galsadex.android.chianFM.api.ProgramApi;
import com.galsadex.android.chianFM.bean.album.AlbumBean;
import com.galsadex.android.chianFM.bean.album.AlbumListDataBean;
import com.galsadex.android.chianFM.bean.audio.Audio;
import com.galsadex.android.chianFM.bean.latestbean.CategoryBean;
import com.galsadex.android.chianFM.bean.latestbean.CategoryListBean;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.ui.activty.audio.AudioAlbumDetailActivity;
import com.galsadex.android.chianFM.ui.activty.audio.AudioAlbumListActivity;
import com.galsadex.android.chianFM.ui.activty.audio.AudioPlaybackActivity;
import com.galsadex.android.chianFM.ui.activty.video.VideoAlbumListActivity;
import com.galsadex.android.chianFM.ui.activty.video.VodPlayActivity;
import com.galsadex.android.chianFM.ui.base.BaseFragment;
import com.galsadex.android.chianFM.ui.myview.MyGridView;
import com.galsadex.android.chianFM.ui.myview.recycler.RecyclerListeners;
import com.galsadex.android.chianFM.ui.myview.recycler.RecyclerViewUtils;
import com.galsadex.android.chianFM.ui.myview.recycler.SpaceItemDecoration;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;
import com.galsadex.android.chianFM.util.publics.ClickThrottle;
import com.galsadex.android.chianFM.util.publics.LogUtils;
import com.galsadex.android.chianFM.util.publics.ScreenUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as both the SwipeRefreshLayout refresh listener and the XRecyclerView load-more listener,
 * so both gestures route into the fetch methods below.
 */
public class ClassificationFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, XRecyclerView.LoadingListener {

    private View contentView;
    /**
     * Inflated apart from contentView and added to the recycler as a header, so the category grid
     * scrolls together with the album list.
     */
    private View headerView;

    /**
     * Looked up in headerView by findChildView, because ViewUtils.inject only scans contentView.
     */
    private MyGridView cftGridView;
    CategoryAdapter cftGridAdapter;
    RecyclerAlbumAdapter mediaGridAdapter;


    @ViewInject(R.id.cft_swipe_layout)
    SwipeRefreshLayout cftSwipeLayout;
    private RecyclerListeners.OnItemClickListener popularGridListener;
    private AdapterView.OnItemClickListener cftGridListener;


    @ViewInject(R.id.recycler_view)
    XRecyclerView mRecyclerView;
    @ViewInject(R.id.net_tv)
    TextView net_tv;
    @ViewInject(R.id.network_layout)
    RelativeLayout network_layout;



    //当前页
    private int currentPage = 1;
    /**
     * Sent as pageSize on every album request, and the same for page 1 and later pages.
     */
    private int loadSize = 36;//每页加载的数量

    Context context;
    /**
     * Set true by onRefresh and cleared when an album request finishes either way; while it is
     * true the touch listener swallows touches on the list.
     */
    boolean mIsRefreshing;


    @Override
    protected void getSaveData(Bundle savedInstanceState) {

    }

    @Override
    protected View setConentView(LayoutInflater inflater, ViewGroup container, Bundle data) {
        contentView = inflater.inflate(R.layout.fragment_classification, null, false);
        headerView = inflater.inflate(R.layout.view_classification_header, null, false);
        // Fills the @ViewInject fields from contentView, so those fields are null before this
        // call.
        ViewUtils.inject(this, contentView);
        findChildView();
        return contentView;
    }

    private void findChildView() {
        cftGridView = (MyGridView) headerView.findViewById(R.id.cft_grid_view);
    }

    @Override
    protected void findViews(View view) {
        cftSwipeLayout.setColorSchemeResources(android.R.color.holo_red_light);
        // Stays hidden until the first album response of any kind arrives and makes it visible.
        mRecyclerView.setVisibility(View.GONE);

        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (mIsRefreshing) {
                    // Returning true consumes the event, so the list can't be scrolled or tapped
                    // while a refresh is running.
                    return true;
                }
                return false;
            }
        });
        context = getContext();

        mRecyclerView.addHeaderView(headerView);
        // The recycler's own pull-to-refresh is off because the surrounding SwipeRefreshLayout
        // does that job, which leaves only load-more on the list.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setRefreshing(false);

        // Starts with no data, and getServerCategory fills it later.
        cftGridAdapter = new CategoryAdapter(context, null, R.layout.grid_item_classification);
        cftGridView.setAdapter(cftGridAdapter);

        mediaGridAdapter = new RecyclerAlbumAdapter(context, R.layout.grid_item_media);

        ScreenUtil.dpToPx(context, 1f);
        ScreenUtil.dpToPx(context, 0f);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 0, 0, 1));
        // Passes this fragment as the listener, whose onLoadMore drives paging.
        RecyclerViewUtils.initWithListener(mRecyclerView, getContext(), ClassificationFragment.this);
        mRecyclerView.setAdapter(mediaGridAdapter);
        cftSwipeLayout.setOnRefreshListener(this);

        popularGridListener = new RecyclerListeners.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (!ClickThrottle.isDoubleClick()) {
                    // the first two positions are the list's header rows
                    if (position > 1) {
                        // Subtracting 2 maps a list position to an adapter index: position 2 is
                        // item 0 and position 5 is item 3.
                        AlbumBean album = (AlbumBean) mediaGridAdapter.getItem(position - 2);
                        // Type 1 is checked before isAlbum, so an item that is both goes to video
                        // playback.
                        if (album.getType() == 1) {//视频
                            Intent intent = new Intent(getContext(), VodPlayActivity.class);
                            intent.putExtra("album", album);
                            startActivity(intent);
                        } else if (album.isAlbum()) {//专辑
                            Intent intent = new Intent(getContext(), AudioAlbumDetailActivity.class);
                            intent.putExtra("album", album);
                            startActivity(intent);
                        } else {
                            //创建播放对象 Audio
                            Audio audio = new Audio();
                            audio.setName(album.getName());
                            audio.setPlayUrl(album.getPlayUrl());
                            audio.setIconUrl(album.getImageUrl());
                            audio.setId(album.getAlbumId());
                            // Scales playTime by 1000 before storing it, so a playTime of 240
                            // becomes a duration of 240000.
                            audio.setDuration(album.getPlayTime() * 1000);
                            audio.setAnchorName(album.getAnchorName());
                            audio.setAnchorSex(album.getAnchorSex());
                            audio.setIntroduce(album.getIntroduce());

                            //启动音频播放页面
                            Intent intent = new Intent(context, AudioPlaybackActivity.class);
                            Bundle program_audio = new Bundle();
                            program_audio.putParcelable("SONG", audio);
                            program_audio.putInt("FROM_TYPE", 2);
                            // Sets the shared global playing position, together with FROM_TYPE 2,
                            // before the playback activity starts.
                            AppConfig.playingPosition = 2;
                            intent.putExtras(program_audio);
                            startActivity(intent);
                        }
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int i) {
                return false;
            }
        };
        cftGridListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (!ClickThrottle.isDoubleClick()) {

                    // The grid has no header, so the tapped index is used as the adapter index
                    // with no offset.
                    CategoryBean categoryBean = (CategoryBean) cftGridAdapter.getItem(i);
                    // An exact string match on the category name picks the video list, and every
                    // other name opens the audio album list with the same extras.
                    if (categoryBean.getCategoryName().equals("视频")) {
                        Intent it = new Intent(context, VideoAlbumListActivity.class);
                        it.putExtra("album_id", categoryBean.getCategoryId());
                        it.putExtra("album_name", categoryBean.getCategoryName());
                        startActivity(it);
                    } else {
                        Intent it = new Intent(context, AudioAlbumListActivity.class);
                        it.putExtra("album_id", categoryBean.getCategoryId());
                        it.putExtra("album_name", categoryBean.getCategoryName());
                        startActivity(it);
                    }
                }
            }
        };
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {
        // Attaches the listeners that findViews created.
        cftGridView.setOnItemClickListener(cftGridListener);
        mediaGridAdapter.setOnItemClickListener(popularGridListener);
        // Only categories are fetched here, and the first album page comes from onResume because
        // the album adapter is still empty.
        getServerCategory();
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each list is reloaded on resume only if it is empty, so coming back from a detail screen
        // keeps what is loaded.
        if (cftGridAdapter.getCount() <= 0) {
            getServerCategory();
        }
        if (mediaGridAdapter.getDatas().size() <= 0) {
            currentPage = 1;
            getServerData(currentPage, loadSize);
        }
    }


    @Override
    public void onRefresh() {
        // Resets paging so the album response replaces the grid instead of appending to it.
        currentPage = 1;
        mIsRefreshing = true;
        getServerCategory();
        getServerData(currentPage, loadSize);
    }

    private void getServerCategory() {
        String url = ProgramApi.categoryListDataUrl;
        LogUtils.info(url);
        Map<String, Object> params = new HashMap<>();
        params.put("", "");
        HttpManager.postForm(url, params, new HttpManager.Callback() {
            @Override
            public void onSuccess(String success) {
                // Hides the error overlay on any HTTP success, even when the response code then
                // turns out to be non-zero.
                network_layout.setVisibility(View.GONE);
                CategoryListBean jsonObject = JsonUtil.fromJson(success, CategoryListBean.class);
                if (jsonObject.getCode() == 0) {
                    List<CategoryBean> data = jsonObject.getData();
                    // A null or empty category list keeps whatever categories are already shown.
                    if (data != null && data.size() > 0) {

                        cftGridAdapter.setData(data);
                        cftSwipeLayout.setRefreshing(false);

                    } else {
                        cftSwipeLayout.setRefreshing(false);
                    }
                } else {
                    cftSwipeLayout.setRefreshing(false);
                    // The error overlay appears only when no categories are shown, so a failed
                    // refresh keeps the old grid visible.
                    if (cftGridAdapter.getCount() <= 0) {
                        network_layout.setVisibility(View.VISIBLE);
                        net_tv.setText("服务器异常\n请重试\n" + jsonObject.getCode());
                    }

                }
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                cftSwipeLayout.setRefreshing(false);

                if (cftGridAdapter.getCount() <= 0) {
                    network_layout.setVisibility(View.VISIBLE);
                    net_tv.setText(errorMsg);
                }
            }
        });
    }

    private void getServerData(final int page, int pageSize) {
        String url = String.format(ProgramApi.categoryRecommendDataUrl);
        LogUtils.info(url);
        Map<String, Object> params = new HashMap<>();
        // The server is asked for a one-based page: page 1 on refresh or resume, and higher pages
        // from onLoadMore.
        params.put("currentPage", page);
        params.put("pageSize", pageSize);
        HttpManager.postForm(url, params, new HttpManager.Callback() {
            @Override
            public void onSuccess(String success) {
                mRecyclerView.setVisibility(View.VISIBLE);
                AlbumListDataBean jsonObject = JsonUtil.fromJson(success, AlbumListDataBean.class);
                if (jsonObject.getCode() == 0) {
                    List<AlbumBean> data = jsonObject.getData().getContent();
                    if (data != null && data.size() > 0) {
                        // Page 1 replaces the album grid, and any later page is appended.
                        if (page == 1) {
                            mediaGridAdapter.setData(data);
                        } else {
                            mediaGridAdapter.addAllData(data, 1);
                        }
                        cftSwipeLayout.setRefreshing(false);

                    } else {
                        cftSwipeLayout.setRefreshing(false);
                    }
                    // Compares the page the server reports with its total: with currentPage 3 and
                    // totalPage 3 the footer shows no more, and with 2 of 3 load-more stays on.
                    if (jsonObject.getData().getCurrentPage() >= jsonObject.getData().getTotalPage()) {
                        mRecyclerView.setNoMore(true);
                    } else {
                        mRecyclerView.setNoMore(false);
                    }

                } else {
                    cftSwipeLayout.setRefreshing(false);
                    // Rolls back the increment from onLoadMore: if page 4 fails, currentPage
                    // becomes 3, and the next load-more asks for page 4 again.
                    if (page > 1) {
                        currentPage = page - 1;
                        mRecyclerView.setNoMore(false);
                    }
                }
                // Cleared on every success path, which lets the list take touches again.
                mIsRefreshing = false;
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                cftSwipeLayout.setRefreshing(false);
                if (page > 1) {
                    currentPage = page - 1;
                    mRecyclerView.setNoMore(false);
                }
                mIsRefreshing = false;
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request, and the failure paths in getServerData undo it.
        currentPage++;
        getServerData(currentPage, loadSize);
    }
}
