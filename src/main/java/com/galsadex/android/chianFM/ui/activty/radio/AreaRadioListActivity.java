/*
 * Lists radio programs by city: a horizontal strip and a drop-down popup both select a city, and
 * the list below pages through that city's programs. Setup requests the city list first;
 * AreaCityCallback then stores cities, builds cityPopup, sets selectedCity and triggers the first
 * program load, so loadPrograms must not run before that reply. AreaProgramListCallback fills
 * programAdapter and hides viewSwitcher, while a program tap shows progress and hands the column
 * reply to AreaColumnCallback. The fields without private are the ones those callbacks share.
 */
package com.galsadex.android.chianFM.ui.activty.radio;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.adapter.city.HorizontalCityAdapter;
import com.galsadex.android.chianFM.adapter.program.ProgramAdapter;
import com.galsadex.android.chianFM.api.ProgramApi;
import com.galsadex.android.chianFM.bean.ProgramEntity;
import com.galsadex.android.chianFM.bean.eventbus.AllEventBean;
import com.galsadex.android.chianFM.bean.recommend.City;
import com.galsadex.android.chianFM.listener.ItemClickListener;
import com.galsadex.android.chianFM.ui.base.BaseActivity;
import com.galsadex.android.chianFM.ui.dialog.city.CityPopupWindow;
import com.galsadex.android.chianFM.ui.myview.recycler.RecyclerListeners;
import com.galsadex.android.chianFM.ui.myview.recycler.RecyclerViewUtils;
import com.galsadex.android.chianFM.ui.myview.recycler.SpaceItemDecoration;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.publics.ClickThrottle;
import com.galsadex.android.chianFM.util.publics.LayoutManagers;
import com.galsadex.android.chianFM.util.publics.LogUtils;
import com.galsadex.android.chianFM.util.publics.ScreenUtil;
import com.jcodecraeer.xrecyclerview.SimpleViewSwitcher;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AreaRadioListActivity extends BaseActivity implements PopupWindow.OnDismissListener, ItemClickListener, RecyclerListeners.OnItemClickListener, XRecyclerView.LoadingListener {

    @ViewInject(R.id.title)
    private TextView titleView;
    @ViewInject(R.id.city_recycler_view)
    private RecyclerView cityRecyclerView;
    @ViewInject(R.id.show_province_list)
    private ImageView provinceListButton;
    @ViewInject(R.id.select_text_tv)
    private TextView selectTextView;
    @ViewInject(R.id.divider2)
    private View dividerView;

    @ViewInject(R.id.radio_recycler_view)
    XRecyclerView recyclerView;
    List<City> cities;
    CityPopupWindow cityPopup;

    HorizontalCityAdapter cityAdapter;
    /**
     * Starts at 0 to match the first city that AreaCityCallback selects, so tapping that city
     * first does nothing.
     */
    private int selectedIndex = 0; // 记录城市列表的选择的位置
    ProgramAdapter programAdapter;
    City selectedCity;
    /**
     * Page most recently requested; pull-to-refresh resets it to 1 and load-more increments it
     * before the request.
     */
    int currentPage = 1;
    int pageSize = 20;
    @ViewInject(R.id.simple_view_switcher)
    SimpleViewSwitcher viewSwitcher;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_area_radio_list;
    }

    @Override
    protected void findViews() {
        ViewUtils.inject(this);
    }

    @Override
    protected void processLogic() {
        titleView.setText(getIntent().getStringExtra("name"));
        LinearLayoutManager layoutManager = LayoutManagers.createLinearLayoutManager(AreaRadioListActivity.this, 1);
        cityRecyclerView.setLayoutManager(layoutManager);
        int spacing = ScreenUtil.dpToPx(this, 8.0F);
        SpaceItemDecoration dividerItemDecoration = new SpaceItemDecoration(spacing, 0, spacing, 0);
        cityRecyclerView.addItemDecoration(dividerItemDecoration);
        cityAdapter = new HorizontalCityAdapter(new ArrayList<City>(), this, this);
        cityRecyclerView.setAdapter(cityAdapter);

        RecyclerViewUtils.init(recyclerView, this, this);
        programAdapter = new ProgramAdapter(this, R.layout.list_item_normal_program, new ArrayList<ProgramEntity>());
        recyclerView.setAdapter(programAdapter);
        programAdapter.setOnItemClickListener(this);
        recyclerView.setLoadingListener(this);
        // Program loading starts only from the city reply, since loadPrograms needs selectedCity.
        loadCities();
    }

    /**
     * 加载城市列表
     */
    private void loadCities() {
        String url = ProgramApi.searchCityUrl;
        Map<String, Object> maps = new HashMap<>();
        maps.put("city", "");
        LogUtils.error(url);
        HttpManager.postForm(url, maps, new AreaCityCallback(this));
    }

    /**
     * 根据城市code加载频道
     */
    final void loadPrograms(int page, int pageSize) {
        String url = ProgramApi.programByCityUrl;
        Map<String, Object> maps = new HashMap<>();
        // selectedCity is dereferenced here, so AreaCityCallback or a city tap must have set it.
        maps.put("cityCode", selectedCity.getCityCode());
        maps.put("currentPage", page);
        maps.put("pageSize", pageSize);
        LogUtils.info(url);
        // The page is handed to the callback, which uses it to choose between replacing and
        // appending rows.
        HttpManager.postForm(url, maps, new AreaProgramListCallback(this, page));
    }

    @OnClick({R.id.select_text_tv, R.id.show_province_list})
    protected void onSelectorClick(View view) {
        // cityPopup is null until the city list arrives, so both buttons do nothing before then.
        switch (view.getId()) {
            case R.id.select_text_tv:
                if (!ClickThrottle.isDoubleClick()) {
                    if (cityPopup != null) {
                        // Dismissing triggers onDismiss, which hides this text and shows the
                        // program list again.
                        cityPopup.dismiss();
                    }
                }
                break;
            case R.id.show_province_list:
                if (!ClickThrottle.isDoubleClick()) {
                    if (cityPopup != null) {
                        if (cityPopup.isShowing()) {
                            cityPopup.dismiss();
                        } else {
                            // While the popup is open the program list is hidden and the select
                            // text and pressed button state are shown; onDismiss reverses all
                            // three.
                            cityPopup.showAsDropDown(dividerView);
                            selectTextView.setVisibility(View.VISIBLE);
                            provinceListButton.setSelected(true);
                            recyclerView.setVisibility(View.GONE);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onEventMainThread(AllEventBean event) {

    }

    /**
     * 点击城市列表的item、选择城市
     */
    @Override
    public void onItemClick(View view, int position) {
        // Taps on the city already selected are ignored. Otherwise the popup and strip are moved
        // to the same index, the loading switcher replaces the list until AreaProgramListCallback
        // answers, and paging restarts at 1 for the new city. cityPopup needs no null check
        // because the strip receives its cities in the same callback step that builds the popup.
        if (selectedIndex != position) {
            cityAdapter.setSelectedPosition(position); // 记录点击的位置
            cityPopup.selectCity(position);
            selectedCity = cities.get(position);

            viewSwitcher.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            onRefresh();
            if (cityPopup.isShowing()) {
                cityPopup.dismiss();
            }
            // Passes the previous index before it is overwritten below, since the scroll direction
            // depends on it.
            scrollToCity(selectedIndex, position);
            selectedIndex = position; // 刷新上次选择的位置
        }
    }

    /**
     * Scrolls the strip two places past the chosen city in the direction of travel, so the cities
     * beyond it come into view. With 10 cities: moving from 2 to 5 scrolls to 7 and from 7 to 5
     * scrolls to 3; choosing 1 from 4 scrolls to 0; choosing 8 from 3 scrolls to 9; choosing 0 or
     * 9 scrolls to that city. Choosing 1 from 0, or 8 from 9, does not scroll.
     */
    private void scrollToCity(int from, int to) {
        if (to > 1 && to < (cityAdapter.getItemCount() - 2)) { // 如果不是前两个或最后两个，则让其滚到最中间
            if (from > to) {
                cityRecyclerView.scrollToPosition(to - 2);
            } else {
                cityRecyclerView.scrollToPosition(to + 2);
            }
        } else if (to == 1) { // 如果选的是第2个，则将其放到第一个
            if (from > to) { // 如果要滚到他那去
                cityRecyclerView.scrollToPosition(to - 1);
            }
        } else if (to == (cityAdapter.getItemCount() - 2)) { // 如果选的是倒数第二个，将倒数第二个放到显示的倒数第二个
            if (from < to) {
                cityRecyclerView.scrollToPosition(to + 1);
            }
        } else { // 如果是第一个，则滚到第一个，最后一个则到最后一个
            cityRecyclerView.scrollToPosition(to);
        }
    }

    /**
     * 城市弹窗关闭后恢复列表
     */
    @Override
    public void onDismiss() {
        provinceListButton.setSelected(false);
        selectTextView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * 区域频道的item监听
     */
    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        if (!ClickThrottle.isDoubleClick()) {
            // The list position is one above the adapter index, so position - 1 picks the tapped
            // program; a null entity is ignored.
            ProgramEntity entity = (ProgramEntity) programAdapter.getItem(position - 1);
            if (entity != null) {
                playProgram("" + entity.getFmid());
            }
        }
    }

    public void playProgram(String programId) {
        // AreaColumnCallback dismisses this progress on both success and error.
        showProgress();
        String url2 = ProgramApi.getProgramColumnToday(programId);
        LogUtils.error(url2);
        HttpManager.get(url2, new AreaColumnCallback(this));
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        return false;
    }

    @Override
    public void onRefresh() {
        currentPage = 1; // 每次下拉刷新，currentPage都从1开始
        loadPrograms(currentPage, pageSize);
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request so the callback receives a page above 1 and appends.
        currentPage++;
        loadPrograms(currentPage, pageSize);
    }
}
