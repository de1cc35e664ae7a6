/*
 * Runs the chat side of a live-audio room: a background thread logs in to XMPP and joins the
 * room's multi-user chat, incoming JSON messages arrive as EventBus code 1003 and are parsed into
 * chat lines and listener callbacks, and outgoing messages are serialized to JSON and sent to the
 * joined room. The connect thread writes multiUserChat and installs the group-chat listener, while
 * sendMsg and leaveXmpp read it; isConnecting, isLeft and the instance lock keep these apart. The
 * constructor registers on EventBus, so leaveXmpp must be called to unregister.
 */
package com.galsadex.android.chianFM.modules.liveAudio.pullAudio;

import android.os.Handler;
import android.os.Message;

import com.galsadex.android.chianFM.MainApplication;
import com.galsadex.android.chianFM.bean.ChatMessageBean;
import com.galsadex.android.chianFM.bean.Live.NewestLiveListEntity;
import com.galsadex.android.chianFM.bean.LiveMsgBean;
import com.galsadex.android.chianFM.bean.UserEntity;
import com.galsadex.android.chianFM.bean.eventbus.CodeBean;
import com.galsadex.android.chianFM.bean.gift.GiftInfoBean;
import com.galsadex.android.chianFM.bean.gift.MeMessage;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.util.SpUtils;
import com.galsadex.android.chianFM.util.follow2.UserSession;
import com.galsadex.android.chianFM.util.gift.GiftCache;
import com.galsadex.android.chianFM.util.http.JsonUtil;
import com.galsadex.android.chianFM.util.publics.LogUtils;
import com.galsadex.android.chianFM.util.publics.ToastUtils;
import com.galsadex.android.chianFM.util.xmpp.XmppConnectionTool;
import com.galsadex.android.chianFM.util.xmpp.XmppType;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jivesoftware.smackx.muc.MultiUserChat;

public class PullAudioModel implements IPullAudioModel {
    IPullAudioListener listener;
    private NewestLiveListEntity listEntity;
    private int liveId;
    /**
     * Set true when a ban message names this user; while true, sendMsg(String, XmppType) refuses
     * to send. Only a cancel-ban message clears it.
     */
    private boolean isChatAuth;
    /**
     * Volatile so the connect thread's retry loop sees the write from leaveXmpp and stops.
     */
    private volatile boolean isLeft;
    /**
     * Allows at most one connect thread at a time; it is reset in that thread's finally block.
     */
    private final AtomicBoolean isConnecting = new AtomicBoolean(false);

    /**
     * Bound to the thread that creates the model. The same handler goes to GiftCache and to the
     * group-chat listener; only what 110 is handled here, its obj cast to the gift list and
     * forwarded.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 110:
                    List<GiftInfoBean> gifts = (List<GiftInfoBean>) msg.obj;
                    listener.initGiftSuccess(gifts);
                    break;
            }
        }
    };
    String ownId;
    String chatRoomName;
    MultiUserChat multiUserChat;

    public PullAudioModel(IPullAudioListener listener) {
        this.listener = listener;
        EventBus.getDefault().register(this);
        // When deviceId is not "0", a locally built notice is fed through receiveMsg as if it came
        // from the room, so it shows in the chat list before any connection exists.
        if (!AppConfig.deviceId.equals("0")){
            receiveMsg(JsonUtil.toJson(new ChatMessageBean("", "我们提倡绿色直播，封面和直播内容含吸烟、饮酒、低俗、引诱、暴露等都将会被停封账号，网警24小时在线巡查哦！")));
        }
    }

    @Override
    public void initXMPP(NewestLiveListEntity listEntity) {
        // Fields are stored before the deviceId check and the busy check, so even a skipped call
        // leaves listEntity in place for later reconnects from sendMsg or event code 201001.
        ownId = AppConfig.deviceId;
        liveId = listEntity.getFmid();
        chatRoomName = listEntity.getChatroomAddr();
        LogUtils.error("chatRoomName==" + chatRoomName);
        this.listEntity = listEntity;
        if (!ownId.equalsIgnoreCase("0")) {
            // A second call while a thread is still connecting returns here; only the field
            // updates above take effect.
            if (!isConnecting.compareAndSet(false, true)) {
                return;
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                    //连接并登录到xmpp服务器
                    boolean loginSuccess=XmppConnectionTool.getInstance().loginWithCredentials(""+ UserSession.getInstance().getFmid(), UserSession.getInstance().getUser("").getCaptcha());
                    if(loginSuccess) {
                        multiUserChat = XmppConnectionTool.getInstance().joinRoom(chatRoomName, ownId + "");
                        // If joining returns null, keeps reporting reconnecting status, dropping
                        // the connection, logging in again and rejoining until a room is obtained
                        // or leaveXmpp sets isLeft.
                        while (multiUserChat == null && !isLeft) {
                            listener.showConnectChatRoomStatus(true);
                            XmppConnectionTool.getInstance().disconnect();
                            XmppConnectionTool.getInstance().loginWithCredentials(""+ UserSession.getInstance().getFmid(), UserSession.getInstance().getUser("").getCaptcha());
                            multiUserChat = XmppConnectionTool.getInstance().joinRoom(chatRoomName, ownId + "");
                        }
                        // Shares the instance lock with leaveXmpp: if leaving already happened,
                        // the room just joined is left and no listener is added; otherwise the
                        // listener is installed before leaveXmpp can remove it.
                        synchronized (PullAudioModel.this) {
                            if (isLeft) {
                                if (multiUserChat != null) {
                                    XmppConnectionTool.getInstance().leaveRoom(multiUserChat);
                                }
                                return;
                            }
                            listener.showConnectChatRoomStatus(false);
                            XmppConnectionTool.getInstance().removeGroupChatListener();
                            XmppConnectionTool.getInstance().addGroupChatListener(handler);
                        }
                        //拿到聊天室的在线人数

                        List<String> list = XmppConnectionTool.getInstance().getRoomOccupants(multiUserChat);
                        if (list != null && list.size() > 0) {
                            EventBus.getDefault().post(new CodeBean(1210211, list.size()));
                        } else {
                            EventBus.getDefault().post(new CodeBean(1210211, 0));
                        }


                        LogUtils.error("EEEERRRRROOOORRRRR!!!!!初始化XMPP");

                    }
                    } finally {
                        // Runs on every exit, including failed login, the early return and
                        // exceptions, so a later initXMPP can start a new attempt.
                        isConnecting.set(false);
                    }
                }
            }).start();
        }
    }


    @Override
    public void initGift() {
        GiftCache.getInstance(MainApplication.getInstance()).loadGifts(handler, MainApplication.getInstance());
    }

    @Override
    public void sendMsg(String msg, XmppType xmppType) {

        // A muted user gets a toast and nothing is sent.
        if (isChatAuth) {
            ToastUtils.showToast(MainApplication.getInstance(), "你已经被禁言");
        } else {
            String xmlMessage = JsonUtil.toJson(new ChatMessageBean(msg, xmppType));
            try {
                // With no room yet, or when sending throws, a reconnect is started through
                // initXMPP; the message itself is not queued or resent.
                if (multiUserChat != null) {
                    multiUserChat.sendMessage(xmlMessage);

                } else {
                    ToastUtils.showToast(MainApplication.getInstance(), "聊天室连接失败,正在重连...");
                    initXMPP(listEntity);
                }
            } catch (Exception e) {
                e.printStackTrace();
                initXMPP(listEntity);
            }
        }


    }

    @Override
    public void leaveXmpp() {
        // Setting isLeft and removing the listener under the lock orders this against the connect
        // thread's install step.
        synchronized (this) {
            isLeft = true;
            XmppConnectionTool.getInstance().leaveRoom(multiUserChat);
            XmppConnectionTool.getInstance().removeGroupChatListener();
        }
        // After this, no further CodeBean events reach the model.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called by EventBus on the main thread for each posted CodeBean; codes not listed are
     * ignored. 201001 reruns initXMPP with the stored entry, 5008 sends a bean posted elsewhere
     * without the mute check, and 1003 carries raw JSON for receiveMsg.
     */
    public void onEventMainThread(CodeBean bean) {
        switch (bean.getCode()) {
            case 201001:
                com.lidroid.xutils.util.LogUtils.b("XXXXXX登录成功");
                initXMPP(listEntity);
                break;
            case 5008:
                com.lidroid.xutils.util.LogUtils.b("收到别的地方发来的消息");
                sendMsg((ChatMessageBean) bean.getOther());
                break;
            case 1003:

                receiveMsg((String) bean.getOther());
                break;
        }

    }

    /**
     * Turns one JSON message into listener calls and at most one chat line. Unparseable input and
     * messages with no type are dropped silently; a missing userInfo is replaced by an empty
     * UserEntity.
     */
    private void receiveMsg(String msg) {
        LogUtils.error("msg==============================" + msg);

        ChatMessageBean chatMessage;
        try {
            chatMessage = JsonUtil.fromJson(msg, ChatMessageBean.class);
        } catch (Exception e) {
            return;
        }


        XmppType msgType = chatMessage.getMsgType();
        if (msgType != null) {
            String msgBody = chatMessage.getMsgBody();
            UserEntity userInfo = new UserEntity();
            if (chatMessage.getUserInfo() != null) {
                userInfo = new UserEntity(chatMessage.getUserInfo());
            }
            LiveMsgBean liveMsgBean = null;
            switch (msgType) {
                case kSystemMessageType:
                    // Each case picks the sender label and text color for its chat line;
                    // system-style lines all use the same label and #FE8AFF.
                    liveMsgBean = new LiveMsgBean(userInfo.getUserId(), "系统消息", "", msgBody, "#FE8AFF", userInfo);
                    break;
                case kNormalRoomChatMessageType:
                    liveMsgBean = new LiveMsgBean(userInfo.getUserId(), userInfo.getName() == null ? "" : userInfo.getName(), "", msgBody, "#FFFFFF", userInfo);//普通消息
                    break;
                // A gift feeds the gift display, updates counters through operation with the gift
                // number and price, then adds a chat line.
                case kSmallGiftType:
                    //礼物
                    MeMessage meMessage = new MeMessage(userInfo.getAvatar(), chatMessage.getGiftNumber(), msgBody, chatMessage.getGiftPic(), userInfo.getName(), chatMessage.getMsgTime(), userInfo.getUserId());

                    listener.addGiftData(meMessage);
                    //设置礼物和鲜果
                    operation(chatMessage.getGiftNumber(), chatMessage.getGiftPrice());
                    liveMsgBean = new LiveMsgBean(userInfo.getUserId(), userInfo.getName(), "", msgBody, "#FA6294", userInfo);
                    break;
                case kPrivateRedPacketType:
                    //普通红包
                    liveMsgBean = new LiveMsgBean(userInfo.getUserId(), userInfo.getName(), "", msgBody, "#FFE4C4", userInfo);
                    operation(chatMessage.getGiftNumber(), chatMessage.getGiftPrice());
                    break;
                case kGroupRedPacketType:
                    //红包雨
                    int greenId = chatMessage.getGiftId();
                    // A group red packet with giftId 0 produces no line and no envelope.
                    if (greenId != 0) {
                        liveMsgBean = new LiveMsgBean(userInfo.getUserId(), userInfo.getName(), "", "", "#FA3674", "" + greenId, userInfo);
                        listener.showRedEnvelope("" + greenId, userInfo.getName(), userInfo.getAvatar(), userInfo.getSex(), 0);//红包数
                    }
                    break;
                case kSetBanSendMessageType:
                    // Only the message that names this user changes isChatAuth: with deviceId "42"
                    // and userId 42, "" + 42 gives "42" and the user is muted. The chat line is
                    // added for everyone.
                    if (AppConfig.deviceId.equals("" + userInfo.getUserId())) {
                        isChatAuth = true;
                        ToastUtils.showToast(MainApplication.getInstance(), "你已被禁言");
                    }
                    liveMsgBean = new LiveMsgBean(userInfo.getUserId(), "系统消息", "", msgBody, "#FE8AFF", userInfo);

                    break;
                case kCancelBanSendMessageType:
                    if (AppConfig.deviceId.equals("" + userInfo.getUserId())) {
                        isChatAuth = false;
                        ToastUtils.showToast(MainApplication.getInstance(), "你已被取消禁言");
                    }

                    liveMsgBean = new LiveMsgBean(userInfo.getUserId(), "系统消息", "", msgBody, "#FE8AFF", userInfo);
                    break;
                case kSetManagerType:
                    // A nonzero id overrides userId before the match, so the target can be given
                    // by either field.
                    if (userInfo.getId() != 0) {
                        userInfo.setUserId(userInfo.getId());
                    }
                    if (AppConfig.deviceId.equals("" + userInfo.getUserId())) {
                        // The flag is stored per room, e.g. liveId 7 gives key isAdmin7.
                        SpUtils.put(MainApplication.getInstance(), "isAdmin" + liveId, true);
                        ToastUtils.showToast(MainApplication.getInstance(), "你已成为管理员");
                    }
                    liveMsgBean = new LiveMsgBean(userInfo.getUserId(), "系统消息", "", msgBody, "#FE8AFF", userInfo);
                    break;
                case kCancelManagerType:
                    if (userInfo.getId() != 0) {
                        userInfo.setUserId(userInfo.getId());
                    }
                    if (AppConfig.deviceId.equals("" + userInfo.getUserId())) {
                        SpUtils.put(MainApplication.getInstance(), "isAdmin" + liveId, false);
                        ToastUtils.showToast(MainApplication.getInstance(), "你已被解除管理员权限");
                    }
                    liveMsgBean = new LiveMsgBean(userInfo.getUserId(), "系统消息", "", msgBody, "#FE8AFF", userInfo);
                    break;
                case kQuitRoomType:
                    //退出房间
                    if (!AppConfig.deviceId.equalsIgnoreCase("" + userInfo.getUserId())) {
                        listener.showCloseLive(2, chatMessage.getGiftNumber(), chatMessage.getGiftPrice(), userInfo.getAvatar(), chatMessage.getMsgTime());
                        leaveXmpp();
                    }

                    break;
                case kDisableStream:
                    listener.closeStream(msgBody);
                    break;
            }
            if (liveMsgBean != null) {

                listener.notifyChatList(liveMsgBean);
            }
        }

    }

    /**
     * Forwards both values unchanged to the listener.
     */
    public void operation(int macheNumber, int numberOfNodes) {
        listener.operation(macheNumber, numberOfNodes);
    }

    /**
     * Sends a prepared bean as is, with the same reconnect behavior as sendMsg(String, XmppType)
     * but no mute check.
     */
    public void sendMsg(ChatMessageBean chatMessageBean) {
        String xmlMessage = JsonUtil.toJson(chatMessageBean);
        try {
            if (multiUserChat != null) {
                multiUserChat.sendMessage(xmlMessage);
            } else {
                ToastUtils.showToast(MainApplication.getInstance(), "聊天室连接失败，正在重连...");
                //重新初始化XMPP
                initXMPP(listEntity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            //重新初始化XMPP
            initXMPP(listEntity);
        }
    }

}
