/*
 * Lists programs for one category chosen by the launching intent, with pull-to-refresh and paged
 * load-more, and opens a tapped program's live view. The intent's type picks the endpoint, its id
 * is sent as tagId for tag lists, and its name becomes the title. Each page request passes its
 * page to RadioListCallback, and a tap shows progress and hands the column reply to
 * RadioColumnCallback.
 */
package com.galsadex.android.chianFM.ui.activty.radio;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.adapter.program.ProgramAdapter;
import com.galsadex.android.chianFM.api.ProgramApi;
import com.galsadex.android.chianFM.bean.ProgramEntity;
import com.galsadex.android.chianFM.bean.eventbus.AllEventBean;
import com.galsadex.android.chianFM.ui.base.BaseActivity;
import com.galsadex.android.chianFM.ui.myview.recycler.RecyclerListeners;
import com.galsadex.android.chianFM.ui.myview.recycler.RecyclerViewUtils;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.publics.ClickThrottle;
import com.galsadex.android.chianFM.util.publics.LogUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RadioListActivity extends BaseActivity implements RecyclerListeners.OnItemClickListener, XRecyclerView.LoadingListener {


    @ViewInject(R.id.radio_recycler_view)
    XRecyclerView recyclerView;
    ProgramAdapter programAdapter;

    @ViewInject(R.id.title)
    private TextView titleView;

    /**
     * Both default to -1 when the intent lacks the extra; type -1 falls through to the default
     * endpoint.
     */
    private int type, tagId;
    private int currentPage = 1;
    private int pageSize = 20;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_radio_list;
    }

    @Override
    protected void findViews() {
        ViewUtils.inject(this);
    }

    @Override
    protected void processLogic() {
        String name = getIntent().getStringExtra("name");
        type = getIntent().getIntExtra("type", -1);
        tagId = getIntent().getIntExtra("id", -1);
        titleView.setText(name);

        RecyclerViewUtils.init(recyclerView, this, this);
        programAdapter = new ProgramAdapter(this, R.layout.list_item_normal_program, new ArrayList<ProgramEntity>());
        recyclerView.setAdapter(programAdapter);
        programAdapter.setOnItemClickListener(this);
        loadPrograms(currentPage, pageSize);


    }

    @Override
    public void onEventMainThread(AllEventBean event) {

    }

    private void loadPrograms(int currentPage, int pageSize) {
        // Endpoint by type: 0 otherProgramColumnListUrl, 1 programColumnListByTagUrl, 2
        // programByProvinceUrl, 3 programByInternetUrl; any other value, including the -1 default,
        // uses otherProgramColumnListUrl. For example type 2 posts to programByProvinceUrl with
        // only the page fields.
        String url = type == 0 ? ProgramApi.otherProgramColumnListUrl : type == 1 ? ProgramApi.programColumnListByTagUrl :
                type == 2 ? ProgramApi.programByProvinceUrl : type == 3 ? ProgramApi.programByInternetUrl : ProgramApi.otherProgramColumnListUrl;
        Map<String, Object> maps = new HashMap<>();
        maps.put("currentPage", currentPage);
        maps.put("pageSize", pageSize);
        // Only tag lists are filtered by tagId; other types ignore the intent id.
        if (type == 1) {
            maps.put("tagId", tagId);
        }
        HttpManager.postForm(url, maps, new RadioListCallback(this, currentPage));
    }

    @Override
    public void onRefresh() {
        currentPage = 1; // 每次下拉刷新，currentPage都从1开始
        loadPrograms(currentPage, pageSize);
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request so the next page is fetched.
        currentPage++;
        loadPrograms(currentPage, pageSize);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        // ClickThrottle drops a quick second tap so a second column request is not started.
        if (!ClickThrottle.isDoubleClick()) {
            // The list position is one above the adapter index, so position - 1 picks the tapped
            // program; null entities are skipped.
            ProgramEntity entity = (ProgramEntity) programAdapter.getItem(position - 1);
            if (entity != null) {
                playProgram("" + entity.getFmid());
            }
        }
    }

    public void playProgram(String programId) {
        showProgress();
        String url2 = ProgramApi.getProgramColumnToday(programId);
        LogUtils.error(url2);
        HttpManager.get(url2, new RadioColumnCallback(this));
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        return false;
    }

}
