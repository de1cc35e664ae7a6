/*
 * Callbacks implemented by XmppPresenter, which hands itself to XmppModel as the listener and
 * forwards each call unchanged to IXmppView. They carry chat messages, operation status counts,
 * live-closed and red-envelope events, connection state, other users joining or leaving, the gift
 * list and gift messages, and two camera-status forms.
 */
package com.galsadex.android.chianFM.modules.xmpp.presenter;

import com.galsadex.android.chianFM.bean.LiveMsgBean;
import com.galsadex.android.chianFM.bean.gift.GiftInfoBean;
import com.galsadex.android.chianFM.bean.gift.MeMessage;

import java.util.List;

public interface IXmppListener {
    void operation(int status,int count);


    void notifyChatList(LiveMsgBean liveMsgBean);

    void showCloseLive(int liveState,int liveId,int liveProp,String screenshot,long endTime);
    //显示红包弹窗
    void showRedEnvelope(String userId,String userImg,String nickName,String redsId,int giftType);

    void showConnectChatRoomStatus(boolean b);

    void anotherJoin();

    void anotherLeave();

    void initGiftSuccess(List<GiftInfoBean> listGift);

    void addGiftData(MeMessage meMessage);

    void changeCameraStatus(String statue,int code,String msg,String liveId);

    void changeCameraStatus(String userId,int statue);
}
