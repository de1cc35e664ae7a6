/*
 * Actions a view asks of its chat presenter: connect, load gifts, send a typed message, leave.
 */
package com.galsadex.android.chianFM.modules.event.presenter;

import com.galsadex.android.chianFM.util.xmpp.XmppType;

public interface IXmppPresenter {

    public void initXmpp();

    public void initGift();

    public void sendMsg(String msgBody, XmppType msgType);

    public void leaveXmpp();
}
