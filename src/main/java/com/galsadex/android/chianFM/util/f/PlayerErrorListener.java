/*
 * Handles every player error the same way: it hides the loading view, logs a message for known
 * codes, then asks QiniuLiveUtil to reconnect and returns true.
 */
package com.galsadex.android.chianFM.util.f;

import android.view.View;

import com.galsadex.android.chianFM.util.publics.LogUtils;
import com.pili.pldroid.player.PLMediaPlayer;

class PlayerErrorListener implements PLMediaPlayer.OnErrorListener {
    final QiniuLiveUtil owner;

    PlayerErrorListener(QiniuLiveUtil owner) {
        this.owner = owner;
    }

    @Override
    public boolean onError(PLMediaPlayer plMediaPlayer, int errorCode) {
        if (owner.loadingView != null) {
            owner.loadingView.setVisibility(View.GONE);
        }
        // A code with no case leaves the message empty, so only the log tag is written.
        String errorMessage = "";
        switch (errorCode) {
            case -2:
                errorMessage = "无效的 URL";
                break;
            case -875574520:
                errorMessage = "播放资源不存在";
                break;
            case -111:
                errorMessage = "服务器拒绝连接";
                break;
            case -110:
                errorMessage = "连接超时";
                break;
            case -541478725:
                errorMessage = "空的播放列表";
                break;
            case -11:
                errorMessage = "与服务器连接断开";
                break;
            case -5:
                errorMessage = "网络异常";
                break;
            case -825242872:
                errorMessage = "未经授权，资源禁播";
                break;
            case -2001:
                errorMessage = "播放准备超时";
                break;
            case -2002:
                errorMessage = "读取数据超时";
                break;
            case -1:
                errorMessage = "未知错误";
                break;
            default:
                break;
        }
        LogUtils.error("QiNiuSeeLiveUtil：——" + errorMessage);
        // Every error triggers reconnect, which drops any retry still pending. A burst of errors
        // therefore yields one retry, 500 ms after the last error.
        owner.reconnect();
        return true;
    }
}
