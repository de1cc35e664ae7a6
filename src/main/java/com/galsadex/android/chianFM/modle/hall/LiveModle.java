/*
 * Drives the live-hall screen: it finds the swipe layout and the XRecyclerView in the given root
 * view, loads live rooms page by page, and opens the room the user taps. Pulling down the
 * SwipeRefreshLayout calls onRefresh, which reloads page 1, while XRecyclerView's load-more calls
 * onLoadMore, which asks for the next page; both paths go through GetHallInfo. These paths and
 * their callbacks share the currentPage field, the programs list and the mIsRefreshing flag. Item
 * clicks read programs, so it must stay in step with the adapter's rows.
 */
package com.galsadex.android.chianFM.modle.hall;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.adapter.home.LiveHallAdapter;
import com.galsadex.android.chianFM.api.LiveApi;
import com.galsadex.android.chianFM.bean.BannerEntity;
import com.galsadex.android.chianFM.bean.Live.LiveBean;
import com.galsadex.android.chianFM.bean.Live.NewestLiveListEntity;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.ui.activty.main.LoginActivity;
import com.galsadex.android.chianFM.ui.activty.seelive.SeeAllLiveActivity;
import com.galsadex.android.chianFM.ui.myview.recycler.RecyclerListeners;
import com.galsadex.android.chianFM.ui.myview.recycler.RecyclerViewUtils;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;
import com.galsadex.android.chianFM.util.publics.ClickThrottle;
import com.galsadex.android.chianFM.util.publics.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class LiveModle implements SwipeRefreshLayout.OnRefreshListener, XRecyclerView.LoadingListener {
    private View headerView;
    SwipeRefreshLayout swipeRefreshLayout;
    XRecyclerView xRecyclerView;
    LiveHallAdapter recyclerAdapter;
    /**
     * True from the moment GetHallInfo sends a request until its callback finishes; while it is
     * true, the touch listener swallows touches on the list.
     */
    boolean mIsRefreshing;

    boolean IsFrist = true;

    /**
     * Both first-load flags start true and are set false after the first successful page;
     * IsOpenFrist is public so other classes can read it.
     */
    public Boolean IsOpenFrist = true;

    private View rootView;
    /**
     * 直播间数据
     */
    List<NewestLiveListEntity> programs = new ArrayList<>();
    private List<BannerEntity> banners = new ArrayList<>();
    /**
     * Page last requested, starting at 1.
     */
    private int currentPage = 1;
    /**
     * Page size sent with every request.
     */
    private int loadSize = 20;
    private Context context;


    public LiveModle(Context context, View rootview) {
        this.context = context;
        this.xRecyclerView = xRecyclerView;
        this.rootView = rootview;
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(
                R.id.live_swipe_layout);
        //设置刷新时动画的颜色
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light);

        xRecyclerView = (XRecyclerView) rootView.findViewById(R.id.recycler_view);
        // The list stays hidden until a page loads successfully.
        xRecyclerView.setVisibility(View.GONE);
        xRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the event, so scrolling and clicks are blocked while a
                // request is running.
                return mIsRefreshing;
            }
        });
        // Pull refresh on the XRecyclerView is turned off, because the outer SwipeRefreshLayout
        // handles refreshing through onRefresh.
        xRecyclerView.setPullRefreshEnabled(false);
        xRecyclerView.setRefreshing(false);
        // The adapter starts empty; rows arrive through setData and addAllData in GetHallInfo.
        recyclerAdapter = new LiveHallAdapter(context, R.layout.item_hall_lives, new ArrayList<NewestLiveListEntity>(), 0);
        RecyclerViewUtils.init(xRecyclerView, context, this);

        xRecyclerView.setAdapter(recyclerAdapter);

        swipeRefreshLayout.setOnRefreshListener(this);

        recyclerAdapter.setOnItemClickListener(new RecyclerListeners.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, RecyclerView.ViewHolder viewHolder, int layoutPosition) {
                //防止快速点击
                if (!ClickThrottle.isDoubleClick()) {
                    // A deviceId of "0" is treated as not logged in: the user is told to log in,
                    // and LoginActivity opens instead of the room.
                    if ("0".equalsIgnoreCase(AppConfig.deviceId)) {
                        ToastUtils.showToast(context, "请登录");
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    } else {
                        // Position 0 never opens a room, and other positions shift down by one to
                        // index programs; for example, layoutPosition 3 opens programs.get(2).
                        if (layoutPosition > 0) {

                            NewestLiveListEntity liveEntity = programs.get(layoutPosition - 1);
                            if (liveEntity != null) {
                                SeeAllLiveActivity.start(context, liveEntity);
                            }
                        }
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View itemView, RecyclerView.ViewHolder viewHolder, int layoutPosition) {
                return false;
            }
        });
    }

    /**
     * 获取直播间数据
     */
    public void GetHallInfo(final int currentPage, int size) {
        // Set before the request so touches on the list stay blocked until a callback clears the
        // flag.
        mIsRefreshing = true;
        HttpManager.get(LiveApi.getNewestLiveList(currentPage, size), new HttpManager.Callback() {
            @Override
            public void onSuccess(String response) {
                LiveBean hall = JsonUtil.fromJson(response, LiveBean.class);
                // A non-zero code leaves the data unchanged and only stops the spinner and the
                // load-more footer.
                if (hall.getCode() == 0) {
                    // programs holds every page loaded so far; page 1 replaces the adapter data
                    // and later pages are appended.
                    List<NewestLiveListEntity> content = hall.getData().getContent();
                    xRecyclerView.setVisibility(View.VISIBLE);

                    if (currentPage == 1) {
                        programs = new ArrayList<>(content);
                        recyclerAdapter.setData(content);
                    } else {
                        programs.addAll(content);
                        recyclerAdapter.addAllData(content);
                    }
                    // ColumTodayListModle writes and reads this same AppConfig server time.
                    AppConfig.serverNow = hall.getServerTime();
                    IsFrist = false;
                    IsOpenFrist = false;
                    //xrv 停止加载更多
                    xRecyclerView.loadMoreComplete();
                    // With totalPage 4, loading page 4 or later turns off further load-more; an
                    // earlier page turns it back on.
                    if (currentPage >= hall.getData().getTotalPage()) {
                        xRecyclerView.setNoMore(true);
                    } else {
                        xRecyclerView.setNoMore(false);
                    }
                    swipeRefreshLayout.setRefreshing(false);

                } else {
                    swipeRefreshLayout.setRefreshing(false);
                    //xrv 停止加载更多。
                    xRecyclerView.loadMoreComplete();
                }
                // Reached on both branches, so touches are unblocked whatever the code was.
                mIsRefreshing = false;
            }


            @Override
            public void onError(String error) {
                super.onError(error);
                // A failed later page rolls currentPage back so the next load-more asks for it
                // again: if page 3 fails while the field is 3, the field becomes 2. The field is
                // left alone if page 1 failed or a refresh has already reset it.
                if (currentPage > 1 && LiveModle.this.currentPage == currentPage) {
                    LiveModle.this.currentPage = currentPage - 1;
                }
                xRecyclerView.loadMoreComplete();
                swipeRefreshLayout.setRefreshing(false);
                mIsRefreshing = false;
            }
        });
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1, which replaces all the rows.
        currentPage = 1;
        GetHallInfo(currentPage, loadSize);
    }

    @Override
    public void onLoadMore() {
        // The page number is raised before the request and is lowered again if the request
        // fails.
        currentPage++;
        GetHallInfo(currentPage, loadSize);
    }
}
