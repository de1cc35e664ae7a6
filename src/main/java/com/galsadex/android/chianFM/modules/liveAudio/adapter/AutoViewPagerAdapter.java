/*
 * Feeds a ViewPager of banner images, one SimpleDraweeView per BannerItemBean, and turns a tap on
 * a banner into navigation chosen by the item's target code. Pages are built in instantiateItem
 * and removed in destroyItem, and getItemPosition makes the pager rebuild them whenever the data
 * changes. Taps pass through ClickThrottle first. Most targets then start an activity directly,
 * using data taken from the item's url. Targets 8 and 9 instead call getLivingProgram, which
 * fetches a column's programs over HTTP and opens the first entry found to be live at the server's
 * time.
 */
package com.galsadex.android.chianFM.modules.liveAudio.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.content.Intent;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galsadex.android.chianFM.api.ProgramApi;
import com.galsadex.android.chianFM.bean.Live.NewestLiveListEntity;
import com.galsadex.android.chianFM.bean.ColumnBean;
import com.galsadex.android.chianFM.bean.ColumnEntity;
import com.galsadex.android.chianFM.bean.liveVideo.banner.BannerItemBean;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.modules.event.PullEventVideoActivity;
import com.galsadex.android.chianFM.modules.liveAudio.PullAudioActivity;
import com.galsadex.android.chianFM.ui.activty.main.LoginActivity;
import com.galsadex.android.chianFM.ui.activty.seelive.SeeAllLiveActivity;
import com.galsadex.android.chianFM.ui.activty.seelive.SeeLiveActivity;
import com.galsadex.android.chianFM.ui.activty.web.ActivityBannerWeb;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;
import com.galsadex.android.chianFM.util.publics.ClickThrottle;
import com.galsadex.android.chianFM.util.publics.DateUtils;
import com.galsadex.android.chianFM.util.publics.LogUtils;
import com.galsadex.android.chianFM.util.publics.StringUtils2;
import com.galsadex.android.chianFM.util.publics.ToastUtils;
import com.galsadex.android.chianFM.util.publics.image.ImageLoader;
import com.galsadex.android.chianFM.util.publics.image.ImageType;

import java.util.List;

public class AutoViewPagerAdapter extends PagerAdapter {

    /**
     * The banner list is read by index. A null list gives a count of zero, and the pager then
     * builds no pages, so getItem and instantiateItem are not reached.
     */
    public List<BannerItemBean> data;
    public Context context;

    public AutoViewPagerAdapter(Context context, List<BannerItemBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Wraps the position modulo the list size, so with 3 banners position 4 returns index 1. An
     * empty list makes the modulo throw ArithmeticException.
     */
    public Object getItem(int positon) {
        return data.get(positon % data.size());
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewGroup.LayoutParams pa = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        SimpleDraweeView image = new SimpleDraweeView(context);
        // mItem is final so that the anonymous click listener below can capture it.
        final BannerItemBean mItem = (BannerItemBean) getItem(position % data.size());
        ImageLoader.loadUrlWithScale(mItem.getBannerImage(), image, ImageType.RECOMMEND_BANNER, 2);
        image.setLayoutParams(pa);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ClickThrottle reports as a double click are ignored entirely.
                if (!ClickThrottle.isDoubleClick()) {
                    Intent intent = new Intent();
                    LogUtils.error(mItem.getTarget() + "====" + mItem.getUrl());
                    // A switch on a String uses equals, so a null target throws
                    // NullPointerException, and target codes not listed here do nothing.
                    switch (mItem.getTarget()) {
                        case "1"://链接
                            Bundle bundle = new Bundle();
                            // The whole item travels as a Serializable inside a Bundle, nested
                            // under the key BNET both in the Bundle and in the Intent.
                            bundle.putSerializable("BNET", mItem);
                            intent.setClass(context, ActivityBannerWeb.class);
                            intent.putExtra("BNET", bundle);
                            context.startActivity(intent);
                            break;
                        case "2":
                            // A deviceId of "0" sends the user to LoginActivity with a toast
                            // instead of opening the live list.
                            if ("0".equalsIgnoreCase(AppConfig.deviceId)) {
                                ToastUtils.showToast(context, "请登录");
                                intent.setClass(context, LoginActivity.class);
                                context.startActivity(intent);
                            } else {
                                String src = mItem.getUrl();
                                // For this target the url carries Base64 text that decodes to JSON
                                // for a NewestLiveListEntity. If parsing yields null, nothing
                                // opens.
                                String result = new String(Base64.decode(src.getBytes(), Base64.DEFAULT));
                                NewestLiveListEntity newestLiveListEntity = JsonUtil.fromJson(result, NewestLiveListEntity.class);
                                if (newestLiveListEntity != null) {
                                    SeeAllLiveActivity.start(context, newestLiveListEntity);
                                }
                            }
                            break;
                        case "7"://音频直播播放页
                            // The url must hold a decimal id for PullAudioActivity;
                            // Integer.valueOf throws NumberFormatException for any other text.
                            PullAudioActivity.ToActivity(context, Integer.valueOf(mItem.getUrl()));
                            break;
                        case "8":
                            // Targets 8 and 9 both treat the url as a column id and open whichever
                            // of its programs is live now.
                            getLivingProgram(mItem.getUrl());
                            break;
                        case "9":
                            getLivingProgram(mItem.getUrl());
                            break;
                        case "10"://视频事件详情页
                            Intent intent2 = new Intent(context, PullEventVideoActivity.class);
                            // An empty url skips starting the event page rather than passing a
                            // missing event id.
                            if (!StringUtils2.isEmpty(mItem.getUrl())) {
                                intent2.putExtra("eventId", Integer.parseInt(mItem.getUrl()));
                                context.startActivity(intent2);
                            }
                            break;
                    }
                }
            }
        });
        // Returning the added view itself as the page key is what lets isViewFromObject match page
        // and key by identity.
        container.addView(image, 0);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast holds because every page created above is a SimpleDraweeView, which extends
        // ImageView.
        container.removeView((ImageView) object);
    }

    //查询栏目节目，进入正在直播的节目
    public void getLivingProgram(String id) {

        // Builds the request for the column id through ProgramApi. The outcome only arrives
        // through the callback, so nothing is opened by this call itself.
        String url = ProgramApi.getProgramColumnToday(id);
        LogUtils.error(url);
        HttpManager.get(url, new HttpManager.Callback() {

            @Override
            public void onSuccess(String s) {
                ColumnBean columnBean = JsonUtil.fromJson(s, ColumnBean.class);
                if (columnBean != null && columnBean.getCode() == 0) {
                    if (columnBean.getData().getColumnList() != null) {
                        List<ColumnEntity> entities = columnBean.getData().getColumnList();
                        // The server time is stored in AppConfig before the loop, so every entry's
                        // live check below uses that same value.
                        AppConfig.serverNow = columnBean.getServerTime();
                        for (ColumnEntity entity : entities) {
                            // Each entry gets a liveType from checkTimeRange(serverNow, playTime,
                            // endTime), and the first one of type 1 is opened before the loop
                            // stops. For example, with entries typed 2, 1, 1, only the second
                            // starts and the third is never checked. If no entry is 1, nothing
                            // happens.
                            entity.setLiveType(DateUtils.checkTimeRange(AppConfig.serverNow, entity.getPlayTime(), entity.getEndTime()));
                            if (entity.getLiveType() == 1) {
                                // The column thumbnail is stored in AppConfig.pendingToken before
                                // SeeLiveActivity starts.
                                AppConfig.pendingToken = columnBean.getData().getThumbnail();
                                SeeLiveActivity.start(context, entity);
                                break;
                            }
                        }
                    }
                }
            }


            @Override
            public void onError(String s) {
                // Failures only run the base Callback's onError handling.
                super.onError(s);
            }
        });
    }
}
