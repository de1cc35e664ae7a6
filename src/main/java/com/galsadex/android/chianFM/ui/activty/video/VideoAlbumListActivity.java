/*
 * Shows a paged, pull-to-refresh list of albums for an id passed in the intent. processLogic reads
 * the id and title, builds the list and requests page 1. onRefresh and onLoadMore reset or advance
 * currentPage and request again. AlbumListCallback applies each reply and steps currentPage back
 * when a later page fails.
 */
package com.galsadex.android.chianFM.ui.activty.video;

import android.view.View;
import android.widget.TextView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.api.ProgramApi;
import com.galsadex.android.chianFM.adapter.home.RecyclerAlbumAdapter;
import com.galsadex.android.chianFM.bean.eventbus.AllEventBean;
import com.galsadex.android.chianFM.ui.base.BaseActivity;
import com.galsadex.android.chianFM.ui.myview.recycler.RecyclerViewUtils;
import com.galsadex.android.chianFM.ui.myview.recycler.SpaceItemDecoration;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.HashMap;
import java.util.Map;

public class VideoAlbumListActivity extends BaseActivity implements XRecyclerView.LoadingListener {
    /**
     * Read from the "album_id" extra, but sent to the server as the category id.
     */
    private int albumId;
    @ViewInject(R.id.title_bar_content_tv)
    private TextView titleTv;
    @ViewInject(R.id.recycler_view)
    XRecyclerView recyclerView;
    RecyclerAlbumAdapter adapter;

    /**
     * Package-visible because AlbumListCallback decrements it after a failed page; it starts at 1.
     */
    int currentPage =1;
    private int pageSize = 20;


    @Override
    public int getResLayoutId() {
        return R.layout.activity_video_album_list;
    }

    @Override
    protected void findViews() {
        ViewUtils.inject(this);
    }

    @Override
    protected void processLogic() {
        showProgress();
        albumId = getIntent().getIntExtra("album_id",-1);
        // -1 is the default for a missing extra, so without an id no list is built and no request
        // is sent.
        if(albumId != -1) {
            titleTv.setText(getIntent().getStringExtra("album_name"));
            initRecyclerView();
            loadAlbums(currentPage,pageSize);
        }
    }

    private void initRecyclerView() {
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, 0, 0, 1));
        RecyclerViewUtils.initWithListener(recyclerView, this,this);
        // Items use the grid_item_media layout; taps go to AlbumItemClickListener, which opens the
        // player.
        adapter =new RecyclerAlbumAdapter(this,R.layout.grid_item_media);
        adapter.setOnItemClickListener(new AlbumItemClickListener(this));
        recyclerView.setAdapter(adapter);
    }

    private void loadAlbums(int page,int size) {
        String url = ProgramApi.findAlbumListUrl;
        Map<String,Object> map = new HashMap<>();
        map.put("categoryId",albumId);
        map.put("currentPage",page);
        map.put("pageSize",size);
        // The page number is also given to the callback, so its reply can choose between replacing
        // and appending and can undo a failed page step.
        HttpManager.postForm(url,map,new AlbumListCallback(this,page));
    }


    @Override
    public void onEventMainThread(AllEventBean bean) {

    }

    @OnClick({R.id.back,})
    public void onClick(View view) {
        // Only the back button is bound to this handler.
        switch (view.getId()) {
            case R.id.back:
                finish();
            default:
                break;
        }
    }


    @Override
    public void onRefresh() {
        // A refresh restarts at page 1, so the callback replaces the list instead of appending.
        currentPage =1;
        loadAlbums(currentPage,pageSize);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request is sent; a failed or rejected reply steps it
        // back.
        currentPage++;
        loadAlbums(currentPage,pageSize);
    }

}
