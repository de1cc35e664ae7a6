/*
 * Callbacks through which the chat model reports room events: chat lines, gifts and their totals,
 * red packets, close-live figures, connection status, another anchor joining or leaving, the
 * loaded gift list and camera closing.
 */
package com.galsadex.android.chianFM.modules.event.presenter;

import com.galsadex.android.chianFM.bean.LiveMsgBean;
import com.galsadex.android.chianFM.bean.gift.GiftInfoBean;
import com.galsadex.android.chianFM.bean.gift.MeMessage;

import java.util.List;

public interface IXmppListener {
    public void addGiftData(MeMessage meMessage);
    public void operation(int  number,int price);
    public void notifyChatList(LiveMsgBean liveMsgBean);
    public void showCloseLive(final int type, final int audience, final int allprice, final String cover, final long live_length);
    public void showRedEnvelope(final String redID, final String userName, final String userLogo, final String userSex, final int type);
    /**
     * XmppModel passes true after a failed join or send.
     */
    public void showConnectChatRoomStatus(final boolean status);
    public void anotherJoin();
    public void anotherLeave();
    public void initGiftSuccess(List<GiftInfoBean> giftInfoBeanList);
    public void closeCamera(String msg);
}
