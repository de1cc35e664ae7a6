/*
 * Runs an anchor's live radio screen. When its views are created, it marks AppState as pushing and
 * as having a live room open, and takes the anchor's first activity live entry. That entry drives
 * a chat and gift connection through PullAudioPresenter, which calls back into the IPullAudioView
 * methods here to append chat messages, show gifts and red envelopes, change the viewer count or
 * close the stream. A Handler ticks every second to show elapsed time in tvBambooNum, and
 * onGlobalLayout switches between the button bar and the chat input depending on how much of the
 * window the keyboard covers. processLogic relies on findViews having already bound the views and
 * loaded activityLiveListBean. onDestroy stops the ticks, leaves the chat room and resets
 * AppState.
 */
package com.galsadex.android.chianFM.modules.startAudioLive;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.adapter.live.LiveMsgAdapter;
import com.galsadex.android.chianFM.bean.ActivityLiveListBean;
import com.galsadex.android.chianFM.bean.Live.NewestLiveListEntity;
import com.galsadex.android.chianFM.bean.LiveMsgBean;
import com.galsadex.android.chianFM.bean.QiNiuEventBus;
import com.galsadex.android.chianFM.bean.UserEntity;
import com.galsadex.android.chianFM.bean.eventbus.CodeBean;
import com.galsadex.android.chianFM.bean.gift.GiftInfoBean;
import com.galsadex.android.chianFM.bean.gift.MeMessage;
import com.galsadex.android.chianFM.config.AppState;
import com.galsadex.android.chianFM.modules.liveAudio.LiveAudioStatusWindow;
import com.galsadex.android.chianFM.modules.liveAudio.pullAudio.IPullAudioView;
import com.galsadex.android.chianFM.modules.liveAudio.pullAudio.PullAudioPresenter;
import com.galsadex.android.chianFM.modules.widget.CameraSetDialog;
import com.galsadex.android.chianFM.ui.activty.live.PushRadioLiveActivity;
import com.galsadex.android.chianFM.ui.activty.main.LoginActivity;
import com.galsadex.android.chianFM.ui.base.BaseFragment;
import com.galsadex.android.chianFM.ui.dialog.ConfirmDialog;
import com.galsadex.android.chianFM.ui.dialog.live.LiveCloseDialog;
import com.galsadex.android.chianFM.ui.dialog.live.ForceCloseDialog;
import com.galsadex.android.chianFM.ui.dialog.packet.RedEnvelopeDialog;
import com.galsadex.android.chianFM.ui.myview.gift.GiftDisplay;
import com.galsadex.android.chianFM.util.audio.AudioSession;
import com.galsadex.android.chianFM.util.session.AnchorSession;
import com.galsadex.android.chianFM.util.publics.CheckUtil;
import com.galsadex.android.chianFM.util.publics.KeyboardUtil;
import com.galsadex.android.chianFM.util.publics.ScreenUtil;
import com.galsadex.android.chianFM.util.publics.TimeUtil;
import com.galsadex.android.chianFM.util.publics.ToastUtil;
import com.galsadex.android.chianFM.util.xmpp.XmppType;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 广播主播直播界面
 */
@SuppressLint("ValidFragment")
public  class PushRadioLiveFragment extends BaseFragment implements ViewTreeObserver.OnGlobalLayoutListener, IPullAudioView, ConfirmDialog.ConfirmListener {
    @BindView(R.id.gift_item)
    LinearLayout          flLayout;
    @BindView(R.id.layout_push_audio)
    View layoutPushAudio;
    @BindView(R.id.tv_bamboo)
    TextView              tvBamboo;
    @BindView(R.id.tv_bamboo_num)
    TextView              tvBambooNum;
    @BindView(R.id.rv_chat_content)
    RecyclerView          rvChatContent;
    @BindView(R.id.edit_input)
    EditText              etChat;
    @BindView(R.id.live_bt_send)
    Button                btnSend;
    @BindView(R.id.rl_btn)
    RelativeLayout        rlBtn;
    @BindView(R.id.rl_hint)
    RelativeLayout        rlHint;

    @BindView(R.id.live_edittext_layout)
    LinearLayout          live_edittext_layout;
    /**
     * Built in initUI from activityLiveListBean's chat room address and live id, and returned to
     * the presenter through getBean.
     */
    private NewestLiveListEntity  bean;
    private PullAudioPresenter    presenter;
    /**
     * The same list instance is given to chatAdapter, so every add here must be followed by an
     * adapter notify call.
     */
    private List           chatList;
    private LiveMsgAdapter           chatAdapter;
    private RedEnvelopeDialog redEnvelopeDialog;
    private GiftDisplay      giftDisplay;
    private LiveCloseDialog closeTrueDialog;
    private ConfirmDialog closeLiveDia;
    private ActivityLiveListBean activityLiveListBean;
    private UserEntity anchorEntity;
    /**
     * Starts at 0 and changes only through operation.
     */
    private int viewerNum;
    /**
     * Every message sent with live_bt_send uses this type.
     */
    private XmppType  msgType =XmppType.kNormalRoomChatMessageType;
    @Override
    protected void getSaveData(Bundle savedInstanceState) {


    }

    @Override
    protected View setConentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_push_radio_live, null);
    }

    @Override
    protected void findViews(View view) {

        AppState.isPushing =true;  //开启直播标志为true
        // Looks up the anchor by the session's user id converted to a string. get(0) needs at
        // least one activity live entry; an empty list throws here, before any view is bound.
        anchorEntity = AnchorSession.getInstance().getUser(AnchorSession.getInstance().getUserId()+"");
        activityLiveListBean = anchorEntity.getActivityLiveList().get(0);
        AudioSession.getInstance().reset();
        LiveAudioStatusWindow.getInstance().audioToVideo();
        // After this call, onEventMainThread receives posted CodeBean events.
        EventBus.getDefault().register(this);
        // Binding must come before GiftDisplay is built below, because flLayout is null until
        // then.
        ButterKnife.bind(this,view);
        AppState.isLiveRoomOpen=true;
        closeTrueDialog=new LiveCloseDialog(getContext());
        giftDisplay=new GiftDisplay(getContext(),flLayout);
        // Tapping the root view hides the chat input and the keyboard, but only while btnSend is
        // visible.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnSend.getVisibility()==View.VISIBLE){
                    showEdit(false);
                    KeyboardUtil.hide(etChat, getActivity());
                }
            }
        });
        // Returning false leaves editor actions to their default handling; text is sent only by
        // the live_bt_send click.
        etChat.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return false;
            }
        });
    }

    @Override
    protected void setListener() {
        // Created here so that showCloseLive and closeStream can show it later; its confirm goes
        // to onSure, which finishes the activity.
        stopLiveDialog = new ConfirmDialog(getActivity(), "活动已结束\n确认后退出直播");
        stopLiveDialog.setButtonText("确认");
        stopLiveDialog.setup();
        stopLiveDialog.setConfirmListener(this);
    }

    @Override
    protected void processLogic() {
        // Added once the views are bound and removed in onDestroyView, so onGlobalLayout runs on
        // each layout pass of layoutPushAudio while the view exists.
        layoutPushAudio.getViewTreeObserver().addOnGlobalLayoutListener(this);
        chatList=new ArrayList();
        rvChatContent.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false));
        chatAdapter=new LiveMsgAdapter(getContext(),R.layout.item_mulit_chat, chatList);
        rvChatContent.setAdapter(chatAdapter);
        presenter = new PullAudioPresenter(this);
        // Must come after the presenter is created, because initUI calls presenter.initXMPP and
        // initGift.
        initUI();

    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Message code for the elapsed-time tick; both handler and TimeTickHandler test msg.what
     * against it.
     */
    static int HANDLER_TIME =110;
    /**
     * Set when the fragment object is constructed, so elapsed time counts from then, not from the
     * first tick.
     */
    long timeCount= TimeUtil.now();
    /**
     * Each tick shows formatDuration(now - timeCount) and reposts itself 1000 ms later, so ticks
     * keep coming until onDestroy removes them.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages with any other code are only passed to super.
            if (msg.what == HANDLER_TIME) {
                tvBambooNum.setText(""+TimeUtil.formatDuration(TimeUtil.now() - timeCount));
                handler.sendEmptyMessageDelayed(HANDLER_TIME, 1000);
            }
        }
    };

    //主播关闭直播间的弹框
    ConfirmDialog stopLiveDialog;

    /**
     * EventBus calls this on the main thread for each posted CodeBean; codes other than the two
     * cases below are ignored.
     */
    public void onEventMainThread(CodeBean code) {
        switch (code.getCode()) {
            //隐藏输入框和键盘
            case 60000:
                showEdit(false);
                KeyboardUtil.hide(etChat, getActivity());
                break;
            case 1210213:
                // Other subscribers receive the live-off event before ForceCloseDialog is shown;
                // nothing in this case finishes the activity.
                EventBus.getDefault().post(new QiNiuEventBus(QiNiuEventBus.CODE_LIVE,false));
                ForceCloseDialog userDialog=new ForceCloseDialog(getActivity(),R.style.user_dialog_style);
                userDialog.show();
                break;
        }
    }


    /**
     * 初始化界面数据
     */
    private void initUI() {
        // A new entity in which only the chat room address and live id are filled, both copied
        // from the first activity live entry.
        bean = new NewestLiveListEntity();
        bean.setChatroomAddr(activityLiveListBean.getChatRoomAddr());
        bean.setLiveId(activityLiveListBean.getLiveId());
        presenter.initXMPP();
        presenter.initGift();
        // Sends the first tick at once. Each tick then reposts itself, so the label updates once a
        // second until onDestroy removes the message.
        handler.sendEmptyMessage(HANDLER_TIME);

    }

    /**
     * 处理后退键，按下后退键时返回true
     */
    public static boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true only for KEYCODE_BACK; KEYCODE_MENU, for example, gives false. The method
        // is static and reads no fragment state.
        boolean isExit = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isExit = true;

        }
        return isExit;
    }

    @Override
    public NewestLiveListEntity getBean() {
        return bean;
    }

    @Override
    public void notifyChatList(LiveMsgBean liveMsgBean) {
        // Appending puts the new message at index size()-1.
        chatList.add(liveMsgBean);
        if(chatAdapter.getItemCount()!=0)
        {
            rvChatContent.scrollToPosition(chatList.size()-1);
        }
        // Reports exactly one inserted item at the last index; with 4 messages after the add, that
        // is position 3 with count 1.
        chatAdapter.notifyItemRangeInserted(chatList.size()-1,1);
    }

    @Override
    public void initGiftSuccess(List<GiftInfoBean> giftInfoBeanList) {

    }

    //将礼物展现在屏幕上的指定位置
    @Override
    public void addGiftData(MeMessage meMessage) {
        giftDisplay.showGift(meMessage);
    }

    @Override
    public void onDestroyView() {
        // Removes the listener added in processLogic, so layout passes after the view is torn down
        // no longer call onGlobalLayout.
        layoutPushAudio.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the self-reposting tick; otherwise it would keep writing to tvBambooNum after
        // destruction.
        handler.removeMessages(HANDLER_TIME);
        presenter.leaveXmpp();
        AppState.isLiveRoomOpen=false;
        // Assigns a new empty list instead of clearing the old one, so any code still holding the
        // old list keeps its contents.
        AppState.liveMessages=new ArrayList<>();
    }

    /**
     * 显示红包
     */
    @Override
    public void showRedEnvelope(String accountUserId, String nickName, String headPath, String giftName, int moneys) {
        // Each call replaces the field with a new dialog, so only the latest red envelope dialog
        // is kept.
        redEnvelopeDialog = null;
        redEnvelopeDialog = new RedEnvelopeDialog(getContext());
        redEnvelopeDialog.showFromParts(accountUserId,nickName,headPath,giftName,moneys);

        if (redEnvelopeDialog!=null) {
            redEnvelopeDialog.show();
        }
    }

    //关闭直播间
    @Override
    public void showCloseLive(int floweId, int userNumber, int orderId,
                              String name, long createTime) {
        // Releases the anchor session and then shows stopLiveDialog; the activity ends only when
        // the user confirms and onSure runs.
        AnchorSession.getInstance().release();
        stopLiveDialog.show();
    }

    //增加人数
    @Override
    public void operation(final int opCode, final int addnumber) {
        // The count is kept in viewerNum, not read back from the label. opCode scales addnumber:
        // opCode -1 and addnumber 3 on 10 give 7.
        int num =  viewerNum;
        num = opCode*addnumber + num;
        viewerNum = num;
        tvBambooNum.setText(num+"");
    }

    @Override
    public void showConnectChatRoomStatus(boolean isSuccess) {

    }

    /**
     * 根据id和用户第一个频道id是否相同关闭直到的播流
     */
    @Override
    public void closeStream(String cameraId) {
        // The id is compared as a string with the first camera's id plus "", so a cameraId of "12"
        // matches a camera id of 12. An empty camera list makes get(0) throw.
        if (cameraId.equals((activityLiveListBean.getCameraDataList().get(0).getCameraId())+""))
        {
            // Shows the dialog, releases the session and asks the host to schedule a stop; the
            // cast requires the host activity to be a PushRadioLiveActivity.
            stopLiveDialog.show();
            AnchorSession.getInstance().release();
            ((PushRadioLiveActivity)getActivity()).scheduleStop();
        }
    }

    /**
     * One handler serves all six ids: the binder's listeners forward every click here, and the
     * switch picks the action by view id.
     */
    @OnClick({R.id.btn_chat_live, R.id.btn_close_live, R.id.live_bt_send, R.id.edit_input, R.id.btn_camera_live,R.id.iv_roger})
    public void onClick(View view) {
        switch (view.getId()) {
            //直播聊天
            case R.id.btn_chat_live:
                // A userId of "0" counts as not logged in, so the chat button sends the user to
                // login instead.
                if (AppState.userId.equals("0"))
                {
                    startLoginActivity();
                }else {

                    KeyboardUtil.show(etChat, getContext());
                }
                break;
            //结束直播
            case R.id.btn_close_live:
                // Closes the input first, so the close flow starts from the button bar.
                if (btnSend.getVisibility() == View.VISIBLE) {
                    showEdit(false);
                    KeyboardUtil.hide(etChat, getActivity());
                }

                // finishLive runs only when CheckUtil.isLiveActive() returns false; otherwise this
                // click does nothing more.
                if (!CheckUtil.isLiveActive()){
                    finishLive();
                }
                break;
            //摄像
            case R.id.btn_camera_live:
                new CameraSetDialog(getContext()).show();

                break;
            //发送聊天消息
            case R.id.live_bt_send:

                if (AppState.userId.equals("0"))
                {
                    startLoginActivity();
                }else {
                    String s = etChat.getText().toString();
                    // Removes every space, not only leading and trailing ones, both for the empty
                    // check and for the sent text: "a b" is sent as "ab", and "   " shows the
                    // toast.
                    s = s.replace(" ", "");
                    if (s.length() > 0) {
                        presenter.sendMsg(s,msgType);
                        // The input is cleared only after the text has been handed to the
                        // presenter.
                        etChat.setText("");
                    } else {
                        ToastUtil.show(getContext(), "请输入内容");
                    }
                }
                break;
            // A click on the input field itself does nothing here; whether the input bar shows is
            // decided in onGlobalLayout.
            case R.id.edit_input:

                break;
            case R.id.iv_roger:
                // Hides the hint overlay; nothing in this class shows it again.
                rlHint.setVisibility(View.GONE);

                break;
        }
    }

    /**
     * 跳转到登录界面
     */
    public void startLoginActivity(){
        ToastUtil.show(getContext(),"请登录");
        startActivity(new Intent(getContext(),LoginActivity.class));
    }
    /**
     * Builds a new confirm dialog on each call; confirming runs onSure, which finishes the
     * activity.
     */
    public void finishLive(){
        //弹出结束直播的确认框
        closeLiveDia=new ConfirmDialog(getActivity(),"确定结束直播?");
        closeLiveDia.setConfirmListener(this);
        closeLiveDia.show();

    }
    /**
     * 根据屏幕可见高度判断输入框是否显示
     */
    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int screenHeight = ScreenUtil.getScreenHeight(getContext());
        // keyHeight is the part of the screen outside the visible frame. With a 1920 screen and a
        // frame from 0 to 1100, keyHeight is 820, which is above 640, so the input is shown.
        int keyHeight = screenHeight - (r.bottom - r.top);
        // Only a gap larger than one third of the screen height shows the input; a smaller gap
        // keeps the button bar.
        if (keyHeight > screenHeight / 3) {
            showEdit(true);
        } else {
            showEdit(false);
        }
    }

    /**
     * 切换输入框与按钮栏的显示
     */
    public void showEdit(boolean isShow) {
        // The two bars are mutually exclusive: each branch sets one to GONE and the other to
        // VISIBLE.
        if (isShow) {
            rlBtn.setVisibility(View.GONE);
            live_edittext_layout.setVisibility(View.VISIBLE);
        } else {
            live_edittext_layout.setVisibility(View.GONE);
            rlBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSure() {
        // Both stopLiveDialog and closeLiveDia use this fragment as their listener, so confirming
        // either one ends the host activity.
        getActivity().finish();
    }

    @Override
    public void onCancle() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Binds the fields to the view built by the base class before returning it.
        View view = super.onCreateView(inflater, parent, savedInstanceState);
        ButterKnife.bind(this,view);
        return view;
    }

    /**
     * On each HANDLER_TIME message, adds one to the fragment's timeCount, writes the formatted now
     * minus timeCount to tvBambooNum, and posts the next tick to fragment.handler.
     */
    static class TimeTickHandler extends Handler {
        final PushRadioLiveFragment fragment;

        TimeTickHandler(PushRadioLiveFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if(message.what == PushRadioLiveFragment.HANDLER_TIME) {
                this.fragment.timeCount++;
                this.fragment.tvBambooNum.setText("" + TimeUtil.formatDuration(TimeUtil.now() - this.fragment.timeCount));
                this.fragment.handler.sendEmptyMessageDelayed(PushRadioLiveFragment.HANDLER_TIME, 1000L);
            }

        }
    }

    /**
     * Same check as the root click listener in findViews: hides the input and the keyboard only
     * while btnSend is visible.
     */
    static class HideInputClickListener implements View.OnClickListener {
        final PushRadioLiveFragment fragment;

        HideInputClickListener(PushRadioLiveFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View view) {
            if(this.fragment.btnSend.getVisibility() == View.VISIBLE) {
                this.fragment.showEdit(false);
                KeyboardUtil.hide(this.fragment.etChat, this.fragment.getActivity());
            }

        }
    }

    /**
     * Returns false for every action, so editor actions get their default handling.
     */
    static class ChatEditorActionListener implements TextView.OnEditorActionListener {
        final PushRadioLiveFragment fragment;

        ChatEditorActionListener(PushRadioLiveFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
            return false;
        }
    }
}
