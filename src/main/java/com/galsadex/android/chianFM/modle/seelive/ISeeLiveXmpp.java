/*
 * XMPP chat-room operations: joining a room by id or leaving it, sending typed messages, receiving
 * text, and reading the member count, the member list, the message list and getMeTang's value.
 */
package com.galsadex.android.chianFM.modle.seelive;

import com.galsadex.android.chianFM.bean.LiveMsgBean;
import com.galsadex.android.chianFM.util.xmpp.XmppType;

import java.util.List;

public interface ISeeLiveXmpp {
	/**
	 * xmpp对房间的操作
	 */
	public void JoinRoom(String roomId);
	public void LeaveRoom();
	/**
	 * xmpp房间的其他操作
	 */
	public void operation(int type,int status);
	public void sendMsg(String msg ,XmppType type);
	public void receiveMsg(String msg);
	public String getMemberNums();
	public int getMeTang();
	public List<String> getMemberList();
	
	public List<LiveMsgBean> getMucList();
}
