/*
 * Shows a pull-to-refresh, load-more list of programs for the city code held in LocationPrefs, and
 * opens a live view when a program is tapped. Each load posts the city code and currentPage;
 * LocalProgramsLoadCallback fills the adapter and recyclerView, and on failure steps currentPage
 * back when it is above 1. Tapping a row shows progress and fetches that program's columns of the
 * day, which ColumnLiveCallback turns into a SeeLiveActivity launch. The adapter, recyclerView and
 * currentPage are package-visible because those callbacks read and write them.
 */
package com.galsadex.android.chianFM.ui.activty.program;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.adapter.program.ProgramAdapter;
import com.galsadex.android.chianFM.api.ProgramApi;
import com.galsadex.android.chianFM.bean.ProgramEntity;
import com.galsadex.android.chianFM.bean.eventbus.AllEventBean;
import com.galsadex.android.chianFM.ui.base.BaseActivity;
import com.galsadex.android.chianFM.ui.location.NewLocationActivity;
import com.galsadex.android.chianFM.ui.myview.recycler.RecyclerListeners;
import com.galsadex.android.chianFM.ui.myview.recycler.RecyclerViewUtils;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.publics.ClickThrottle;
import com.galsadex.android.chianFM.util.publics.LocationPrefs;
import com.galsadex.android.chianFM.util.publics.LogUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LocalProgramsMoreActivity extends BaseActivity implements RecyclerListeners.OnItemClickListener, XRecyclerView.LoadingListener {

    @ViewInject(R.id.title)
    private TextView titleView;
    @ViewInject(R.id.local_programs_lv)
    XRecyclerView recyclerView;
    ProgramAdapter adapter;
    private int cityCode;
    /**
     * Page last requested; it is sent with the request, and the reply's page number decides
     * between replacing and appending rows.
     */
    int currentPage = 1;
    @Override
    public int getResLayoutId() {
        return R.layout.activity_local_programs;
    }

    @Override
    protected void findViews() {
        // Binds the @ViewInject fields, which processLogic uses through titleView and
        // recyclerView.
        ViewUtils.inject(this);
    }

    @Override
    protected void processLogic() {
        titleView.setText("本地");
        RecyclerViewUtils.init(recyclerView, this, this);
        adapter = new ProgramAdapter(this, R.layout.list_item_normal_program, new ArrayList<ProgramEntity>());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // The first load asks for page 1, so its reply replaces the empty adapter's rows.
        loadPrograms();
    }

    /**
     * 本地频道
     */
    public void loadPrograms() {
        // Read again on every load, so each reload asks for whatever city is stored at that
        // moment.
        cityCode = LocationPrefs.getLocationType();
        String url = ProgramApi.programByCityUrl;
        Map<String, Object> maps = new HashMap<>();
        maps.put("cityCode", cityCode);
        maps.put("currentPage", currentPage);
        LogUtils.info(url);
        HttpManager.postForm(url, maps, new LocalProgramsLoadCallback(this));
    }

    @OnClick({R.id.back, R.id.local_switch_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.local_switch_tv:
                // ClickThrottle drops a quick second tap so the location screen is not started
                // twice.
                if (!ClickThrottle.isDoubleClick()) {
                    startActivity(new Intent(this, NewLocationActivity.class));
                }
                break;
        }
    }

    @Override
    public void onEventMainThread(AllEventBean event) {
        switch (event.getCode()) {
            // Code -5007 restarts paging at 1 and reloads; other codes are ignored.
            case -5007:
                currentPage = 1;
                loadPrograms();
                break;
        }
    }

    @Override
    public void onRefresh() {
        currentPage = 1; // 每次下拉刷新，currentPage都从1开始
        loadPrograms();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request so the server returns a page above 1, which appends.
        currentPage++;
        loadPrograms();
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        if (!ClickThrottle.isDoubleClick()) {
            // The list position is one above the adapter index, so position - 1 picks the tapped
            // program; a null entity is skipped.
            ProgramEntity entity = (ProgramEntity) adapter.getItem(position - 1);
            if (entity != null) {
                playProgram("" + entity.getFmid());
            }
        }
    }

    public void playProgram(String programId) {
        // Stays up until ColumnLiveCallback dismisses it in onSuccess or onError.
        showProgress();
        String url2 = ProgramApi.getProgramColumnToday(programId);
        LogUtils.error(url2);
        HttpManager.get(url2, new ColumnLiveCallback(this));
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Long presses are not consumed.
        return false;
    }
}
