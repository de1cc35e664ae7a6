/*
 * Shows the radio tab: a tag grid, a live-radio grid and two program lists, all filled from one
 * form POST whose location parameters come from saved preferences or, when none are usable, a
 * fresh location fix. processLogic builds the adapters and listeners and then calls getServerData;
 * pull-to-refresh and the -5007 and 1024001 bus events call it again. When no usable location is
 * stored, getServerData starts the location helper and returns, and onReceiveLocation saves the
 * result and posts -5007 so this fragment repeats the request. Tapping a live entry or a program
 * row goes through getLivingProgram, which opens the column that is on air now.
 */
package com.galsadex.android.chianFM.ui.fragment.main;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.api.ProgramApi;
import com.galsadex.android.chianFM.adapter.home.ProgramAdapter;
import com.galsadex.android.chianFM.adapter.home.tag.TagAdapter;
import com.galsadex.android.chianFM.adapter.home.recommend.LivingAdapter;
import com.galsadex.android.chianFM.bean.ColumnBean;
import com.galsadex.android.chianFM.bean.ColumnEntity;
import com.galsadex.android.chianFM.bean.ProgramEntity;
import com.galsadex.android.chianFM.bean.eventbus.AllEventBean;
import com.galsadex.android.chianFM.bean.radio.RadioResult;
import com.galsadex.android.chianFM.bean.radio.TagData;
import com.galsadex.android.chianFM.bean.recommend.LivingBean;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.listener.ItemClickListener;
import com.galsadex.android.chianFM.ui.activty.program.LocalProgramsMoreActivity;
import com.galsadex.android.chianFM.ui.activty.radio.AreaRadioListActivity;
import com.galsadex.android.chianFM.ui.activty.radio.LivingRadioActivity;
import com.galsadex.android.chianFM.ui.activty.radio.RadioListActivity;
import com.galsadex.android.chianFM.ui.activty.seelive.SeeLiveActivity;
import com.galsadex.android.chianFM.ui.base.BaseFragment;
import com.galsadex.android.chianFM.ui.dialog.MessageDialog;
import com.galsadex.android.chianFM.ui.location.LocationHelper;
import com.galsadex.android.chianFM.ui.myview.HeightFixedListView;
import com.galsadex.android.chianFM.ui.myview.MyGridView;
import com.galsadex.android.chianFM.ui.myview.recycler.SpaceItemDecoration;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;
import com.galsadex.android.chianFM.util.publics.ClickThrottle;
import com.galsadex.android.chianFM.util.publics.DateUtils;
import com.galsadex.android.chianFM.util.publics.FullyGridLayoutManager;
import com.galsadex.android.chianFM.util.publics.LocationPrefs;
import com.galsadex.android.chianFM.util.publics.LogUtils;
import com.galsadex.android.chianFM.util.publics.ScreenUtil;
import com.galsadex.android.chianFM.util.publics.SettingUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 电台
 */
public class RadioFragment extends BaseFragment implements SwipeRefreshLayout
        .OnRefreshListener, AdapterView.OnItemClickListener, BDLocationListener, MessageDialog
        .ConfirmListener {

    /**
     * Pull-to-refresh container; both callbacks of the request in getServerData stop its spinner,
     * so a refresh never stays spinning after a reply or error.
     */
    @ViewInject(R.id.rmd_swipe_layout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Holds every content section; it is hidden whenever the request fails or returns a non-zero
     * code, and shown again on a zero code.
     */
    @ViewInject(R.id.scroll_view)
    ScrollView scrollView;
    /**
     * Error panel shown in place of the scroll view; net_tv receives either the server's numeric
     * code or the HTTP error message.
     */
    @ViewInject(R.id.network_layout)
    RelativeLayout network_layout;
    @ViewInject(R.id.net_tv)
    TextView net_tv;
    //电台
    @ViewInject(R.id.radio_recycler_view)
    RecyclerView radioRecyclerView;
    /**
     * After a successful load its first three entries are blank placeholders inserted in
     * onSuccess, and both the click routing and the span sizes in processLogic depend on those
     * positions.
     */
    TagAdapter radioAdapter;
    //直播电台
    LivingAdapter livingAdapter;
    @ViewInject(R.id.living_name)
    private View livingName;
    @ViewInject(R.id.living_grid_view)
    MyGridView livingGridView;

    @ViewInject(R.id.local_name)
    View localName;
    @ViewInject(R.id.local_list_view)
    HeightFixedListView localListView;
    /**
     * The local and other program adapters share this fragment's onItemClick, which reads the row
     * from whichever list was tapped.
     */
    ProgramAdapter localAdapter;

    @ViewInject(R.id.other_name)
    View otherName;
    @ViewInject(R.id.other_list_view)
    HeightFixedListView otherListView;
    ProgramAdapter otherAdapter;
    @ViewInject(R.id.living_name_tv)
    TextView livingNameTv;

    private View contentView;
    /**
     * Read from LocationPrefs at the start of each request; -1 and 0 both count as no city code,
     * so coordinates or a location fix are used instead.
     */
    private int cityCode;
    /**
     * Created in findViews, which runs before processLogic starts the first request that may need
     * it.
     */
    private LocationHelper locationUtils;

    /**
     * Created only when a location attempt fails; onSure and onCancle dereference it and are
     * reached only through the listener set on it.
     */
    private MessageDialog mFMCheckDialog;

    @Override
    protected void getSaveData(Bundle savedInstanceState) {
    }

    @Override
    protected View setConentView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // Inflated with a null parent, so layout parameters of the root come from the layout file
        // alone.
        contentView = inflater.inflate(R.layout.fragment_radio, null);
        // Fills every ViewInject field from this view; all later setup reads those fields, so this
        // must run before findViews and processLogic.
        ViewUtils.inject(this, contentView);
        // Registration is what lets onEventMainThread receive the reload events posted here and
        // elsewhere.
        EventBus.getDefault().register(this);
        return contentView;
    }

    @Override
    protected void findViews(View view) {
        locationUtils = new LocationHelper();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(android.R.color.holo_red_light);
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void processLogic() {

        // Routes taps by grid position: position 1 opens the area list with only a name, position
        // 0 opens the radio list with type 2, position 2 with type 3, and every later tag with
        // type 1.
        radioAdapter = new TagAdapter(new ArrayList<TagData>(), getContext(), new ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (position == 1) {
                    TagData tagData = radioAdapter.getItem(position);
                    Intent intent = new Intent(getActivity(), AreaRadioListActivity.class);
                    intent.putExtra("name", tagData.getName());

                    startActivity(intent);
                } else if (position == 0) {
                    TagData tagData = radioAdapter.getItem(position);
                    Intent intent = new Intent(getActivity(), RadioListActivity.class);
                    intent.putExtra("name", tagData.getName());
                    intent.putExtra("id", tagData.getTagId());
                    intent.putExtra("type", 2);
                    startActivity(intent);
                } else if (position == 2) {
                    TagData tagData = radioAdapter.getItem(position);
                    Intent intent = new Intent(getActivity(), RadioListActivity.class);
                    intent.putExtra("name", tagData.getName());
                    intent.putExtra("id", tagData.getTagId());
                    intent.putExtra("type", 3);
                    startActivity(intent);
                } else {
                    TagData tagData = radioAdapter.getItem(position);
                    Intent intent = new Intent(getActivity(), RadioListActivity.class);
                    intent.putExtra("name", tagData.getName());
                    intent.putExtra("id", tagData.getTagId());
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }
            }
        });
        // Twelve spans let the grid mix rows of three and four cells, since 12 divides by both.
        FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(getContext(), 12);
        gridLayoutManager.setOrientation(FullyGridLayoutManager.VERTICAL);
        final int spacing = ScreenUtil.dpToPx(getContext(), 2.0F);
        final int top = ScreenUtil.dpToPx(getContext(), 3.0F);
        final int bottom = ScreenUtil.dpToPx(getContext(), 6.0F);
        // Positions 0 to 2 take 4 of 12 spans each, filling one row of three; later items take 3
        // spans, four per row. With five server tags plus three placeholders, the rows are 3, 4
        // and 1.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (position) {
                    case 0:
                    case 1:
                    case 2:
                        return 4;
                }

                return 3;
            }
        });
        // The constructor values are overridden below: every cell gets 3dp on top and 2dp at the
        // sides, the first three get 6dp below and the rest 2dp.
        RecyclerView.ItemDecoration itemDecoration = new SpaceItemDecoration(spacing, top,
                spacing, top) {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                       RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                switch (position) {
                    case 0:
                    case 1:
                    case 2:
                        outRect.bottom = bottom;
                        outRect.top = top;
                        outRect.left = spacing;
                        outRect.right = spacing;
                        return;
                }
                outRect.bottom = spacing;
                outRect.top = top;
                outRect.left = spacing;
                outRect.right = spacing;
            }
        };
        radioRecyclerView.addItemDecoration(itemDecoration);
        radioRecyclerView.setLayoutManager(gridLayoutManager);
        radioRecyclerView.setAdapter(radioAdapter);
        // The live-radio heading opens the full live list; the throttle drops a second tap that
        // comes too soon after the first.
        livingName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickThrottle.isDoubleClick())
                    return;
                startActivity(new Intent(getContext(), LivingRadioActivity.class));
            }
        });
        livingAdapter = new LivingAdapter(getContext(), new ArrayList<LivingBean>(), R.layout
                .grid_item_living_radio);
        livingGridView.setAdapter(livingAdapter);
        livingGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                if (ClickThrottle.isDoubleClick())
                    return;
                LivingBean item = (LivingBean) livingAdapter.getItem(i);
                // The numeric program id is turned into a string for the URL built in
                // getLivingProgram.
                getLivingProgram(item.getProgramId() + "");
            }
        });
        localAdapter = new ProgramAdapter(getContext(), new ArrayList<ProgramEntity>(), R.layout
                .list_item_local_program, 0);
        localListView.setAdapter(localAdapter);
        localListView.setOnItemClickListener(this);
        localName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickThrottle.isDoubleClick())
                    return;
                Intent intent = new Intent(getActivity(), LocalProgramsMoreActivity.class);
                startActivity(intent);

            }
        });
        otherAdapter = new ProgramAdapter(getContext(), new ArrayList<ProgramEntity>(), R.layout
                .list_item_local_program, 0);
        otherListView.setAdapter(otherAdapter);
        otherListView.setOnItemClickListener(this);
        otherName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickThrottle.isDoubleClick())
                    return;
                // Opens the radio list with no tag at all: empty name, id -1 and type 0, unlike
                // the tag grid, which passes types 1 to 3.
                Intent intent = new Intent(getActivity(), RadioListActivity.class);
                intent.putExtra("name", "");
                intent.putExtra("id", -1);
                intent.putExtra("type", 0);
                startActivity(intent);
            }
        });

        //请求网络数据
        getServerData();
    }

    /**
     * Chooses how to identify the user's area, posts the request and fills or hides each section
     * from the reply; it may instead start a location fix and return without posting.
     */
    private void getServerData() {
        showProgress();
        cityCode = LocationPrefs.getLocationType();
        String url = ProgramApi.programListDataUrl;

        Map<String, Object> maps = new HashMap<>();

        double longitude = LocationPrefs.getLongitude();
        double latitude = LocationPrefs.getLatitude();

        // Order of preference: a stored city code, then stored coordinates that are neither 0 nor
        // the -1000 failure marker, then the cases below. For example, cityCode -1 with longitude
        // 116.4 sends the two coordinates as strings.
        if (cityCode != -1 && cityCode != 0) {
            maps.put("cityCode", cityCode);
        } else if (longitude != 0 && longitude != -1000) {
            maps.put("longitude", longitude + "");
            maps.put("latitude", latitude + "");
        } else {
            // Reached with longitude 0, meaning nothing is stored yet; the request is deferred
            // until onReceiveLocation posts -5007, and the progress shown above stays up until
            // then.
            if (longitude != -1000) {
                locationUtils.startLocation(getActivity(), this);
                return;
            } else {
                // A previous location attempt failed, so the request goes out with blank
                // coordinates, and the stored values are cleared to empty strings.
                maps.put("longitude", "");
                maps.put("latitude", "");
                LocationPrefs.saveCoordinates("", "");
            }
        }
        // The user key is sent with every variant of the request.
        maps.put("userId", AppConfig.userKey);
        LogUtils.info(url);
        HttpManager.postForm(url, maps, new HttpManager.Callback() {
            @Override
            public void onSuccess(String result) {
                dismissProgress();
                // A code of 0 means success; any other code goes to the error panel below.
                RadioResult radioResult = JsonUtil.fromJson(result, RadioResult.class);
                if (radioResult.getCode() == 0) {
                    scrollView.setVisibility(View.VISIBLE);

                    // Storing the city code from the reply lets later requests take the cityCode
                    // branch instead of coordinates.
                    LocationPrefs.saveLocation(radioResult.getData().getCityCode(), radioResult.getData().getCityName());
                    if (radioResult.getData().getTagDataList() != null && radioResult.getData().getTagDataList().size() > 0) {

                        List<TagData> data = radioResult.getData().getTagDataList();
                        // Three placeholders are put in front, each built with an empty name and
                        // the list's size at that moment: for five tags they get 5, 6 and 7,
                        // giving eight items.
                        data.add(0, new TagData("", data.size()));
                        data.add(0, new TagData("", data.size()));
                        data.add(0, new TagData("", data.size()));
                        radioAdapter.setTags(data);
                        radioRecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        radioRecyclerView.setVisibility(View.GONE);
                    }

                    // Each section and its heading are shown only when its list is non-null and
                    // non-empty, and hidden otherwise, so stale sections from an earlier load
                    // disappear.
                    if (radioResult.getData().getProgramLiveList() != null
                            && radioResult.getData().getProgramLiveList().size() > 0) {
                        livingAdapter.setData(radioResult.getData().getProgramLiveList());
                        livingNameTv.setVisibility(View.VISIBLE);
                        livingGridView.setVisibility(View.VISIBLE);
                    } else {
                        livingNameTv.setVisibility(View.GONE);
                        livingGridView.setVisibility(View.GONE);
                    }

                    if (radioResult.getData().getProgramColumnList() != null
                            && radioResult.getData().getProgramColumnList().size() > 0) {
                        localAdapter.setData(radioResult.getData().getProgramColumnList());
                        localListView.setVisibility(View.VISIBLE);
                        localName.setVisibility(View.VISIBLE);
                    } else {
                        localListView.setVisibility(View.GONE);
                        localName.setVisibility(View.GONE);
                    }
                    if (radioResult.getData().getOtherProgramColumnList() != null
                            && radioResult.getData().getOtherProgramColumnList().size() > 0) {
                        otherAdapter.setData(radioResult.getData().getOtherProgramColumnList());
                        otherListView.setVisibility(View.VISIBLE);
                        otherName.setVisibility(View.VISIBLE);
                    } else {
                        otherListView.setVisibility(View.GONE);
                        otherName.setVisibility(View.GONE);
                    }
                } else {
                    // The numeric result code is shown as the error text.
                    scrollView.setVisibility(View.GONE);
                    network_layout.setVisibility(View.VISIBLE);
                    net_tv.setText(radioResult.getCode() + "");
                }
                refreshLayout.setRefreshing(false);

            }

            // Network or HTTP failure: the same error panel as a non-zero code, with the message
            // text instead of a code.
            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                dismissProgress();
                refreshLayout.setRefreshing(false);
                scrollView.setVisibility(View.GONE);
                network_layout.setVisibility(View.VISIBLE);
                net_tv.setText(errorMsg);
            }
        });

    }

    @Override
    protected void lazyLoad() {
    }

    /**
     * Pull-to-refresh repeats the whole load, including the location choice.
     */
    @Override
    public void onRefresh() {
        getServerData();
    }

    /**
     * Both codes trigger a full reload; -5007 is the code that onReceiveLocation posts once a fix
     * succeeds or fails.
     */
    public void onEventMainThread(AllEventBean allEventBean) {
        switch (allEventBean.getCode()) {
            case -5007:
                getServerData();
                break;
            case 1024001:
                getServerData();
                break;
        }
    }

    /**
     * Callback from the location helper started in getServerData; both branches stop the helper
     * and post -5007 so the deferred request runs.
     */
    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // 62, or a fix without a city, is treated as a failed location
        if ((bdLocation.getLocType() == 61 || bdLocation.getLocType() == 161 || bdLocation
                .getLocType() == 66 || bdLocation.getLocType() == 167 || bdLocation.getLocType() ==
                63 || bdLocation.getLocType() != 62) && bdLocation.getCity() != null) {
            if (bdLocation.getCity() == null) {
                locationUtils.stopLocation();
            } else {
                //如何没有获取到cityCode那么就手动获取
                LocationPrefs.saveLocation(-1, bdLocation.getCity());
                LocationPrefs.saveCoordinates("" + bdLocation.getLongitude(), "" + bdLocation
                        .getLatitude
                                ());
                locationUtils.stopLocation();
                // Carries the city name; the reload it causes reads the coordinates just saved.
                EventBus.getDefault().post(new AllEventBean(-5007, bdLocation
                        .getCity()));
            }
        } else {
            // The dialog is shown with an empty message; its listener is this fragment, so its
            // buttons call onSure or onCancle.
            mFMCheckDialog = new MessageDialog(getContext(), "");
            mFMCheckDialog.setListener(this);
            mFMCheckDialog.show();
            // Stores the -1000 marker that getServerData checks, so the reload posted below sends
            // blank coordinates instead of starting another fix.
            LocationPrefs.saveCoordinates("-1000", "-1000");
            locationUtils.stopLocation();
            EventBus.getDefault().post(new AllEventBean(-5007, bdLocation
                    .getCity()));
        }
    }

    /**
     * Fetches today's columns for a program and opens the first one whose time range covers the
     * server time; if none does, nothing opens after the progress is dismissed.
     */
    public void getLivingProgram(String programId) {
        showProgress();
        String urlPath = ProgramApi.getProgramColumnToday(programId);
        LogUtils.error(urlPath);
        HttpManager.get(urlPath, new HttpManager.Callback() {
            @Override
            public void onSuccess(String result) {
                dismissProgress();
                ColumnBean columnBean = JsonUtil.fromJson(result, ColumnBean.class);
                if (columnBean.getCode() == 0 && columnBean.getData().getColumnList() != null) {
                    int size1 = 0;
                    List<ColumnEntity> columnList = columnBean.getData().getColumnList();
                    // Server time is stored globally and used as the clock for the time-range
                    // checks below.
                    AppConfig.serverTime = columnBean.getServerTime();
                    for (ColumnEntity columnEntity : columnList) {
                        // Live type is written onto each column visited; columns after the first
                        // live one are not checked.
                        columnEntity.setLiveType(DateUtils.checkTimeRange(AppConfig.serverTime,
                                columnEntity.getPlayTime(),
                                columnEntity.getEndTime()));
                        // Type 1 marks the column that is on air; the reply's thumbnail is stored
                        // before the live screen starts, then the loop stops.
                        if (columnEntity.getLiveType() == 1) {
                            AppConfig.pendingToken = columnBean.getData().getThumbnail();
                            SeeLiveActivity.start(getContext(), columnEntity);
                            break;
                        }
                        size1++;
                    }
                    if (size1 == columnList.size() - 1) {
                        return;
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                dismissProgress();
            }
        });
    }

    /**
     * Shared handler for the local and other program lists; reading the item through the parent's
     * adapter picks the right list.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (ClickThrottle.isDoubleClick())
            return;
        // The program's fm id, not its program id, is what gets passed on to getLivingProgram.
        ProgramEntity programEntity = (ProgramEntity) parent.getAdapter().getItem(position);
        LogUtils.error(programEntity.toString() + "");
        if (programEntity != null) {
            getLivingProgram(programEntity.getFmid() + "");
        }
    }

    /**
     * Confirm on the location-failure dialog dismisses it and opens the device settings.
     */
    @Override
    public void onSure() {
        mFMCheckDialog.dismiss();
        SettingUtils.openSettings(getContext());
    }

    /**
     * Cancel only dismisses the dialog; the reload was already posted when the dialog appeared.
     */
    @Override
    public void onCancle() {
        mFMCheckDialog.dismiss();
    }
}
