/*
 * Commands that XmppPresenter passes straight to its model: connect, send a typed message, load
 * gifts, leave.
 */
package com.galsadex.android.chianFM.modules.xmpp.presenter;

import com.galsadex.android.chianFM.util.xmpp.XmppType;

public interface IXmppPresenter {
    void sendMsg(String msg, XmppType type);

    void leaveXmpp();

    void initGift();

    void initXmpp();

}
