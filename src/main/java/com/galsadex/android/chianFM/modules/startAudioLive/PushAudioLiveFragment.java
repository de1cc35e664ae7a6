/*
 * Runs the anchor's side of an audio live room. The fragment is built with a live id, and only
 * when that id is not -1 does it create a PullAudioPresenter and fetch the room over HTTP. A
 * successful fetch fills the header, starts a one-second elapsed-time ticker and asks the
 * presenter to start room chat and load gifts. The presenter then reports back through the
 * IPullAudioView methods, and EventBus CodeBean posts adjust audience counters stored only as text
 * in their TextViews. A global-layout listener swaps the bottom bar between buttons and chat
 * input, and ending the live goes through a confirmation dialog whose onSure calls the stop API.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galsadex.android.chianFM.MainApplication;
import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.api.LiveApi;
import com.galsadex.android.chianFM.bean.Live.NewestLiveListEntity;
import com.galsadex.android.chianFM.bean.LiveMsgBean;
import com.galsadex.android.chianFM.bean.LoginOutMeEntity;
import com.galsadex.android.chianFM.bean.MyLiveEntity;
import com.galsadex.android.chianFM.bean.QiNiuEventBus;
import com.galsadex.android.chianFM.bean.UserEntity;
import com.galsadex.android.chianFM.bean.eventbus.CodeBean;
import com.galsadex.android.chianFM.bean.gift.GiftInfoBean;
import com.galsadex.android.chianFM.bean.gift.MeMessage;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.modules.dialog.voice.VoiceDialog;
import com.galsadex.android.chianFM.modules.liveAudio.LiveAudioStatusWindow;
import com.galsadex.android.chianFM.modules.liveAudio.provider.AudioChatProvider;
import com.galsadex.android.chianFM.modules.liveAudio.pullAudio.IPullAudioView;
import com.galsadex.android.chianFM.modules.liveAudio.pullAudio.PullAudioPresenter;
import com.galsadex.android.chianFM.modules.widget.LiveAudioGiftTool;
import com.galsadex.android.chianFM.ui.activty.main.LoginActivity;
import com.galsadex.android.chianFM.ui.activty.mine.SendOutActivity;
import com.galsadex.android.chianFM.ui.base.BaseFragment;
import com.galsadex.android.chianFM.ui.dialog.MessageDialog;
import com.galsadex.android.chianFM.ui.dialog.gift.GiftDialog;
import com.galsadex.android.chianFM.ui.dialog.live.EndLiveSuccessDialog;
import com.galsadex.android.chianFM.ui.dialog.live.ForceCloseDialog;
import com.galsadex.android.chianFM.ui.dialog.packet.RedEnvelopeDialog;
import com.galsadex.android.chianFM.ui.dialog.user.UserDetailDialog;
import com.galsadex.android.chianFM.util.follow2.UserSession;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.NetEngine;
import com.galsadex.android.chianFM.util.publics.ClickThrottle;
import com.galsadex.android.chianFM.util.publics.DateFormat;
import com.galsadex.android.chianFM.util.http.JsonUtil;
import com.galsadex.android.chianFM.util.publics.LogUtils;
import com.galsadex.android.chianFM.util.publics.ScreenUtil;
import com.galsadex.android.chianFM.util.publics.SoftInputUtils;
import com.galsadex.android.chianFM.util.publics.ToastUtils;
import com.galsadex.android.chianFM.util.publics.image.ImageLoader;
import com.galsadex.android.chianFM.util.publics.image.ImageType;
import com.galsadex.android.chianFM.util.f.MinWindowManager;
import com.galsadex.android.chianFM.util.xmpp.XmppType;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

@SuppressLint("ValidFragment")
public class PushAudioLiveFragment extends BaseFragment implements ViewTreeObserver.OnGlobalLayoutListener, IPullAudioView, MessageDialog.ConfirmListener {


    @BindView(R.id.layout_push_audio)
    View layoutPushAudio;
    @BindView(R.id.iv_anchor)
    SimpleDraweeView ivAnchor;
    @BindView(R.id.tv_anchor_name)
    TextView tvAnchorName;
    @BindView(R.id.tv_online_num)
    TextView tvOnlineNum;
    @BindView(R.id.tv_anchor_id)
    TextView tvAnchorId;
    @BindView(R.id.tv_bamboo)
    TextView tvBamboo;
    @BindView(R.id.tv_bamboo_num)
    TextView tvBambooNum;
    @BindView(R.id.iv_living_status)
    ImageView ivLivingStatus;
    @BindView(R.id.pb_living_status)
    ProgressBar pbLivingStatus;
    @BindView(R.id.tv_living_status)
    TextView tvLivingStatus;
    @BindView(R.id.tv_xmpp_status)
    TextView tvXmppStatus;
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    @BindView(R.id.rv_chat_content)
    RecyclerView rvChatContent;
    /**
     * Chat input bound to R.id.tv_chat; showEdit shows it only while the soft keyboard is judged
     * visible.
     */
    @BindView(R.id.tv_chat)
    EditText etChat;
    @BindView(R.id.iv_mic)
    ImageView ivMic;
    @BindView(R.id.iv_chat)
    ImageView ivChat;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    /**
     * Container handed to LiveAudioGiftTool, which places incoming gift items inside it.
     */
    @BindView(R.id.gift_item)
    LinearLayout flLayout;
    @BindView(R.id.btn_send)
    TextView btnSend;
    @BindView(R.id.rv_contribution_users)
    RecyclerView rvContributionUsers;
    @BindView(R.id.btn_more_viewer)
    ImageView btnMoreViewer;
    @BindView(R.id.btn_close_live)
    ImageView btnCloseLive;
    /**
     * Mute tip image; setMuteUI shows it and mHandler message 1 hides it again two seconds later.
     */
    @BindView(R.id.iv_tv_mic)
    ImageView ivTvMic;

    private GiftDialog giftDialog;
    /**
     * Live set from the loginLive response, null until getLiveRes succeeds; getBean,
     * initGiftSuccess and the anchor and gift paths read it.
     */
    NewestLiveListEntity bean;
    /**
     * Raw list shared by reference with chatAdapter, so appending here and then notifying the
     * adapter is how new chat rows appear.
     */
    private List chatList;
    MultiTypeAdapter audienceAdapter;
    private MultiTypeAdapter chatAdapter;
    /**
     * Created in the constructor, so it uses the looper of the thread that builds the fragment;
     * message 1 hides the mute tip.
     */
    public Handler mHandler;
    AudioChatProvider audioChatProvider;
    UserEntity anchorEntity;
    private String url;
    private RedEnvelopeDialog redEnvelopeDialog;
    private EndLiveSuccessDialog closeTrueDialog;
    private MessageDialog closeLiveDia;
    private final int timeDelayed = 500;
    private LiveAudioGiftTool gst;
    /**
     * A value of -1 skips presenter creation and the room fetch in processLogic.
     */
    int liveId;
    /**
     * Every message sent from btn_send uses this normal room chat type.
     */
    private XmppType msgType = XmppType.kNormalRoomChatMessageType;

    /**
     * The lint check is suppressed because the only constructor takes the live id directly instead
     * of reading it from a Bundle.
     */
    @SuppressLint("ValidFragment")
    public PushAudioLiveFragment(int liveId){
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                switch (msg.what){
                    case 1:
                        ivTvMic.setVisibility(View.GONE);
                        break;
                }
            }
        };
        this.liveId = liveId;
    }

    private PullAudioPresenter presenter;
    @Override
    protected void getSaveData(Bundle bundle) {

    }

    @Override
    protected View setConentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_push_audio_live, null);

        return view;
    }

    @Override
    protected void findViews( View view) {
        // Global flags set on entry; onDestroy resets isNetworkConnected to false and clears
        // selectedIds.
        AppConfig.isPlaying = true;
        MinWindowManager.getInstance().close();
        LiveAudioStatusWindow.getInstance().audioToVideo();
        // Subscribes this to CodeBean posts, which arrive in onEventMainThread on the main thread.
        EventBus.getDefault().register(this);
        AppConfig.isNetworkConnected = true;
        // Binding has to come before the LiveAudioGiftTool line, because flLayout is a bound view
        // and would still be null otherwise.
        ButterKnife.bind(this, view);
        closeTrueDialog = new EndLiveSuccessDialog(getContext());
        gst = new LiveAudioGiftTool(getContext(), flLayout);
        // 拦截点击，防止穿透到下层视图
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                return;
            }
        });
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {
        // Drives the keyboard detection in onGlobalLayout; onDestroyView removes this listener.
        layoutPushAudio.getViewTreeObserver().addOnGlobalLayoutListener(this);
        chatList = new ArrayList();
        // 设置聊天内容rv锁机样式
        rvChatContent.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        chatAdapter = new MultiTypeAdapter(chatList);
        // The provider receives the live id and renders each LiveMsgBean row in the chat list.
        audioChatProvider = new AudioChatProvider(liveId);
        chatAdapter.register(LiveMsgBean.class, audioChatProvider);
        rvChatContent.setAdapter(chatAdapter);

        AppConfig.currentLoginType = liveId;
        // With -1 the presenter stays null, so the send and destroy paths check it before use.
        if(liveId != -1){
            presenter = new PullAudioPresenter(this);
            getLiveRes();
        }

    }

    @Override
    protected void lazyLoad() {

    }   

    /**
     * Both counters are parsed from the TextViews on every event, so their text must hold plain
     * integers or parseInt throws. For example, with online "5" and total "20", code 3000 gives 6
     * and 21, while code 3001 gives 4 and leaves the total at 20. Codes without a case are
     * ignored.
     */
    public void onEventMainThread(CodeBean bean){
        int currentAudience = Integer.parseInt(tvOnlineNum.getText().toString());
        int totalAudience = Integer.parseInt(tvTotalNum.getText().toString());
        switch(bean.getCode()){ 
            case 3000://加入直播间
                currentAudience += 1;
                totalAudience += 1;
                tvOnlineNum.setText("" + currentAudience);
                tvTotalNum.setText("" + totalAudience);
                break;
            case 3001:  //离开直播间
                currentAudience -= 1;
                tvOnlineNum.setText("" + currentAudience);
                break;
            case 60000:
                SoftInputUtils.hideSoftInput(etChat, getActivity());
                break;
            case 1210211:
                // The Integer payload replaces the online count before the publish-stream request
                // is sent.
                int liveId = (Integer) bean.getOther();
                tvOnlineNum.setText(""+liveId);
                livePublishStream();
                break;
            case 1210213://强制关播
                // A forced close stops the stream through the CODE_LIVE event and then shows the
                // force-close notice.
                EventBus.getDefault().post(new QiNiuEventBus(QiNiuEventBus.CODE_LIVE, false));
                ForceCloseDialog dialog = new ForceCloseDialog(getActivity(), R.style.user_dialog_style);
                dialog.show();
                break;

        }
    }

    /**
     * Requests the room data for liveId. On error the hosting activity finishes, so the screen
     * never runs without room data.
     */
    private void getLiveRes(){
        HttpManager.get(LiveApi.loginLive(liveId,0,0), new NetEngine.UICallback() {
            @Override
            public void onComplete(String jsonObject) {
                LoginOutMeEntity loginOutMeEntity = JsonUtil.fromJson(jsonObject, LoginOutMeEntity.class);
                bean = loginOutMeEntity.getResponse().getLiveSet();
                anchorEntity = loginOutMeEntity.getResponse().getAnchorSet();
                // If the response has no anchor object, the anchor is parsed from the JSON string
                // that the live set carries.
                anchorEntity = anchorEntity = (anchorEntity == null ? JsonUtil.fromJson(bean.getAnchorSet(), UserEntity.class) : anchorEntity);
                // This must run after anchorEntity is resolved, because initAudienceList reads its
                // fmid.
                initAudienceList();
                initUI(bean);
            }

            @Override
            public void onError(String errorMsg) {
                getActivity().finish();
            }
        });
    }

    /**
     * AppConfig.deviceId is parsed as an int here, so a non-numeric id throws. Both callbacks are
     * empty, so the result is not used.
     */
    public void livePublishStream(){
        HttpManager.get(LiveApi.livePublishStream(Integer.parseInt(AppConfig.deviceId), liveId), new NetEngine.UICallback() {
            @Override
            public void onComplete(String jsonObject) {

            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }

    long createTime;
    /**
     * Runs durationCallBack; it is built with the fragment, so it posts to the constructing
     * thread's looper.
     */
    Handler handler = new Handler();
    /**
     * Reached only from getLiveRes, which runs only when the presenter exists, so the presenter
     * calls below are not null-checked. The ticker is reset here, so the timer counts from data
     * arrival and not from view creation.
     */
    final void initUI(NewestLiveListEntity bean){
        createTime = System.currentTimeMillis();
        handler.post(durationCallBack);
        ImageLoader.loadUrlForType(bean.getAvatar(), ivAnchor, ImageType.AVATAR);
        tvAnchorName.setText(bean.getNick());
        tvTotalNum.setText(bean.getAudienceTotalNum() + "");
        tvBambooNum.setText(bean.getCoinBalance() + "");
        tvAnchorId.setText("主播号   " + bean.getAnchorId());
        // Status 2 takes the recording address; any other status takes the RTMP live URLs.
        if(bean.getStatus() == 2){
            url = bean.getRecordAddr();
        }else{
            url = bean.getRtmpLiveUrls();
        }
        presenter.initXMPP();
        presenter.initGift();

    }

    /**
     * The presenter reads the current live set through this, so it sees null before getLiveRes
     * completes.
     */
    @Override
    public NewestLiveListEntity getBean(){
        return this.bean;
    }

    /**
     * Shows whole seconds since createTime, for example 125400 ms elapsed gives 125 for
     * DateFormat.getTime. It re-posts itself every 1000 ms until onDestroy removes it.
     */
    Runnable durationCallBack = new Runnable() {
        @Override
        public void run() {
            long time = (System.currentTimeMillis() - createTime)/1000;
            tvLivingStatus.setText(DateFormat.getTime(time));
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * For example, a list of 4 grows to 5, the view scrolls to index 4, and the adapter is told
     * one item was inserted at index 4.
     */
    @Override
    public void notifyChatList(LiveMsgBean listItem) {
        chatList.add(listItem);
        if(chatAdapter.getItemCount() != 0) {
            rvChatContent.scrollToPosition(chatList.size()  -1);
        }
        chatAdapter.notifyItemRangeInserted(chatList.size()-1, 1);
    }

    /**
     * Builds the gift dialog from the presenter's gift list, with the anchor id and live id as
     * strings; bean must already be set.
     */
    @Override
    public void initGiftSuccess(List<GiftInfoBean> data) {
        giftDialog = new GiftDialog(getContext(), data, bean.getAnchorId()+"", liveId + "");
    }

    /**
     * Requests gift statistics for the anchor with arguments 0 and 3. Success does nothing with
     * the body, and failures are only logged.
     */
    public void initAudienceList(){
        HttpManager.get(LiveApi.getUserGiftStatList(anchorEntity.getFmid(), AppConfig.deviceSerial, 0, 3), new NetEngine.UICallback() {
            @Override
            public void onComplete(String jsonObject) {



            }
            @Override
            public void onError(String errorMsg) {
                LogUtils.d(errorMsg);
            }
        });
    }

    @Override
    public void addGiftData(MeMessage meMessage) {
        // Relies on gst from findViews, so gift callbacks must arrive after the view is set up.
        gst.addGift(meMessage);
    }

    @Override
    public void onDestroyView() {
        // Removed before super tears the view down, so no layout pass reaches onGlobalLayout after
        // the view is gone.
        layoutPushAudio.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the fragment was built with liveId -1.
        if (presenter != null) {
            presenter.leaveXmpp(); // 离开XMPP
        }
        // Stops the once-per-second ticker, which would otherwise keep re-posting itself.
        handler.removeCallbacks(durationCallBack);
        AppConfig.isNetworkConnected = false;
        AppConfig.selectedIds = new ArrayList<>();
    }

    @Override
    public void showRedEnvelope(String envelopeId, String senderId, String senderName, String senderAvatar, int gmId) {
        // A new dialog is built for each envelope and filled with the sender details before it is
        // shown.
        redEnvelopeDialog = null;
        redEnvelopeDialog = new RedEnvelopeDialog(getContext());
        redEnvelopeDialog.showFromParts(envelopeId, senderId, senderName, senderAvatar, gmId);
        if (redEnvelopeDialog != null)
            redEnvelopeDialog.show();
    }

    @Override
    public void showCloseLive(int attentionNum, int addAttentionNum, int commentsNum, String coverUrl, long liveId) {
        // Reuses the single dialog built in findViews and fills it with the end-of-live statistics
        // before showing it.
        closeTrueDialog.setLiveData(attentionNum, addAttentionNum, commentsNum, coverUrl, liveId);
        if (closeTrueDialog != null)
            closeTrueDialog.show();
    }

    /**
     * Adds value times num to the balance parsed from the view, for example 100 + 10 * 3 = 130,
     * and writes the result to both the view and UserSession.
     */
    @Override
    public void operation(int value, int num) {
        int totalBamboo = Integer.parseInt(tvBambooNum.getText().toString());
        int changeFinal = totalBamboo + value * num;
        tvBambooNum.setText(changeFinal + "");
        UserSession.getInstance().setMeCoinTotal(changeFinal);
    }

    @Override
    public void showConnectChatRoomStatus(final boolean isConnect) {
        // Text changes are posted to the UI thread, so callers on other threads can use this
        // method.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The presenter passes true while it is still retrying the room join.
                if (!isConnect){
                    tvXmppStatus.setText("已连接");
                }else {
                    tvXmppStatus.setText("未连接");
                }
            }
        });
    }

    @Override
    public void closeStream(String liveId) {

    }

    /**
     * Starts false; each mic tap flips it and passes the new state to the activity and to
     * setMuteUI.
     */
    private boolean isMute;

    @OnClick({2131558742, 2131558748, 2131558752, 2131558765, 2131558761, 2131559091, 2131559092, 2131559093})
    public void onClick(View view) {
        // A rapid repeated tap returns before any branch runs.
        if (ClickThrottle.isDoubleClick()) {
            return;
        }
        switch (view.getId()){
            case R.id.iv_anchor:
                // A visible send button means the keyboard is up, so it is hidden before any
                // dialog or screen opens.
                if(btnSend.getVisibility() == View.VISIBLE){
                    SoftInputUtils.hideSoftInput(etChat, getActivity());
                }
                // A device id of "0" is treated as not logged in and opens login instead.
                if (AppConfig.deviceId.equals("0")) {
                    startLoginActivity();
                } else {
                    UserDetailDialog dialog = new UserDetailDialog(getContext());
                    dialog.bindUser(anchorEntity, liveId, bean.getAnchorId());
                    dialog.show();
                }
                break;
            case R.id.btn_close_live:
                if(btnSend.getVisibility() == View.VISIBLE){
                    SoftInputUtils.hideSoftInput(etChat, getActivity());
                }
                finishLive();

                break;
            case R.id.btn_more_viewer:
                if(btnSend.getVisibility() == View.VISIBLE){
                    SoftInputUtils.hideSoftInput(etChat, getActivity());
                }
                Intent intent = new Intent(getContext(), SendOutActivity.class);
                intent.putExtra("title", "贡献榜");
                intent.putExtra("liveId", liveId);
                intent.putExtra("userId", anchorEntity.getFmid());
                startActivity(intent);
                break;
            case R.id.btn_send:
                if (AppConfig.deviceId.equals("0")) {
                    startLoginActivity();
                } else {
                    // Only space characters are removed, so "a b " is sent as "ab" and a message
                    // of only spaces shows the prompt toast.
                    String message = etChat.getText().toString().replace(" ", "");
                    if (message.length() > 0) {
                        if (presenter != null) {
                            presenter.sendMsg(message,  msgType);
                        }
                        etChat.setText("");
                    } else {
                        ToastUtils.showToast(MainApplication.getInstance(), "请输入内容");
                    }
                }
                break;
            case R.id.iv_mic:
                // The cast requires the host to be PushAudioLiveActivity, which applies the actual
                // mute.
                PushAudioLiveActivity backLive = (PushAudioLiveActivity) getActivity();
                isMute = !isMute;
                backLive.setMute(isMute);
                setMuteUI(isMute);
                // The voice button is disabled while muted and enabled again when the mic is
                // unmuted.
                ivVoice.setEnabled(isMute?false : true);
                break;
            case R.id.iv_chat:
                if (AppConfig.deviceId.equals("0")) {
                    startLoginActivity();
                } else {
                    // Raising the keyboard triggers onGlobalLayout, which switches the bar into
                    // input mode.
                    SoftInputUtils.showSoftInput(etChat, getContext());
                }
                break;
            case R.id.iv_voice:
                new VoiceDialog(getContext()).show();
                break;
        }
    }





    /**
     * Each call queues its own hide message after 2000 ms, so quick toggles are hidden by the
     * earliest queued message.
     */
    public void setMuteUI(boolean isMute){
        ivTvMic.setVisibility(View.VISIBLE);
        int muteImg = (isMute ? R.mipmap.iv_push_audio_button_mic_off : R.mipmap.iv_push_audio_button_mic_on);
        int muteTip = (isMute ? R.mipmap.iv_push_audio_tv_mic_off : R.mipmap.iv_push_audio_tv_mic_on);
        ivMic.setImageResource(muteImg);
        ivTvMic.setImageResource(muteTip);
        mHandler.sendEmptyMessageDelayed(1, 2000L);
    }


    public void startLoginActivity(){
        ToastUtils.showToast(getContext(), "请登录");
        startActivity(new Intent(getContext(), LoginActivity.class));
    }

    /**
     * Nothing stops until the user confirms; onSure and onCancle receive the dialog result because
     * this fragment is its ConfirmListener.
     */
    public void finishLive() {
        if (ClickThrottle.isDoubleClick()) {
            return;
        }
        closeLiveDia = new MessageDialog(getActivity(), "确定结束直播?");
        closeLiveDia.setListener(this);
        closeLiveDia.show();
    }

    /**
     * The keyboard height is the screen height minus the visible frame. For example, a 1920 px
     * screen with a visible frame from 0 to 1100 gives 820, which is above 480, so the keyboard
     * counts as shown; a status-bar gap of about 60 does not.
     */
    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        //获取屏幕的高度
        int screenHeight = ScreenUtil.getScreenHeight(getContext());
        //计算软件盘的高度
        int keyboardHeight = screenHeight - (r.bottom - r.top);
        boolean visible = keyboardHeight > screenHeight / 4;
        showEdit(visible);
    }

    /**
     * Called on every layout pass, so it also restores the buttons whenever the keyboard closes.
     */
    public void showEdit(boolean isVisible){
        if(isVisible) {
            btnSend.setVisibility(View.VISIBLE);
            etChat.setVisibility(View.VISIBLE);
            ivMic.setVisibility(View.GONE);
            ivTvMic.setVisibility(View.GONE);
            ivVoice.setVisibility(View.GONE);
            ivChat.setVisibility(View.GONE);
            // Focus is requested so that typed text goes to the chat field once it becomes
            // visible.
            etChat.setFocusable(true);
            etChat.setFocusableInTouchMode(true);
            etChat.requestFocus();
            etChat.findFocus();
        }else{
            ivMic.setVisibility(View.VISIBLE);
            ivVoice.setVisibility(View.VISIBLE);
            ivChat.setVisibility(View.VISIBLE);
            btnSend.setVisibility(View.GONE);
            etChat.setVisibility(View.GONE);
        }
    }


    @Override
    public void onSure() {
        // On success the stream is disconnected first, then code 300001 carries the stop response.
        // Errors are shown as a toast.
        HttpManager.get(LiveApi.stopLive(AppConfig.deviceSerial, liveId), new NetEngine.UICallback() {
            @Override
            public void onComplete(String jsonObject) {
                // This local holds the stop response and is separate from the bean field of the
                // same name.
                MyLiveEntity bean = JsonUtil.fromJson(jsonObject, MyLiveEntity.class);
                EventBus.getDefault().post(new QiNiuEventBus(QiNiuEventBus.CODE_LIVE, false));
                EventBus.getDefault().post(new CodeBean(300001, bean.getResponse()));
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.showToast(MainApplication.getInstance(), errorMsg);
            }
        });
    }

    /**
     * Cancelling only dismisses the dialog, and the live keeps running.
     */
    @Override
    public void onCancle() {

    }
}
