/*
 * Handles the HTTP reply that should carry a playback address for SeeLiveActivity. A successful
 * reply is parsed as LiveBackData; when the nested playback URL is present and non-empty, it is
 * stored on the shared ColumnState.currentColumn and on the activity's currentColumn, and then
 * playVideo starts playback. Each missing level of the reply (no parsed object, no data, empty
 * URL) shows a toast and finishes the activity, and a request error does the same with its own
 * message after logging.
 */
package com.galsadex.android.chianFM.ui.activty.seelive;

import com.galsadex.android.chianFM.bean.orderprogram.LiveBackData;
import com.galsadex.android.chianFM.config.ColumnState;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;
import com.galsadex.android.chianFM.util.publics.LogUtils;
import com.galsadex.android.chianFM.util.publics.StringUtils2;
import com.galsadex.android.chianFM.util.publics.ToastUtils;

/**
 * 取直播回放地址回调
 *
 */
class SeeLiveCallback extends HttpManager.Callback {
    /** The activity. */
    private final SeeLiveActivity activity;
    
    /**
     * Instantiates a new see live callback.
     *
     * @param activity the activity
     */
    SeeLiveCallback(SeeLiveActivity activity) {
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see com.galsadex.android.chianFM.util.http.HttpManager.Callback#onSuccess(java.lang.String)
     */
    @Override
    public void onSuccess(String result) {
        LiveBackData playBackData = JsonUtil.fromJson(result, LiveBackData.class);
        if(playBackData!=null){
            if(playBackData.getData()!=null){
                if(!StringUtils2.isEmpty(playBackData.getData().getPlaybackUrl())){
                    // The URL is stored on both columns before playVideo, so playback and any
                    // reader of the global state see the same address.
                    ColumnState.currentColumn.setVideoAddr(playBackData.getData().getPlaybackUrl());
                    activity.currentColumn.setVideoAddr(playBackData.getData().getPlaybackUrl());
                    activity.playVideo();
                }else{
                    // All three failure branches give one message because the user cannot tell
                    // them apart anyway; each one closes the screen.
                    ToastUtils.showToast(activity,"暂无回放地址！");
                    activity.finish();
                }
            }else{
                ToastUtils.showToast(activity, "暂无回放地址！");
                activity.finish();
            }
        }else{
            ToastUtils.showToast(activity, "暂无回放地址！");
            activity.finish();
        }
    }

    /* (non-Javadoc)
     * @see com.galsadex.android.chianFM.util.http.HttpManager.Callback#onError(java.lang.String)
     */
    @Override
    public void onError(String msg) {
        super.onError(msg);
        // The message is logged after the base class handles the error; the screen then closes
        // since it cannot play.
        LogUtils.error(msg);
        ToastUtils.showToast(activity, "获取回放地址出错！");
        activity.finish();
    }
}
