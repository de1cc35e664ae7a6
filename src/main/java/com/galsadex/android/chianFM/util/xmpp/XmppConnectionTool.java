/*
 * Wraps one shared Smack XMPPConnection for chat. It connects to the configured server, logs a
 * user in, creates, joins and leaves multi-user rooms, and forwards incoming messages and room
 * presence to the UI. The connection is a static field behind an eagerly built singleton.
 * getConnection connects lazily, but createRoom and the listener methods read the field directly,
 * so the caller must connect, and usually log in, before using them. Occupants joining or leaving
 * are posted as EventBus CodeBean events, and message bodies go both to a caller's Handler and to
 * EventBus.
 */
package com.galsadex.android.chianFM.util.xmpp;

import android.os.Bundle;
import android.os.Handler;

import com.galsadex.android.chianFM.MainApplication;
import com.galsadex.android.chianFM.bean.UserEntity;
import com.galsadex.android.chianFM.bean.eventbus.CodeBean;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.util.publics.LogUtils;
import com.galsadex.android.chianFM.util.publics.StringUtils2;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.util.StringUtils;
import org.jivesoftware.smackx.Form;
import org.jivesoftware.smackx.FormField;
import org.jivesoftware.smackx.muc.DiscussionHistory;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.ParticipantStatusListener;

public class XmppConnectionTool implements ParticipantStatusListener {
    /**
     * Static, so every instance shares it; it is set to null whenever connect fails or disconnect
     * runs, which makes getConnection try again.
     */
    private static XMPPConnection connection = null;
    private final String tag = "XmppConnectionTool";

    private XmppConnectionListener connectionListener;     //连接监听
    /**
     * Created at class load, so getInstance never returns null.
     */
    private static XmppConnectionTool instance = new XmppConnectionTool();
    private HandlerPacketListener chatListener;
    private HandlerPacketListener groupChatListener;

    public synchronized static XmppConnectionTool getInstance() {
        return instance;
    }

    public XMPPConnection getConnection() {
        // Lazy connect: if the attempt fails, connect leaves the field null, so callers must check
        // what comes back.
        if (connection == null) {
            connect();
        }
        return connection;
    }

    public XmppConnectionTool() {
    }

    public boolean connect() {

        boolean connectFlag = false;
        // An authenticated connection is kept and reported as false, so false means either already
        // connected or failed.
        if (connection != null && connection.isAuthenticated()) {
            //already connected, nothing to do
            connectFlag = false;
        } else {
            //连接
            XMPPConnection.DEBUG_ENABLED = MainApplication.DEBUG;
            // Uses the app's configured host and XMPP port with a fixed service name. Security
            // mode disabled means no TLS is negotiated, and reconnection lets Smack reconnect by
            // itself after drops.
            ConnectionConfiguration configuration = new ConnectionConfiguration(
                    AppConfig.getServerHost(), AppConfig.xmppPort, "fm.localhost");
            configuration.setReconnectionAllowed(true);
            configuration.setCompressionEnabled(false);
            configuration.setDebuggerEnabled(MainApplication.DEBUG);
            configuration.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
            configuration.setSASLAuthenticationEnabled(true);
            configuration.setSendPresence(true);
            connection = new XMPPConnection(configuration);
            try {
                // Only opens the stream; logging in is a separate step in loginWithCredentials.
                connection.connect();
                connectFlag = true;
            } catch (Exception e) {
                e.printStackTrace();
                // Clearing the field on failure makes the next getConnection retry from scratch.
                connection = null;
                LogUtils.error("xmpp连接失败..................");
            }
            // Runs after every attempt, whether or not connect succeeded.
            ConnectionHelper.onConnected();
        }
        return connectFlag;
    }

    /**
     * 断开聊天服务器的连接
     */
    public void disconnect() {
        if (connection != null) {
            // The listener is removed before closing, so it receives no events from this
            // deliberate close.
            connection.removeConnectionListener(connectionListener);
            if (connection.isConnected()) {
                connection.disconnect();
            }
            // Cleared even when the connection was already down, so the next getConnection builds
            // a new one.
            connection = null;
        }
        LogUtils.error("xmpp连接关闭..................");
    }

    /**
     * 登录
     */
    public Boolean loginUser(UserEntity userEntity) {
        // The fmid number becomes the XMPP user name through string concatenation, and the captcha
        // field serves as the password.
        return loginWithCredentials(userEntity.getFmid() + "", userEntity.getCaptcha());
    }

    public boolean loginWithCredentials(final String userName, final String psw) {
        boolean loginFlag = false;
        try {
            // getConnection may connect here; null means that attempt failed, so login reports
            // false.
            if (getConnection() == null)
                return loginFlag;
            getConnection().login(userName, psw);
            LogUtils.error("xmpp正在登录.................." + userName);
            // 注册连接监听
            connectionListener = new XmppConnectionListener();
            getConnection().addConnectionListener(connectionListener);
            LogUtils.error("xmpp登录成功..................");
            loginFlag = true;
        } catch (Exception xe) {
            xe.printStackTrace();
            LogUtils.error("xmpp登录失败.................." + xe.getMessage());
            // The server's already-logged-in error, with or without a trailing period, counts as
            // success. Concatenating with an empty string turns a null message into the text null,
            // so the comparison still runs.
            if ("Already logged in to server".equals("" + xe.getMessage()) || "Already logged in to server.".equals("" + xe.getMessage())) {
                // 说明已经登录
                loginFlag = true;
            }
        }
        return loginFlag;
    }

    public boolean isLoggedIn() {
        if (connection == null) {
            return false;
        }
        // Authenticated means logged in, not just connected.
        return connection.isAuthenticated();
    }


    /**
     * 创建房间
     */
    public MultiUserChat createRoom(String nickName, String roomName) {
        MultiUserChat muc = null;
        // Unlike joinRoom, this does not connect on demand; without a live connection it returns
        // null.
        if (connection != null && connection.isConnected()) {
            try {
                muc = new MultiUserChat(connection, roomName);
                // In XMPP group chat a newly created room stays locked until the configuration
                // form below is submitted.
                muc.create(nickName);
                Form form = muc.getConfigurationForm();
                Form submitForm = form.createAnswerForm();
                for (Iterator<FormField> fields = form.getFields(); fields
                        .hasNext(); ) {
                    FormField field = fields.next();
                    // Hidden fields and fields without a variable are skipped; every other field
                    // starts from its default, and selected ones are overwritten below.
                    if (!FormField.TYPE_HIDDEN.equals(field.getType())
                            && field.getVariable() != null) {
                        // Sets the default value as the answer
                        submitForm.setDefaultAnswer(field.getVariable());
                    }
                }
                // 设置新的房间参数
                List<String> owners = new ArrayList<String>();
                // The current user's full JID becomes the only owner.
                owners.add(connection.getUser());// 用户JID
                submitForm.setAnswer("muc#roomconfig_roomowners", owners);
                submitForm.setAnswer("muc#roomconfig_persistentroom", true);// 是否开启持久聊天室
                submitForm.setAnswer("muc#roomconfig_membersonly", false);// 仅对成员开放
                submitForm.setAnswer("muc#roomconfig_allowinvites", true);// 是否允许非群成员邀请他人加入群聊
                submitForm.setAnswer("muc#roomconfig_enablelogging", true);// 是否记录日志
                submitForm.setAnswer("x-muc#roomconfig_reservednick", true);// 仅允许使用注册的昵称登录群聊
                submitForm.setAnswer("x-muc#roomconfig_canchangenick", false);// 是否允许非成员修改聊天室昵称
                submitForm.setAnswer("x-muc#roomconfig_registration", false);//是否允许用户注册聊天室
                muc.sendConfigurationForm(submitForm);

                // Registers this object so joined and left fire for the new room.
                muc.addParticipantStatusListener(this);// 添加群聊成员状态监听
            } catch (XMPPException e) {
                e.printStackTrace();
                // Any failure in creating or configuring the room yields null, and the
                // MultiUserChat object is discarded.
                muc = null;
            }
        }
        return muc;
    }

    /**
     * 加入房间
     */
    public MultiUserChat joinRoom(String roomName, String nickName) {
        MultiUserChat muc = null;
        // getConnection connects if needed; a null connection or a blank room name returns null
        // without joining.
        if (getConnection() == null || StringUtils2.isEmpty(roomName)) {
            return null;
        }
        // A dropped connection is rebuilt; connect clears the field on failure, and the next check
        // catches that.
        if (!connection.isConnected()) {
            connect();
        }
        if (connection == null) {
            return null;
        }
        muc = new MultiUserChat(connection, roomName);
        // 不获取历史消息
        DiscussionHistory history = new DiscussionHistory();
        // Zero stanzas asks the room to send no past messages on join.
        history.setMaxStanzas(0);
        if (!muc.isJoined()) {
            try {
                // Joins with an empty password and waits at most Smack's packet reply timeout for
                // the server's answer.
                muc.join(nickName, "", history, SmackConfiguration
                        .getPacketReplyTimeout());
                muc.addParticipantStatusListener(this);
            } catch (XMPPException e) {
                e.printStackTrace();
                // A failed join returns null rather than a half-joined room.
                muc = null;
            }
        }
        return muc;
    }

    /**
     * 退出房间
     */
    public boolean leaveRoom(MultiUserChat muc) {
        if (muc == null) {
            return false;
        }
        // A room that is not joined is skipped, and errors from leave are ignored, so any non-null
        // room returns true.
        if (muc.isJoined()) {
            try {
                muc.leave();
            } catch (Exception e) {
            }
        }

        return true;
    }

    /**
     * 获得群组成员列表
     */
    public List<String> getRoomOccupants(MultiUserChat muc) {
        // Returns null without a connection but an empty list for a null room, so callers must
        // handle both cases.
        if (connection == null) {
            return null;
        }
        List<String> occupantList = new ArrayList<>();
        if (muc != null) {
            for (Iterator<String> it = muc.getOccupants(); it.hasNext(); ) {
                // Occupant JIDs have the form room@service/nick; parseResource keeps the nick
                // after the slash.
                occupantList.add(StringUtils.parseResource(it.next()));
            }
        }

        return occupantList;
    }

    @Override
    public void joined(String fromUser) {
        LogUtils.error("检测到有人进来了");
        // fromUser is the occupant JID; only its nickname is posted, under code 3000, which left
        // pairs with 3001.
        String name = StringUtils.parseResource(fromUser);
        EventBus.getDefault().post(new CodeBean(3000,name));
    }

    @Override
    public void left(String fromUser) {
        String name = StringUtils.parseResource(fromUser);
        EventBus.getDefault().post(new CodeBean(3001,name));
    }

    @Override
    public void kicked(String s, String s1, String s2) {

    }

    @Override
    public void voiceGranted(String s) {

    }

    @Override
    public void voiceRevoked(String s) {

    }

    @Override
    public void banned(String s, String s1, String s2) {

    }

    @Override
    public void membershipGranted(String s) {

    }

    @Override
    public void membershipRevoked(String s) {

    }

    @Override
    public void moderatorGranted(String s) {

    }

    @Override
    public void moderatorRevoked(String s) {

    }

    @Override
    public void ownershipGranted(String s) {

    }

    @Override
    public void ownershipRevoked(String s) {

    }

    @Override
    public void adminGranted(String s) {

    }

    @Override
    public void adminRevoked(String s) {

    }

    @Override
    public void nicknameChanged(String s, String s1) {

    }

    /**
     * The stored listener is replaced even when there is no connection; in that case nothing is
     * registered and no messages arrive.
     */
    public void addChatListener(Handler handler) {
        chatListener = new HandlerPacketListener(handler);
        MessageTypeFilter messageTypeFilter = new MessageTypeFilter(Message.Type.chat);
        if (connection != null && messageTypeFilter != null) {
            connection.addPacketListener(chatListener, messageTypeFilter);
        }

    }

    public void addGroupChatListener(Handler handler) {
        groupChatListener = new HandlerPacketListener(handler);
        // Only groupchat-type messages reach this listener, kept apart from the one-to-one chat
        // listener.
        MessageTypeFilter messageTypeFilter = new MessageTypeFilter(Message.Type.groupchat);
        if (connection != null && messageTypeFilter != null) {
            LogUtils.error("ERRRRRRRROOOOOOORRRRRRR!!!!!!!!!添加监听");
            connection.addPacketListener(groupChatListener, messageTypeFilter);
        }
    }

    public void removeGroupChatListener() {
        // Only the most recently added group listener is removed, because it is the one stored in
        // the field.
        if (connection != null && groupChatListener != null) {
            LogUtils.error("ERRRRRRRROOOOOOORRRRRRR!!!!!!!!!移除监听");
            connection.removePacketListener(groupChatListener);
        }
    }

    /**
     * Bridges Smack's packet delivery to the app: each message with a body is passed both to the
     * Handler and to EventBus.
     */
    class HandlerPacketListener implements PacketListener {
        private Handler handler;

        public HandlerPacketListener(Handler handler) {
            this.handler = handler;
        }


        @Override
        public void processPacket(Packet packet) {
            // It is registered only with a MessageTypeFilter, which passes Message packets alone,
            // so the cast holds.
            Message message = (Message) packet;
            // Messages without a body are dropped without notifying anyone.
            if (message.getBody() == null) {
                return;
            } else {
                android.os.Message msg = new android.os.Message();
                // what 3002 tags a chat message; the bundle carries the sender's full JID under
                // name and the text under msg.
                msg.what = 3002;
                //包含消息
                Bundle b = new Bundle();
                b.putString("name", message.getFrom());
                b.putString("msg", message.getBody());
                msg.setData(b);
                handler.sendMessage(msg);

                // The same body also goes out on EventBus as code 1003, so subscribers there
                // receive it without the Handler.
                EventBus.getDefault().post(new CodeBean(1003,message.getBody()));
            }

        }
    }


}
