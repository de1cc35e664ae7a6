/*
 * Loads one column's program schedule into a RecyclerView and reloads it when the user pulls down
 * to refresh. The constructor wires the swipe layout and a MultiTypeAdapter built on the pros
 * list, so GetNetProgramList only has to refill pros and notify the adapter. programType picks
 * which day's schedule is requested, and it is also handed to RadioProvider for rendering. Each
 * fetched entry is tagged with a live type computed from the server time, and the list scrolls to
 * the entry tagged as live. requestLiveAddr separately fetches a playback address and opens
 * SeeLiveActivity with it.
 */
package com.galsadex.android.chianFM.modle.column;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.galsadex.android.chianFM.api.ColumnApi;
import com.galsadex.android.chianFM.api.ProgramApi;
import com.galsadex.android.chianFM.adapter.programrecyad.RadioProvider;
import com.galsadex.android.chianFM.bean.ColumnBean;
import com.galsadex.android.chianFM.bean.ColumnEntity;
import com.galsadex.android.chianFM.bean.orderprogram.LiveBackData;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.service.OrderStatusListener;
import com.galsadex.android.chianFM.ui.activty.seelive.SeeLiveActivity;
import com.galsadex.android.chianFM.ui.myview.SwipeRefreshAndMoreLoadLayout;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;
import com.galsadex.android.chianFM.util.publics.DateUtils;
import com.galsadex.android.chianFM.util.publics.LogUtils;
import com.galsadex.android.chianFM.util.publics.StringUtils2;
import com.galsadex.android.chianFM.util.publics.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class ColumTodayListModle implements SwipeRefreshLayout.OnRefreshListener, IColumnList {
    /**
     * Entity that requestLiveAddr gives the playback address to before opening the player.
     */
    ColumnEntity program;
    /**
     * Raw list shared with the adapter: refilling it and calling notifyDataSetChanged is how new
     * data reaches the screen.
     */
    List pros = new ArrayList();
    /**
     * Index of the entry tagged live (type 1) in the latest load; the list scrolls there.
     */
    int NowLivePostion = 0;
    Context context;
    OrderStatusListener listener;
    RecyclerView channel_today;
    private String programId;
    private SwipeRefreshAndMoreLoadLayout swipeLayout;
    private int position;
    MultiTypeAdapter adapter;
    /**
     * 0 asks for tomorrow's schedule, 1 for today's, and any other value for yesterday's; the
     * value is also passed to RadioProvider.
     */
    private int programType;

    public ColumTodayListModle(Context context, RecyclerView channel_today,
                               SwipeRefreshAndMoreLoadLayout swipeLayout, String programId, OrderStatusListener listener, int programType) {
        this.context = context;
        this.swipeLayout = swipeLayout;
        this.programId = programId;
        this.channel_today = channel_today;
        this.listener = listener;
        this.programType = programType;
        // Pulling down the swipe layout calls onRefresh on this object, which reloads the list.
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeResources(
                android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light
        );
        adapter = new MultiTypeAdapter(pros);
        // Only ColumnEntity is registered, so pros must hold ColumnEntity items and nothing else.
        adapter.register(ColumnEntity.class, new RadioProvider(programType));
        this.channel_today.setAdapter(adapter);
    }

    @Override
    public void OrderProgram(String programId) {

    }

    @Override
    public void OnOrderProgram(String programId) {

    }

    @Override
    public void LodeMore() {

    }

    @Override
    public void GetNetProgramList() {
        // The request is chosen by programType; for example, programType 2 fails both checks and
        // asks for yesterday's weekday.
        HttpManager.get(
                //根据当前频道页面类型
                programType == 0 ?
                        //预告
                        ProgramApi.getProgramColumnAsDay(programId, DateUtils.getTomorrowWeekday()) :
                        programType == 1 ?
                                //当前
                                ProgramApi.getProgramColumnToday(programId) :
                                //回看
                                ProgramApi.getProgramColumnAsDay(programId, DateUtils.getYesterdayWeekday())
                , new HttpManager.Callback() {
                    @Override
                    public void onSuccess(String response) {
                         LogUtils.error("cloumnNow.toString()" + response);
                        ColumnBean cloumnNow = JsonUtil.fromJson(response, ColumnBean.class);
                        // If parsing gives null, the code is not 0, or data or its column list is
                        // missing, nothing changes and the old list stays on screen.
                        if (cloumnNow != null && cloumnNow.getCode() == 0 && cloumnNow.getData() != null
                                && cloumnNow.getData().getColumnList() != null) {

                            // The listener is told which program id in this column is already
                            // ordered.
                            listener.setIsOrdered(cloumnNow.getData().getOrderProgId());

                            // Clearing and refilling keeps the same list object the adapter was
                            // built on, so no new adapter is needed.
                            pros.clear();
                            pros.addAll(cloumnNow.getData().getColumnList());

                            // Server time is kept in AppConfig.serverNow and used as "now" by
                            // the range check below, so it must be set before the loop.
                            AppConfig.serverNow = cloumnNow.getServerTime();

                            int i = 0;
                            // The loop keeps overwriting NowLivePostion, so the last entry tagged
                            // 1 wins; for tags 0,1,0 the index becomes 1.
                            for (ColumnEntity cn : (List<ColumnEntity>) pros) {
                                cn.setLiveType(DateUtils.checkTimeRange(AppConfig.serverNow, cn.getPlayTime(), cn.getEndTime()));

                                if (cn.getLiveType() == 1) {
                                    NowLivePostion = i;
                                }
                                i++;
                            }
                            adapter.notifyDataSetChanged();
                            // When no entry is tagged live, NowLivePostion keeps its earlier
                            // value, and this check keeps the scroll inside a shorter new list.
                            if(NowLivePostion<pros.size()) {
                                channel_today.scrollToPosition(NowLivePostion);
                            }
                        }

                    }
                });
    }

    @Override
    public void onRefresh() {
        GetNetProgramList();
        // The spinner is cleared right after the request is issued, not when its callback runs.
        swipeLayout.setRefreshing(false);
    }


    /**
     * 获取回放地址
     *
     * @param playbackId
     */
    public void requestLiveAddr(String playbackId) {
        // A response with no data or an empty playback URL shows the same toast; only a non-empty
        // URL opens the player.
        HttpManager.get(ColumnApi.getPlaybackUrl(playbackId), new HttpManager.Callback() {
            @Override
            public void onSuccess(String response) {
                LiveBackData playbackUrl = JsonUtil.fromJson(response, LiveBackData.class);
                if (playbackUrl != null && playbackUrl.getData() != null) {
                    if (!StringUtils2.isEmpty(playbackUrl.getData().getPlaybackUrl())) {
                        // live refers to the same object as program, so the address is written
                        // onto program itself.
                        ColumnEntity live = program;
                        //此处为回放地址
                        live.setVideoAddr(playbackUrl.getData().getPlaybackUrl());
                        SeeLiveActivity.start(context, live);
                    } else {
                        ToastUtils.showToast(context, "暂无回放地址！");
                    }
                } else {
                    ToastUtils.showToast(context, "暂无回放地址！");
                }
            }

            @Override
            public void onError(String error) {
                // Network or server failures are logged and reported with their own toast.
                super.onError(error);
                LogUtils.error(error);
                ToastUtils.showToast(context, "获取回放地址出错！");
            }
        });
    }
}
