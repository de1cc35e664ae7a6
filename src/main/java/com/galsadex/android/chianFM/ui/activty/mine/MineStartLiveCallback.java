/*
 * Handles the start-live response for MineActivity: on code 0 with a chatroom address it copies
 * the push and chatroom details into a ColumnEntity and opens PushEventVideoActivity; otherwise it
 * shows a failure toast.
 */
package com.galsadex.android.chianFM.ui.activty.mine;

import android.content.Intent;

import com.galsadex.android.chianFM.bean.ColumnEntity;
import com.galsadex.android.chianFM.bean.Live.StartDianTaiLiveDataBean;
import com.galsadex.android.chianFM.bean.Live.StartDianTaiLiveDetailDataBean;
import com.galsadex.android.chianFM.modules.event.PushEventVideoActivity;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;
import com.galsadex.android.chianFM.util.publics.ToastUtils;

/**
 * 開始直播的監控
 */
class MineStartLiveCallback extends HttpManager.Callback {

    final MineActivity activity;

    MineStartLiveCallback(MineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        activity.dismissProgress();
        StartDianTaiLiveDataBean bean = JsonUtil.fromJson(result, StartDianTaiLiveDataBean.class);
        if (bean.getCode() == 0) {
            StartDianTaiLiveDetailDataBean protocolModel = bean.getData().getProgramList();
            // A missing program, or a null or blank chatroom address, means the room cannot be
            // entered, so the user sees a toast and no screen opens.
            if (protocolModel == null || protocolModel.getChatroomAddr() == null || "".equalsIgnoreCase(protocolModel.getChatroomAddr())) {
                ToastUtils.showToast(activity, "进入聊天室失败，请稍后再试");
            } else {
                ColumnEntity entity = new ColumnEntity();
                // 视频推流地址  videoPublishAddr
                entity.setVideoAddr(protocolModel.getVideoPublishAddr());
                // 聊天室地址  chatroomAddr
                entity.setChatroomAddr(protocolModel.getChatroomAddr());
                entity.setFmid(protocolModel.getFmid());
                entity.setAnchorId(protocolModel.getAnchorId());
                // The intent is kept in the activity's own field, and the entity travels under the
                // "pushType" extra key.
                activity.intent = new Intent(activity, PushEventVideoActivity.class);
                activity.intent.putExtra("pushType", entity);
                activity.startActivity(activity.intent);
            }
        }
    }

    @Override
    public void onError(String error) {
        activity.dismissProgress();
        // A "Forbidden" error, matched ignoring case, is silent; any other error shows a toast.
        // The base onError is not called here.
        if (!"Forbidden".equalsIgnoreCase(error)) {
            ToastUtils.showToast(activity, "直播失败，请稍后再试");
        }
    }
}
