/*
 * Runs a viewer's side of a live room over an XMPP multi-user chat. It logs in and joins the room
 * on a background thread, then passes results back through a Handler that fills the shared
 * LiveDataBean, builds the gift views and asks the server to start the stream. Outgoing messages
 * are sent as JSON-serialized ChatMessageBean, and barrage messages are charged over HTTP first.
 * Incoming JSON is parsed in receiveMsg, added to the message list by type, drives barrage and
 * gift animations and adds to the gift total before the LiveView refreshes. An HTTP heartbeat runs
 * on a Timer after StartHeat, and LeaveRoom cancels that timer directly, so it expects StartHeat
 * to have run.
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
import com.galsadex.android.chianFM.api.LiveApi;
import com.galsadex.android.chianFM.bean.BaseBean;
import com.galsadex.android.chianFM.bean.ChatMessageBean;
import com.galsadex.android.chianFM.bean.LiveDataBean;
import com.galsadex.android.chianFM.bean.LiveMsgBean;
import com.galsadex.android.chianFM.bean.UserEntity;
import com.galsadex.android.chianFM.bean.danmu.DanmuBean;
import com.galsadex.android.chianFM.bean.eventbus.CodeBean;
import com.galsadex.android.chianFM.bean.gift.MeMessage;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.ui.activty.live.PushLiveActivity;
import com.galsadex.android.chianFM.ui.dialog.live.EndLiveSuccessDialog;
import com.galsadex.android.chianFM.ui.dialog.packet.RedEnvelopeDialog;
import com.galsadex.android.chianFM.ui.myview.gift.BigGiftView;
import com.galsadex.android.chianFM.ui.myview.gift.SmallGiftView;
import com.galsadex.android.chianFM.ui.myview.danmu.BarrageLayout;
import com.galsadex.android.chianFM.util.follow2.UserSession;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;
import com.galsadex.android.chianFM.util.publics.LogUtils;
import com.galsadex.android.chianFM.util.publics.ToastUtils;
import com.galsadex.android.chianFM.util.xmpp.XmppConnectionTool;
import com.galsadex.android.chianFM.util.xmpp.XmppType;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.jivesoftware.smackx.muc.MultiUserChat;

public class SeeAllUpLiveXmppModle implements ISeeLiveXmpp {

    /**
     * Set by JoinRoom or agaJoinRoom on a worker thread and stays null when the join fails;
     * sendMssg checks it before every send.
     */
    MultiUserChat muc;
    UserEntity userEntity;
    BigGiftView bigGiftView;
    SmallGiftView smallGiftView;
    private String liveId;
    private DanmuBean danmu;
    SimpleDraweeView bigIv;
    LinearLayout flLayout;
    private BarrageLayout danmakuLayout;
    /**
     * Shared store for room info, the member list, head count, the running gift total and the chat
     * list; the Handler, receiveMsg and operation all write to it.
     */
    public LiveDataBean dataBean;
    private RedEnvelopeDialog dialog;
    private EndLiveSuccessDialog closedia;
    Context context;
    String roomid;
    /**
     * Periodic heartbeat timer and its task, created by StartHeat; the task is dropped once the
     * failure limit is reached.
     */
    Timer timer;
    TimerTask task;
    /**
     * One-shot retry timer and task armed by closeLive after a failed heartbeat; the timer is left
     * set after it fires, so the next successful heartbeat sees it and resets count.
     */
    Timer closeTimer;
    TimerTask closeTask;
    com.galsadex.android.chianFM.modle.seelive.LiveView liveView;
    /**
     * Returns whatever room info the Handler stored on message 1; before that it is the
     * LiveDataBean's own initial value.
     */
    public UserEntity getOwnerInfo(){
        return dataBean.getRoominfo();
    }
    /**
     * Looks up the barrage layout, the big-gift image and the small-gift container in the given
     * view, so that view must contain R.id.dmv, R.id.gift_iv and R.id.gift_item; the gift views
     * themselves are built later, in the Handler.
     */
    public SeeAllUpLiveXmppModle(@NonNull LiveView liveView, Context context, String liveId,String fmid,View view){
       this.liveView=liveView;
        this.context=context;
        this.liveId=liveId;
        danmakuLayout = (BarrageLayout) view.findViewById(R.id.dmv);
        bigIv= (SimpleDraweeView) view.findViewById(R.id.gift_iv);
        flLayout= (LinearLayout) view.findViewById(R.id.gift_item);
        dataBean=new LiveDataBean();
    }

    /**
     * 主播推流
     */
    public void livePublishStream(){
        // Both AppConfig.deviceId and liveId are parsed with Integer.parseInt, which throws
        // NumberFormatException for non-numeric text; the response is only logged.
        HttpManager.get(LiveApi.livePublishStream(Integer.parseInt(AppConfig.deviceId), Integer.parseInt(liveId)), new HttpManager.Callback() {
            @Override
            public void onSuccess(String json) {
                LogUtils.error("流已经推起来了"+json);
            }
        });
    }
    @Override
    public void JoinRoom(final String ro) {
        roomid=ro;
        // Login and join block on the network, so they run on a new thread; results reach the UI
        // through handler.
        new Thread() {
            @Override
            public void run() {
                XmppConnectionTool.getInstance().loginWithCredentials(""+ UserSession.getInstance().getFmid(),UserSession.getInstance().getUser("").getCaptcha());
                // A null result is reported as showConnectChatRoomStatus(true), so true means the
                // join failed; this call happens on the worker thread.
                muc = XmppConnectionTool.getInstance().joinRoom(ro, AppConfig.deviceId);
                if (muc==null){
                    liveView.showConnectChatRoomStatus(true);
                }else{
                    liveView.showConnectChatRoomStatus(false);
                }
                dataBean.setMemberList((ArrayList<String>) XmppConnectionTool.getInstance().getRoomOccupants(muc));
                // Message 1 goes out before the group chat listener is added here, whereas
                // agaJoinRoom adds the listener first.
                handler.sendEmptyMessage(1);
                XmppConnectionTool.getInstance().addGroupChatListener(handler);
            }
        }.start();
    }
    /**
     * Rejoins after a failed send; it repeats the login and join and also sends message 1, so the
     * Handler rebuilds both gift views and requests the publish stream again.
     */
    public void agaJoinRoom(final String ro) {
        roomid=ro;
        new Thread() {
            @Override
            public void run() {
                // roomid is only set through JoinRoom or this method, so a rejoin before any
                // JoinRoom does nothing.
                if (roomid!=null){
                    XmppConnectionTool.getInstance().loginWithCredentials(""+ UserSession.getInstance().getFmid(),UserSession.getInstance().getUser("").getCaptcha());
                    muc = XmppConnectionTool.getInstance().joinRoom(ro, AppConfig.deviceId);
                    XmppConnectionTool.getInstance().addGroupChatListener(handler);
                    dataBean.setMemberList((ArrayList<String>) XmppConnectionTool.getInstance().getRoomOccupants(muc));
                    handler.sendEmptyMessage(1);
                }

            }
        }.start();
    }
    @Override
    public void LeaveRoom() {
        // Cancelling the heartbeat and retry timers first stops new heartbeat requests before the
        // chat is left and the HTTP logout is sent.
        timer.cancel();
        if (closeTimer!=null){
            closeTimer.cancel();
            closeTimer=null;
        }
        XmppConnectionTool.getInstance().removeGroupChatListener();
        XmppConnectionTool.getInstance().leaveRoom(muc);
        LogoutRoom();
    }


    @Override
    public String getMemberNums() {
        // Returns the count taken from the member list size on message 1, as text, for example
        // "12".
        return ""+dataBean.getRoomPeopleNums();
    }

    @Override
    public List<String> getMemberList() {
        return dataBean.getMemberList();
    }
    @Override
    public void sendMsg(String message, XmppType xmppType) {
        // The bean is built from the text and type; for barrages its userInfo supplies the id that
        // is charged.
        ChatMessageBean msgInfo = new ChatMessageBean(message,xmppType);
        if (xmppType==XmppType.kDanMuRoomChatMessageType){
            sendDanMu(msgInfo.getUserInfo().getUserId(),msgInfo);
        }else{
            sendMssg(msgInfo);
        }
    }
    private void sendDanMu(int fmid, final ChatMessageBean msgInfo) {
        // With no room joined the barrage can't go out: sendMssg says so and joins again, and
        // nothing is charged.
        if (muc == null) {
            sendMssg(msgInfo);
            return;
        }
        // The charge goes first and the message is sent only when the response code is 0; any
        // other code shows the server's msg text and sends nothing.
        HttpManager.get(DanmakuApi.getChargeUrl(fmid), new HttpManager.Callback() {
            @Override
            public void onSuccess(String json) {
                BaseBean baseBean= JsonUtil.fromJson(json,BaseBean.class);
                if (baseBean.getCode()==0){
                    if (sendMssg(msgInfo)) {
                        ToastUtils.showToast(context, "发送成功");
                    }
                    // After a code 0 charge, the cached user's chineseCoin is lowered by 100 and
                    // saved back under the "chineseCoin" field, for example 350 becomes 250.
                    UserEntity user = UserSession.getInstance().getUser(AppConfig.deviceId);
                    user.setChineseCoin((int) (user.getChineseCoin()-100L));
                    UserSession.getInstance().saveUserExtended(user,AppConfig.deviceId,"chineseCoin");
                }else {
                    ToastUtils.showToast(context,baseBean.getMsg());
                }
            }
            @Override
            public void onError(String e) {
                super.onError(e);
                ToastUtils.showToast(context,"发送失败");
            }
        });
    }
    /**
     * Returns true only when muc.sendMessage finishes without throwing; a null room or an
     * exception shows a toast, starts a rejoin through agaJoinRoom and returns false.
     */
    public boolean sendMssg(ChatMessageBean msgInfo) {
        String msg = JsonUtil.toJson(msgInfo);
        try{
            if (muc!=null){
                muc.sendMessage(msg);
                return true;
            }else {
                ToastUtils.showToast(context,"聊天室连接失败");
                agaJoinRoom(roomid);
            }
        }catch (Exception e){
            e.printStackTrace();
            ToastUtils.showToast(context,"发送失败");
            agaJoinRoom(roomid);
        }
        return false;

    }

    @Override
    public void receiveMsg(String message) {
        // Text that fails to parse as a ChatMessageBean is dropped without notice, and so is a
        // bean with no msgType.
        LogUtils.error("判断是否是合法的json格式=="+message);
        ChatMessageBean msgInfo;
        try{
          msgInfo = JsonUtil.fromJson(message, ChatMessageBean.class);
        }catch (Exception e){
           return;
        }
        XmppType msgType=msgInfo.getMsgType();
        if(msgType!=null){
            String msg = msgInfo.getMsgBody();
            UserEntity userEntity = new UserEntity(msgInfo.getUserInfo());
           switch (msgType){
               case kSystemMessageType:
                   dataBean.addMsg(new LiveMsgBean(userEntity.getUserId(),"系统消息","",msg,"#ed453a",userEntity));
                   break;
               case kNormalRoomChatMessageType:
                   dataBean.addMsg(new LiveMsgBean(userEntity.getUserId(),userEntity.getName(),"",msg,"#FFFFFF",userEntity));
                   break;
               case kDanMuRoomChatMessageType:
                       if(msgInfo.getMsgBody() != null){
                           // The barrage is added and started while holding the application
                           // instance's lock, so this step cannot overlap with other code that
                           // locks the same object; the danmu field is set and cleared inside that
                           // lock.
                           synchronized (MainApplication.getInstance()){
                               if(danmu != null){
                                   danmu = null;
                               }
                               danmu = new DanmuBean(userEntity.getAvatar(),userEntity.getName()+":"+msg);
                               danmakuLayout.addDanmu(danmu);
                               danmakuLayout.startBarrage();
                               dataBean.addMsg(new LiveMsgBean(userEntity.getUserId(),userEntity.getName(),"",msg,"#E32498",userEntity));
                               danmu = null;
                           }
                           break;
                       }
                   // a barrage without body is dropped without refreshing the message list
                   return;
               case kBigGiftType:
                   // Gift messages add number × price to the running total before the animation;
                   // bigGiftView is only created by Handler message 1.
                   operation(msgInfo.getGiftNumber(),msgInfo.getGiftPrice());
                   bigGiftView.add(msgInfo.getGiftPic());
                   bigGiftView.start();
                   dataBean.addMsg(new LiveMsgBean(userEntity.getUserId(),userEntity.getName(),"",msg,"#E1367E",userEntity));
                   break;
               case kSmallGiftType:
                    MeMessage meMessage =new MeMessage(userEntity.getAvatar(),msgInfo.getGiftNumber(),msg,msgInfo.getGiftPic(),userEntity.getName(),msgInfo.getMsgTime(),userEntity.getUserId());
                    smallGiftView.add(meMessage);
                   operation(msgInfo.getGiftNumber(),msgInfo.getGiftPrice());
                   dataBean.addMsg(new LiveMsgBean(userEntity.getUserId(),userEntity.getName(),"",msg,"#FA6294",userEntity));
                   break;
               case kPrivateRedPacketType:
                   dataBean.addMsg(new LiveMsgBean(userEntity.getUserId(),userEntity.getName(),"",msg,"#FFE4C4",userEntity));
                   operation(msgInfo.getGiftNumber(),msgInfo.getGiftPrice());
                   break;
               case kGroupRedPacketType:
                   String envelopId = msgInfo.getGiftId() + "";
                   dataBean.addMsg(new LiveMsgBean(userEntity.getUserId(),userEntity.getName(),"",msgInfo.getMsgBody(),"#FFFFFF",userEntity));
                   // A group red packet adds two entries: the message text, then an entry that
                   // carries the avatar and the packet id as text.
                   dataBean.addMsg(new LiveMsgBean(userEntity.getUserId(),userEntity.getName(),"",userEntity.getAvatar(),"#FA3674",""+msgInfo.getGiftId(),userEntity));
                   // A gift id of 0 only adds the list entries; any other id builds a fresh
                   // RedEnvelopeDialog for that id.
                   if (msgInfo.getGiftId()!=0){
                       dialog =null;
                       dialog = new RedEnvelopeDialog(context);
                       dialog.showForUser(envelopId,userEntity,0);
                       if(dialog != null){
                           // The dialog is not shown once the hosting Activity is finishing;
                           // context must be an Activity, or the cast throws.
                           if(((Activity)context).isFinishing()){
                               break;
                           }else{
                               dialog.show();
                           }
                       }
                   }
                   break;
               case kSetBanSendMessageType:
                   dataBean.addMsg(new LiveMsgBean(userEntity.getUserId(), "系统消息","",msg,"#FFFFFF",userEntity));
                   break;
               case kCancelBanSendMessageType:
                   dataBean.addMsg(new LiveMsgBean(userEntity.getUserId(), "系统消息","",msg,"#FFFFFF",userEntity));
                   break;
               case kSetManagerType:
                   dataBean.addMsg(new LiveMsgBean(userEntity.getUserId(), "系统消息","",msg,"#FFFFFF",userEntity));
                   break;
               case kCancelManagerType:
                   dataBean.addMsg(new LiveMsgBean(userEntity.getUserId(), "系统消息","",msg,"#FFFFFF",userEntity));
                   break;
           }
            // Runs for any non-null type, including types with no case above.
            liveView.notifyMsg();
        }
    }

    @Override
    public void operation(int number, int price) {
        // For example, a total of 100 plus 3 gifts priced 20 gives 160, and the view is then told
        // to refresh it.
        int meTang = dataBean.getMeTang()+number*price;
        dataBean.setMeTang(meTang);
        liveView.notifyMetang();
    }

    @Override
    public int getMeTang() {
        return dataBean.getMeTang();
    }

    public MultiUserChat getMuc() {
        return muc;
    }

    @Override
    public List<LiveMsgBean> getMucList() {
        return dataBean.getMucList();
    }
    public void LogoutRoom(){
        // Logout sends only the live id; both callbacks leave the result unused.
        HttpManager.get(LiveApi.logoutLive(Integer.parseInt(liveId)), new HttpManager.Callback() {
            @Override
            public void onSuccess(String json) {

            }

            @Override
            public void onError(String e) {
                super.onError(e);
            }
        });
    }
    /**
     * Consecutive failed heartbeats, counted across both the periodic and the retry requests;
     * success resets it only while closeTimer is set.
     */
    int count=0;
    /**
     * The interval in seconds is read from AppConfig.userLevel and falls back to 30 when it does
     * not parse; the first heartbeat is sent at once.
     */
    public void StartHeat(final int liveId){
        timer=new Timer();
        int time=30;
        try{
            time=Integer.parseInt(AppConfig.userLevel);
        }catch (Exception e){
        }
        task= new TimerTask() {
            @Override
            public void run() {
                StartNetHeart(liveId);
            }
        };
        // For example, userLevel "15" sends a heartbeat every 15 000 ms, and a value that fails to
        // parse gives 30 000 ms.
        timer.schedule(task, 0,time*1000);
    }
    final void StartNetHeart(final int liveId){
        HttpManager.get(LiveApi.updateHeartbeat(liveId, AppConfig.deviceSerial,AppConfig.defaultUserId), new HttpManager.Callback() {
            @Override
            public void onSuccess(String json) {
                // A success after any failure finds the retry timer still set, so it cancels the
                // timer and resets count to 0.
                if (closeTimer!=null){
                    closeTimer.cancel();
                    closeTimer=null;
                    count=0;
                }
                if (closeTask!=null){
                    closeTask=null;
                }
            }
            @Override
            public void onError(String e) {
                // The first six failures each schedule a retry and raise count; the seventh
                // failure stops the periodic heartbeat and posts a CodeBean on EventBus instead.
                if (count==6){
                    if (timer!=null){
                        timer.cancel();
                    }
                    if (task!=null){
                        task.cancel();
                        task=null;
                    }
                    EventBus.getDefault().post(new CodeBean(1210213));
                }else {
                    // The retry is armed before count is raised, so each failure replaces any
                    // pending retry.
                    closeLive(liveId);
                    count++;
                    super.onError(e);
                }
            }
        });
    }

    /**
     * Despite its name, this only schedules one heartbeat retry in 10 seconds, first cancelling
     * any retry still pending.
     */
    public void closeLive(final int liveId){
        if (closeTimer!=null){
            closeTimer.cancel();
        }
        closeTimer=new Timer();
        closeTask= new TimerTask() {
            @Override
            public void run() {
                StartNetHeart(liveId);
            }
        };
        closeTimer.schedule(closeTask,  10*1000);
    }

    /**
     * Created when the field is initialised, so it runs on the Looper of the thread that builds
     * this object and receives the worker threads' messages there.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    // Message 1 copies the owner from PushLiveActivity's static userEntity, which
                    // must be set by then, and seeds the gift total from its getMeCoinTotal.
                    userEntity = PushLiveActivity.userEntity;
                    dataBean.setRoominfo(userEntity);
                    dataBean.setMeTang(userEntity.getMeCoinTotal());
                    if (dataBean.getMemberList()!=null){
                        dataBean.setRoomPeopleNums(dataBean.getMemberList().size());
                    }
                    liveView.initHeadView();
                    // New gift views are built each time message 1 arrives and replace the earlier
                    // ones.
                    smallGiftView = new SmallGiftView(context,flLayout);
                    bigGiftView = new BigGiftView(context,bigIv);
                    livePublishStream();
                    break;
                case 3002:
                    // Message 3002 carries the raw chat text under the bundle key "msg", which is
                    // then parsed by receiveMsg.
                    String message = msg.getData().getString("msg");
                    receiveMsg(message);
                    break;
            }
        }
    };
}
