/*
 * Shows the logged-in user's past lives as a two-column grid with paged loading. processLogic
 * wires the grid, the adapter and the listeners, then loads page 1. onRefresh resets page to 1 and
 * onLoadMore advances it before each request. MineLiveListCallback receives every reply while page
 * still holds the requested number.
 */
package com.galsadex.android.chianFM.ui.activty.mine;

import android.widget.ImageView;
import android.widget.TextView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.adapter.live.LiveListAdapter;
import com.galsadex.android.chianFM.api.LiveApi;
import com.galsadex.android.chianFM.bean.eventbus.AllEventBean;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.ui.base.BaseActivity;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.publics.LayoutManagers;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

public class MineLiveActivity extends BaseActivity implements XRecyclerView.LoadingListener {

    @Override
    public int getResLayoutId() {
        return R.layout.activity_minelive;
    }

    @ViewInject(R.id.mine_live_lv)

    XRecyclerView liveList;
    @ViewInject(R.id.title)
    private TextView titleView;
    @ViewInject(R.id.back)
    private ImageView backButton;
    LiveListAdapter adapter;
    /**
     * Page to request next, starting at 1; two load-mores after opening request pages 2 then 3.
     */
    int page = 1;
    /**
     * Number of items per request, sent with page in the history URL.
     */
    private int pageSize = 14;

    @Override
    protected void findViews() {

        ViewUtils.inject(this);
        titleView.setText("直播");
        backButton.setOnClickListener(new MineLiveFinishListener(this));
    }

    @Override
    protected void processLogic() {

        liveList.setRefreshProgressStyle(2);
        liveList.setLoadingMoreProgressStyle(2);
        liveList.setLoadingMoreEnabled(true);
        liveList.setLayoutManager(LayoutManagers.createGridLayoutManager(MineLiveActivity.this, 2));
        liveList.setLoadingListener(this);
        adapter = new LiveListAdapter(this, R.layout.item_mine_live, new ArrayList<>());
        adapter.setOnItemClickListener(new MineLiveItemClickListener(this));
        liveList.setAdapter(adapter);

        loadLives();
    }

    private void loadLives() {
        // Every load shows progress, including pull-to-refresh and load-more.
        showProgress();
        // userKey must be numeric text, since Integer.parseInt throws NumberFormatException
        // otherwise.
        HttpManager.get(LiveApi.getUserLiveHistory(Integer.parseInt(AppConfig.userKey), AppConfig.deviceSerial, page, pageSize),
           new MineLiveListCallback(MineLiveActivity.this));


    }



    @Override
    public void onEventMainThread(AllEventBean event) {

    }

    @Override
    public void onRefresh() {
        page = 1;
        loadLives();
    }

    @Override
    public void onLoadMore() {
        // Incremented before loading so the request asks for the following page.
        page++;
        loadLives();

    }
}
