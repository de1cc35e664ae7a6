/*
 * Operations a live room's chat model offers: connecting, loading gifts, sending a typed message,
 * and leaving the room.
 */
package com.galsadex.android.chianFM.modules.event.model;

import com.galsadex.android.chianFM.util.xmpp.XmppType;

public interface IXmppModel {
    /**
     * 初始化xmpp
     */
    public void initXmpp();

    /**
     * 加载礼物列表
     */
    public void initGift();

    /**
     * 发送消息
     */
    public void sendMsg(String msgBody, XmppType msgType);

    /**
     * 离开聊天室,断开xmpp
     */
    public void leaveXmpp();
}
