/*
 * Shows the media of one album, taken from the media_list extra when present and otherwise fetched
 * from the server page by page. processLogic reads the title, multimedia id, source type and list
 * from the intent, and stops when the id is missing. setupList wires the recycler to a
 * MediaAdapter and a MediaItemClickListener. loadMedia posts the id, source, page and size, and
 * MediaListCallback receives the reply with its page number. Refresh restarts at page 1 and load
 * more requests the next page.
 */
package com.galsadex.android.chianFM.ui.activty.audio;

import android.widget.TextView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.adapter.album.MediaAdapter;
import com.galsadex.android.chianFM.api.ProgramApi;
import com.galsadex.android.chianFM.bean.album.MediaBean;
import com.galsadex.android.chianFM.bean.eventbus.AllEventBean;
import com.galsadex.android.chianFM.ui.base.BaseActivity;
import com.galsadex.android.chianFM.ui.myview.recycler.RecyclerViewUtils;
import com.galsadex.android.chianFM.util.SmallWindowManager;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.publics.LogUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaListActivity extends BaseActivity implements XRecyclerView.LoadingListener{

    @ViewInject(R.id.title_bar_content_tv)
    private TextView titleTv;
    @ViewInject(R.id.recycler_view)
    XRecyclerView mediaRecycler;
    /**
     * Read from the multimedia_id extra; -1 means the extra is absent and skips list setup.
     */
    private int multimediaId;

    MediaAdapter mediaAdapter;
    private int fromType;

    /**
     * Comes from the intent; when null or empty, the field is swapped for a new empty list and
     * page 1 is requested.
     */
    List<MediaBean> mediaList;

    /**
     * The page to request and the page size; refresh and load more move currentPage before calling
     * loadMedia.
     */
    private int currentPage=1,pageSize=20;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_album_list;
    }

    @Override
    protected void findViews() {
        ViewUtils.inject(this);
    }

    @Override
    protected void processLogic() {

        titleTv.setText(getIntent().getStringExtra("album_name"));

        multimediaId = getIntent().getIntExtra("multimedia_id",-1);
        fromType = getIntent().getIntExtra("from",-1);

        mediaList = getIntent().getParcelableArrayListExtra("media_list");

        if(multimediaId==-1) return;

        setupList();
    }

    @Override
    protected void onResume() {
        super.onResume();

        SmallWindowManager.getInstance().hide();
    }

    private void setupList() {

        RecyclerViewUtils.init(mediaRecycler, this, this);

        mediaAdapter = new MediaAdapter(this, R.layout.list_item_media, mediaList);

        mediaAdapter.setOnItemClickListener(new MediaItemClickListener(this));

        mediaRecycler.setAdapter(mediaAdapter);

        // A non-empty list passed in is shown without any network request.
        if(mediaList!=null&&mediaList.size()>0){
            LogUtils.info("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~"+mediaList);
        }else {
            mediaList = new ArrayList<>();
            loadMedia(currentPage, pageSize);
        }
    }

    private void loadMedia(int currentPage, int pageSize) {
        String url = ProgramApi.getAudioListDataUrl;
        LogUtils.info(url);
        Map<String, Object> params = new HashMap<>();
        params.put("multimediaId", multimediaId);
        // The source type from the "from" extra, or -1 if it was absent, is sent with each page
        // request.
        params.put("from", fromType);
        params.put("currentPage",currentPage);
        params.put("pageSize",pageSize);
        HttpManager.postForm(url, params, new MediaListCallback(this,currentPage));
    }

    @Override
    public void onEventMainThread(AllEventBean event) {
        switch (event.getCode()){

        }
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        loadMedia(currentPage, pageSize);
    }

    @Override
    public void onLoadMore() {
        currentPage++;
        loadMedia(currentPage, pageSize);
    }
}
