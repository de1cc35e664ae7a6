/*
 * Runs the on-screen part of an event video broadcast: a live chat list, gift animations, an
 * elapsed-time label, a bottom input bar, and buttons for chat, camera settings and ending the
 * broadcast. findViews takes the live source either from the launching intent or from the
 * logged-in user's first activity live. initUI copies that source's id and chat room address into
 * bean, which PullAudioPresenter reads back through getBean before joining the XMPP room and
 * loading gifts. The presenter then calls back into notifyChatList, addGiftData, showRedEnvelope,
 * showCloseLive and closeStream. A Handler loop refreshes the timer each second until onDestroy,
 * and a global layout listener swaps the button row for the input bar while the soft keyboard is
 * open.
 */
package com.galsadex.android.chianFM.modules.event;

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
import com.galsadex.android.chianFM.bean.ColumnEntity;
import com.galsadex.android.chianFM.bean.Live.NewestLiveListEntity;
import com.galsadex.android.chianFM.bean.LiveMsgBean;
import com.galsadex.android.chianFM.bean.QiNiuEventBus;
import com.galsadex.android.chianFM.bean.UserEntity;
import com.galsadex.android.chianFM.bean.eventbus.CodeBean;
import com.galsadex.android.chianFM.bean.gift.GiftInfoBean;
import com.galsadex.android.chianFM.bean.gift.MeMessage;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.modules.liveAudio.LiveAudioStatusWindow;
import com.galsadex.android.chianFM.modules.liveAudio.pullAudio.IPullAudioView;
import com.galsadex.android.chianFM.modules.liveAudio.pullAudio.PullAudioPresenter;
import com.galsadex.android.chianFM.modules.widget.CameraSetDialog;
import com.galsadex.android.chianFM.ui.activty.main.LoginActivity;
import com.galsadex.android.chianFM.ui.base.BaseFragment;
import com.galsadex.android.chianFM.ui.dialog.MessageDialog;
import com.galsadex.android.chianFM.ui.dialog.live.EndLiveSuccessDialog;
import com.galsadex.android.chianFM.ui.dialog.live.ForceCloseDialog;
import com.galsadex.android.chianFM.ui.dialog.packet.RedEnvelopeDialog;
import com.galsadex.android.chianFM.ui.myview.gift.SmallGiftView;
import com.galsadex.android.chianFM.util.f.MinWindowManager;
import com.galsadex.android.chianFM.util.follow2.UserSession;
import com.galsadex.android.chianFM.util.publics.ClickThrottle;
import com.galsadex.android.chianFM.util.publics.DateUtils;
import com.galsadex.android.chianFM.util.publics.ScreenUtil;
import com.galsadex.android.chianFM.util.publics.SoftInputUtils;
import com.galsadex.android.chianFM.util.publics.ToastUtils;
import com.galsadex.android.chianFM.util.xmpp.XmppType;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class PushEventVideoFragment extends BaseFragment implements ViewTreeObserver.OnGlobalLayoutListener
        , IPullAudioView, MessageDialog.ConfirmListener {
    @BindView(R.id.layout_push_audio)
    View layoutPushAudio;                   //根view
    @BindView(R.id.tv_bamboo)
    TextView tvBamboo;
    @BindView(R.id.tv_bamboo_num)
    TextView tvBambooNum;
    @BindView(R.id.rv_chat_content)
    RecyclerView rvChatContent;
    @BindView(R.id.edit_input)
    EditText etChat;//底部输入框
    @BindView(R.id.gift_item)
    LinearLayout flLayout;//礼物展示区域


    @BindView(R.id.rl_btn)
    RelativeLayout rlBtn;//下方功能按钮
    @BindView(R.id.rl_hint)
    RelativeLayout rlHint;//提示框
    @BindView(R.id.live_edittext_layout)
    LinearLayout live_edittext_layout;//底部输入框部分

    private PullAudioPresenter presenter;
    private LiveMsgAdapter chatAdapter;
    private List chatList;
    /**
     * Stays 0, the int default, when the intent carries a ColumnEntity. Only -1 selects the user's
     * activity-live path in findViews, initUI and closeStream.
     */
    private int pushType;                 //columnEntity为空时为-1
    private ColumnEntity columnEntity;
    private ActivityLiveListBean activityLiveListBean;
    private SmallGiftView gst;
    private UserEntity anchorEntity;        //主播信息
    /**
     * Message type passed to presenter.sendMsg for every chat line sent from this screen.
     */
    private XmppType msgType = XmppType.kNormalRoomChatMessageType;
    private NewestLiveListEntity bean;                       //直播信息

    private RedEnvelopeDialog redEnvelopeDialog;// 接收红包的dialog
    private EndLiveSuccessDialog closeTrueDialog;//结束直播的dialog
    private MessageDialog closeLiveDia;
    @BindView(R.id.live_bt_send)
    Button btnSend;


    @Override
    protected void getSaveData(Bundle outState) {

    }

    @Override
    protected View setConentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_push_radio_live, null);
        return view;
    }

    @Override
    protected void findViews(View view) {
        // isPlaying is set here and isNetworkConnected below as process-wide flags. onDestroy
        // resets isNetworkConnected and selectedIds, but not isPlaying.
        AppConfig.isPlaying = true;
        columnEntity = (ColumnEntity) (getActivity().getIntent().getSerializableExtra("pushType"));
        if (columnEntity == null) {
            pushType = -1;
        }

        // In this branch the logged-in user must have at least one activity live entry, because
        // get(0) throws on an empty list. That first entry is the one initUI and closeStream use.
        if (pushType == -1) {
            anchorEntity = UserSession.getInstance().getUser(UserSession.getInstance().getFmid() + "");
            activityLiveListBean = anchorEntity.getActivityLiveList().get(0);
        }
        MinWindowManager.getInstance().close();
        LiveAudioStatusWindow.getInstance().audioToVideo();
        EventBus.getDefault().register(this);
        // Binding must come before the lines below, which use flLayout, btnSend and etChat.
        ButterKnife.bind(this, view);
        AppConfig.isNetworkConnected = true;
        closeTrueDialog = new EndLiveSuccessDialog(getContext());
        gst = new SmallGiftView(getContext(), flLayout);
        // Tapping the root while the send button is showing closes the input bar and the keyboard.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnSend.getVisibility() == View.VISIBLE) {
                    showEdit(false);
                    SoftInputUtils.hideSoftInput(etChat, getActivity());
                }

            }
        });
        etChat.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false leaves IME actions to the EditText's default handling.
                return false;
            }
        });
    }

    @Override
    protected void setListener() {
        // stopLiveDialog has to exist before showCloseLive or closeStream is called, because both
        // call show on it without a null check. Its listener is this fragment, so confirming
        // reaches onSure and finishes the activity.
        stopLiveDialog = new MessageDialog(getActivity(), "活动已结束\n确认后退出直播");
        stopLiveDialog.setMessage("确认");
        stopLiveDialog.hideButtons();
        stopLiveDialog.setListener(this);
    }

    @Override
    protected void processLogic() {
        // Registers onGlobalLayout to watch for the keyboard; onDestroyView removes it again.
        layoutPushAudio.getViewTreeObserver().addOnGlobalLayoutListener(this);
        chatList = new ArrayList();
        rvChatContent.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));
        chatAdapter = new LiveMsgAdapter(getContext(), R.layout.item_mulit_chat, chatList);
        rvChatContent.setAdapter(chatAdapter);
        // presenter is built before initUI, which calls it, and initUI in turn needs the fields
        // read in findViews.
        presenter = new PullAudioPresenter(this);
        initUI();
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * EventBus calls this on the main thread because of the onEventMainThread name and the
     * register call in findViews. Code 60000 closes the input bar and the keyboard. Code 1210213
     * posts a QiNiuEventBus live event with false and opens a ForceCloseDialog. Other codes are
     * ignored.
     */
    public void onEventMainThread(CodeBean bean) {
        switch (bean.getCode()) {
            case 60000:
                showEdit(false);
                SoftInputUtils.hideSoftInput(etChat, getActivity());
                break;
            case 1210213:
                EventBus.getDefault().post(new QiNiuEventBus(QiNiuEventBus.CODE_LIVE, false));
                new ForceCloseDialog(getActivity(), R.style.user_dialog_style).show();
                break;
            default:
                break;
        }
    }

    /**
     * 根据pushType设置直播信息，并初始化聊天室和礼物
     */
    private void initUI() {
        bean = new NewestLiveListEntity();
        // bean must be filled before presenter.initXMPP, which obtains it through getBean.
        if (pushType == -1) {
            bean.setLiveId(activityLiveListBean.getLiveId());
            bean.setChatroomAddr(activityLiveListBean.getChatRoomAddr());
        } else {
            bean.setLiveId(columnEntity.getFmid());
            bean.setChatroomAddr(columnEntity.getChatroomAddr());
        }
        presenter.initXMPP();
        //初始化礼物列表数据
        presenter.initGift();
        // Starts the one-second timer loop run by handler.
        handler.sendEmptyMessage(HANDLER_TIME);
    }

    /**
     * 监听回退键，返回键时返回true
     */

    public static boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports true for the back key only, so a caller can treat that key as consumed. Being
        // static, it reads no fragment state.
        return keyCode == KeyEvent.KEYCODE_BACK ? true : false;
    }

    //presenter 回调接口，获取bean 以展示
    @Override
    public NewestLiveListEntity getBean() {
        return bean;
    }

    MessageDialog stopLiveDialog;

    //聊天列表的更新
    @Override
    public void notifyChatList(LiveMsgBean bean) {
        // Appends at the end, then scrolls to the new last index and notifies a single insertion
        // there. For example, with two messages already shown, the new one lands at index 2 and
        // notifyItemRangeInserted(2, 1) is sent.
        chatList.add(bean);
        if (chatAdapter.getItemCount() != 0) {
            rvChatContent.scrollToPosition(chatList.size() - 1);
        }
        chatAdapter.notifyItemRangeInserted(chatList.size() - 1, 1);
    }

    @Override
    public void initGiftSuccess(List<GiftInfoBean> mGiftList) {
    }

    @Override
    public void addGiftData(MeMessage meMessage) {
        gst.add(meMessage);
    }

    @Override
    public void onDestroyView() {
        layoutPushAudio.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing pending HANDLER_TIME messages ends the timer loop, and leaveXmpp leaves the
        // chat room joined in initUI.
        handler.removeMessages(HANDLER_TIME);
        presenter.leaveXmpp();
        AppConfig.isNetworkConnected = false;
        AppConfig.selectedIds = new ArrayList<>();
    }

    /**
     * 显示红包dialog
     */
    @Override
    public void showRedEnvelope(String envelopeId, String envelopeUser, String envelopeUserIc, String envelopeUID, int num) {
        // A new dialog is created for each red envelope rather than reusing the previous one.
        redEnvelopeDialog = null;
        redEnvelopeDialog = new RedEnvelopeDialog(getContext());
        redEnvelopeDialog.showFromParts(envelopeId, envelopeUser, envelopeUserIc, envelopeUID, num);
        if (redEnvelopeDialog != null) {
            redEnvelopeDialog.show();
        }
    }

    /**
     * 关闭直播间
     */

    @Override
    public void showCloseLive(int code, int totalBambooid, int totalViewers, String smallIcon, long liveStartTime) {
        // The parameters are not used; the session reverts to the default user before the stop
        // dialog is shown.
        UserSession.getInstance().loadDefaultUser();
        stopLiveDialog.show();
    }

    @Override
    public void operation(int code, int type) {

    }

    /**
     * 连接状态
     *
     * @param connect 成功与否
     */
    @Override
    public void showConnectChatRoomStatus(boolean connect) {

    }


    /**
     * 关闭某一个流
     *
     * @param cameraId 某一个流id
     */
    @Override
    public void closeStream(String cameraId) {
        // Broadcasts launched from the intent stop on any closed stream, whatever cameraId is.
        if (pushType != -1) {
            stopLiveDialog.show();
            ((PushEventVideoActivity) getActivity()).stopStreaming();
            return;
        }
        // Only the first camera of the activity live is compared, as a decimal string: camera id
        // 12 matches cameraId "12" but not "012".
        int id = activityLiveListBean.getCameraDataList().get(0).getCameraId();
        if (cameraId.equals(id + "")) {
            stopLiveDialog.show();
            UserSession.getInstance().loadDefaultUser();
            ((PushEventVideoActivity) getActivity()).stopStreaming();
        }
    }

    /**
     * true shows the input bar and hides the button row, and false does the reverse, so after this
     * call only one of the two is visible.
     */
    public void showEdit(boolean is) {
        if (is) {
            rlBtn.setVisibility(View.GONE);
            live_edittext_layout.setVisibility(View.VISIBLE);
        } else {
            live_edittext_layout.setVisibility(View.GONE);
            rlBtn.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.btn_chat_live, R.id.btn_close_live, R.id.live_bt_send, R.id.edit_input, R.id.btn_camera_live, R.id.iv_roger})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_close_live:
                // If the input bar is open, it is closed and the keyboard hidden first. finishLive
                // then runs only when ClickThrottle does not report a double click.
                if (btnSend.getVisibility() == View.VISIBLE) {
                    showEdit(false);
                    SoftInputUtils.hideSoftInput(etChat, getActivity());
                }
                //结束直播的
                if (!ClickThrottle.isDoubleClick()) {
                    finishLive();
                }
                break;
            case R.id.iv_roger:
                rlHint.setVisibility(View.GONE);
                break;
            //发送消息的
            case R.id.live_bt_send:
                // A deviceId of "0" sends the user to log in instead of sending the message.
                if (AppConfig.deviceId.equals("0")) {
                    startLoginActivity();
                } else {
                    // Every space is removed, not just the ends: "hi there " is sent as "hithere".
                    // A message of only spaces becomes empty and triggers the toast.
                    String s = etChat.getText().toString().replace(" ", "");
                    if (s.length() > 0) {
                        presenter.sendMsg(s, msgType);
                        etChat.setText("");
                    } else {
                        ToastUtils.showToast(getContext(), "请输入内容");
                    }
                }
                break;
            //聊天的
            case R.id.btn_chat_live:
                if (AppConfig.deviceId.equals("0")) {
                    startLoginActivity();
                } else {
                    // Showing the keyboard is enough to open the input bar, because onGlobalLayout
                    // switches to it once the keyboard shrinks the visible frame.
                    SoftInputUtils.showSoftInput(etChat, getContext());
                }
                break;
            //摄像头设置
            case R.id.btn_camera_live:
                new CameraSetDialog(getContext()).show();
                break;
        }
    }

    public void startLoginActivity() {
        ToastUtils.showToast(getContext(), "请登录");
        Intent detailInten = new Intent(getContext(), LoginActivity.class);
        startActivity(detailInten);
    }

    //弹出直播提示框
    public void finishLive() {
        // A new confirm dialog is made each time. Confirming finishes the activity through onSure,
        // and cancelling does nothing.
        closeLiveDia = new MessageDialog(getActivity(), "确定结束直播?");
        closeLiveDia.setListener(this);
        closeLiveDia.show();
    }

    static int HANDLER_TIME = 110;
    /**
     * Captured when the fragment object is created, not when the timer starts.
     */
    long timeCount = DateUtils.currentTimeMillis();
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == HANDLER_TIME) {
                // Each tick adds 1 to timeCount, so the label shows milliseconds since
                // construction minus the tick count, formatted by formatHms. The message is then
                // re-posted one second later, and the loop stops only when onDestroy removes
                // HANDLER_TIME.
                timeCount += 1l;
                tvBambooNum.setText("" + DateUtils.formatHms((DateUtils.currentTimeMillis() - timeCount)));
                handler.sendEmptyMessageDelayed(HANDLER_TIME, 1000l);
            }
        }
    };

    /**
     * 根据键盘是否弹出切换底部输入框
     */
    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        //获取当前界面可视部分
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        //获取屏幕的高度
        int screenHeight = ScreenUtil.getScreenHeight(getContext());
        //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
        int heightDifference = screenHeight - (r.bottom - r.top);
        // Treats a loss of more than a third of the screen height as an open keyboard. With a
        // 1920-pixel screen, a visible frame of 1100 gives 820, which is above 640, so the input
        // bar shows. A frame of 1845 gives 75, so the button row shows.
        boolean visible = heightDifference > screenHeight / 3;
        if (visible) {
            showEdit(true);
        } else {
            showEdit(false);
        }
    }

    @Override
    public void onSure() {
        // Shared by stopLiveDialog and closeLiveDia, so either confirmation closes the hosting
        // activity.
        getActivity().finish();
    }

    @Override
    public void onCancle() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the ButterKnife fields again, this time to the view returned by the base class.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);

        return view;
    }
}
