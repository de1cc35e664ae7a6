package com.galsadex.android.chianFM.modules.xmpp.model;

import com.galsadex.android.chianFM.util.xmpp.XmppType;

public interface IXmppModel {
    /**
     * 连接XMPP
     */
    void initXmpp();
    /**
     * 初始化礼物
     */
    void initGift();

    /**
     * 发送消息
     *
     * @param msg 消息内容
     * @param xmppType XMPP消息类型
     */
    void sendMsg(String msg, XmppType xmppType);

    /**
     * 离开XMPP
     */
    void leaveXmpp();
}
