/*
 * Shows a paged list of live programs loaded by HTTP GET, with the first page reloaded on every
 * resume and swipe refresh and later pages appended on load-more. Each request sets mIsRefreshing,
 * which blocks touches on the list until the response. A failed later page rolls the page counter
 * back. A tap opens the selected program only when the stored device id is not "0", and otherwise
 * sends the user to login. Each successful response also stores the server time in the shared
 * AppConfig.
 */
package com.galsadex.android.chianFM.ui.fragment.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsadex.android.chianFM.MainApplication;
import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.adapter.home.LiveHallAdapter;
import com.galsadex.android.chianFM.api.LiveApi;
import com.galsadex.android.chianFM.bean.Live.LiveBean;
import com.galsadex.android.chianFM.bean.Live.NewestLiveListEntity;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.ui.activty.main.LoginActivity;
import com.galsadex.android.chianFM.ui.activty.seelive.SeeAllLiveActivity;
import com.galsadex.android.chianFM.ui.base.BaseFragment;
import com.galsadex.android.chianFM.ui.myview.recycler.RecyclerListeners;
import com.galsadex.android.chianFM.ui.myview.recycler.RecyclerViewUtils;
import com.galsadex.android.chianFM.ui.myview.recycler.SpaceItemDecoration;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;
import com.galsadex.android.chianFM.util.publics.ClickThrottle;
import com.galsadex.android.chianFM.util.publics.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both refresh and load-more listeners, and both call GetHallInfo with the page number
 * they choose.
 */
public class LiveFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, XRecyclerView.LoadingListener {
    @ViewInject(R.id.live_swipe_layout)
    SwipeRefreshLayout liveSwipeLayout;//下拉刷新
    @ViewInject(R.id.network_layout)
    RelativeLayout network_layout;
    @ViewInject(R.id.net_tv)
    TextView net_tv;

    /**
     * Reassigned to each response's content, so it holds only the last fetched page and not the
     * whole list.
     */
    List<NewestLiveListEntity> programs = new ArrayList<>();
    Context context;
    private View view;

    @ViewInject(R.id.recycler_view)
    XRecyclerView xRecyclerView;

    /**
     * 当前页
     */
    private int currentPage = 1;
    /**
     * 加载数量
     */
    private int loadSize = 20;
    LiveHallAdapter recyclerAdapter;
    /**
     * Set at the start of every GetHallInfo call, including load-more, and cleared when the
     * response or error arrives.
     */
    boolean mIsRefreshing;


    @Override
    protected void getSaveData(Bundle savedInstanceState) {

    }


    @SuppressLint("InflateParams")
    @Override
    protected View setConentView(LayoutInflater inflater, ViewGroup container, Bundle data) {
        view = inflater.inflate(R.layout.fragment_live, null, false);
        // Fills the @ViewInject fields from the inflated layout, and findViews depends on them
        // being set.
        ViewUtils.inject(this, view);
        return view;
    }

    @Override
    protected void findViews(View view) {
        context = getContext();
        liveSwipeLayout.setColorSchemeResources(android.R.color.holo_red_light);
        // Hidden until the first successful HTTP response makes it visible.
        xRecyclerView.setVisibility(View.GONE);

        xRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (mIsRefreshing) {
                    return true;
                }
                return false;
            }
        });

        // Pull-to-refresh is handled by liveSwipeLayout, so only load-more stays enabled on the
        // recycler.
        xRecyclerView.setPullRefreshEnabled(false);
        xRecyclerView.setRefreshing(false);
        // Starts with an empty list that the first page response fills.
        recyclerAdapter = new LiveHallAdapter(context, R.layout.list_item_live, new ArrayList<>(),0);
        xRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 0, 0, 1));
        // Registers this fragment, whose onLoadMore requests the next page.
        RecyclerViewUtils.init(xRecyclerView, context, LiveFragment.this);
        xRecyclerView.setAdapter(recyclerAdapter);
        liveSwipeLayout.setOnRefreshListener(this);

        recyclerAdapter.setOnItemClickListener(new RecyclerListeners.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (!ClickThrottle.isDoubleClick()) {
                    // A device id of "0" is treated as not logged in, so the tap shows a toast and
                    // opens login instead of the program.
                    if ("0".equalsIgnoreCase(AppConfig.deviceId)) {
                        ToastUtils.showToast(context, "请登录");
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    } else {
                        // Position 0 is a header, so the entry index is position minus 1. For
                        // example, position 1 opens the adapter's first row.
                        if (position > 0 && position <= recyclerAdapter.getItemCount()) {
                            NewestLiveListEntity program = (NewestLiveListEntity) recyclerAdapter.getItem(position - 1);
                            if (program != null) {
                                SeeAllLiveActivity.start(context, program);
                            }
                        }
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int i) {
                return false;
            }
        });

    }


    public void GetHallInfo(final int page, int pageSize) {
        // Set before the request is sent, so touches stay blocked from this point until a callback
        // clears the flag.
        mIsRefreshing = true;
        String newestLiveList = LiveApi.getNewestLiveList(page, pageSize);
        HttpManager.get(newestLiveList, new HttpManager.Callback() {
            @Override
            public void onSuccess(String success) {
                xRecyclerView.setVisibility(View.VISIBLE);
                LiveBean bean = JsonUtil.fromJson(success, LiveBean.class);

                if (bean.getCode() == 0) {
                    // The overlay is hidden only for a response with code 0, unlike the error
                    // branch below.
                    network_layout.setVisibility(View.GONE);
                    programs = bean.getData().getContent();
                    if (programs != null) {
                        // Page 1 replaces the adapter's data, and any later page is appended to
                        // it.
                        if (page == 1) {
                            recyclerAdapter.setData(programs);
                        } else {
                            recyclerAdapter.addAllData(programs);
                        }
                        liveSwipeLayout.setRefreshing(false);

                    } else {
                        liveSwipeLayout.setRefreshing(false);

                    }
                    AppConfig.serverTime = bean.getServerTime();

                    // Ends the footer's loading state before deciding whether more pages exist.
                    xRecyclerView.loadMoreComplete();
                    // Compares the requested page with totalPage: page 2 of 2 shows no more, and
                    // page 1 of 2 keeps load-more enabled.
                    if (page >= bean.getData().getTotalPage()) {
                        xRecyclerView.setNoMore(true);
                    } else {
                        xRecyclerView.setNoMore(false);
                    }
                } else {
                    liveSwipeLayout.setRefreshing(false);
                    xRecyclerView.loadMoreComplete();
                    if (page > 1) {
                        // Undoes the increment from onLoadMore, so if page 3 fails the next
                        // load-more asks for page 3 again.
                        currentPage = page - 1;
                    }
                    // The overlay with the code is shown only when the list is empty, and
                    // otherwise the old entries stay visible.
                    if (recyclerAdapter.getItemCount() <= 0) {
                        network_layout.setVisibility(View.VISIBLE);
                        net_tv.setText("服务器异常\n请重试\n" + bean.getCode());
                    }
                }
                mIsRefreshing = false;

            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                liveSwipeLayout.setRefreshing(false);
                xRecyclerView.loadMoreComplete();
                if (page > 1) {
                    currentPage = page - 1;
                }
                mIsRefreshing = false;

                if (recyclerAdapter.getItemCount() <= 0) {
                    network_layout.setVisibility(View.VISIBLE);
                    net_tv.setText(errorMsg);
                }
            }
        });
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {

    }


    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page 1 and replaces the list, so returning from another screen
        // always refreshes it.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        GetHallInfo(currentPage, loadSize);

    }

    @Override
    public void onLoadMore() {
        // Incremented before the request, and GetHallInfo restores it if the request fails.
        currentPage++;
        GetHallInfo(currentPage, loadSize);
    }


    @Override

    public void onPause() {
        super.onPause();

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (MainApplication.DEBUG) {
            // In debug builds the destroyed fragment is handed to the application's RefWatcher,
            // which reports it if it stays reachable.
            MainApplication.getRefWatcher(getActivity()).watch(this);
        }
    }

}
