/*
 * Connects a viewer to the room's XMPP multi-user chat and turns its traffic into screen updates.
 * JoinRoom stores the room id, and agaJoinRoom starts a background thread that joins the room,
 * registers handler as the group-chat listener, and posts the occupant count and a completion
 * event on EventBus. Incoming chat arrives at handler as what 3002 and goes to receiveMsg.
 * receiveMsg parses the JSON and, by message type, adds entries to dataBean, shows barrage or gift
 * animations or a red-envelope dialog, then calls liveView.notifyMsg. Outgoing text goes through
 * sendMsg: barrage messages are charged over HTTP first, and when sending finds no connection or
 * fails, it resets muc and rejoins.
 */
package com.galsadex.android.chianFM.modle.seelive;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galsadex.android.chianFM.MainApplication;
import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.api.DanmakuApi;
import com.galsadex.android.chianFM.bean.BaseBean;
import com.galsadex.android.chianFM.bean.ChatMessageBean;
import com.galsadex.android.chianFM.bean.LiveDataBean;
import com.galsadex.android.chianFM.bean.LiveMsgBean;
import com.galsadex.android.chianFM.bean.UserEntity;
import com.galsadex.android.chianFM.bean.danmu.DanmuBean;
import com.galsadex.android.chianFM.bean.eventbus.CodeBean;
import com.galsadex.android.chianFM.bean.gift.MeMessage;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.ui.dialog.packet.RedEnvelopeDialog;
import com.galsadex.android.chianFM.ui.myview.danmu.BarrageLayout;
import com.galsadex.android.chianFM.ui.myview.gift.BigGiftView;
import com.galsadex.android.chianFM.ui.myview.gift.SmallGiftView;
import com.galsadex.android.chianFM.util.follow2.UserSession;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;
import com.galsadex.android.chianFM.util.publics.LogUtils;
import com.galsadex.android.chianFM.util.publics.ToastUtils;
import com.galsadex.android.chianFM.util.xmpp.XmppConnectionTool;
import com.galsadex.android.chianFM.util.xmpp.XmppType;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.jivesoftware.smackx.muc.MultiUserChat;

/**
 * 处理直播间XMPP消息
 *
 */
public class SeeLiveXmppModle implements ISeeLiveXmpp {

    /**
     * Static, so a single UserEntity is shared by every instance.
     */
    public static UserEntity owner = new UserEntity();
    /**
     * Null until a join succeeds, and set back to null after a send fails. agaJoinRoom's loop runs
     * only while it is null.
     */
    MultiUserChat muc;
    String roomid;
    Context context;

    LiveView liveView;

    // 数据模型 根据消息类型处理不同数据
    public LiveDataBean dataBean;
    //用于添加弹幕
    private BarrageLayout danmakuLayout;
    //记录XMPP消息
    private DanmuBean danmu;

    private SimpleDraweeView bigIv;  //底下礼物展示的iv
    private LinearLayout flLayout; //小礼物展示的布局
    private BigGiftView bigGiftView; //大礼物view
    private SmallGiftView smallGiftView; //小礼物view
    private String liveId;
    private String ownerId;

    private RedEnvelopeDialog dialog;//弹出消息

    /**
     * v must contain the ids dmv, gift_iv and gift_item. The gift views are built here from the
     * last two, so a layout without them leaves nulls behind.
     */
    public SeeLiveXmppModle(@NonNull LiveView view, Context context, String liveId, String ownerId, View v) {
        this.liveView = view;
        this.context = context;
        this.liveId = liveId;
        this.ownerId = ownerId;
        //实例化控件

        danmakuLayout = (BarrageLayout) v.findViewById(R.id.dmv); //用于显示弹幕 也用于添加弹幕内容

        bigIv = (SimpleDraweeView) v.findViewById(R.id.gift_iv);

        flLayout = (LinearLayout) v.findViewById(R.id.gift_item);


        dataBean = new LiveDataBean();

        smallGiftView = new SmallGiftView(context,flLayout);
        bigGiftView = new BigGiftView(context, bigIv);
    }

    /**
     * 初始化XMPP   接受处理各类消息
     */
    @Override
    public void JoinRoom(String roomid) {
        // Stored before the join thread starts. The thread loops until roomid is non-null.
        this.roomid = roomid;
        // 判断是否成功登录到房间
        // 获得房间成员
        agaJoinRoom();
    }


    /**
     * Each call starts a new thread. If muc is already set, the loop body never runs and the
     * thread ends at once. The break after one pass means a failed join is not retried here: muc
     * stays null, and the next sendMssg calls this again.
     */
    public void agaJoinRoom() {
        new Thread() {
            public void run() {
                while (muc == null) {
                    // 等待房间号设置后再加入
                    if (roomid == null) {
                        continue;
                    }
                    // Runs on the background thread, so the liveView and EventBus calls below also
                    // run off the main thread.
                    muc = XmppConnectionTool.getInstance().joinRoom(roomid, AppConfig.userKey);

                    if (muc == null) {
                        // true reports a failed connection and false a successful one.
                        liveView.showConnectChatRoomStatus(true);
                    } else {
                        liveView.showConnectChatRoomStatus(false);
                    }
                    // Registered even when the join failed, with the handler that feeds
                    // receiveMsg.
                    XmppConnectionTool.getInstance().addGroupChatListener(handler);

                    List<String> occours = XmppConnectionTool.getInstance().getRoomOccupants(muc);

                    if(occours!=null&&occours.size()>0){
                        // Event code 1210211 carries the occupant count. It is 0 when the list is
                        // null or empty, for example when the join failed.
                        EventBus.getDefault().post(new CodeBean(1210211,occours.size()));
                    }else {
                        EventBus.getDefault().post(new CodeBean(1210211,0));
                    }

                    //通知加入聊天室流程结束
                    EventBus.getDefault().post(new CodeBean(3000,""));
                    // Leaves after one attempt whatever its result.
                    break;
                }

            }


        }.start();
    }

    @Override
    public void LeaveRoom() {
        // The listener is removed before leaving, so no messages reach receiveMsg during or after
        // the leave.
        XmppConnectionTool.getInstance().removeGroupChatListener();
        XmppConnectionTool.getInstance().leaveRoom(muc);
    }

    @Override
    public String getMemberNums() {
        // Converted to a String by concatenation, so a count of 12 returns "12".
        return dataBean.getRoomPeopleNums()+"";
    }
    @Override
    public List<String> getMemberList(){
        return dataBean.getMemberList();
    }


    @Override
    public void sendMsg(String content, XmppType xmppType) {
        // 自己封装消息内容
        final ChatMessageBean message = new ChatMessageBean(content, xmppType);
        // Only barrage messages are charged. Every other type is sent at once.
        if (xmppType == XmppType.kDanMuRoomChatMessageType) {
            sendDanMu(message.getUserInfo().getUserId(),message);
        }else {
            sendMssg(message);
        }


    }
    //发送时扣除金币
    public void sendDanMu(int userId, final ChatMessageBean message){
        // With no room joined the barrage can't go out: sendMssg says so and joins again, and
        // nothing is charged.
        if (muc == null) {
            sendMssg(message);
            return;
        }
        // The server charges the user first, and the message is sent only when the response code
        // is 0.
        HttpManager.get(DanmakuApi.getChargeUrl(userId), new HttpManager.Callback() {
            @Override
            public void onSuccess(String response) {
                BaseBean baseBean= JsonUtil.fromJson(response,BaseBean.class);
                if (baseBean.getCode()==0){
                    // The toast appears only if the send went through. The local coin deduction
                    // below runs even when sendMssg returned false.
                    if (sendMssg(message)) {
                        ToastUtils.showToast(context, "发送成功");
                    }
                    UserEntity user = UserSession.getInstance().getUser(AppConfig.userKey);
                    // Mirrors the server charge locally with a fixed 100. For example, a balance
                    // of 250 becomes 150 and is saved under the "chineseCoin" field.
                    user.setChineseCoin(((int)(user.getChineseCoin()-100)));
                    UserSession.getInstance().saveUserExtended(user, AppConfig.userKey, "chineseCoin");
                } else {
                    // The server's own message explains a refused charge, such as a low balance.
                    ToastUtils.showToast(context, baseBean.getMsg());
                }

            }

            @Override
            public void onError(String error) {
                super.onError(error);
                ToastUtils.showToast(context, "发送失败");

            }
        });
    }

    /**
     * Returns true only when sendMessage completed without throwing. On an exception, it nulls muc
     * and removes the listener so that agaJoinRoom's loop, which runs only while muc is null,
     * really rejoins and registers the listener again without a duplicate.
     */
    public boolean sendMssg(ChatMessageBean message){
        String msg = JsonUtil.toJson(message);
        try {
            if (muc != null) {
                muc.sendMessage(msg);
                return true;
            } else {
                ToastUtils.showToast(context, "聊天室连接失败");
                // With muc null, the new thread attempts a fresh join.
                agaJoinRoom();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(context, "聊天室连接失败");
            muc = null;
            XmppConnectionTool.getInstance().removeGroupChatListener();
            agaJoinRoom();

        }
        return false;
    }


    @Override
    public void receiveMsg(String msg) {
        //解析消息
        ChatMessageBean messageBean;
        try {
            // Text that is not valid JSON is logged and dropped without updating the screen.
            messageBean = JsonUtil.fromJson(msg, ChatMessageBean.class);
            LogUtils.error("XMPP消息处理结果====" + messageBean.getMsgBody());
        } catch (Exception e) {
            LogUtils.error("不合法的XMPP消息====" + msg);
            return;
        }
        XmppType type = messageBean.getMsgType();//消息类型
        // Messages whose type cannot be mapped to XmppType are ignored.
        if (type == null) {
            return;
        }

        String xmppType = messageBean.getMsgBody();//消息内容

        // Built from the sender's info in the message, so every entry below is attributed to the
        // sender, not to the current user.
        UserEntity user = new UserEntity(messageBean.getUserInfo());


        switch (type) {
            case kSystemMessageType:   // 系统消息
                dataBean.addMsg(new LiveMsgBean(user.getFmid(), "系统消息", "", xmppType, "#ed453a", user));
                break;
            case kNormalRoomChatMessageType:   //普通消息
                // A sender with no name is shown with an empty name rather than "null".
                dataBean.addMsg(new LiveMsgBean(user.getFmid(), (user.getName() == null ? "" : (user.getName())), "", xmppType, "#FFFFFF", user));
                break;
            case kDanMuRoomChatMessageType:   // 弹幕消息
                // A barrage with a null body returns here, so notifyMsg is not called for it.
                if (messageBean.getMsgBody() != null) {
                    //加弹幕
                    synchronized(MainApplication.getInstance())
                    {
                        if (danmu != null) {
                            danmu = null;
                        }
                        // Locked on the application instance, so barrage additions never overlap
                        // with other code that locks the same object. The text is sender name, a
                        // colon, then the body, for example "Ann:hi".
                        danmu = new DanmuBean(user.getAvatar(), user.getName() + ":" + xmppType);


                        danmakuLayout.addDanmu(danmu);

                        // A barrage message is also added to the room message list below, so it
                        // appears in both places.
                        danmakuLayout.startBarrage();

                        //普通消息也添加一份添加到房间消息
                        dataBean.addMsg(new LiveMsgBean(user.getFmid(), user.getName(), "", xmppType, "#E32498", user));
                        danmu = null;
                    }
                } else {
                    return;
                }

                break;
            case kBigGiftType:    //大礼物
                operation(messageBean.getGiftNumber(), messageBean.getGiftPrice());
                // The big gift picture is queued, then the animation is started.
                bigGiftView.add(messageBean.getGiftPic());
                bigGiftView.start();
                dataBean.addMsg(new LiveMsgBean(user.getFmid(), user.getName(), "", xmppType, "#E1367E", user));
                break;
            case kSmallGiftType:    //小礼物
                MeMessage meMessage = new MeMessage(user.getAvatar(), messageBean.getGiftNumber(), xmppType, messageBean.getGiftPic(), user.getName(), messageBean.getMsgTime(), user.getFmid());
                // The small gift entry carries the sender, count, picture and time for its
                // animated row.
                smallGiftView.add(meMessage);
                operation(messageBean.getGiftNumber(), messageBean.getGiftPrice());
                dataBean.addMsg(new LiveMsgBean(user.getFmid(), user.getName(), "", xmppType, "#FA6294", user));
                break;
            case kPrivateRedPacketType:
                dataBean.addMsg(new LiveMsgBean(user.getFmid(), user.getName(), "", xmppType, "#FFE4C4", user));
                operation(messageBean.getGiftNumber(), messageBean.getGiftPrice());
                break;
            case kGroupRedPacketType:
                //当前红包id
                int redid = messageBean.getGiftId();
                // Two entries are added: the message text, then an entry with the sender's avatar
                // and the red packet id as a string.
                dataBean.addMsg(new LiveMsgBean(user.getFmid(), user.getName(), "", messageBean.getMsgBody(), "#FFFFFF", user));
                dataBean.addMsg(new LiveMsgBean(user.getFmid(), user.getName(), "", user.getAvatar(), "#FA3674", redid+"", user));
                //弹出红色菜单
                if(redid!=0) {
                    // The dialog is shown only for a non-zero packet id. The context is cast to
                    // Activity here, so this class must be built with an Activity, and the dialog
                    // is skipped once that Activity is finishing.
                    dialog = null;
                    dialog = new RedEnvelopeDialog(context);
                    dialog.showForUser( redid+"", user, 0);
                    if (dialog != null && !((Activity) context).isFinishing()) {
                        dialog.show();
                    }
                }
                break;
            default:
                break;
        }
        // Runs after every handled type, including the default, so the view refreshes from
        // dataBean once per message.
        liveView.notifyMsg();
    }


    /**
     * The no-argument Handler binds to the Looper of the thread that builds this object. The
     * constructor must therefore run on a Looper thread, and receiveMsg then runs on that thread.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                // The chat payload is read from the message Bundle under the key "msg".
                case 3002: // 聊天室消息
                    String data = msg.getData().getString("msg");
                    receiveMsg(data);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 对大小礼物的数据进行操作
     *
     * @param number  多少数量
     * @param number2 该礼物的价格
     */
    @Override
    public void operation(int number, int number2) {
    }

    @Override
    public int getMeTang() {
        // Read from dataBean, which receiveMsg fills.
        return dataBean.getMeTang();
    }
    /**
     * May return null before a join succeeds or after a failed send.
     */
    public MultiUserChat getMuc() {
        return muc;
    }
    @Override
    public List<LiveMsgBean> getMucList() {
        return dataBean.getMucList();
    }


}
