/*
 * Turns the server's reply to a stop-live request into the end-of-show screen. On success it shows
 * EndLiveSuccessDialog with the totals and posts a chat event with the same figures. In each
 * handled case, the loading dialog from EndLiveDialog is closed.
 */
package com.galsadex.android.chianFM.ui.dialog.live;

import com.galsadex.android.chianFM.bean.ChatMessageBean;
import com.galsadex.android.chianFM.bean.Live.StopLiveBean;
import com.galsadex.android.chianFM.bean.eventbus.CodeBean;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.util.follow2.UserSession;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;
import com.galsadex.android.chianFM.util.publics.ToastUtils;

import de.greenrobot.event.EventBus;

class StopLiveCallback extends HttpManager.Callback {
    final EndLiveDialog endLiveDialog;

    StopLiveCallback(EndLiveDialog endLiveDialog) {
        this.endLiveDialog = endLiveDialog;
    }

    @Override
    public void onSuccess(String result) {
        StopLiveBean stopLiveBean = JsonUtil.fromJson(result, StopLiveBean.class);
        // Only code 0 counts as success. Any other code closes the loading dialog and shows a
        // retry toast.
        if (stopLiveBean.getCode() == 0) {
            endLiveDialog.loadingDialog.dismiss();

            int bamboos = stopLiveBean.getData().getBamboTotal();
            int audiens = stopLiveBean.getData().getAudienceTotalNum();
            EndLiveSuccessDialog endLiveSuccessDialog = new EndLiveSuccessDialog(endLiveDialog.context);
            // Status 1 is passed, and the avatar is the current user's from UserSession, not a
            // value from the reply.
            endLiveSuccessDialog.setLiveData(1, audiens, bamboos, UserSession.getInstance().getUser(AppConfig.deviceId).getAvatar(), stopLiveBean.getData().getLiveTime());
            endLiveSuccessDialog.show();
            ChatMessageBean chatMessageBean = new ChatMessageBean(bamboos, audiens, stopLiveBean.getData().getLiveTime());
            // Uses code 5008, the same code the gift gallery posts after a send, with the show's
            // figures carried in the message.
            EventBus.getDefault().post(new CodeBean(5008, chatMessageBean));
        } else {
            endLiveDialog.loadingDialog.dismiss();
            ToastUtils.showToast(endLiveDialog.context, "结束失败，请重试");
        }
    }

    @Override
    public void onError(String message) {
        // A network error gets the same handling as a non-zero code: the loading dialog closes and
        // the retry toast is shown.
        super.onError(message);
        endLiveDialog.loadingDialog.dismiss();
        ToastUtils.showToast(endLiveDialog.context, "结束失败，请重试");
    }
}
