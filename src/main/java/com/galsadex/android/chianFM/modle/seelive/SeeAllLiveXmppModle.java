/*
 * Runs a viewer's side of a live room. It logs in over HTTP to fetch the room state, joins the
 * XMPP multi-user chat on a background thread, and turns incoming chat JSON into list entries,
 * gift animations, barrage items and dialogs. What it learns goes into the shared LiveDataBean,
 * and the LiveView is told to redraw through notifyMsg, notifyMetang and its other callbacks. Work
 * that starts off the main thread reaches views through the Handler, keyed by message codes 0, 1,
 * 2 and 3002. JoinRoom must run before sending, because the chat handle muc stays null until a
 * join returns a room; LeaveRoom undoes the join and logs out.
 */
package com.galsadex.android.chianFM.modle.seelive;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galsadex.android.chianFM.MainApplication;
import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.api.ChatApi;
import com.galsadex.android.chianFM.api.DanmakuApi;
import com.galsadex.android.chianFM.api.LiveApi;
import com.galsadex.android.chianFM.bean.BaseBean;
import com.galsadex.android.chianFM.bean.ChatMessageBean;
import com.galsadex.android.chianFM.bean.LiveAdminBean;
import com.galsadex.android.chianFM.bean.LiveDataBean;
import com.galsadex.android.chianFM.bean.LiveMsgBean;
import com.galsadex.android.chianFM.bean.UserEntity;
import com.galsadex.android.chianFM.bean.Live.LiveLoginBean;
import com.galsadex.android.chianFM.bean.Live.NewestLiveListEntity;
import com.galsadex.android.chianFM.bean.danmu.DanmuBean;
import com.galsadex.android.chianFM.bean.gift.MeMessage;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.modules.widget.LiveAudioGiftTool;
import com.galsadex.android.chianFM.ui.dialog.live.EndLiveSuccessDialog;
import com.galsadex.android.chianFM.ui.dialog.packet.RedEnvelopeDialog;
import com.galsadex.android.chianFM.ui.myview.gift.BigGiftView;
import com.galsadex.android.chianFM.ui.myview.danmu.BarrageLayout;
import com.galsadex.android.chianFM.util.SpUtils;
import com.galsadex.android.chianFM.util.f.LiveRoomManager;
import com.galsadex.android.chianFM.util.follow2.UserSession;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.HttpManager.Callback;
import com.galsadex.android.chianFM.util.http.JsonUtil;
import com.galsadex.android.chianFM.util.publics.LogUtils;
import com.galsadex.android.chianFM.util.publics.ToastUtils;
import com.galsadex.android.chianFM.util.xmpp.XmppConnectionTool;
import com.galsadex.android.chianFM.util.xmpp.XmppType;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smackx.muc.MultiUserChat;

/**
 * 观看直播  交互逻辑实现类
 */
public class SeeAllLiveXmppModle implements ISeeLiveXmpp {
    /**
     * Holds the room owner, member list, headcount, message list and MeTang total, which the
     * getters and LiveView read.
     */
    public LiveDataBean dataBean;
    private DanmuBean danmu;
    LinearLayout flLayout;
    LiveAudioGiftTool gst;
    BigGiftView gif;
    /**
     * Chat handle set by the join threads. It is null until a join returns a room, and sendMssg
     * and sendDanMu check it before sending.
     */
    MultiUserChat muc;
    SimpleDraweeView bigIv;
    private RedEnvelopeDialog dialog;
    private int liveId;
    Context context;
    private BarrageLayout danmakuLayout;
    LiveView liveView;
    String roomid;
    /**
     * Set true when the server check or a ban message mutes this user, and sendMsg then refuses to
     * send. A cancel-ban message addressed to this device sets it false again.
     */
    boolean isChatAuth=false;
    UserEntity userEntity;
    /**
     * Also acts as a guard: once it is set, a later quit-room message shows no second dialog.
     */
    EndLiveSuccessDialog closedia;

    /**
     * Returns null until JoinRoom's HTTP reply has stored the owner.
     */
    public UserEntity getOwnerInfo() {
        return dataBean.getRoominfo();
    }


    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * this object. Background join threads and HTTP callbacks post here so that view work happens
     * on that thread. Code 3002 carries incoming chat text under "msg", 1 follows a join, 2
     * follows owner info, and 0 carries the mute check result.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 3002:
                    Bundle b = msg.getData();
                    String text = b.getString("msg");
                    receiveMsg(text);
                    break;
                case 1:
                    // The headcount comes from the occupant list fetched at join time; if there is
                    // no list, the old count is kept.
                    if (dataBean.getMemberList() != null) {
                        dataBean.setRoomPeopleNums(dataBean.getMemberList().size());
                    }
                    // Gift helpers are built here after a join, but receiveMsg also creates them
                    // if a gift arrives first.
                    gst = new LiveAudioGiftTool(context, flLayout);
                    gif = new BigGiftView(context, bigIv);
                    liveView.initHeadView();
                    break;
                case 2:
                    liveView.SetOwnerInfo();
                    break;
                case 0://是否被禁言
                    // Only the value 1 changes state here; any other value leaves isChatAuth as it
                    // was.
                    int auth = (Integer) msg.obj;//0正常发言  1禁言
                    if (auth == 1)
                    {
                        isChatAuth=true;
                        ToastUtils.showToast(context, "你已经被禁言");
                    }
                    break;
            }
        }
    };


    /**
     * Looks up the barrage layout, the big-gift image and the small-gift row in the given view, so
     * that view must contain the ids dmv, gift_iv and gift_item. JoinRoom stores the room id.
     */
    public SeeAllLiveXmppModle(@NonNull LiveView liveView, Context context, int liveId,String roomid, View view) {

        this.liveView = liveView;
        this.context = context;
        this.liveId = liveId;
        danmakuLayout = (BarrageLayout) view.findViewById(R.id.dmv);
        bigIv = (SimpleDraweeView) view.findViewById(R.id.gift_iv);
        flLayout = (LinearLayout) view.findViewById(R.id.gift_item);
        dataBean = new LiveDataBean();
    }


    /**
     * 进入聊天室
     */
    @Override
    public void JoinRoom(String roomid) {
        this.roomid=roomid;
        // The HTTP login and the chat join on the thread below run side by side, and neither waits
        // for the other.
        HttpManager.get(LiveApi.loginLive(liveId, 0, 0), new Callback() {
            @Override
            public void onSuccess(String data) {
                LogUtils.error("进入直播  loginLive== " + data);
                LiveLoginBean lb = JsonUtil.fromJson(data, LiveLoginBean.class);
                // A nonzero code is ignored, which leaves the owner info unset.
                if (lb.getCode() == 0) {
                    // Status 2 shows the end dialog with the column's totals instead of loading
                    // the owner. The last argument is the time gap divided by 1000, so a modify
                    // time of 250000 and a create time of 100000 pass 150.
                    if (lb.getData().getColumnList().getStatus() == 2) {
                        NewestLiveListEntity live1 = lb.getData().getColumnList();
                        closedia = new EndLiveSuccessDialog(context);
                        closedia.setLiveData(2, live1.getAudienceTotalNum(),
                                live1.getBamboTotal(), live1.getAvatar(), (live1.getModifyTime() - live1.getCreateTime()) / 1000);
                        // The context is cast to Activity, so it must be one, and the dialog is
                        // skipped while that activity is finishing.
                        if (closedia != null && !((Activity) context).isFinishing()) {
                            closedia.show();
                        }
                    } else {
                        NewestLiveListEntity live = lb.getData().getColumnList();
                        // Builds the owner from the column fields and seeds MeTang with the
                        // owner's coin total; operation() later adds gift values on top of it.
                        UserEntity userentity = new UserEntity(live.getNick(), live.getAvatar(), live.getAnchorId(), 12, live.getCoinTotal(),
                                live.getGender(), live.getSignature(), live.getActive(), live.getLocation());
                        userEntity = userentity;
                        dataBean.setRoominfo(userEntity);
                        dataBean.setMeTang(userEntity.getCoinTotal());
                        // Message 2 lets the view show the owner on the handler's thread.
                        handler.sendEmptyMessage(2);
                    }

                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
            }
        });

        new Thread() {
            @Override
            public void run() {

                // Waits until a room id is stored, then makes one login-and-join attempt. The
                // break ends the loop whether or not muc was set, so this thread does not retry a
                // failed join.
                while (muc == null) {
                    if(SeeAllLiveXmppModle.this.roomid==null){continue;}
                    XmppConnectionTool.getInstance().loginWithCredentials(UserSession.getInstance().getFmid() + "", UserSession.getInstance().getUser("").getCaptcha());
                    muc = XmppConnectionTool.getInstance().joinRoom(SeeAllLiveXmppModle.this.roomid, AppConfig.deviceId);
                    if (muc == null) {
                        // Passing true tells the view the chat room connection failed; false says
                        // it succeeded.
                        liveView.showConnectChatRoomStatus(true);
                    } else {
                        liveView.showConnectChatRoomStatus(false);
                    }
                    // The listener is given the handler, and this is how incoming group messages
                    // reach receiveMsg through code 3002.
                    XmppConnectionTool.getInstance().addGroupChatListener(handler);
                    // Occupants are fetched even when muc is null, and the resulting list sets the
                    // headcount in handler case 1.
                    dataBean.setMemberList((ArrayList) XmppConnectionTool.getInstance().getRoomOccupants(muc));
                    handler.sendEmptyMessage(1);
                    break;
                }


            }
        }.start();
    }

    /**
     * Repeats JoinRoom's login and join once on a new thread, without the status report, and does
     * nothing until JoinRoom has stored a room id. sendMssg calls it after a failed send.
     */
    public void agaJoinRoom(String roomid) {

        new Thread() {
            @Override
            public void run() {

                if (SeeAllLiveXmppModle.this.roomid!=null) {
                    XmppConnectionTool.getInstance().loginWithCredentials(UserSession.getInstance().getFmid() + "", UserSession.getInstance().getUser("").getCaptcha());
                    muc = XmppConnectionTool.getInstance().joinRoom(SeeAllLiveXmppModle.this.roomid, AppConfig.deviceId);
                    XmppConnectionTool.getInstance().addGroupChatListener(handler);
                    dataBean.setMemberList((ArrayList) XmppConnectionTool.getInstance().getRoomOccupants(muc));
                    handler.sendEmptyMessage(1);
                }
            }
        }.start();
    }

    /**
     * 离开聊天室
     */
    @Override
    public void LeaveRoom() {
        // The listener is removed before leaving so that no further room messages are posted to
        // the handler.
        XmppConnectionTool.getInstance().removeGroupChatListener();
        XmppConnectionTool.getInstance().leaveRoom(muc);
        LogoutRoom();
    }


    /**
     * 获取房间人数
     */
    @Override
    public String getMemberNums() {
        // Returns the headcount as text.
        return dataBean.getRoomPeopleNums() + "";
    }

    @Override
    public List<String> getMemberList() {
        return dataBean.getMemberList();
    }

    /**
     * 发送聊天信息
     */
    @Override
    public void sendMsg(String msgBody, XmppType msgType) {
        // A muted user only gets a toast, and nothing is sent.
        if(isChatAuth){
            ToastUtils.showToast(context, "你已经被禁言");
        }else {
            ChatMessageBean chatMessage = new ChatMessageBean(msgBody, msgType);
            // Barrage messages take the paid path, keyed by the user id in the built message;
            // every other type is sent directly.
            if (msgType == XmppType.kDanMuRoomChatMessageType) {
                sendDanMu(chatMessage.getUserInfo().getUserId(), chatMessage);
            } else {
                sendMssg(chatMessage);

            }
        }
    }

    /**
     * Serializes the message to JSON and sends it as the room text. It returns true only when muc
     * exists and the send does not throw. Otherwise it shows a toast, starts agaJoinRoom and
     * returns false.
     */
    public boolean sendMssg(ChatMessageBean chatMessage) {
        String user = JsonUtil.toJson(chatMessage);
        try {
            if (muc != null) {
                muc.sendMessage(user);
                return true;
            }else {
                ToastUtils.showToast(context,"聊天室连接失败");
                agaJoinRoom(roomid);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
            ToastUtils.showToast(context,"发送失败");
            agaJoinRoom(roomid);
        }
        return false;
    }

    public void sendDanMu(int userId, final ChatMessageBean chatMessage) {
        // With no room joined the barrage can't go out: sendMssg says so and joins again, and
        // nothing is charged.
        if (muc == null) {
            sendMssg(chatMessage);
            return;
        }
        // The charge request runs first, and the message is sent only when the response code is 0;
        // otherwise the server's msg text is shown.
        HttpManager.get(DanmakuApi.getChargeUrl(userId), new Callback() {
            @Override
            public void onSuccess(String data) {
                BaseBean danmuCharge = JsonUtil.fromJson(data, BaseBean.class);
                if (danmuCharge.getCode() == 0) {
                    if (sendMssg(chatMessage)) {
                        ToastUtils.showToast(context, "发送成功");
                    }
                    // After code 0, the cached balance for this device is lowered by 100 and saved
                    // under the chineseCoin field, so 350 becomes 250.
                    UserEntity user= UserSession.getInstance().getUser(AppConfig.deviceId);
                    user.setChineseCoin((int) (user.getChineseCoin()-100));
                    UserSession.getInstance().saveUserExtended(user, AppConfig.deviceId,"chineseCoin");
                } else {
                    ToastUtils.showToast(context, danmuCharge.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                ToastUtils.showToast(context, "发送失败");

            }
        });
    }
    /**
     * 接收信息
     */
    @Override
    public void receiveMsg(String msg1) {
        // Called from handler code 3002 with the raw room text.
        LogUtils.error("msg==============================" + msg1);
        ChatMessageBean chatMessage;
        try {
            // Text that is not valid message JSON is dropped without notifying the view.
            chatMessage = JsonUtil.fromJson(msg1, ChatMessageBean.class);
        } catch (Exception e) {
            return;
        }

        XmppType msgType = chatMessage.getMsgType();
        // A message whose type does not parse is dropped as well; every other message reaches
        // notifyMsg at the end, except a barrage with no body.
        if (msgType != null) {
            String msgBody = chatMessage.getMsgBody();//消息
            UserEntity info = new UserEntity(chatMessage.getUserInfo());//用户信息
            switch (msgType) {
                case kBigGiftType://大礼物
                    // A big gift adds its number times its price to MeTang, queues the gift
                    // picture on the full-size view and starts it.
                    operation(chatMessage.getGiftNumber(), chatMessage.getGiftPrice());
                    if (gif == null) {
                        gif = new BigGiftView(context, bigIv);
                    }
                    gif.add(chatMessage.getGiftPic());
                    gif.start();
                    dataBean.addMsg(new LiveMsgBean(info.getUserId(), info.getName(), "", msgBody, "#E1367E", info));
                    break;
                case kSmallGiftType://小礼物
                    // A small gift goes to the gift row with its sender, count and time, then adds
                    // to MeTang.
                    MeMessage meMessage = new MeMessage(info.getAvatar(), chatMessage.getGiftNumber(), msgBody, chatMessage.getGiftPic(), info.getName(), chatMessage.getMsgTime(), info.getUserId());
                    if (gst == null) {
                        gst = new LiveAudioGiftTool(context, flLayout);
                    }
                    gst.addGift(meMessage);
                    operation(chatMessage.getGiftNumber(), chatMessage.getGiftPrice());
                    dataBean.addMsg(new LiveMsgBean(info.getUserId(), info.getName(), "", msgBody, "#FA6294", info));
                    break;
                case kNormalRoomChatMessageType://普通聊天
                    dataBean.addMsg(new LiveMsgBean(info.getUserId(), info.getName() == null ? "" : info.getName(), "", msgBody, "#FFFFFF", info));
                    break;
                case kDanMuRoomChatMessageType://弹幕聊天
                    if(chatMessage.getMsgBody()!=null){
                        // Adding and starting the barrage is serialized on the application object,
                        // and the danmu field is only used inside this block.
                        synchronized (MainApplication.getInstance()){
                            if (danmu != null)
                                danmu=null;
                            danmu = new DanmuBean(info.getAvatar(), info.getName() + ":" + msgBody);
                            danmakuLayout.addDanmu(danmu);
                            danmakuLayout.startBarrage();
                            dataBean.addMsg(new LiveMsgBean(info.getUserId(), info.getName(), "", msgBody, "#E32498", info));
                            danmu=null;
                        }
                    } else {
                        // A barrage with no body returns before notifyMsg, so nothing is redrawn.
                        return;
                    }
                    break;
                case kGroupRedPacketType://群红包消息(包含领红包消息和发红包消息)
                    // Each red packet message adds two entries: the text, and an entry carrying
                    // the avatar and the packet id. The dialog opens only when the id is nonzero,
                    // and each new dialog replaces the previous reference.
                    int redpacketId = chatMessage.getGiftId();
                    String redPacketImg = info.getAvatar();
                    dataBean.addMsg(new LiveMsgBean(info.getUserId(), info.getName(), "", chatMessage.getMsgBody(), "#FFFFFF", info));
                    dataBean.addMsg(new LiveMsgBean(info.getUserId(), info.getName(), "", redPacketImg, "#FA3674", redpacketId + "", info));
                    if (redpacketId != 0) {
                        if (dialog != null) {
                            dialog = null;
                        }
                        dialog = new RedEnvelopeDialog(context);
                        dialog.showFromParts(redpacketId + "", info.getName(), redPacketImg, info.getSex(), 0);
                        if (dialog != null && !((Activity) context).isFinishing()) {
                            dialog.show();
                        }
                    }
                    break;
                case kPrivateRedPacketType://领取私发红包(只有领红包消息)

                    dataBean.addMsg(new LiveMsgBean(info.getUserId(), info.getName(), "", msgBody, "#FFE4C4", info));
                    // Claims of privately sent packets also count toward MeTang, as number times
                    // price.
                    operation(chatMessage.getGiftNumber(), chatMessage.getGiftPrice());
                    break;
                case kSystemMessageType://系统消息
                    dataBean.addMsg(new LiveMsgBean(info.getUserId(), "系统消息", "", msgBody, "#ed453a", info));
                    break;
                case kSetManagerType:  //设为管理员消息
                    LogUtils.error("BaseInfo.UserId===" + AppConfig.deviceId);
                    // Compares the device id with the target user id as text, so the flag is
                    // stored only on the targeted device, under "isAdmin" plus liveId, for example
                    // "isAdmin42" for live 42.
                    if (AppConfig.deviceId.equals(info.getUserId() + "")) {
                        SpUtils.put(context, "isAdmin"+liveId, true);
                        ToastUtils.showToast(context, "你已成为管理员");
                    }
                    dataBean.addMsg(new LiveMsgBean(info.getUserId(), "系统消息", "", msgBody, "#FFFFFF", info));
                    break;
                case kCancelManagerType://去除管理员消息
                    // Some cancel messages carry the target in id rather than userId, so a nonzero
                    // id is copied over before the comparison.
                    if (info.getId() != 0) {
                        info.setUserId(info.getId());
                    }
                    if (AppConfig.deviceId.equals(info.getUserId() + "")) {
                        SpUtils.put(context, "isAdmin"+liveId, false);
                        ToastUtils.showToast(context, "你已被解除管理员权限");
                    }
                    dataBean.addMsg(new LiveMsgBean(info.getUserId(), "系统消息", "", msgBody, "#FFFFFF", info));
                    break;
                case kQuitRoomType:
                    // A quit message from any user other than this device opens the end dialog
                    // once, built from the message's gift number, gift price, avatar and time.
                    // LeaveRoom runs only if the dialog was actually shown.
                    if (!AppConfig.deviceId.equalsIgnoreCase(info.getUserId() + "")&&closedia==null) {
                        closedia = new EndLiveSuccessDialog(context);
                        LogUtils.error(chatMessage.getMsgTime()+"===9999999");
                        closedia.setLiveData(2, chatMessage.getGiftNumber(),chatMessage.getGiftPrice(), chatMessage.getUserInfo().getAvatar(), chatMessage.getMsgTime());
                        if (closedia != null && !((Activity) context).isFinishing()) {
                            closedia.show();
                            LeaveRoom();
                        }
                    }
                    break;
                case kSetBanSendMessageType:

                    // Ban and unban change isChatAuth only when addressed to this device, but
                    // every such message is added as a system entry.
                    if (AppConfig.deviceId.equals(info.getUserId() + "")) {
                        isChatAuth=true;
                        ToastUtils.showToast(context, "你已被禁言");
                    }
                    dataBean.addMsg(new LiveMsgBean(info.getUserId(), "系统消息", "", msgBody, "#FFFFFF", info));
                    break;
                case kCancelBanSendMessageType:

                    if (AppConfig.deviceId.equals(info.getUserId()+"")) {
                        isChatAuth=false;
                        ToastUtils.showToast(context, "你已被取消禁言");
                    }
                    dataBean.addMsg(new LiveMsgBean(info.getUserId(), "系统消息", "", msgBody, "#FFFFFF", info));
                    break;
                default:
                    break;
            }

            // Redraws after each handled type, including types that fall to the default.
            liveView.notifyMsg();
        }
    }

    /**
     * 按礼物数量乘单价累加 MeTang
     */
    @Override
    public void operation(int num, int coinsPerGift) {
        // Adds the gift count times its unit price to the running total: 3 gifts at 50 add 150, so
        // 1000 becomes 1150. Called for big gifts, small gifts and private packet claims.
        int me = dataBean.getMeTang() + num * coinsPerGift;
        dataBean.setMeTang(me);
        liveView.notifyMetang();

    }


    @Override
    public int getMeTang() {
        return dataBean.getMeTang();
    }

    /**
     * Null until a join returns a room.
     */
    public MultiUserChat getMuc() {
        return muc;
    }

    @Override
    public List<LiveMsgBean> getMucList() {
        return dataBean.getMucList();
    }

    /**
     * Releases the room manager first, then tells the server this live has been left. The reply is
     * only logged, and errors go to the base callback.
     */
    public void LogoutRoom() {
        LiveRoomManager.getInstance().release();

        HttpManager.get(LiveApi.logoutLive(liveId), new Callback() {
            @Override
            public void onSuccess(String data) {
                LogUtils.error("退出直播了==================" + data);
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
            }
        });
    }

    //检查是否被禁言
    public void chechChatAuth(int userId){
        // Only replies with code 0 reach the handler, where the posted data is read as an Integer
        // under code 0 and a value of 1 mutes this user. Other replies change nothing.
        HttpManager.get(ChatApi.getChatAuthByUser(userId, liveId), new Callback() {
            @Override
            public void onSuccess(String data) {
                LiveAdminBean admin = JsonUtil.fromJson(data, LiveAdminBean.class);
                if (admin.getCode() == 0) {
                    Message ms=new Message();
                    ms.what=0;
                    ms.obj=admin.getData();
                    handler.sendMessage(ms);
                }
            }
        });
    }
}
