/*
 * Drives the recommendation tab: it posts a form request for recommendation data and fills a
 * category ListView, a header grid of hot albums, a grid of live programs and a banner, or shows a
 * retry panel when nothing is displayed yet. setConentView inflates the content and header layouts
 * and registers for EventBus events, then findViews wires adapters and taps and starts the first
 * load. getServerData runs again on pull-to-refresh, on a tap on the retry panel, on onResume
 * while no categories are held, and on events -5007 and 1024001. Tapping a live program calls
 * getLivingProgram, which fetches today's columns and opens the first one that checkTimeRange
 * rates 1. Both requests share one LoadingDialog, and getLivingProgram acts on its response only
 * while that dialog is showing.
 */
package com.galsadex.android.chianFM.ui.fragment.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.adapter.home.recommend.LivingAdapter;
import com.galsadex.android.chianFM.adapter.home.recommend.RecommendAdapter;
import com.galsadex.android.chianFM.adapter.home.ProgramAdapter;
import com.galsadex.android.chianFM.adapter.home.AlbumAdapter;
import com.galsadex.android.chianFM.api.ProgramApi;
import com.galsadex.android.chianFM.bean.ColumnBean;
import com.galsadex.android.chianFM.bean.ColumnEntity;
import com.galsadex.android.chianFM.bean.album.AlbumBean;
import com.galsadex.android.chianFM.bean.audio.Audio;
import com.galsadex.android.chianFM.bean.eventbus.AllEventBean;
import com.galsadex.android.chianFM.bean.recommend.BannerBean;
import com.galsadex.android.chianFM.bean.recommend.LivingBean;
import com.galsadex.android.chianFM.bean.recommend.RecommendData;
import com.galsadex.android.chianFM.bean.recommend.RecommendResult;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.ui.activty.audio.AudioAlbumDetailActivity;
import com.galsadex.android.chianFM.ui.activty.audio.AudioPlaybackActivity;
import com.galsadex.android.chianFM.ui.activty.radio.LivingRadioActivity;
import com.galsadex.android.chianFM.ui.activty.seelive.SeeLiveActivity;
import com.galsadex.android.chianFM.ui.activty.video.VodPlayActivity;
import com.galsadex.android.chianFM.ui.base.BaseFragment;
import com.galsadex.android.chianFM.ui.dialog.LoadingDialog;
import com.galsadex.android.chianFM.ui.location.LocationHelper;
import com.galsadex.android.chianFM.ui.myview.BannerView;
import com.galsadex.android.chianFM.ui.myview.HeightFixedListView;
import com.galsadex.android.chianFM.ui.myview.MyGridView;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;
import com.galsadex.android.chianFM.util.publics.ClickThrottle;
import com.galsadex.android.chianFM.util.publics.DateUtils;
import com.galsadex.android.chianFM.util.publics.LocationPrefs;
import com.galsadex.android.chianFM.util.publics.LogUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @ViewInject(R.id.list_view)
    ListView listView;

    @ViewInject(R.id.rmd_swipe_layout)
    SwipeRefreshLayout rmdSwipeLayout;

    /**
     * Adapter for the category list; its item count decides whether a failed load shows the retry
     * panel or keeps the current data on screen.
     */
    RecommendAdapter adapter;

    /**
     * Stays true until the first successful load, so the banner is built only from that first
     * response and processLogic can keep the list hidden before it.
     */
    boolean isOpenFirst = true;

    @ViewInject(R.id.recycler_view)
    private MyGridView xRecyclerView;

    AlbumAdapter mediaGridAdapter;

    @ViewInject(R.id.living_grid_view)
    MyGridView livingRecyclerView;

    @ViewInject(R.id.living_name_tv)
    TextView livingNameTv;
    @ViewInject(R.id.living_name)
    private View livingName;

    @ViewInject(R.id.banner_container)
    private View bannerContainer;


    @ViewInject(R.id.network_layout)
    RelativeLayout network_layout;
    @ViewInject(R.id.net_tv)
    TextView net_tv;

    @ViewInject(R.id.local_list_view)
    private HeightFixedListView localListView;

    private ProgramAdapter localAdapter;

    LivingAdapter livingAdapter;

    View contentView;

    /**
     * Data from the last successful load; onResume checks it to decide whether to fetch again.
     */
    RecommendData recommendData;

    Context context;

    private LocationHelper locationUtils;

    private int cityCode;
    /**
     * One dialog shared by getServerData and getLivingProgram; getLivingProgram's callback uses
     * isShowing() as its signal to go on.
     */
    LoadingDialog dialog;
    List<BannerBean> banners = new ArrayList<>();

    /**
     * Inflated separately from the content view and attached as the ListView header in findViews,
     * so its widgets scroll with the category list.
     */
    private View headerView;

    @Override
    protected void getSaveData(Bundle savedInstanceState) {
    }

    @Override

    protected View setConentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_recommend, null);
        headerView = inflater.inflate(R.layout.view_recommend_header, null);
        // Both layouts are injected because the annotated fields take their ids from either the
        // content view or the header; a field whose id is in only one of them is bound by that
        // call.
        ViewUtils.inject(this, contentView);
        ViewUtils.inject(this, headerView);

        // Registering here makes onEventMainThread receive AllEventBean posts, including the -5007
        // this fragment posts itself.
        EventBus.getDefault().register(this);
        return contentView;
    }

    @Override
    protected void findViews(View view) {
        // The header is added before setAdapter is called further down, an order ListView required
        // before API 19.
        listView.addHeaderView(headerView);
        rmdSwipeLayout.setColorSchemeResources(android.R.color.holo_red_light);
        // Hidden until a successful response sets it VISIBLE.
        listView.setVisibility(View.GONE);
        context = getContext();
        locationUtils = new LocationHelper();
        dialog = new LoadingDialog(context);

        //初始化直播列表
        livingName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ClickThrottle drops repeated taps so only one activity is started.
                if (!ClickThrottle.isDoubleClick()) {
                    startActivity(new Intent(getContext(), LivingRadioActivity.class));
                }
            }
        });

        livingAdapter = new LivingAdapter(context, new ArrayList<LivingBean>(), R.layout.grid_item_living_radio);
        livingRecyclerView.setAdapter(livingAdapter);
        livingRecyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!ClickThrottle.isDoubleClick()) {
                    // The dialog must be showing before the request, because getLivingProgram
                    // ignores its response when the dialog is not showing.
                    dialog.show();
                    LivingBean livingBean = (LivingBean) livingAdapter.getItem(position);
                    getLivingProgram("" + livingBean.getProgramId());
                }
            }
        });


        adapter = new RecommendAdapter(context, new ArrayList<>(), R.layout.list_item_recommend);
        listView.setAdapter(adapter);
        rmdSwipeLayout.setOnRefreshListener(this);

        mediaGridAdapter = new AlbumAdapter(context, new ArrayList<AlbumBean>(), R.layout.grid_item_media);
        xRecyclerView.setAdapter(mediaGridAdapter);
        xRecyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!ClickThrottle.isDoubleClick()) {
                    AlbumBean bean = (AlbumBean) mediaGridAdapter.getItem(position);
                    // Type 1 opens the video player; otherwise an album opens its detail page and
                    // a single item is turned into an Audio and played directly.
                    if (bean.getType() == 1) {
                        Intent intent = new Intent(getContext(), VodPlayActivity.class);
                        intent.putExtra("album", bean);
                        startActivity(intent);
                    } else {
                        if (bean.isAlbum()) {
                            Intent intent = new Intent(getContext(), AudioAlbumDetailActivity.class);
                            intent.putExtra("album", bean);
                            startActivity(intent);
                        } else {
                            Audio audio = new Audio();
                            audio.setName(bean.getName());
                            audio.setPlayUrl(bean.getPlayUrl());
                            audio.setIconUrl(bean.getImageUrl());
                            audio.setId(bean.getAlbumId());
                            // playTime is scaled by 1000 before being stored as the duration, so
                            // 90 becomes 90000.
                            audio.setDuration(bean.getPlayTime() * 1000);
                            audio.setAnchorName(bean.getAnchorName());
                            audio.setAnchorSex(bean.getAnchorSex());
                            audio.setIntroduce(bean.getIntroduce());
                            Intent intent = new Intent(context, AudioPlaybackActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("SONG", audio);
                            bundle.putInt("FROM_TYPE", 2);
                            // The global playingPosition is set to the same value sent as
                            // FROM_TYPE before the playback activity starts.
                            AppConfig.playingPosition = 2;
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                }
            }
        });


        //获取服务端数据
        dialog.setMessage("正在加载...");
        dialog.show();
        getServerData();

        // The retry panel reruns the same load with the loading dialog shown.
        network_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.setMessage("正在加载...");
                dialog.show();
                getServerData();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when no categories are held, for example after a failed first load; a
        // screen that already has data is not refetched on each resume.
        if (recommendData == null || recommendData.getCategoryList() == null || recommendData.getCategoryList().size() == 0) {
            getServerData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void processLogic() {
        //首次启动时隐藏列表
        if (!AppConfig.isFirstLaunch && isOpenFirst) {
            listView.setVisibility(View.GONE);
        }
    }

    final void getServerData() {
        cityCode = LocationPrefs.getLocationType();
        final String url = ProgramApi.recommendDataUrl;
        Map<String, Object> map = new HashMap<>();
        // Longitude and latitude are sent as empty values; the city comes back from the server
        // instead.
        map.put("longitude", "");
        map.put("latitude", "");
        LogUtils.info(url);


        HttpManager.postForm(url, map, new HttpManager.Callback() {
            @Override
            public void onSuccess(String s) {
                dialog.dismiss();
                // -5008 is posted on every response that reaches onSuccess, before the result code
                // is checked.
                EventBus.getDefault().post(new AllEventBean(-5008));
                RecommendResult result = JsonUtil.fromJson(s, RecommendResult.class);
                // Code 0 means success; any other code counts as a server error.
                if (result.getCode() == 0) {
                    network_layout.setVisibility(View.GONE);
                    recommendData = result.getData();
                    listView.setVisibility(View.VISIBLE);
                    banners = result.getData().getBannerList();

                    //获取并展示广告栏
                    if (banners != null && banners.size() > 0 && isOpenFirst) {
                        new BannerView(context, banners, contentView);
                    }

                    //保存城市信息
                    if (LocationPrefs.getLocationType() == -1) {
                        LocationPrefs.saveLocation(result.getData().getCityCode(), result.getData().getCityName());
                        EventBus.getDefault().post(new AllEventBean(-5007, result.getData().getCityName()));
                    }

                    adapter.setData(result.getData().getCategoryList());
                    mediaGridAdapter.setData(result.getData().getHotAlbumList());
                    // The live section and its title are hidden when the server sends no live
                    // programs.
                    if (result.getData().getProgramLiveList() != null && result.getData().getProgramLiveList().size() > 0) {
                        livingRecyclerView.setVisibility(View.VISIBLE);
                        livingNameTv.setVisibility(View.VISIBLE);
                        livingAdapter.setData(result.getData().getProgramLiveList());
                    } else {
                        livingRecyclerView.setVisibility(View.GONE);
                        livingNameTv.setVisibility(View.GONE);
                    }

                    // The server time is stored globally; getLivingProgram later compares column
                    // times against the value it receives.
                    AppConfig.serverNow = result.getServerTime();
                    isOpenFirst = false;
                    // Ends the pull-to-refresh spinner whether the load came from a swipe or not.
                    rmdSwipeLayout.setRefreshing(false);
                } else {
                    rmdSwipeLayout.setRefreshing(false);
                    // A failed refresh keeps the categories already shown; the retry panel with
                    // the error code appears only when the list is empty.
                    if (adapter.getCount() <= 0) {
                        network_layout.setVisibility(View.VISIBLE);
                        net_tv.setText("服务器异常\n请重试\n" + result.getCode());
                    }
                }
            }

            @Override
            public void onError(String e) {
                super.onError(e);
                dialog.dismiss();
                rmdSwipeLayout.setRefreshing(false);
                // As with a bad result code, the error text is shown only when there is no data to
                // keep.
                if (adapter.getCount() <= 0) {
                    network_layout.setVisibility(View.VISIBLE);
                    net_tv.setText(e);
                }
            }
        });
    }


    @Override
    protected void lazyLoad() {

    }

    /**
     * The MainThread suffix makes EventBus call this on the UI thread, so it can touch views; both
     * handled codes trigger a full reload.
     */
    public void onEventMainThread(AllEventBean event) {
        switch (event.getCode()) {
            case -5007:
                getServerData();
                break;
            case 1024001:
                getServerData();
                break;
            default:
                break;
        }
    }


    @Override
    public void onRefresh() {
        getServerData();
    }


    /**
     * Fetches today's columns for a live program and opens the first column that checkTimeRange
     * rates 1; the caller must already have shown the dialog.
     */
    public void getLivingProgram(String programId) {
        String url = ProgramApi.getProgramColumnToday(programId);
        LogUtils.error(url);
        HttpManager.get(url, new HttpManager.Callback() {
            @Override
            public void onSuccess(String s) {
                // If the dialog was dismissed before the response came back, the response is
                // dropped and no activity opens.
                if (dialog.isShowing()) {

                    ColumnBean columnList = JsonUtil.fromJson(s, ColumnBean.class);
                    if (columnList.getCode() == 0) {
                        if (columnList.getData().getColumnList() != null) {
                            List<ColumnEntity> mData = columnList.getData().getColumnList();
                            AppConfig.serverNow = columnList.getServerTime();
                            int i = 0;
                            for (ColumnEntity entity : mData) {
                                // Each column is rated against the server time just received,
                                // using its own start and end times.
                                entity.setLiveType(DateUtils.checkTimeRange(AppConfig.serverNow
                                        , entity.getPlayTime(), entity.getEndTime()));
                                if (entity.getLiveType() == 1) {
                                    // The response thumbnail is placed in AppConfig.pendingToken
                                    // before SeeLiveActivity starts.
                                    AppConfig.pendingToken = columnList.getData().getThumbnail();
                                    SeeLiveActivity.start(context, entity);
                                    dialog.dismiss();
                                    break;
                                }
                                // i counts the columns passed without a break, so it equals the
                                // list size only when none matched; with three columns and no
                                // match, i ends at 3 and the check below dismisses the dialog, and
                                // an empty list gives 0 == 0.
                                i++;
                            }
                            // no live column found: close the loading dialog
                            if (i == mData.size()) {
                                dialog.dismiss();
                            }
                        } else {
                            // With no column list, or a non-zero code below, the dialog is closed
                            // and nothing opens.
                            dialog.dismiss();
                        }
                    } else {
                        dialog.dismiss();
                    }
                }
            }

            @Override
            public void onError(String e) {
                super.onError(e);
                // On request failure only the dialog is closed; no message is shown to the user.
                dialog.dismiss();
            }
        });
    }
}
