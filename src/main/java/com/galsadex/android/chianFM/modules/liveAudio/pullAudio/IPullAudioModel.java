/*
 * Operations the presenter drives on the chat model: join the room, load gifts, send a message,
 * leave.
 */
package com.galsadex.android.chianFM.modules.liveAudio.pullAudio;

import com.galsadex.android.chianFM.bean.Live.NewestLiveListEntity;
import com.galsadex.android.chianFM.util.xmpp.XmppType;

public interface IPullAudioModel {
    void initXMPP(NewestLiveListEntity listEntity);

    void initGift();

    void sendMsg(String msg, XmppType xmppType);

    void leaveXmpp();
}
