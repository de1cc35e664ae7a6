/*
 * Connects the current user to a live room's XMPP multi-user chat. It turns incoming room messages
 * into chat lines and into gift, red-packet, ban, manager and close-live callbacks, and it sends
 * outgoing messages. It is driven through the EventBus: the constructor registers it,
 * onEventMainThread routes CodeBean codes to initXmpp, sendMsg and receiveMsg, and leaveXmpp
 * unregisters it. Connection work runs on a background thread guarded by isConnecting, while
 * isLeft lets a leave that arrives during that work undo the join. Results go out through the
 * IXmppListener passed in.
 */
package com.galsadex.android.chianFM.modules.event.model;

import android.os.Handler;

import com.galsadex.android.chianFM.MainApplication;
import com.galsadex.android.chianFM.bean.ChatMessageBean;
import com.galsadex.android.chianFM.bean.LiveMsgBean;
import com.galsadex.android.chianFM.bean.UserEntity;
import com.galsadex.android.chianFM.bean.eventbus.CodeBean;
import com.galsadex.android.chianFM.bean.gift.GiftInfoBean;
import com.galsadex.android.chianFM.bean.gift.MeMessage;
import com.galsadex.android.chianFM.config.AppState;
import com.galsadex.android.chianFM.modules.event.presenter.IXmppListener;
import com.galsadex.android.chianFM.util.SpUtils;
import com.galsadex.android.chianFM.util.c.GiftManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;
import com.galsadex.android.chianFM.util.session.AnchorSession;
import com.galsadex.android.chianFM.util.publics.ToastUtil;
import com.galsadex.android.chianFM.util.xmpp.XmppManager;
import com.galsadex.android.chianFM.util.xmpp.XmppType;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jivesoftware.smackx.muc.MultiUserChat;

public class XmppModel implements IXmppModel{

    /**
     * Set when a ban message names the logged-in user and cleared when a cancel-ban message does;
     * while it is true, the public sendMsg refuses to send.
     */
    private boolean isChatAuth;
    /**
     * Written by the connection thread and read by sendMsg and leaveXmpp; it is null until a join
     * returns a room, and sending while it is null starts a reconnect.
     */
    MultiUserChat multiUserChat;
    /**
     * Created on the constructing thread, so that thread needs a Looper; it is handed to
     * XmppManager after each join.
     */
    Handler handler = new Handler();
    String chatRoomAddress;
    private int liveId;
    IXmppListener listener;
    /**
     * Captured once at construction and used as the room nickname on every join, while login reads
     * the session's user id afresh each time.
     */
    int userId;
    /**
     * Volatile so the connection thread sees a leave requested from another thread; nothing resets
     * it once it is set.
     */
    private volatile boolean isLeft;
    /**
     * Allows at most one connection thread at a time; calls made while one is running return at
     * once without queuing another attempt.
     */
    private final AtomicBoolean isConnecting = new AtomicBoolean(false);

    /**
     * Must run on a thread with a Looper because of the Handler field. EventBus registration
     * happens here, so CodeBean events can reach this object before initXmpp is called. For a
     * logged-in user the green-broadcast notice is serialised and fed through receiveMsg, so it
     * takes the same parse-and-dispatch path as a room message and reaches the listener before the
     * constructor returns.
     */
    public XmppModel(String roomAddress, IXmppListener listener, int liveId) {
        this.chatRoomAddress = roomAddress;
        this.liveId = liveId;
        userId = AnchorSession.getInstance().getUserId();
        this.listener = listener;
        //把当前界面的对象注册到EventBus
        EventBus.getDefault().register(this);
        //用户已登录
        if (!AppState.loginUserId.equals("0")) {
            //发送一条提倡绿色直播广播
            receiveMsg(JsonUtil.toJson(new ChatMessageBean("", "我们提倡绿色直播，封面和直播内容含吸烟、饮酒、低俗、引诱、暴露等都将会被停封账号，网警24小时在线巡查哦！")));
        }
    }

    @Override
    public void initXmpp() {
        // Nothing happens while AppState.loginUserId is "0".
        if (!AppState.loginUserId.equalsIgnoreCase("0")) {
            if (!isConnecting.compareAndSet(false, true)) {
                return;
            }
            // The connection work runs off the calling thread, so the listener calls and EventBus
            // posts below happen on this worker thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                    // Any earlier connection is dropped before logging in again with the session's
                    // current user id and captcha, so each call reconnects from scratch.
                    XmppManager.getInstance().disconnect();
                    XmppManager.getInstance().login(AnchorSession.getInstance().getUserId() + "", AnchorSession.getInstance().getUser("").getCaptcha());

                    // The result may be null, and that case is reported to the listener below.
                    multiUserChat = XmppManager.getInstance().joinRoom(chatRoomAddress,String.valueOf(userId));
                    // leaveXmpp may have run before multiUserChat was assigned, so the room just
                    // joined is left here and no status is reported; the finally block still
                    // clears isConnecting.
                    if (isLeft) {
                        XmppManager.getInstance().leaveRoom(multiUserChat);
                        return;
                    }
                    // 判断是否连接聊天室
                    if (multiUserChat == null) {
                        // True is passed when the join returned null, and false when a room handle
                        // was obtained.
                        listener.showConnectChatRoomStatus(true);
                    } else {
                        listener.showConnectChatRoomStatus(false);
                    }

                    XmppManager.getInstance().setHandler(handler);

                    // The member count is posted under code 1210211, with 0 when the list is null
                    // or empty; for example, three members post 3.
                    List<String> onLineMembers = XmppManager.getInstance().getOnlineMembers(multiUserChat);
                    //更新在线人数
                    if (onLineMembers != null && onLineMembers.size() > 0) {
                        EventBus.getDefault().post(new CodeBean(1210211, onLineMembers.size()));
                    } else {
                        EventBus.getDefault().post(new CodeBean(1210211, 0));
                    }
                    } finally {
                        // Cleared on every exit, including the early return and any exception from
                        // the XmppManager calls, which is not caught here, so a later call can
                        // start a new attempt.
                        isConnecting.set(false);
                    }
                }
            }).start();
        }
    }

    @Override
    public void initGift() {
        // Only starts GiftManager's initialisation; the gift list reaches the listener separately,
        // when a CodeBean with code 833201 arrives.
        GiftManager.getInstance(MainApplication.getInstance()).init(null, MainApplication.getInstance());
    }

    /**
     * Parses one JSON message and dispatches on its XmppType; unparseable input and messages
     * without a type are dropped without any callback.
     */
    private void receiveMsg(String msgBodyObj) {
        ChatMessageBean chatMessage;
        try {
            chatMessage = JsonUtil.fromJson(msgBodyObj, ChatMessageBean.class);
        } catch (Exception e) {
            return;
        }
        XmppType type = chatMessage.getMsgType();
        if (type != null) {
            String msgBody = chatMessage.getMsgBody();
            //封装用户实体
            UserEntity userEntity;
            // Without userInfo an empty UserEntity is used, so the cases below still run with its
            // default fields.
            if (chatMessage.getUserInfo() != null) {
                userEntity = new UserEntity(chatMessage.getUserInfo());
            } else {
                userEntity = new UserEntity();
            }
            LiveMsgBean liveMsgBean = null;
            // Each case decides whether a chat line is produced; cases that leave liveMsgBean null
            // only cause their side effects, and types not listed produce nothing.
            switch (type) {
                // 系统消息
                case kSystemMessageType:
                    liveMsgBean = new LiveMsgBean(userEntity.getUserId(), "直播消息", "", msgBody, "#FF1000", userEntity);
                    break;
                //聊天消息
                case kNormalRoomChatMessageType:
                    liveMsgBean = new LiveMsgBean(userEntity.getUserId(), userEntity.getName() == null ? "" : userEntity.getName(), "", msgBody, "#333333", userEntity);
                    break;
                // A small gift produces three callbacks in order: the MeMessage gift entry, then
                // the gift number and price, then a chat line.
                case kSmallGiftType:
                    //把收到的礼物数据交给界面
                    MeMessage meMessage = new MeMessage(userEntity.getAvatar(), chatMessage.getGiftNumber(), msgBody, chatMessage.getGiftPic(), userEntity.getName(), chatMessage.getMsgTime(), userEntity.getUserId());
                    listener.addGiftData(meMessage);
                    //通知礼物数量和价格
                    operation(chatMessage.getGiftNumber(), chatMessage.getGiftPrice());
                    //更新聊天列表
                    liveMsgBean = new LiveMsgBean(userEntity.getUserId(), userEntity.getName(), "", msgBody, "#FF5AC3", userEntity);
                    break;
                //个人红包
                case kPrivateRedPacketType:
                    liveMsgBean = new LiveMsgBean(userEntity.getUserId(), userEntity.getName(), "", msgBody, "#FFE4C4", userEntity);
                    //通知礼物数量和价格
                    operation(chatMessage.getGiftNumber(), chatMessage.getGiftPrice());
                    break;
                //群红包
                case kGroupRedPacketType:
                    // The gift id field carries the red packet id here. An id of 0 drops the
                    // message; otherwise the chat line and the red packet popup both get the id as
                    // text, for example 15 becomes "15".
                    int redID = chatMessage.getGiftId();
                    //如果红包ID有效，更新聊天列表并显示红包
                    if (redID != 0) {
                        liveMsgBean = new LiveMsgBean(userEntity.getUserId(), userEntity.getName(), "", "", "#FA3674", redID + "", userEntity);
                        //显示红包
                        listener.showRedEnvelope(redID + "", userEntity.getName(), userEntity.getAvatar(), userEntity.getSex(), 0);
                    }
                    break;
                //是否设置禁言
                case kSetBanSendMessageType:
                    //自己被禁言时更新禁言状态
                    if (AppState.loginUserId.equals(userEntity.getUserId() + "")) {
                        isChatAuth = true;
                        ToastUtil.show(MainApplication.getInstance(), "你已被禁言");
                    } else {
                        liveMsgBean = new LiveMsgBean(userEntity.getUserId(), "直播消息", "", msgBody, "#333333", userEntity);
                    }
                    break;
                //是否取消禁言
                case kCancelBanSendMessageType:
                    if (AppState.loginUserId.equals(userEntity.getUserId() + "")) {
                        isChatAuth = false;
                        ToastUtil.show(MainApplication.getInstance(), "你已被取消禁言");
                    } else {
                        liveMsgBean = new LiveMsgBean(userEntity.getUserId(), "直播消息", "", msgBody, "#333333", userEntity);
                    }
                    break;
                //设置管理员
                case kSetManagerType:
                    if (AppState.loginUserId.equals(userEntity.getUserId() + "")) {
                        //保存管理员状态
                        SpUtils.put(MainApplication.getInstance(), "isAdmin" + liveId, true);
                        ToastUtil.show(MainApplication.getInstance(), "你已成为管理员");
                    } else {
                        liveMsgBean = new LiveMsgBean(userEntity.getUserId(), "直播消息", "", msgBody, "#333333", userEntity);
                    }
                    break;
                //取消管理员
                case kCancelManagerType:
                    // A non-zero id overrides userId before the comparison, so payloads that fill
                    // id rather than userId still match the current user.
                    if (userEntity.getId() != 0) {
                        userEntity.setUserId(userEntity.getId());
                    }
                    if (AppState.loginUserId.equals(userEntity.getUserId() + "")) {
                        SpUtils.put(MainApplication.getInstance(), "isAdmin" + liveId, false);
                        ToastUtil.show(MainApplication.getInstance(), "你已被解除管理员权限");
                    } else {
                        liveMsgBean = new LiveMsgBean(userEntity.getUserId(), "直播消息", "", msgBody, "#333333", userEntity);
                    }
                    break;
                //退出房间
                case kQuitRoomType:
                    //显示关播数据
                    if (!AppState.loginUserId.equalsIgnoreCase(userEntity.getUserId() + "")) {
                        // Only a quit by someone other than the current user ends the session. The
                        // listener gets type 2, with gift number, gift price, avatar and message
                        // time as the close-live figures, and then leaveXmpp unregisters this
                        // object from within its own event handling.
                        listener.showCloseLive(2, chatMessage.getGiftNumber(), chatMessage.getGiftPrice(), userEntity.getAvatar(), chatMessage.getMsgTime());
                        leaveXmpp();
                    }
                    break;
                //主播关闭摄像
                case kDisableStream:
                    listener.closeCamera(msgBody);
                    break;
            }
            //更新聊天
            if (liveMsgBean != null) {
                // Called at most once per message, after any side effects of the case.
                listener.notifyChatList(liveMsgBean);
            }
        }
    }

    /**
     * EventBus calls this on the main thread for each posted CodeBean, and codes not listed are
     * ignored. Two codes both start the connection, and the isConnecting guard keeps them from
     * running it twice at once.
     */
    public void onEventMainThread(CodeBean codeBean) {
        switch (codeBean.getCode()) {
            //初始化聊天
            case 201001:
                initXmpp();
                break;
            //加载礼物列表
            case 833201:
                // The cast fails unless the payload is a List; its element types are not checked
                // here.
                List<GiftInfoBean> giftData = (List<GiftInfoBean>) codeBean.getOther();
                listener.initGiftSuccess(giftData);
                break;
            //初始化聊天室
            case 1210212:
                initXmpp();
                break;
            //发送消息
            case 5008:
                ChatMessageBean chatMessageBean = (ChatMessageBean) codeBean.getOther();
                sendMsg(chatMessageBean);
                break;
            //监听消息
            case 1003:
                // Incoming room messages arrive as JSON strings under code 1003.
                String xmppMessage = (String) codeBean.getOther();
                receiveMsg(xmppMessage);
                break;
            //another主播加入聊天室
            case 3000:
                //更新互动的ui
                listener.anotherJoin();
                break;
            case 3001:
                //关闭互动的ui
                listener.anotherLeave();
                break;
        }
    }

    /**
     * Sends an already built bean without consulting isChatAuth. A null room or any send exception
     * reports status true and starts a reconnect, and the message itself is not retried.
     */
    private void sendMsg(ChatMessageBean chatMessageBean) {
        String msg = JsonUtil.toJson(chatMessageBean);
        try {
            if (multiUserChat != null) {
                multiUserChat.sendMessage(msg);
            } else {
                //提示连接失败
                ToastUtil.show(MainApplication.getInstance(), "聊天室连接失败，正在重连...");
                listener.showConnectChatRoomStatus(true);
                initXmpp();
            }
        } catch (Exception e) {
            e.printStackTrace();
            //发送失败，重新连接聊天室
            listener.showConnectChatRoomStatus(true);
            initXmpp();
        }
    }

    @Override
    public void sendMsg(String msgBody, XmppType msgType) {
        // The ban flag is checked first, so a banned user only sees a toast and nothing is sent.
        if (isChatAuth) {
            ToastUtil.show(MainApplication.getInstance(), "你已经被禁言");
        } else {
            //封装聊天数据
            ChatMessageBean liveSingleMessage = new ChatMessageBean(msgBody, msgType);
            String msg = JsonUtil.toJson(liveSingleMessage);
            try {
                if (multiUserChat != null) {
                    multiUserChat.sendMessage(msg);
                } else {
                    //提示连接失败
                    ToastUtil.show(MainApplication.getInstance(), "聊天室连接失败,正在重连...");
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
        // isLeft is set first so that a connection thread still joining will leave the room
        // itself; after unregistering, no further CodeBean events reach this object.
        isLeft = true;
        XmppManager.getInstance().leaveRoom(multiUserChat);
        XmppManager.getInstance().disconnect();
        //反注册
        EventBus.getDefault().unregister(this);
    }

    private void operation(final int giftNumber, final int giftPrice) {
        listener.operation(giftNumber, giftPrice);
    }
}
