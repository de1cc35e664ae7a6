/*
 * Lists the room administrators for the live id taken from the intent and lets them be removed.
 * processLogic sets up the recycler with pull-to-refresh but no load-more, attaches an adapter
 * that starts empty and requests the list. Each refresh repeats that request, which
 * UserListCallback handles. removeManager stores a chat message about the removal in
 * pendingMessage and sends the removal request. ManagerHandler later posts that message and
 * updates the count label when the result code is 0.
 */
package com.galsadex.android.chianFM.ui.activty.user;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.adapter.user.UserFollowAdapter;
import com.galsadex.android.chianFM.api.ChatApi;
import com.galsadex.android.chianFM.bean.ChatMessageBean;
import com.galsadex.android.chianFM.bean.UserEntity;
import com.galsadex.android.chianFM.bean.eventbus.AllEventBean;
import com.galsadex.android.chianFM.ui.base.BaseActivity;
import com.galsadex.android.chianFM.ui.myview.recycler.RecyclerListeners;
import com.galsadex.android.chianFM.ui.myview.recycler.RecyclerViewUtils;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.publics.LogUtils;
import com.galsadex.android.chianFM.util.xmpp.XmppType;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;

public class UserManagerActivity extends BaseActivity implements RecyclerListeners.OnItemClickListener, XRecyclerView.LoadingListener {
    @ViewInject(R.id.title)
    private TextView titleView;

    /**
     * Package-visible so ManagerHandler can rewrite the count after a removal.
     */
    @ViewInject(R.id.manager_num)
    TextView managerNumView;
    @ViewInject(R.id.manager_list)
    private XRecyclerView managerListView;

    UserFollowAdapter adapter;
    private int liveId;

    /**
     * removeManager sets this before sending its request, and ManagerHandler reads it later, so it
     * describes the most recent removal.
     */
    ChatMessageBean pendingMessage;

    /**
     * Binds to the looper of the thread that constructs the activity, and results for
     * ManagerHandler arrive through it.
     */
    public Handler handler = new ManagerHandler(this);

    @Override
    public int getResLayoutId() {
        return R.layout.activity_room_manager;
    }

    @Override
    protected void findViews() {
        ViewUtils.inject(this);
    }

    @Override
    protected void processLogic() {
        titleView.setText("管理员列表");

        // A missing extra gives 0, which is then used in both the listing and the removal
        // requests.
        liveId = getIntent().getIntExtra("liveId", 0);

        RecyclerViewUtils.init(managerListView, this, this);
        // Only pull-to-refresh reloads the list, and onLoadMore is left empty.
        managerListView.setLoadingMoreEnabled(false);

        adapter = new UserFollowAdapter(this, R.layout.item_activity_usermanager, new ArrayList<UserEntity>());
        managerListView.setAdapter(adapter);

        adapter.setOnItemClickListener(this);

        loadManagers();
    }

    @OnClick({ R.id.back })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    final void loadManagers() {
        // Resets the load-more state before each request.
        managerListView.loadMoreComplete();
        HttpManager.get(ChatApi.listAdmins(liveId), new UserListCallback(this));
    }

    @Override
    public void onRefresh() {
        loadManagers();

    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // The long press is reported as handled, but no action is taken.
        return true;
    }

    @Override
    public void onEventMainThread(AllEventBean event) {

    }

    public void removeManager(UserEntity user) {
        LogUtils.error("UserEntity" + user);
        // The text is the username followed by a fixed notice. The message has type
        // kCancelManagerType and carries the user entity.
        pendingMessage = new ChatMessageBean(XmppType.kCancelManagerType, user.getUsername() + " 已被解除管理员权限", user);
        HttpManager.get(ChatApi.removeAdmin(user.getId(), liveId), new AdminUpdateCallback(this));
    }

}
