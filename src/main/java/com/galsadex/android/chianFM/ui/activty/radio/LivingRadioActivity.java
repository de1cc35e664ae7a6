/*
 * Shows a paged list of live-stream entries with pull-to-refresh and load-more, and starts
 * playback of a tapped entry. Each page request posts currentPage and loadSize to
 * findProgramLiveByPageUrl and passes the page to LivingListCallback. Taps go through
 * LivingItemClickListener, which shows the loading dialog before calling playProgram, whose reply
 * LivingColumnCallback handles.
 */
package com.galsadex.android.chianFM.ui.activty.radio;

import android.widget.TextView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.adapter.album.LivingAdapter;
import com.galsadex.android.chianFM.api.ProgramApi;
import com.galsadex.android.chianFM.bean.eventbus.AllEventBean;
import com.galsadex.android.chianFM.ui.base.BaseActivity;
import com.galsadex.android.chianFM.ui.dialog.LoadingDialog;
import com.galsadex.android.chianFM.ui.myview.recycler.RecyclerViewUtils;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.publics.LogUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LivingRadioActivity extends BaseActivity implements XRecyclerView.LoadingListener {

    @ViewInject(R.id.title_bar_content_tv)
    private TextView titleView;

    @ViewInject(R.id.recycler_view)
    XRecyclerView recyclerView;

    LivingAdapter adapter;

    /**
     * Page last requested; reset to 1 on refresh.
     */
    private int currentPage = 1;
    private int pageSize = 20;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_album_list;
    }

    @Override
    protected void findViews() {
        ViewUtils.inject(this);
        // Created here so it exists before any tap, when LivingItemClickListener shows it.
        dialog = new LoadingDialog(this);
    }

    @Override
    protected void processLogic() {
        titleView.setText("电台可视化直播");
        setupList();
    }

    private void setupList() {
        RecyclerViewUtils.init(recyclerView, this, this);
        adapter = new LivingAdapter(this, R.layout.list_item_living_radio, new ArrayList<>());
        adapter.setOnItemClickListener(new LivingItemClickListener(this));
        recyclerView.setAdapter(adapter);
        loadPage(currentPage, pageSize);
    }

    private void loadPage(int page, int pageSize) {
        String url = ProgramApi.findProgramLiveByPageUrl;
        Map<String, Object> maps = new HashMap<>();
        maps.put("currentPage", page);
        // The page size travels under the key loadSize here, not pageSize as in the other list
        // requests.
        maps.put("loadSize", pageSize);
        LogUtils.info(url);
        HttpManager.postForm(url, maps, new LivingListCallback(this, page));
    }

    public void playProgram(String programId) {
        // No progress is shown here, since the tap listener has already shown the dialog.
        String url2 = ProgramApi.getProgramColumnToday(programId);
        LogUtils.error(url2);
        HttpManager.get(url2, new LivingColumnCallback(this));
    }

    @Override
    public void onEventMainThread(AllEventBean event) {

    }

    @Override
    public void onRefresh() {
        currentPage = 1; // 每次下拉刷新，currentPage都从1开始
        loadPage(currentPage, pageSize);
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request, so the callback gets the next page number.
        currentPage++;
        loadPage(currentPage, pageSize);
    }


}
