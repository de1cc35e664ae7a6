/*
 * Handles the red-packet status response started by LiveMsgAdapter.sendRedEnvelope. Both outcomes
 * close the owner's loading dialog; a usable response opens the owner's envelope dialog for the
 * tapped message, and otherwise a toast explains the failure.
 */
package com.galsadex.android.chianFM.adapter.live;

import com.galsadex.android.chianFM.bean.LiveMsgBean;
import com.galsadex.android.chianFM.bean.RedP.SendRedPaBean;
import com.galsadex.android.chianFM.bean.UserEntity;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;
import com.galsadex.android.chianFM.util.publics.LogUtils;
import com.galsadex.android.chianFM.util.publics.ToastUtils;

class RedEnvelopeCallback extends HttpManager.Callback {
    final LiveMsgAdapter owner;
    final LiveMsgBean message;

    RedEnvelopeCallback(LiveMsgAdapter owner, LiveMsgBean message) {
        super();
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void onSuccess(String t) {
        LogUtils.error(t);
        owner.loadingDialog.dismiss();
        SendRedPaBean sendRedPaBean = JsonUtil.fromJson(t, SendRedPaBean.class);
        if (sendRedPaBean == null || sendRedPaBean.getData() == null) {
            // A body that does not parse gives a fixed server-error text; a parsed body without
            // data shows its own message.
            ToastUtils.showToast(owner.loadingDialog.getContext(), sendRedPaBean == null ? "服务端错误" : sendRedPaBean.getMsg());
            return;
        }
        // The dialog gets the sender's name, message text and sex taken from the chat message,
        // plus the returned data.
        UserEntity userEntity = new UserEntity(message.getUserName(), message.getMsgBody(), message.getEntity().getSex());
        owner.envelopeDialog.showForRedPacket(message.getGiftId() + "", userEntity,
                sendRedPaBean.getData());
        owner.envelopeDialog.show();
    }

    @Override
    public void onError(String s) {
        super.onError(s);
        owner.loadingDialog.dismiss();
    }
}
