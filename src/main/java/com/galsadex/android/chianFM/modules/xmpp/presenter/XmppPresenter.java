/*
 * Links a chat-room view and its model in both directions. The constructor builds an XmppModel
 * from the token, the video type and this presenter as listener. Model events then arrive through
 * the IXmppListener methods and go unchanged to the view. IXmppPresenter calls go the other way,
 * straight to the model. Only the two references are kept as state, and nothing is buffered or
 * checked for null.
 */
package com.galsadex.android.chianFM.modules.xmpp.presenter;

import com.galsadex.android.chianFM.bean.LiveMsgBean;
import com.galsadex.android.chianFM.bean.gift.GiftInfoBean;
import com.galsadex.android.chianFM.bean.gift.MeMessage;
import com.galsadex.android.chianFM.modules.xmpp.model.IXmppModel;
import com.galsadex.android.chianFM.modules.xmpp.model.XmppModel;
import com.galsadex.android.chianFM.modules.xmpp.view.IXmppView;
import com.galsadex.android.chianFM.util.xmpp.XmppType;

import java.util.List;

public class XmppPresenter implements IXmppListener, IXmppPresenter {

    private IXmppView view;
    private IXmppModel model;

    public XmppPresenter(IXmppView view, String token,int videoType) {
        this.view = view;
        // view is assigned first, so any callback the model fires while it is being constructed
        // already reaches a set view.
        model = new XmppModel(token, this,videoType);
    }

    @Override
    public void addGiftData(MeMessage meMessage) {
        view.addGiftData(meMessage);
    }

    @Override
    public void operation(int status,int count) {
        view.operation(status,count);
    }

    @Override
    public void notifyChatList(LiveMsgBean liveMsgBean) {
        view.notifyChatList(liveMsgBean);
    }

    @Override
    public void showCloseLive(int liveState,int liveId,int liveProp,String screenshot,long endTime) {
        view.showCloseLive(liveState,liveId,liveProp,screenshot,endTime);
    }

    @Override
    public void showRedEnvelope(String userId,String userImg,String redsId,String nickName,int giftType) {
        view.showRedEnvelope(userId,userImg,redsId,nickName,giftType);
    }

    @Override
    public void showConnectChatRoomStatus(boolean b) {
        view.showConnectChatRoomStatus(b);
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
    public void initGiftSuccess(List<GiftInfoBean> listGift) {
        view.initGiftSuccess(listGift);
    }

    @Override
    public void changeCameraStatus(String vdoPropNo, int vdoPropVal) {
        view.changeCameraStatus(vdoPropNo,vdoPropVal);
    }

    @Override
    public void changeCameraStatus(String vdoId, int vdoPropVal,String vdoName,String deptName) {
        view.changeCameraStatus(vdoId, vdoPropVal, vdoName, deptName);
    }

    @Override
    public void initGift() {
        model.initGift();
    }

    @Override
    public void sendMsg(String msg, XmppType type) {
        model.sendMsg(msg, type);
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
