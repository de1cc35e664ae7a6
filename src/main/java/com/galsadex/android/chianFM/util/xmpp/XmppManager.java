/*
 * A singleton facade that forwards each call to XmppConnectionTool.getInstance(), fetched again on
 * every call, so it holds no state of its own. Callers log in, then join a room to get a
 * MultiUserChat. They pass that object to getOnlineMembers and leaveRoom.
 */
package com.galsadex.android.chianFM.util.xmpp;

import android.os.Handler;

import org.jivesoftware.smackx.muc.MultiUserChat;

import java.util.List;

/** Chat rooms of the event lives, on the shared XmppConnectionTool connection. */
public class XmppManager {

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final XmppManager INSTANCE = new XmppManager();

    public static XmppManager getInstance() {
        return INSTANCE;
    }

    private XmppConnectionTool tool() {
        return XmppConnectionTool.getInstance();
    }

    public boolean login(String userName, String password) {
        return tool().loginWithCredentials(userName, password);
    }

    public void disconnect() {
        tool().disconnect();
    }

    public MultiUserChat joinRoom(String roomName, String nickName) {
        return tool().joinRoom(roomName, nickName);
    }

    /** Group chat messages go to handler. */
    public void setHandler(Handler handler) {
        // Registering through addGroupChatListener belongs to XmppConnectionTool, including what
        // repeated calls with other handlers do.
        tool().addGroupChatListener(handler);
    }

    public List<String> getOnlineMembers(MultiUserChat muc) {
        return tool().getRoomOccupants(muc);
    }

    public boolean leaveRoom(MultiUserChat muc) {
        return tool().leaveRoom(muc);
    }
}
