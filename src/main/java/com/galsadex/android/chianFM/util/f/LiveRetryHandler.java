/*
 * Runs the retry step that QiniuLiveUtil.reconnect schedules on the main looper. It restarts the
 * stored stream, or posts an event when it cannot.
 */
package com.galsadex.android.chianFM.util.f;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.galsadex.android.chianFM.MainApplication;
import com.galsadex.android.chianFM.bean.eventbus.AllEventBean;
import com.galsadex.android.chianFM.util.publics.LogUtils;
import com.galsadex.android.chianFM.util.publics.StringUtils2;

import de.greenrobot.event.EventBus;

class LiveRetryHandler extends Handler {
    final QiniuLiveUtil owner;

    LiveRetryHandler(QiniuLiveUtil owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 重连消息
            case 1:
                // With no network the retry is rescheduled through reconnect, so it repeats every
                // 500 ms until the network returns.
                if (!NetworkUtils.isNetworkAvailable(MainApplication.getInstance())) {
                    owner.reconnect();
                } else if (StringUtils2.isEmpty(owner.streamUrl)) {
                    EventBus.getDefault().post(new AllEventBean(1210214));
                } else {
                    try {
                        // A failure here, including a videoView that stop has already cleared,
                        // ends in the catch and posts the same event as an empty URL.
                        owner.videoView.setVideoPath(owner.streamUrl);
                        owner.videoView.start();
                    } catch (Exception e) {
                        EventBus.getDefault().post(new AllEventBean(1210214));
                        e.printStackTrace();
                    }
                }
                break;
            default:
                LogUtils.error("QiNiuSeeLiveUtil：——" + "拉流重连失败");
                break;
        }
    }
}
