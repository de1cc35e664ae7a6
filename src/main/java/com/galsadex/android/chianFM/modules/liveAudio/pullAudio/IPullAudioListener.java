/*
 * Callbacks the chat model uses to report room events: join status, parsed chat lines, the gift
 * list and gift arrivals, red envelopes, room close, gift counters and stream shutdown.
 * PullAudioPresenter implements it and relays each call to the view.
 */
package com.galsadex.android.chianFM.modules.liveAudio.pullAudio;

import com.galsadex.android.chianFM.bean.LiveMsgBean;
import com.galsadex.android.chianFM.bean.gift.GiftInfoBean;
import com.galsadex.android.chianFM.bean.gift.MeMessage;

import java.util.List;

import org.jivesoftware.smackx.muc.MultiUserChat;

public interface IPullAudioListener {
    void loginXmppSuccess(MultiUserChat multiUserChat);

    void notifyChatList(LiveMsgBean liveMsgBean);

    void initGiftSuccess(List<GiftInfoBean> gifts);

    void addGiftData(MeMessage message);

    void showRedEnvelope(String title,String name, String img,String userId, int topNum);

    void showCloseLive(int fromId, int numberOfNodes, int fruitNumber, String image, long onlinePerson);

    void operation(int giftNum, int fruitNum);

    /**
     * Called with true from the model's connect thread while it rejoins, and false once joined, so
     * it can run off the main thread.
     */
    void showConnectChatRoomStatus(boolean bo);

    void closeStream(String obj);
}
