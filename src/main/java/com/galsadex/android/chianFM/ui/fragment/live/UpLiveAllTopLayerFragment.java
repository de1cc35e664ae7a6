/*
 * Drives the broadcaster's overlay in a live room: it injects the views, reads the room address,
 * live id and anchor id from PushLiveActivity.columnEntity, and builds a SeeAllUpLiveXmppModle
 * that joins the XMPP room and holds the chat and member lists. The model calls back through the
 * LiveView methods to refresh the owner header, candy count, viewer list, chat list and connection
 * banner. EventBus events report occupant joins and leaves, outgoing barrage messages and forced
 * closing. A Handler runs a one-second timer and receives the gift list. onGlobalLayout detects
 * the soft keyboard and swaps the button bar for the input bar.
 */
package com.galsadex.android.chianFM.ui.fragment.live;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galsadex.android.chianFM.MainApplication;
import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.adapter.live.LiveMsgAdapter;
import com.galsadex.android.chianFM.bean.ChatMessageBean;
import com.galsadex.android.chianFM.bean.LiveMsgBean;
import com.galsadex.android.chianFM.bean.QiNiuEventBus;
import com.galsadex.android.chianFM.bean.UserEntity;
import com.galsadex.android.chianFM.bean.eventbus.CodeBean;
import com.galsadex.android.chianFM.bean.gift.GiftInfoBean;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.modle.seelive.LiveAllHeadModel;
import com.galsadex.android.chianFM.modle.seelive.LiveView;
import com.galsadex.android.chianFM.modle.seelive.SeeAllUpLiveXmppModle;
import com.galsadex.android.chianFM.modules.widget.CameraSetDialog;
import com.galsadex.android.chianFM.ui.activty.live.PushLiveActivity;
import com.galsadex.android.chianFM.ui.base.BaseFragment;
import com.galsadex.android.chianFM.ui.dialog.gift.GiftDialog;
import com.galsadex.android.chianFM.ui.dialog.live.EndLiveDialog;
import com.galsadex.android.chianFM.ui.dialog.live.ForceCloseDialog;
import com.galsadex.android.chianFM.ui.dialog.user.UserDetailDialog;
import com.galsadex.android.chianFM.ui.myview.CustomEditText;
import com.galsadex.android.chianFM.util.follow2.UserSession;
import com.galsadex.android.chianFM.util.gift.GiftCache;
import com.galsadex.android.chianFM.util.http.JsonUtil;
import com.galsadex.android.chianFM.util.publics.ClickThrottle;
import com.galsadex.android.chianFM.util.publics.DateUtils;
import com.galsadex.android.chianFM.util.publics.LayoutManagers;
import com.galsadex.android.chianFM.util.publics.LogUtils;
import com.galsadex.android.chianFM.util.publics.ScreenUtil;
import com.galsadex.android.chianFM.util.publics.SoftInputUtils;
import com.galsadex.android.chianFM.util.publics.ToastUtils;
import com.galsadex.android.chianFM.util.publics.image.ImageLoader;
import com.galsadex.android.chianFM.util.publics.image.ImageType;
import com.galsadex.android.chianFM.util.xmpp.XmppConnectionTool;
import com.galsadex.android.chianFM.util.xmpp.XmppType;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smackx.muc.MultiUserChat;

/***
 * 直播间的Fragment，UI和交互逻辑
 */
@SuppressLint("NewApi")
public class UpLiveAllTopLayerFragment extends BaseFragment implements ViewTreeObserver.OnGlobalLayoutListener, CompoundButton.OnCheckedChangeListener, LiveMsgAdapter.ItemClickListener, LiveView {

    /**
     * Root layout whose ViewTreeObserver carries this fragment's global layout listener; it is
     * added in setListener and removed in onDestroyView.
     */
    @ViewInject(R.id.uplive_view)
    private RelativeLayout uplive_view;

    /**
     * Bottom button bar; showEdit always shows either this bar or the input layout, never both.
     */
    @ViewInject(R.id.uplive_btn_layout)
    private RelativeLayout uplive_btn_all;

    // 输入框布局
    @ViewInject(R.id.live_edittext_layout)
    private RelativeLayout live_edittext_layout;

    // 输入框
    @ViewInject(R.id.edit_input)
    CustomEditText edit_input;

    // 礼物、聊天内容列表
    @ViewInject(R.id.live_msg_rv)
    private RecyclerView live_msg_rv;

    // 观众列表
    @ViewInject(R.id.live_viewer_rv)
    private RecyclerView live_viewer_rv;

    /**
     * Banner whose visibility follows the flag given to showConnectChatRoomStatus.
     */
    @ViewInject(R.id.tv_xmpp_status)
    TextView tvXmppStatus;

    /**
     * 用户图像
     */
    @ViewInject(R.id.live_user_head)
    private SimpleDraweeView live_user_head;

    /**
     * 昵称
     */
    @ViewInject(R.id.clomun_athername)
    private TextView clomun_athername;

    /**
     * 喵糖数量
     */
    @ViewInject(R.id.live_mt_num)
    private TextView live_mt_num;

    /**
     * 直播间人数
     */
    @ViewInject(R.id.people_size)
    private TextView people_size;

    /***
     * 直播间的xmpp逻辑
     */
    SeeAllUpLiveXmppModle modle;

    // 直播间
    int liveId;

    // 主播Id
    int ownerId;

    // 直播间房间jid
    String roomJid;

    /**
     * Root view from findViews, handed to the model's constructor.
     */
    private View totalv;

    /**
     * Built in notifyNums; occupant join and leave events (3000/3001) add or remove viewer ids
     * through it.
     */
    private LiveAllHeadModel liveHeadModel;

    private PushLiveActivity activity;

    @ViewInject(R.id.live_time)
    TextView live_time;

    /**
     * Set to the host activity in findViews and used for the dialogs and the adapter.
     */
    Context context;
    /**
     * 是否开启弹幕交互，默认不开启
     */
    @ViewInject(R.id.barrage_switch)
    private CheckBox dmSwitch;
    /**
     * Refreshed from the model at the start of every CodeBean event, so occupant queries use the
     * model's current room.
     */
    private MultiUserChat muc;


    /**
     * 消息设置类型
     */
    private XmppType msgType = XmppType.kNormalRoomChatMessageType;

    /**
     * Also makes the host activity finish on a touch outside its window. The layout is inflated
     * with a null parent, so the root gets no layout params from the container.
     */
    @Override
    protected View setConentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().setFinishOnTouchOutside(true);
        View view = inflater.inflate(R.layout.fragment_all_uplive_top_layer, null);
        return view;

    }

    protected void getSaveData(Bundle bundle) {
    }

    /***
     * 判断事件从那里传过来的
     *
     * @param cb
     */
    public void onEventMainThread(CodeBean cb) {
        // Each case below reads the payload in cb.getOther() with its own cast.
        muc = modle.getMuc();
        switch (cb.getCode()) {
            // 监听到房间内人数增加
            case 3000:
                // The online count comes from querying the room's occupants, not from a counter;
                // the payload is the occupant id passed to the viewer list.
                List<String> list = XmppConnectionTool.getInstance().getRoomOccupants(muc);
                people_size.setText(list.size() + "人在线");
                liveHeadModel.addDate((String) cb.getOther());
                break;
            // 监听到房间内人数减少
            case 3001:
                List<String> list2 = XmppConnectionTool.getInstance().getRoomOccupants(muc);
                people_size.setText(list2.size() + "人在线");
                liveHeadModel.removeDate((String) cb.getOther());
                break;
            //发送弹幕消息
            case 5008:
                // The payload must be a ChatMessageBean; the model sends it on this event.
                ChatMessageBean bean1 = (ChatMessageBean) cb.getOther();
                modle.sendMssg(bean1);
                break;
            //直播被强制关闭
            case 1210213:
                // The stream is told to stop (CODE_LIVE with false) before the forced-close dialog
                // appears.
                EventBus.getDefault().post(new QiNiuEventBus(QiNiuEventBus.CODE_LIVE,false));
                ForceCloseDialog dialog = new ForceCloseDialog(getActivity(),R.style.user_dialog_style);
                dialog.show();
                break;

        }


    }

    /**
     * Order matters: views are injected before any field is touched, and the EventBus registration
     * here is undone in onDestroy. The room data must already be on PushLiveActivity.columnEntity.
     * The model is created before the adapter, because the adapter is given the model's message
     * list.
     */
    protected void findViews(View v) {
        this.context = getActivity();

        this.totalv = v;
        ViewUtils.inject(this, v);
        EventBus.getDefault().register(this);
        // Set to true here and back to false in onDestroy, so it stays true for this fragment's
        // lifetime.
        AppConfig.isNetworkConnected = true;

        roomJid = PushLiveActivity.columnEntity.getChatroomAddr();
        liveId = PushLiveActivity.columnEntity.getFmid();
        ownerId = PushLiveActivity.columnEntity.getAnchorId();
        live_viewer_rv.setLayoutManager(LayoutManagers.createLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL));
        live_msg_rv.setLayoutManager(LayoutManagers.createLinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL));

        // A touch on the root view collapses the open input bar and keyboard. It returns false, so
        // the touch still reaches other handlers.
        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (edit_input.getVisibility() == View.VISIBLE) {
                    showEdit(false);
                    SoftInputUtils.hideSoftInput(edit_input, getActivity());
                }
                return false;
            }
        });

        // This fragment is passed as the LiveView that the model calls back, and the live id is
        // passed as a string.
        modle = new SeeAllUpLiveXmppModle(this, context, liveId + "", AppConfig.deviceId, this.totalv);
        // 加入房间

        if (PushLiveActivity.liveType) {
            // When liveType is true the model joins with JoinRoom; otherwise it rejoins with
            // agaJoinRoom. StartHeat follows in both cases.
            modle.JoinRoom(roomJid);
        } else {
            modle.agaJoinRoom(roomJid);
        }
        modle.StartHeat(liveId);
        // The adapter shares the model's list, so new messages only need notifyMsg to show.
        adapter = new LiveMsgAdapter(context, R.layout.item_mulit_chat, modle.getMucList());
        adapter.setOnItemClickListener(new LiveMsgAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Any open input bar and keyboard are closed before the user dialog opens.
                softKeyB();

                if (AppConfig.deviceId.equals(((LiveMsgBean) modle.getMucList().get(position)).getUserId() + "")) {

                }
                // Each entry in the model's list is cast to LiveMsgBean. Its UserEntity is shown
                // with this room's live and owner ids.
                UserEntity entityUser = ((LiveMsgBean) modle.getMucList().get(position)).getEntity();
                UserDetailDialog dialog = new UserDetailDialog(context);
                dialog.bindUser(entityUser, liveId, ownerId);
                dialog.show();
            }
        });
        live_msg_rv.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        // Without this removal, onGlobalLayout could run against a view that is already gone.
        uplive_view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending 112 tick, which ends the self-rescheduling timer. It also drops any
        // queued gift message.
        handler.removeCallbacksAndMessages(null);
        modle.LeaveRoom();
        AppConfig.isNetworkConnected = false;
        // Clears greenrobot EventBus's cached event-type lookups, then unregisters this
        // subscriber.
        EventBus.clearCaches();
        EventBus.getDefault().unregister(this);
        // The shared selection list is replaced with a new empty list.
        AppConfig.selectedIds = new ArrayList<>();

    }

    protected void setListener() {
        // The layout listener drives keyboard detection, and the checkbox switches between barrage
        // and normal messages.
        uplive_view.getViewTreeObserver().addOnGlobalLayoutListener(this);
        dmSwitch.setOnCheckedChangeListener(this);

    }

    protected void processLogic() {
        //显示提醒
        ChatMessageBean bean = new ChatMessageBean("", "我们提倡绿色直播，封面和直播内容含吸烟、饮酒、低俗、引诱、暴露等都将会被停封账号，网警24小时在线巡查哦！");
        // The notice is serialized to JSON and fed through receiveMsg, so it appears in the chat
        // list like a received message with an empty sender.
        modle.receiveMsg(JsonUtil.toJson(bean));
        live_time.setVisibility(View.VISIBLE);
        // The first timer tick fires after one second; each later tick is scheduled by the handler
        // itself.
        handler.sendEmptyMessageDelayed(112, 1000);
        // The handler is passed in; its case 110 turns a gift list in msg.obj into the gift
        // dialog.
        GiftCache.getInstance(getActivity()).loadGifts(handler, getActivity());

    }

    protected void lazyLoad() {

    }

    /**
     * Bound by xUtils to the five ids below. Each action runs only when
     * ClickThrottle.isDoubleClick() returns false, so rapid repeat taps are ignored.
     */
    @OnClick({R.id.uplive_close,
            R.id.live_bt_send,
            R.id.uplive_show_edit,
            R.id.uplive_camera,
            R.id.live_user_head})
    public void onclick(View v) {
        switch (v.getId()) {
            // 关闭直播间
            case R.id.uplive_close:// 结束直播
                if (!ClickThrottle.isDoubleClick())
                    new EndLiveDialog(getActivity(), liveId).show();
                break;
            case R.id.live_bt_send:// 发送
                if (!ClickThrottle.isDoubleClick()) {

                    // Every space is removed, not just the leading and trailing ones. For example,
                    // "hi there" is sent as "hithere", and input made only of spaces gets the
                    // toast.
                    String msg = edit_input.getText().toString().replace(" ", "");
                    if (msg.length() > 0) {
                        // msgType is set by the barrage checkbox, so the same text goes out as a
                        // normal or a barrage message.
                        modle.sendMsg(msg, msgType);
                        edit_input.setText("");
                    } else ToastUtils.showToast(MainApplication.getInstance(), "请输入内容");
                }
                break;
            case R.id.live_user_head:// 点击用户头像
                if (!ClickThrottle.isDoubleClick()) {
                    UserDetailDialog dialog = new UserDetailDialog(context);
                    LogUtils.info(String.valueOf(modle.getOwnerInfo()));
                    dialog.bindUser(modle.getOwnerInfo(), liveId, ownerId);
                    dialog.show();
                }
                break;
            case R.id.uplive_show_edit:// 显示发送消息栏目
                if (!ClickThrottle.isDoubleClick()) {
                    // Only the keyboard is requested here; the input layout appears when
                    // onGlobalLayout detects the keyboard.
                    SoftInputUtils.showSoftInput(edit_input, getActivity());
                }
                break;
            case R.id.uplive_camera:
                if (!ClickThrottle.isDoubleClick())
                    new CameraSetDialog(getContext()).show();
                break;
        }
    }

    /**
     * Static and stateless: returning true reports the back key as handled, and any other key
     * gives false.
     */
    public static boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {// 屏蔽返回键

            return true;
        }
        return false;
    }

    /**
     * 监听键盘事件
     */
    @Override
    public void onGlobalLayout() {

        Rect r = new Rect();
        // The visible frame excludes the area covered by the soft keyboard.
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        // 比较屏幕高度与当前可见区域的高度
        int heightDiff = (ScreenUtil.getScreenHeight(getActivity()) - (r.bottom - r.top));
        // The keyboard counts as shown when more than a third of the screen is hidden. For
        // example, with a 1920 px screen and a 1100 px visible frame, the difference of 820
        // exceeds 640.
        boolean isKeyboardShowing = heightDiff > ScreenUtil.getScreenHeight(getActivity()) / 3;

        if (isKeyboardShowing) {// 出现键盘

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) live_edittext_layout.getLayoutParams();
            // Only the top margin changes, set to 110 px above the visible frame's height. A
            // 0–1200 frame gives a top margin of 1090.
            lp.setMargins(lp.leftMargin, r.bottom - r.top - 110, lp.rightMargin, lp.bottomMargin);
            live_edittext_layout.setLayoutParams(lp);

            showEdit(true);
        } else {// 隐藏键盘
            showEdit(false);
        }
    }


    /**
     * 显示聊天布局
     */
    @Override
    public void showEdit(boolean isshow) {
        // true shows the input layout and hides the button bar, and false does the reverse.
        if (isshow) {
            uplive_btn_all.setVisibility(View.GONE);
            live_edittext_layout.setVisibility(View.VISIBLE);

        } else {
            uplive_btn_all.setVisibility(View.VISIBLE);
            live_edittext_layout.setVisibility(View.GONE);

        }
    }

    /**
     * 初始化头像布局
     */
    @Override
    public void initHeadView() {
        // All three read from the model, so they should run after it has the owner and member
        // data.
        SetOwnerInfo();//设置主播信息
        notifyMetang();//显示喵糖数量
        notifyNums();//设置观众头像列表
    }

    /**
     * 关闭软键盘
     */
    @Override
    public void closeSKB() {
        // Same check as softKeyB: the keyboard is hidden only when the input layout is showing.
        if (live_edittext_layout.getVisibility() == View.VISIBLE) {
            showEdit(false);
            SoftInputUtils.hideSoftInput(edit_input, getActivity());
        }
    }

    @Override
    public void SetOwnerInfo() {

        // Only the avatar is loaded from the owner info. The nickname view is invalidated but gets
        // no new text here.
        ImageLoader.loadUrlForType(modle.getOwnerInfo().getAvatar(), live_user_head, ImageType.AVATAR);
        clomun_athername.invalidate();
        live_user_head.invalidate();
    }

    /**
     * 显示更新最新喵糖
     */
    @Override
    public void notifyMetang() {
        // The model's count is shown and also stored in UserSession.
        live_mt_num.setText("" + modle.getMeTang());
        UserSession.getInstance().setMeCoinTotal(modle.getMeTang());
    }

    /**
     * 显示当前观众人数
     */
    @Override
    public void notifyNums() {
        // The count here comes from the model, while events 3000/3001 recount from the room's
        // occupants.
        people_size.setText(modle.getMemberNums() + "人在线");
        // A new LiveAllHeadModel is built on each call with the model's current member list,
        // replacing the previous one.
        liveHeadModel = new LiveAllHeadModel(modle.getMemberList(), live_viewer_rv, context, ownerId, liveId);

    }


    /**
     * 显示聊天室连接状态
     */
    @Override
    public void showConnectChatRoomStatus(final boolean isShow) {
        // runOnUiThread lets callers on other threads, such as XMPP callbacks, change the banner.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isShow) {
                    tvXmppStatus.setVisibility(View.VISIBLE);
                } else {
                    tvXmppStatus.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void notifyMsg() {
        // The scroll to the last item is skipped while the list is empty, avoiding position -1.
        if (adapter.getItemCount() != 0)
            live_msg_rv.scrollToPosition(adapter.getItemCount() - 1);
        adapter.notifyDataSetChanged();
    }

    /**
     * Required by the implemented interface; the adapter uses the anonymous listener set in
     * findViews instead.
     */
    @Override
    public void onItemClick(View view, int position) {


    }

    /**
     * Created in findViews, and notifyMsg refreshes it.
     */
    LiveMsgAdapter adapter;


    //开启弹幕模式
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The checked state picks the message type for later sends and changes the input hint to
        // match.
        if (isChecked) {
            msgType = XmppType.kDanMuRoomChatMessageType;
            edit_input.setHint("开启弹幕，1中国币/条");
        } else {
            msgType = XmppType.kNormalRoomChatMessageType;
            edit_input.setHint("想和大家说点什么");
        }
    }

    /**
     * A Handler made with the no-argument constructor uses the Looper of the thread that
     * constructs the fragment.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 112:
                    timeCount++;
                    // timeCount grows by one on each tick, and the label shows DateUtils.formatHms
                    // of the current time minus timeCount.
                    live_time.setText(DateUtils.formatHms(DateUtils.currentTimeMillis()-timeCount)+"");
                    // Each tick schedules the next one, so the timer keeps running once
                    // processLogic has posted the first 112, until onDestroy.
                    handler.sendEmptyMessageDelayed(112, 1000);
                    break;
                case 110:
                    // msg.obj must be a List<GiftInfoBean>. The gift dialog is only built here,
                    // not shown.
                    gifts = (List<GiftInfoBean>) msg.obj;
                    //构造礼物窗
                    giftDialog = new GiftDialog(getActivity(), gifts,  "40", roomJid + "");
                    break;
            }
        }

    };
    /**
     * Initialized to the current time when the fragment object is created, before any view exists.
     */
    long timeCount = DateUtils.currentTimeMillis();
    /**
     * Remains null until message 110 arrives.
     */
    GiftDialog giftDialog;
    /**
     * Starts empty and is replaced by the list delivered in message 110.
     */
    List<GiftInfoBean> gifts = new ArrayList<>();

    /**
     * 收起输入框
     */
    public void softKeyB() {
        // Does nothing unless the input layout is visible, so repeated calls are harmless.
        if (live_edittext_layout.getVisibility() == View.VISIBLE) {
            showEdit(false);
            SoftInputUtils.hideSoftInput(edit_input, getActivity());
        }
    }
}
