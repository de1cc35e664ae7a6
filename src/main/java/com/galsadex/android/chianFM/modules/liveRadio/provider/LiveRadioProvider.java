/*
 * Renders each LivingBean in the live radio list as a scaled thumbnail with a status icon, and
 * turns a tap on the thumbnail into a request for that programme's schedule. getLivingProgram
 * walks the returned schedule in order and checks each entry against server time. It then opens
 * either PullLiveRadioActivity with the whole schedule or SeeLiveActivity for a single earlier or
 * final entry. Before either screen opens, the shared AppConfig fields serverNow and pendingToken
 * are written.
 */
package com.galsadex.android.chianFM.modules.liveRadio.provider;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.ColumnEntity;
import com.galsadex.android.chianFM.bean.radio.RadioBean;
import com.galsadex.android.chianFM.bean.radio.RadioEntity;
import com.galsadex.android.chianFM.bean.recommend.LivingBean;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.modules.liveRadio.PullLiveRadioActivity;
import com.galsadex.android.chianFM.modules.network.api.ApiUtils;
import com.galsadex.android.chianFM.ui.activty.seelive.SeeLiveActivity;
import com.galsadex.android.chianFM.ui.dialog.LoadingDialog;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;
import com.galsadex.android.chianFM.util.publics.ClickThrottle;
import com.galsadex.android.chianFM.util.publics.DateUtils;
import com.galsadex.android.chianFM.util.publics.LogUtils;
import com.galsadex.android.chianFM.util.publics.ScreenUtil;
import com.galsadex.android.chianFM.util.publics.image.ImageLoader;
import com.galsadex.android.chianFM.util.publics.image.ImageType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.ItemViewProvider;

public class LiveRadioProvider extends ItemViewProvider<LivingBean, LiveRadioProvider.LiveRadioHolder> {

    /**
     * context, dialog and width are shared by every holder; context and width hold values from
     * the most recent create, the dialog is made at the first bind.
     */
    protected Context context;
    protected LoadingDialog dialog;

    int width;

    @Override
    @NonNull
    protected LiveRadioHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.list_item_living_radio, parent, false);
        context = parent.getContext();
        // Screen width less 20dp in pixels; for example, a 1080 px screen where dip2px returns 60
        // gives a width of 1020.
        width = ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2px(context, 20.0F);
        return new LiveRadioHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull LiveRadioHolder holder, @NonNull LivingBean item) {
        // Holders are recycled, so the bean has to be reset on every bind; onClick reads it to get
        // the programme id.
        holder.bean = item;
        // One dialog for the list: a rebind while a tap waits for its answer must not replace it.
        if (dialog == null) {
            dialog = new LoadingDialog(context);
        }
        ViewGroup.LayoutParams layoutParams = holder.livingIcon.getLayoutParams();
        // Multiplying before dividing keeps integer precision: a width of 1020 gives 428400 /
        // 1016, which truncates to a height of 421.
        layoutParams.height = width * 420 / 1016;
        layoutParams.width = width;
        holder.livingIcon.setLayoutParams(layoutParams);
        ImageLoader.loadUrlForType(item.getThumbnail(), holder.livingIcon, ImageType.LIVING_RADIO);
        // Status 1 gets one icon; any other value, including 0, gets the other.
        if (item.getStatus() == 1) {
            holder.ivLiveStatus.setImageResource(R.mipmap.iv_audio_playing);
        } else {
            holder.ivLiveStatus.setImageResource(R.mipmap.iv_audio_playback);
        }
    }

    public class LiveRadioHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.living_icon)
        SimpleDraweeView livingIcon;
        @BindView(R.id.iv_live_status)
        ImageView ivLiveStatus;
        private LivingBean bean;

        public LiveRadioHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.living_icon)
        protected void onClick(View view) {
            if (!ClickThrottle.isDoubleClick()) {
                // The dialog is created in onBindViewHolder, so it already exists by the time a
                // bound row can be tapped.
                dialog.show();
                // The string concatenation turns the programme id into the text that is posted as
                // the programmeId parameter.
                getLivingProgram("" + bean.getProgramId());
            }
        }
    }

    public void getLivingProgram(String id) {
        String url = ApiUtils.radioLive();
        LogUtils.error(url);
        Map<String, Object> params = new HashMap<>();
        params.put("programId", id);
        HttpManager.postForm(url, params, new HttpManager.Callback() {
            @Override
            public void onSuccess(String s) {
                // A response that arrives after the dialog is no longer showing is dropped, so no
                // screen opens.
                if (dialog.isShowing()) {
                    RadioBean radioBean = JsonUtil.fromJson(s, RadioBean.class);
                    // Without code 0 and a non-null column list, nothing is opened and the dialog
                    // is closed further down.
                    if (radioBean.getCode() == 0 && radioBean.getData().getColumnList() != null) {
                        List<RadioEntity> radioList = radioBean.getData().getColumnList();
                        // serverNow is stored globally before the loop because each entry's status
                        // is computed from it.
                        AppConfig.serverNow = radioBean.getServerTime();
                        int currentPos = 0;
                        RadioEntity lastChannel = null;
                        // When yesterday's list is not empty, its first entry is used as the
                        // starting fallback. That way, a status of 0 on today's first entry still
                        // has an entry to open.
                        if (radioBean.getData().getYesterdayColumnList() != null && radioBean.getData().getYesterdayColumnList().size() > 0) {
                            lastChannel = radioBean.getData().getYesterdayColumnList().get(0);
                        }
                        for (RadioEntity r : radioList) {
                            // 根据服务器时间判断节目状态
                            int status = DateUtils.checkTimeRange(AppConfig.serverNow, r.getPlayTime(), r.getEndTime());
                            // A status of 0 opens SeeLiveActivity for the entry before this one
                            // and stops the loop. If there is no such entry, the loop moves on.
                            if (status == 0) {
                                if (lastChannel != null) {
                                    lastChannel.setLiveType(2);
                                    AppConfig.pendingToken = radioBean.getData().getThumbnail();
                                    ColumnEntity c = new ColumnEntity(lastChannel);
                                    c.setNeedBack(true);
                                    SeeLiveActivity.start(context, c);
                                    dialog.dismiss();
                                    break;
                                }
                                continue;
                            } else if (status == 1) {
                                if (r != null) {
                                    AppConfig.pendingToken = radioBean.getData().getThumbnail();
                                    Intent intent = new Intent(context, PullLiveRadioActivity.class);
                                    // The cast succeeds only if the parsed list is an ArrayList at
                                    // runtime.
                                    intent.putParcelableArrayListExtra("radio_list", (ArrayList<? extends Parcelable>) radioList);
                                    intent.putExtra("current_position", currentPos);
                                    intent.putExtra("server_time", radioBean.getServerTime());
                                    intent.putExtra("total_num", radioBean.getData().getAudienceTotalNum()); // 收听总人数
                                    intent.putExtra("thumb", radioBean.getData().getThumbnail());
                                    context.startActivity(intent);
                                    dialog.dismiss();
                                    break;
                                }
                            } else {
                                // For statuses other than 0 and 1, each entry before the last
                                // advances currentPos and becomes the fallback. For example, with
                                // statuses [other, other, 1], currentPos reaches 2 and
                                // PullLiveRadioActivity opens with current_position 2.
                                if (currentPos != radioList.size() - 1) {
                                    currentPos++;
                                    lastChannel = r;
                                    continue;
                                }
                                // When every entry gets this status, the loop reaches the last
                                // entry, which is then opened in SeeLiveActivity.
                                lastChannel = r;
                                if (lastChannel != null) {
                                    lastChannel.setLiveType(2);
                                    AppConfig.pendingToken = radioBean.getData().getThumbnail();
                                    ColumnEntity c = new ColumnEntity(lastChannel);
                                    c.setNeedBack(true);
                                    SeeLiveActivity.start(context, c);
                                    dialog.dismiss();
                                    break;
                                }
                            }
                            lastChannel = r;
                        }
                    }
                    // Reached on every success path, including a non-zero code or a null list, so
                    // the dialog also closes when no screen opened.
                    dialog.dismiss();
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                // On an error the dialog is closed and no screen is opened.
                dialog.dismiss();
            }
        });
    }
}
