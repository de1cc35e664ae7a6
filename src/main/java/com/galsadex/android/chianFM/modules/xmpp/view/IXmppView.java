/*
 * Screen-side contract that XmppPresenter drives, with one method for each IXmppListener event in
 * the same argument order. It covers chat updates, live closing, red envelopes, connection state,
 * join and leave notices, the gift list and gift messages, and two camera-status overloads.
 */
package com.galsadex.android.chianFM.modules.xmpp.view;

import com.galsadex.android.chianFM.bean.LiveMsgBean;
import com.galsadex.android.chianFM.bean.gift.GiftInfoBean;
import com.galsadex.android.chianFM.bean.gift.MeMessage;

import java.util.List;

public interface IXmppView {

    void operation(int status,int count);
    void notifyChatList(LiveMsgBean liveMsgBean);
    void showCloseLive(int liveState,int liveId,int liveProp,String screenshot,long recordEndTime);
    void showRedEnvelope(String userId,String userImg,String nickName,String redsId,int giftCoins);
    void showConnectChatRoomStatus(boolean sid);
    void anotherJoin();
    void anotherLeave();
    void initGiftSuccess(List<GiftInfoBean> listGift);
    void addGiftData(MeMessage meMessage);
    void changeCameraStatus(String vdoPropNo,int vdoPropVal,String vdoName,String deptName);
    void changeCameraStatus(String vdoId,int vdoPropVal);


}
