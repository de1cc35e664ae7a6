/*
 * Runs a live room's chat. It logs into XMPP and joins a multi-user chat room on a background
 * thread, turns incoming JSON chat messages into chat-list entries and listener callbacks, and
 * sends outgoing messages as JSON. Incoming traffic arrives as EventBus CodeBean events, and
 * onEventMainThread routes each code to parsing, gift results, join and leave notices, sending or
 * reconnecting. The multiUserChat field is shared between initXmpp's worker thread, which sets it,
 * and the send methods, which reconnect when it is null or sending throws. The constructor
 * registers with EventBus, so leaveXmpp is needed to unregister.
 */
package com.galsadex.android.chianFM.modules.xmpp.model;

import android.os.Handler;

import com.galsadex.android.chianFM.MainApplication;
import com.galsadex.android.chianFM.bean.ChatMessageBean;
import com.galsadex.android.chianFM.bean.LiveMsgBean;
import com.galsadex.android.chianFM.bean.UserEntity;
import com.galsadex.android.chianFM.bean.eventbus.CodeBean;
import com.galsadex.android.chianFM.bean.gift.MeMessage;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.modules.xmpp.presenter.IXmppListener;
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

import org.jivesoftware.smackx.muc.MultiUserChat;

public class XmppModel implements IXmppModel {
    /**
     * Stays null until a room join succeeds; written by the connect thread and read by both
     * sendMsg methods and leaveXmpp.
     */
    MultiUserChat multiUserChat;
    /**
     * Built on the thread that constructs the model and given to addGroupChatListener, so it posts
     * to that thread's Looper; constructing the model on a thread without a Looper makes this line
     * throw.
     */
    Handler handler = new Handler();
    String chatRoomAddress;
    /**
     * Read once from the session at construction and used as the room nickname in every joinRoom
     * call.
     */
    int userId;
    IXmppListener listener;
    /**
     * Set and cleared only by mute messages that target the current user; while true, the public
     * sendMsg refuses to send.
     */
    private boolean isChatAuth;
    /**
     * Stops a second connect thread from starting while one runs; volatile because the worker
     * thread clears it outside the lock.
     */
    private volatile boolean isConnecting;
    /**
     * Makes the stored admin flag per room, through the key "isAdmin" + liveId.
     */
    private int liveId;

    public XmppModel(String chatRoomAddress, IXmppListener listener, int liveId) {
        this.chatRoomAddress = chatRoomAddress;
        this.liveId = liveId;
        userId = UserSession.getInstance().getFmid();
        this.listener = listener;
        EventBus.getDefault().register(this);
        // When userKey is not "0", a local notice is passed through receiveMsg as JSON, so it goes
        // through the same parsing and display path as room traffic.
        if (!AppConfig.userKey.equals("0")) {
            String res = "我们提倡绿色直播，封面和直播内容含吸烟、饮酒、低俗、引诱、暴露等都将会被停封账号，网警24小时在线巡查哦！";
            receiveMsg(JsonUtil.toJson(new ChatMessageBean("", res)));
        }
    }

    @Override
    public void initXmpp() {
        // With userKey "0" no connection is attempted at all.
        if (!AppConfig.userKey.equalsIgnoreCase("0")) {
            // The check and the set happen under one lock, so events 201001 and 1210212 and send
            // failures that arrive together start only one thread.
            synchronized (this) {
                if (isConnecting) {
                    return;
                }
                isConnecting = true;
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Logs in with the fmid as user name and the session user's captcha as
                    // password; this blocking network work is why it runs off the calling thread.
                    boolean result = XmppConnectionTool.getInstance().loginWithCredentials("" + UserSession.getInstance().getFmid(), UserSession.getInstance().getUser("").getCaptcha());
                    if (result) {
                        multiUserChat = XmppConnectionTool.getInstance().joinRoom(chatRoomAddress, String.valueOf(userId));
                        // 加入聊天室失败时重新登录并再加入一次
                        if (multiUserChat == null) {
                            // Reports a connection problem (true) before the single retry; the
                            // false call after a successful join clears it.
                            listener.showConnectChatRoomStatus(true);
                            XmppConnectionTool.getInstance().disconnect();
                            XmppConnectionTool.getInstance().loginWithCredentials("" + UserSession.getInstance().getFmid(), UserSession.getInstance().getUser("").getCaptcha());
                            multiUserChat = XmppConnectionTool.getInstance().joinRoom(chatRoomAddress, String.valueOf(userId));
                        }
                        // If the retry also failed, the flag is reset so that a later initXmpp can
                        // try again.
                        if (multiUserChat == null) {
                            isConnecting = false;
                            return;
                        }
                        listener.showConnectChatRoomStatus(false);
                        // Removing before adding keeps repeated connects from stacking group chat
                        // listeners.
                        XmppConnectionTool.getInstance().removeGroupChatListener();
                        XmppConnectionTool.getInstance().addGroupChatListener(handler);
                        List<String> roomOccupants = XmppConnectionTool.getInstance().getRoomOccupants(multiUserChat);
                        // Posts the occupant count, or 0 when the list is null or empty; for
                        // example, five occupants give CodeBean(1210211, 5).
                        if (roomOccupants != null && roomOccupants.size() > 0) {
                            EventBus.getDefault().post(new CodeBean(1210211, roomOccupants.size()));
                        } else {
                            EventBus.getDefault().post(new CodeBean(1210211, 0));
                        }
                        LogUtils.error("EEEERRRRROOOORRRRR!!!!!初始化XMPP");
                    }
                    // Also reached when login fails, so a failed login still allows a new attempt.
                    isConnecting = false;
                }
            }).start();
        }
    }

    /**
     * 初始化礼物
     */
    @Override
    public void initGift() {
        GiftCache.getInstance(MainApplication.getInstance()).loadGifts(null, MainApplication.getInstance());
    }

    /**
     * 处理所有的chat消息
     */
    private void receiveMsg(String msg) {
        ChatMessageBean chatMessage = null;
        // JSON that cannot be parsed is dropped without any feedback.
        try {
            chatMessage = JsonUtil.fromJson(msg, ChatMessageBean.class);
        } catch (Exception e) {
            return;
        }
        XmppType messageType = chatMessage.getMsgType();
        // Messages without a type are ignored and add nothing to the chat list.
        if (messageType != null) {
            UserEntity userEntity = null;
            String body = chatMessage.getMsgBody();
            // A missing userInfo gives an empty UserEntity, so the getters below still have an
            // object to read.
            if (chatMessage.getUserInfo() != null) {
                userEntity = new UserEntity(chatMessage.getUserInfo());
            } else {
                userEntity = new UserEntity();
            }
            LiveMsgBean live = null;
            switch (messageType) {
                case kSystemMessageType:
                    live = new LiveMsgBean(userEntity.getUserId(), "系统消息", "", body, "#FF1000", userEntity);
                    break;
                case kNormalRoomChatMessageType:
                    live = new LiveMsgBean(userEntity.getUserId(), userEntity.getName() == null ? "" : userEntity.getName(), "", body, "#333333", userEntity);
                    break;
                case kSetBanSendMessageType://禁言提醒
                    // Only the user the message names is muted; for example, userKey "42" and user
                    // id 42 give "42".equals("42"), while every other viewer just sees the system
                    // line.
                    if (AppConfig.userKey.equals("" + userEntity.getUserId())) {
                        isChatAuth = true;//禁言
                        ToastUtils.showToast(MainApplication.getInstance(), "你已被禁言");
                    }
                    live = new LiveMsgBean(userEntity.getUserId(), "系统消息", "", body, "#FF1000", userEntity);
                    break;
                case kCancelBanSendMessageType://取消禁言提醒
                    if (AppConfig.userKey.equals("" + userEntity.getUserId())) {
                        isChatAuth = false;//取消禁言
                        ToastUtils.showToast(MainApplication.getInstance(), "你已被取消禁言");
                    }
                    live = new LiveMsgBean(userEntity.getUserId(), "系统消息", "", body, "#FF1000", userEntity);
                    break;
                case kSetManagerType:
                    //设置管理员
                    if (userEntity.getId() != 0) {
                        userEntity.setUserId(userEntity.getId());
                    }
                    if (AppConfig.userKey.equals("" + userEntity.getUserId())) {
                        // Stored per live room, so admin status in one room does not carry over to
                        // another.
                        SpUtils.put(MainApplication.getInstance(), "isAdmin" + liveId, true);
                        ToastUtils.showToast(MainApplication.getInstance(), "你已成为管理员");
                    }
                    live = new LiveMsgBean(userEntity.getUserId(), "系统消息", "", body, "#FF1000", userEntity);
                    break;
                case kCancelManagerType:
                    //取消管理员
                    if (userEntity.getId() != 0) {
                        userEntity.setUserId(userEntity.getId());
                    }
                    if (AppConfig.userKey.equals("" + userEntity.getUserId())) {
                        SpUtils.put(MainApplication.getInstance(), "isAdmin" + liveId, false);
                        ToastUtils.showToast(MainApplication.getInstance(), "你已被解除管理员权限");
                    }
                    live = new LiveMsgBean(userEntity.getUserId(), "系统消息", "", body, "#FF1000", userEntity);
                    break;
                case kSmallGiftType: //小礼物
                    MeMessage message = new MeMessage(userEntity.getAvatar(), chatMessage.getGiftNumber(), body, chatMessage.getGiftPic(), userEntity.getName(), chatMessage.getMsgTime(), userEntity.getUserId());
                    listener.addGiftData(message);
                    // Small gifts and private red packets both send their number and price to the
                    // listener's totals.
                    operation(chatMessage.getGiftNumber(), chatMessage.getGiftPrice());
                    live = new LiveMsgBean(userEntity.getUserId(), userEntity.getName(), "", body, "#FF5AC3", userEntity);
                    break;
                case kPrivateRedPacketType://个人红包
                    live = new LiveMsgBean(userEntity.getUserId(), userEntity.getName(), "", body, "#FF5AC3", userEntity);
                    operation(chatMessage.getGiftNumber(), chatMessage.getGiftPrice());
                    break;
                case kGroupRedPacketType://群红包
                    // The group red packet amount travels in giftId; when it is 0, nothing is
                    // shown and no chat line is added.
                    int amount = chatMessage.getGiftId();
                    if (amount != 0) {
                        live = new LiveMsgBean(userEntity.getUserId(), userEntity.getName(), "", "", "#FA3674", amount + "", userEntity);
                        listener.showRedEnvelope(amount + "", userEntity.getName(), userEntity.getAvatar(), userEntity.getSex(), 0);
                    }
                    break;
                // Stream-state messages add no chat line and pass status 3, 2, 4 or 5 to
                // changeCameraStatus; only the recorded case also passes playback URLs.
                case kDisableStream://停止直播
                    listener.changeCameraStatus(body, 3);
                    break;
                case kRecoveryStream://恢复直播
                    listener.changeCameraStatus(body, 2);
                    break;
                case kRecordingStream://正在录制
                    listener.changeCameraStatus(body, 4);
                    break;
                case kRecordedStream://录制结束
                    listener.changeCameraStatus(body, 5, chatMessage.getPlayback_m3u8(), chatMessage.getPlayback_mp4());
                    break;
                case kQuitRoomType://主播挂断
                    // The user whose id matches userKey ignores this message; every other viewer
                    // sees the close screen with its figures and leaves the room.
                    if (!AppConfig.userKey.equalsIgnoreCase("" + userEntity.getUserId())) {
                        listener.showCloseLive(2, chatMessage.getGiftNumber(), chatMessage.getGiftPrice(), userEntity.getAvatar(), chatMessage.getMsgTime());
                        leaveXmpp();
                    }
                    break;
            }
            // live stays null for stream-state messages, hang-ups and zero-amount group red
            // packets, so none of these reaches the chat list.
            if (live != null) {
                listener.notifyChatList(live);
            }
        }
    }

    /**
     * Receives events through greenrobot EventBus's onEventMainThread convention on the main
     * thread; codes 201001 and 1210212 both reconnect, and isConnecting keeps the two from
     * doubling up.
     */
    public void onEventMainThread(CodeBean bean) {
        switch (bean.getCode()) {
            case 833201:
                List data = (List) bean.getOther();
                listener.initGiftSuccess(data);
                break;
            case 1003:
                String message = (String) bean.getOther();
                receiveMsg(message);
                break;
            case 3000://用户加入
                listener.anotherJoin();
                break;
            case 3001://用户离开
                listener.anotherLeave();
                break;
            case 5008:
                ChatMessageBean giftBeanTask = (ChatMessageBean) bean.getOther();
                sendMsg(giftBeanTask);
                break;
            case 201001:
                initXmpp();
                break;
            case 1210212:
                initXmpp();
                break;
        }
    }

    /**
     * 发送已构建好的消息对象
     */
    private void sendMsg(ChatMessageBean giftTaskBean) {
        // Used for prebuilt beans from event 5008 and skips the isChatAuth mute check that the
        // public sendMsg applies.
        String text1 = JsonUtil.toJson(giftTaskBean);
        try {
            if (multiUserChat != null) {
                multiUserChat.sendMessage(text1);
            } else {
                ToastUtils.showToast(MainApplication.getInstance(), "聊天室连接失败，正在重连...");
                listener.showConnectChatRoomStatus(true);
                initXmpp();
            }
        } catch (Exception e) {
            // Any failure while sending marks the connection as broken and reconnects; the failed
            // message is not sent again.
            e.printStackTrace();
            listener.showConnectChatRoomStatus(true);
            initXmpp();
        }
    }


    @Override
    public void sendMsg(String text, XmppType xmppType) {
        // A muted user is stopped locally, and nothing goes to the room.
        if (isChatAuth) {
            ToastUtils.showToast(MainApplication.getInstance(), "你已经被禁言");
        } else {
            ChatMessageBean msg = new ChatMessageBean(text, xmppType);

            String text1 = JsonUtil.toJson(msg);
            try {
                if (multiUserChat != null) {
                    multiUserChat.sendMessage(text1);
                } else {
                    ToastUtils.showToast(MainApplication.getInstance(), "聊天室连接失败,正在重连...");
                    listener.showConnectChatRoomStatus(true);
                    initXmpp();
                }
            } catch (Exception e) {
                e.printStackTrace();
                listener.showConnectChatRoomStatus(true);
                initXmpp();
            }
        }
    }

    @Override
    public void leaveXmpp() {
        // Passes multiUserChat as it stands, which is null if no join ever succeeded.
        XmppConnectionTool.getInstance().leaveRoom(multiUserChat);
        XmppConnectionTool.getInstance().removeGroupChatListener();
        // After this no further CodeBean events reach the model; the hang-up case calls this
        // method from inside event handling.
        EventBus.getDefault().unregister(this);
    }
    /**
     * 把礼物数量和价格交给监听器统计
     */
    private void operation(int number, int price) {
        // Only forwards the pair to the listener, which keeps the totals.
        listener.operation(number, price);
    }
}
