/*
 * Sits between the audio-room view and PullAudioModel. It creates the model with itself as the
 * listener, so every model callback is passed to the view unchanged, and view actions are passed
 * down to the model. No thread switching happens here, so showConnectChatRoomStatus can reach the
 * view from the model's connect thread. Creating the presenter registers the model on EventBus;
 * leaveXmpp undoes that.
 */
package com.galsadex.android.chianFM.modules.liveAudio.pullAudio;

import com.galsadex.android.chianFM.bean.LiveMsgBean;
import com.galsadex.android.chianFM.bean.gift.GiftInfoBean;
import com.galsadex.android.chianFM.bean.gift.MeMessage;
import com.galsadex.android.chianFM.util.xmpp.XmppType;

import java.util.List;

import org.jivesoftware.smackx.muc.MultiUserChat;

public class PullAudioPresenter implements IPullAudioListener {
    private IPullAudioView view;
    private IPullAudioModel model;

    public PullAudioPresenter(IPullAudioView view) {
        this.view = view;
        model = new PullAudioModel(this);
    }

    /**
     * Reads the live entry from the view at call time and hands it to the model to join its chat
     * room.
     */
    public void initXMPP() {
        model.initXMPP(view.getBean());
    }

    /**
     * Empty; the model shown never calls it.
     */
    @Override
    public void loginXmppSuccess(MultiUserChat multiUserChat) {
    }

    @Override
    public void notifyChatList(LiveMsgBean liveMsgBean) {
        view.notifyChatList(liveMsgBean);
    }

    @Override
    public void initGiftSuccess(List<GiftInfoBean> gifts) {
        view.initGiftSuccess(gifts);
    }

    @Override
    public void addGiftData(MeMessage message) {
        view.addGiftData(message);
    }

    @Override
    public void showRedEnvelope(String title,String name, String img,String userId, int topNum) {
        view.showRedEnvelope(title,name, img,userId, topNum);
    }

    @Override
    public void showCloseLive(int fromId, int numberOfNodes, int fruitNumber, String image, long onlinePerson) {
        view.showCloseLive(fromId, numberOfNodes, fruitNumber, image, onlinePerson);

    }

    @Override
    public void operation(int giftNum, int fruitNum) {
        view.operation(giftNum, fruitNum);
    }

    @Override
    public void showConnectChatRoomStatus(boolean bo) {
        view.showConnectChatRoomStatus(bo);
    }

    @Override
    public void closeStream(String obj) {
        view.closeStream(obj);
    }

    public void initGift() {
        model.initGift();
    }

    public void sendMsg(String msg, XmppType xmppType) {
        model.sendMsg(msg, xmppType);
    }

    public void leaveXmpp() {
        model.leaveXmpp();
    }
}
