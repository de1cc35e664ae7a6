/*
 * Lists gift records in a vertical XRecyclerView and picks the data source from the intent: a
 * liveId of 0 loads the user's gift detail list, and any other value loads per-user gift
 * statistics for a live. findViews reads the title, liveId and userId extras. processLogic builds
 * the matching adapter and requests page 1. SendOutListCallback receives each reply along with its
 * page number.
 */
package com.galsadex.android.chianFM.ui.activty.mine;

import android.widget.ImageView;
import android.widget.TextView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.adapter.live.UserDetailAdapter;
import com.galsadex.android.chianFM.api.GiftUrls;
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

public class SendOutActivity extends BaseActivity {


    private int userId;
    private int liveId;

    @Override
    public int getResLayoutId() {

        return R.layout.activity_send_out;
    }

    @ViewInject(R.id.mine_live_lv)
    XRecyclerView liveList;
    @ViewInject(R.id.title)
    private TextView titleView;
    @ViewInject(R.id.back)
    private ImageView backButton;
    UserDetailAdapter adapter;

    int page = 1;
    int pageSize=20;

    @Override
    protected void findViews() {
        ViewUtils.inject(this);
        titleView.setText(getIntent().getStringExtra("title"));
        liveId = getIntent().getIntExtra("liveId", 0);
        // A value of -1 means no user was passed; loadGifts then substitutes the logged-in user's
        // id.
        userId = getIntent().getIntExtra("userId", -1);
        backButton.setOnClickListener(new SendOutFinishListener(this));
    }

    @Override
    protected void processLogic() {
         // The adapter's last argument follows the same source choice: -1 for the detail list and
         // 0 for the live statistics.
         if (liveId==0){
             adapter=new UserDetailAdapter(this,R.layout.item_send_gift,new ArrayList(),-1);
         }else {
             adapter=new UserDetailAdapter(this,R.layout.item_send_gift,new ArrayList(),0);
         }


        liveList.setLayoutManager(LayoutManagers.createVerticalLayoutManager(SendOutActivity.this));
        liveList.setRefreshProgressStyle(2);
        liveList.setLoadingListener(new SendOutRefreshListener(this));
        liveList.setAdapter(adapter);

       loadGifts(page,pageSize);
    }

    final void loadGifts(int page, int pageSize) {
        // Substituted once and stored: opened from MineActivity with no userId and a key of "57",
        // every later call reuses 57.
        if (userId == -1) {
            userId = Integer.parseInt(AppConfig.userKey);
        }
        // liveId is not sent with the statistics request; it only selects which URL builder runs.
        HttpManager.get(liveId == 0 ? GiftUrls.giftDetailListUrl(userId, page, pageSize) : LiveApi.getUserGiftStatList(userId, AppConfig.deviceSerial, page, pageSize),
                new SendOutListCallback(SendOutActivity.this, page));
    }

    @Override
    public void onEventMainThread(AllEventBean event) {

    }
}
