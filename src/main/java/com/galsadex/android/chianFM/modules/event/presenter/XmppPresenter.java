/*
 * Sits between a view and an XmppModel: view calls pass straight to the model, and the model's
 * listener callbacks pass straight to the view, with no state beyond these two references. The
 * model is built in the constructor with this presenter as its listener, so the model registers
 * with the EventBus as soon as a presenter exists.
 */
package com.galsadex.android.chianFM.modules.event.presenter;

import com.galsadex.android.chianFM.bean.LiveMsgBean;
import com.galsadex.android.chianFM.bean.gift.GiftInfoBean;
import com.galsadex.android.chianFM.bean.gift.MeMessage;
import com.galsadex.android.chianFM.modules.event.model.IXmppModel;
import com.galsadex.android.chianFM.modules.event.model.XmppModel;
import com.galsadex.android.chianFM.modules.event.view.IXmppView;
import com.galsadex.android.chianFM.util.xmpp.XmppType;

import java.util.List;

public class XmppPresenter implements IXmppListener, IXmppPresenter {

    private IXmppView view;
    private IXmppModel model;

    /**
     * view must be assigned before the model is created, because the XmppModel constructor can
     * call notifyChatList on this presenter, which forwards to view, before it returns.
     */
    public XmppPresenter(IXmppView view, String roomAddress ,int liveId) {
        this.view = view;
        model = new XmppModel(roomAddress,this,liveId);
    }


    @Override
    public void addGiftData(MeMessage meMessage) {
        view.addGiftData(meMessage);
    }

    @Override
    public void operation(int number, int price) {
        view.operation(number,price);
    }

    @Override
    public void notifyChatList(LiveMsgBean liveMsgBean) {
        view.notifyChatList(liveMsgBean);
    }

    @Override
    public void showCloseLive(int type, int audience, int allprice, String cover, long live_length) {
        view.showCloseLive(type, audience, allprice, cover, live_length);
    }

    @Override
    public void showRedEnvelope(String redID, String userName, String userLogo, String userSex, int type) {
        view.showRedEnvelope(redID,userName,userLogo,userSex,type);

    }

    @Override
    public void showConnectChatRoomStatus(boolean status) {
        // Callbacks may arrive on the model's connection thread, not only the main thread, and
        // they are forwarded on that same thread.
        view.showConnectChatRoomStatus(status);

    }

    @Override
    public void anotherJoin() {
        view.anotherJoin();
    }

    @Override
    public void anotherLeave() {
        view.anotherLeave();
    }

    @Override
    public void initGiftSuccess(List<GiftInfoBean> giftInfoBeanList) {
        view.initGiftSuccess(giftInfoBeanList);
    }

    @Override
    public void closeCamera(String msg) {
        view.closeCamera(msg);
    }

    @Override
    public void initGift() {
        model.initGift();
    }

    @Override
    public void sendMsg(String msgBody, XmppType msgType) {
        model.sendMsg(msgBody,msgType);
    }

    @Override
    public void leaveXmpp() {
        model.leaveXmpp();
    }

    @Override
    public void initXmpp() {
        model.initXmpp();
    }
}
