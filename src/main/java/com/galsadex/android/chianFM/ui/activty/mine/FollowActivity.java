/*
 * Shows the followed-users list in an XRecyclerView, reusing the send-out layout with the screen
 * title taken from the "title" extra. processLogic wires an empty UserProfileAdapter plus click
 * and refresh listeners, then shows progress and fetches the list once. FollowListCallback
 * receives the reply, and pull-to-refresh or onRefresh fetch it again through loadFollowers.
 */
package com.galsadex.android.chianFM.ui.activty.mine;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.adapter.live.UserProfileAdapter;
import com.galsadex.android.chianFM.api.FollowUrls;
import com.galsadex.android.chianFM.bean.UserEntity;
import com.galsadex.android.chianFM.bean.eventbus.AllEventBean;
import com.galsadex.android.chianFM.ui.base.BaseActivity;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.publics.LayoutManagers;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class FollowActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @Override
    public int getResLayoutId() {
        return R.layout.activity_send_out;
    }

    @ViewInject(R.id.mine_live_lv)
    XRecyclerView followList;
    @ViewInject(R.id.title)
    private TextView titleView;
    @ViewInject(R.id.back)
    private ImageView backButton;
    UserProfileAdapter adapter;
    List<UserEntity> users;
    @Override
    protected void findViews() {

        ViewUtils.inject(this);
        titleView.setText(getIntent().getStringExtra("title"));
        backButton.setOnClickListener(new FollowFinishListener(this));

    }

    @Override
    protected void processLogic() {
        adapter=new UserProfileAdapter(FollowActivity.this,R.layout.item_user_detiles,new ArrayList<>());
        followList.setAdapter(adapter);
        adapter.setOnItemClickListener(new FollowItemClickListener(this));

        followList.setRefreshProgressStyle(2);
        followList.setLoadingMoreProgressStyle(2);
        followList.setLoadingMoreEnabled(true);
        followList.setLayoutManager(LayoutManagers.createVerticalLayoutManager(this));
        followList.setLoadingListener(new FollowRefreshListener(this));

        // This overrides the setLoadingMoreEnabled(true) call above, so the list supports only
        // pull-to-refresh, which fits loadFollowers requesting a single unpaged URL.
        followList.setLoadingMoreEnabled(false);

        showProgress();
        loadFollowers();

    }

    /**
     * Package-visible so the listener and callback classes in this package can trigger a reload;
     * each call issues a fresh GET with no page argument.
     */
    final void loadFollowers() {
    HttpManager.get(FollowUrls.followListUrl(), new FollowListCallback(FollowActivity.this));


}

    @Override
    public void onEventMainThread(AllEventBean event) {

    }

    @Override
    public void onRefresh() {
        // Reloads the whole list, as on first open.
        loadFollowers();
    }
}
