/*
 * Plays one audio room for a listener, either a live stream or, when the room's status is 2, its
 * recording. ToActivity fetches the room parameters over HTTP and opens this screen or
 * RecordAudioActivity. processLogic then reads the intent extras and builds the chat and
 * contributor lists. It calls initUI, which starts the presenter's chat connection and gift list
 * and binds LiveAudioService; the connection callback starts playback and a half-second timer that
 * refreshes the status label. The presenter calls back through IPullAudioView to append chat, show
 * gifts, red envelopes and the end-of-live dialog, while EventBus events adjust counters and
 * playback. Back, minimize and destruction stop the timer, leave the chat room and unbind the
 * service, with isBind keeping the unbind to one call.
 */
package com.galsadex.android.chianFM.modules.liveAudio;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Rect;
import android.os.Handler;
import android.os.IBinder;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galsadex.android.chianFM.MainApplication;
import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.api.LiveApi;
import com.galsadex.android.chianFM.bean.Live.LiveLoginBean;
import com.galsadex.android.chianFM.bean.Live.NewestLiveListEntity;
import com.galsadex.android.chianFM.bean.LiveMsgBean;
import com.galsadex.android.chianFM.bean.UserEntity;
import com.galsadex.android.chianFM.bean.UserListBean;
import com.galsadex.android.chianFM.bean.eventbus.AllEventBean;
import com.galsadex.android.chianFM.bean.eventbus.CodeBean;
import com.galsadex.android.chianFM.bean.gift.GiftInfoBean;
import com.galsadex.android.chianFM.bean.gift.MeMessage;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.modules.liveAudio.provider.AudienceProvider;
import com.galsadex.android.chianFM.modules.liveAudio.provider.AudioChatProvider;
import com.galsadex.android.chianFM.modules.liveAudio.pullAudio.IPullAudioView;
import com.galsadex.android.chianFM.modules.liveAudio.pullAudio.PullAudioPresenter;
import com.galsadex.android.chianFM.modules.service.LiveAudioService;
import com.galsadex.android.chianFM.modules.widget.LiveAudioGiftTool;
import com.galsadex.android.chianFM.ui.activty.main.LoginActivity;
import com.galsadex.android.chianFM.ui.activty.mine.SendOutActivity;
import com.galsadex.android.chianFM.ui.activty.redp.SendRedEnvelopActivity;
import com.galsadex.android.chianFM.ui.base.BaseNoSwipeBackActivity;
import com.galsadex.android.chianFM.ui.dialog.MessageDialog;
import com.galsadex.android.chianFM.ui.dialog.ShareDialog;
import com.galsadex.android.chianFM.ui.dialog.gift.GiftDialog;
import com.galsadex.android.chianFM.ui.dialog.live.EndLiveSuccessDialog;
import com.galsadex.android.chianFM.ui.dialog.packet.RedEnvelopeDialog;
import com.galsadex.android.chianFM.ui.dialog.user.UserDetailDialog;
import com.galsadex.android.chianFM.util.SmallWindowManager;
import com.galsadex.android.chianFM.util.follow2.FollowManager;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;
import com.galsadex.android.chianFM.util.http.NetworkHelper;
import com.galsadex.android.chianFM.util.publics.ClickThrottle;
import com.galsadex.android.chianFM.util.publics.DateUtils;
import com.galsadex.android.chianFM.util.publics.LayoutManagers;
import com.galsadex.android.chianFM.util.publics.LogUtils;
import com.galsadex.android.chianFM.util.publics.ScreenUtil;
import com.galsadex.android.chianFM.util.publics.SoftInputUtils;
import com.galsadex.android.chianFM.util.publics.ToastUtils;
import com.galsadex.android.chianFM.util.publics.image.ImageLoader;
import com.galsadex.android.chianFM.util.publics.image.ImageType;
import com.galsadex.android.chianFM.util.xmpp.XmppType;
import com.umeng.socialize.UMShareAPI;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Registers itself as the global-layout listener of layoutLiveAudio to follow the soft keyboard,
 * and as the listener of the mobile-data prompt.
 */
public class PullAudioActivity extends BaseNoSwipeBackActivity implements ViewTreeObserver.OnGlobalLayoutListener, IPullAudioView, MessageDialog.ConfirmListener {

    private static final String TAG = "PullAudioActivity";

    /**
     * Created in processLogic before initUI, which immediately calls into it.
     */
    private PullAudioPresenter presenter;

    @BindView(R.id.iv_anchor)
    SimpleDraweeView ivAnchor;
    @BindView(R.id.tv_anchor_name)
    TextView tvAnchorName;
    @BindView(R.id.tv_online_num)
    TextView tvOnlineNum;
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    @BindView(R.id.btn_focus)
    ImageView btnFocus;
    @BindView(R.id.btn_close_live)
    ImageView btnCloseLive;
    @BindView(R.id.tv_bamboo)
    TextView tvBamboo;
    @BindView(R.id.tv_bamboo_num)
    TextView tvBambooNum;
    @BindView(R.id.rv_contribution_users)
    RecyclerView rvContributionUsers;
    @BindView(R.id.btn_more_viewer)
    ImageView btnMoreViewer;
    @BindView(R.id.layout_live_audio)
    RelativeLayout layoutLiveAudio;

    //直播状态
    @BindView(R.id.pb_living_status)
    ProgressBar pbLivingStatus;
    @BindView(R.id.iv_living_status)
    ImageView ivLivingStatus;
    @BindView(R.id.tv_living_status)
    TextView tvLivingStatus;
    @BindView(R.id.tv_anchor_id)
    TextView tvAnchorId;
    //聊天内容
    @BindView(R.id.rv_chat_content)
    RecyclerView rvChatContent;
    @BindView(R.id.btn_share)
    ImageView btnShare;
    @BindView(R.id.tv_online)
    TextView tvOnline;
    @BindView(R.id.tv_chat)
    EditText etChat;
    @BindView(R.id.btn_red_packet)
    ImageView btnRedPacket;
    @BindView(R.id.btn_gift)
    ImageView btnGift;
    @BindView(R.id.btn_min)
    ImageView btnMin;
    @BindView(R.id.gift_item)
    LinearLayout flLayout;
    @BindView(R.id.btn_send)
    TextView btnSend;
    @BindView(R.id.view_bottom)
    View viewBottom;
    @BindView(R.id.tv_xmpp_status)
    TextView tvXmppStatus;

    /**
     * Built from the room entry in processLogic and reused for the detail, follow, contributor and
     * red envelope actions.
     */
    private UserEntity anchorEntity;
    private GiftDialog giftDialog;
    /**
     * Backing list of chatAdapter; messages are only appended, through notifyChatList.
     */
    private List<LiveMsgBean> chatList;
    private MultiTypeAdapter chatAdapter;
    /**
     * Replaced by a new adapter on each successful contributor response.
     */
    MultiTypeAdapter audienceAdapter;
    private NewestLiveListEntity bean;
    private boolean isFollow;
    int anchorId;
    /**
     * For a recording this is its full length (modifyTime minus createTime). For a live room it is
     * the time that had passed from createTime to serverTime. durationCallBack adds the player
     * position to it.
     */
    long liveDuration;
    private RedEnvelopeDialog redEnvelopeDialog;
    /**
     * Falls back to the device clock when the intent carries no serverTime extra.
     */
    private long serverTime;
    private LiveAudioGiftTool giftTool;
    private EndLiveSuccessDialog liveEndDialog;
    /**
     * Refresh period of the status label, passed to Handler.postDelayed in milliseconds.
     */
    private final int timeDelayed = 500;
    /**
     * Set by initUI. It selects the label format in durationCallBack and keeps the red packet
     * button hidden in showEdit.
     */
    boolean isRecord;
    /**
     * Created with the activity on the main thread, so posted runnables may update views.
     */
    Handler handler = new Handler();
    private EndLiveSuccessDialog closeTrueDialog;
    int liveId;
    private XmppType msgType = XmppType.kNormalRoomChatMessageType;//房间消息类型
    /**
     * Chosen in initUI from the recording or the RTMP address, and read only when the service
     * connects.
     */
    String url;
    boolean isBind = false;
    LiveAudioService service;

    /**
     * Asks whether to keep playing on mobile data. It is shown on connect over mobile and on event
     * -5003, and answered through onSure and onCancle.
     */
    MessageDialog fmCheckDialog;

    /**
     * Reposts itself every timeDelayed, so it keeps running until removeCallbacks. Example for a
     * live room: with liveDuration 60000 and player position 5000, the label shows
     * formatHms(65000). A recording instead shows position over total length.
     */
    Runnable durationCallBack = new Runnable() {
        @Override
        public void run() {
            // Until onServiceConnected runs, service is null and the tick only reschedules.
            if (service != null) {
                if (isRecord) {
                    tvLivingStatus.setText("正在回放   " + DateUtils.formatHms(service.getCurrentPosition()) + "/" + DateUtils.formatHms(liveDuration));
                } else {
                    tvLivingStatus.setText("正在直播   " + DateUtils.formatHms(liveDuration + service.getCurrentPosition()));
                }
            }
            // showCloseLive, btn_min, onBackPressed and onDestroy each remove this callback; no
            // other code stops it.
            handler.postDelayed(durationCallBack, timeDelayed);
        }
    };

    /**
     * The player lives in LiveAudioService. isBind tracks the binding so onBackPressed only
     * unbinds when a binding exists.
     */
    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            service = ((LiveAudioService.LocalBinder) iBinder).getPlayer();
            // On mobile data the pull starts with false and the dialog lets the user choose:
            // onSure calls restart, and onCancle pauses and closes. Other network types start with
            // true.
            if (NetworkHelper.getNetworkType(PullAudioActivity.this) == NetworkHelper.TYPE_MOBILE) {//移动网络
                service.startPull(url, false);
                fmCheckDialog.show();

            } else {
                service.startPull(url, true);
            }
            // The status timer is first started here, after service is set.
            handler.post(durationCallBack);
            // isBind already holds bindService's result from initUI. Setting it here restores true
            // when a connection returns after onServiceDisconnected.
            isBind = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // With service null, the timer, onSure, onCancle and the exit paths skip their player
            // calls.
            service = null;
            isBind = false;
        }

    };

    /**
     * Static entry point, also usable with the application as context. AppConfig.isOffline acts as
     * an in-progress flag, so a second call while it is set does nothing. It is set before the
     * request and cleared on error, on a null or unparsable response, on a nonzero code, and when
     * the user is sent to login. After a room screen is started it stays set until that screen
     * clears it, as findViews does here.
     */
    public static void ToActivity(final Context context, final int liveId) {
        //防止重复进入直播间
        if (!AppConfig.isOffline) {
            AppConfig.isOffline = true;
            // Any floating status window and small window are closed before entering a room.
            LiveAudioStatusWindow.getInstance().remove();
            SmallWindowManager.getInstance().close();
            HttpManager.get(LiveApi.loginLive(liveId, 0, 0), new HttpManager.Callback() {
                @Override
                public void onSuccess(String response) {
                    LogUtils.error("获取直播参数  loginLive== " + response);
                    LiveLoginBean bean = JsonUtil.fromJson(response, LiveLoginBean.class);
                    if (bean == null) {
                        AppConfig.isOffline = false;
                        return;
                    }
                    if (bean.getCode() == 0) {
                        // Status 2 opens RecordAudioActivity, which gets no serverTime extra; any
                        // other status opens this activity.
                        if (bean.getData().getColumnList().getStatus() == 2) {
                            Intent intent;
                            // A deviceId of "0" opens LoginActivity instead, so no room is opened
                            // and the flag is released.
                            if (AppConfig.deviceId.equals("0")) {
                                AppConfig.isOffline = false;
                                intent = new Intent(context, LoginActivity.class);

                            } else {
                                intent = new Intent(context, RecordAudioActivity.class);
                                intent.putExtra("liveBean", bean.getData().getColumnList());
                                intent.putExtra("isFollow", bean.getData().isFollow());
                                intent.putExtra("liveId", liveId);
                            }
                            // From the floating window the context is the application.
                            if (context instanceof MainApplication) {
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            context.startActivity(intent);
                        } else {
                            Intent intent;
                            if (AppConfig.deviceId.equals("0")) {
                                AppConfig.isOffline = false;
                                intent = new Intent(context, LoginActivity.class);
                            } else {
                                intent = new Intent(context, PullAudioActivity.class);
                                intent.putExtra("liveBean", bean.getData().getColumnList());
                                intent.putExtra("serverTime", bean.getServerTime());
                                intent.putExtra("isFollow", bean.getData().isFollow());
                                intent.putExtra("liveId", liveId);
                            }
                            //Context为application时，intent需设置 FLAG_ACTIVITY_NEW_TASK
                            if (context instanceof MainApplication) {
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            context.startActivity(intent);
                        }
                    } else {
                        AppConfig.isOffline = false;
                    }
                }

                @Override
                public void onError(String message) {
                    // Whatever the base callback does, the flag is cleared so the room can be
                    // entered again.
                    super.onError(message);
                    AppConfig.isOffline = false;
                }
            });

        }
    }


    @Override
    public int getResLayoutId() {
        // Keeps the display from sleeping while this window is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_pull_audio;
    }


    @Override
    protected void findViews() {
        // Fields must be bound before giftTool is given flLayout.
        ButterKnife.bind(this);
        // Reaching this screen completes a launch through ToActivity, so the re-entry guard is
        // released.
        AppConfig.isOffline = false;
        liveEndDialog = new EndLiveSuccessDialog(this);
        giftTool = new LiveAudioGiftTool(this, flLayout);
        fmCheckDialog = new MessageDialog(this, "处于流量网络，是否继续播放？");
        fmCheckDialog.setListener(this);
        // Tapping outside does not dismiss the prompt.
        fmCheckDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void processLogic() {
        AppConfig.isLiveRoomShowing = true;
        // The extra must be present, because its anchor id is read on the next lines.
        bean = (NewestLiveListEntity) getIntent().getSerializableExtra("liveBean");
        isFollow = getIntent().getBooleanExtra("isFollow", false);
        serverTime = getIntent().getLongExtra("serverTime", System.currentTimeMillis());
        // liveId is -1 when the extra is missing.
        liveId = getIntent().getIntExtra("liveId", -1);
        anchorId = bean.getAnchorId();


        chatList = new ArrayList<>();
        rvChatContent.setLayoutManager(LayoutManagers.createVerticalLayoutManager(this));
        chatAdapter = new MultiTypeAdapter(chatList);
        // The chat list renders only LiveMsgBean items; the provider receives the room and anchor
        // ids.
        chatAdapter.register(LiveMsgBean.class, new AudioChatProvider(liveId, anchorId));
        rvChatContent.setAdapter(chatAdapter);
        // Every layout pass of the root calls onGlobalLayout, which switches the toolbar according
        // to the keyboard.
        layoutLiveAudio.getViewTreeObserver().addOnGlobalLayoutListener(this);
        // Tapping the background while the send button shows returns to the normal toolbar and
        // hides the keyboard.
        layoutLiveAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (btnSend.getVisibility() == View.VISIBLE) {
                    showEdit(false);
                    SoftInputUtils.hideSoftInput(etChat, PullAudioActivity.this);
                }
            }
        });
        // Holds the current room id while this screen is open; onBackPressed sets it back to -1.
        AppConfig.currentLoginType = liveId;
        presenter = new PullAudioPresenter(this);
        anchorEntity = new UserEntity(bean.getNick(), bean.getAvatar(), bean.getAnchorId(), 12, bean.getCoinTotal(),
                bean.getGender(), bean.getSignature(), bean.getActive(), bean.getLocation());
        // Must run after presenter is created, since initUI calls presenter.initXMPP and initGift.
        initUI(bean);
        initAudienceList();//贡献榜
        if (isFollow) {
            btnFocus.setVisibility(View.GONE);
        } else {
            btnFocus.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onEventMainThread(AllEventBean eventBean) {
        // Both codes reconnect chat and post CodeBean 1210212. -5005 then resumes the player and
        // dismisses the mobile-data prompt, while -5003 shows the prompt and pauses the player.
        // Other codes are ignored.
        switch (eventBean.getCode()) {
            case -5005:
                presenter.initXMPP();
                EventBus.getDefault().post(new CodeBean(1210212));
                if (service != null) {
                    service.restart();
                }
                fmCheckDialog.dismiss();
                break;
            case -5003:
                fmCheckDialog.show();
                presenter.initXMPP();
                EventBus.getDefault().post(new CodeBean(1210212));
                if (service != null) {
                    service.pause();
                }

                break;


        }

    }

    /**
     * The counts live only in the two TextViews and are parsed back on every event, so those views
     * must hold plain integers. Example: 12 online and 40 total become 13 and 41 on code 3000,
     * while 3001 lowers only the online count.
     */
    public void onEventMainThread(CodeBean codeBean) {
        int onLineCount = Integer.parseInt(tvOnlineNum.getText().toString());
        int viewTotalCount = Integer.parseInt(tvTotalNum.getText().toString());
        switch (codeBean.getCode()) {
            case 3000://用户进入
                onLineCount++;
                viewTotalCount++;
                tvOnlineNum.setText(onLineCount + "");
                tvTotalNum.setText(viewTotalCount + "");
                break;

            case 3001://用户退出
                onLineCount--;
                tvOnlineNum.setText(onLineCount + "");
                break;

            case 5006://关注成功
                // Only events for this room's anchor change the follow button.
                if ((int) codeBean.getOther() == anchorId) {
                    btnFocus.setVisibility(View.GONE);
                    ToastUtils.showToast(this, "关注成功");
                }
                break;

            case 5007://取消关注
                if ((int) codeBean.getOther() == anchorId) {
                    btnFocus.setVisibility(View.VISIBLE);
                    ToastUtils.showToast(this, "取消关注");
                }
                break;
            case 1210211://刷新在线人数
                int onlineNum = (int) codeBean.getOther();
                tvOnlineNum.setText(onlineNum + "");
                break;
            // Code 60000 leaves keyboard mode the same way a background tap does.
            case 60000:
                if (btnSend.getVisibility() == View.VISIBLE) {
                    showEdit(false);
                    SoftInputUtils.hideSoftInput(etChat, this);
                }
                break;
        }
    }

    private void initUI(final NewestLiveListEntity entity) {

        // Removes the floating status window in case it is still shown.
        LiveAudioStatusWindow.getInstance().remove();

        ImageLoader.loadUrlForType(entity.getAvatar(), ivAnchor, ImageType.AVATAR);
        tvAnchorName.setText(entity.getNick());
        tvTotalNum.setText(entity.getAudienceTotalNum() + "");
        tvBambooNum.setText(entity.getCoinBalance() + "");
        anchorId = entity.getAnchorId();
        tvAnchorId.setText("主播号   " + anchorId);
        // Status 2 plays recordAddr, counts up to the full length, and hides the online counter
        // and the bottom bar. Other statuses play the RTMP address, and elapsed time starts from
        // serverTime minus createTime.
        if (entity.getStatus() == 2) {
            url = entity.getRecordAddr();
            isRecord = true;
            liveDuration = entity.getModifyTime() - entity.getCreateTime();
            viewBottom.setVisibility(View.GONE);
            tvOnlineNum.setVisibility(View.GONE);
            tvOnline.setVisibility(View.GONE);

        } else {
            url = entity.getRtmpLiveUrls();
            isRecord = false;
            liveDuration = serverTime - entity.getCreateTime();
            viewBottom.setVisibility(View.VISIBLE);
        }
        presenter.initXMPP();
        presenter.initGift();
        // bindService's result seeds isBind, so the exit paths unbind even if the connection
        // callback has not run yet.
        isBind = bindService(new Intent(this, LiveAudioService.class), conn, Context.BIND_AUTO_CREATE);
    }


    @Override
    public NewestLiveListEntity getBean() {
        return bean;
    }

    @Override
    public void notifyChatList(LiveMsgBean bean) {
        // The message is appended and the list scrolls to it. The adapter is told of one insertion
        // at the last index; for example, with four earlier messages the new one is at index 4.
        chatList.add(bean);
        if (chatAdapter.getItemCount() != 0) {
            rvChatContent.scrollToPosition(chatList.size() - 1);
        }
        chatAdapter.notifyItemRangeInserted(chatList.size() - 1, 1);

    }

    @Override
    public void initGiftSuccess(List<GiftInfoBean> data) {
        // Until this runs, giftDialog is null and the gift button does nothing.
        giftDialog = new GiftDialog(this, data, bean.getAnchorId() + "", liveId + "");
    }

    public void initAudienceList() {
        // On success a new horizontal adapter replaces audienceAdapter. The more button is hidden
        // when the list is empty; on error the list stays as it was.
        HttpManager.get(LiveApi.getUserGiftStatList(anchorEntity.getFmid(), AppConfig.deviceSerial, 0, 3), new HttpManager.Callback() {
            @Override
            public void onSuccess(String response) {
                UserListBean userList = JsonUtil.fromJson(response, UserListBean.class);
                if (userList != null && userList.getCode() == 0) {
                    audienceAdapter = new MultiTypeAdapter(userList.getData());
                    audienceAdapter.register(UserEntity.class, new AudienceProvider(liveId, anchorId));
                    rvContributionUsers.setLayoutManager(new LinearLayoutManager(PullAudioActivity.this, LinearLayoutManager.HORIZONTAL, false));
                    rvContributionUsers.setAdapter(audienceAdapter);
                    if (audienceAdapter.getItemCount() == 0) {
                        btnMoreViewer.setVisibility(View.GONE);
                    }

                    audienceAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
            }
        });
    }

    /**
     * 发送礼物时将礼物添加到数据中
     */
    @Override
    public void addGiftData(final MeMessage msg) {
        giftTool.addGift(msg);
    }

    @Override
    public void showRedEnvelope(String redPacketId, String owID, String roomID, String userName, int coinBalance) {
        // A new dialog is built for each envelope, so no earlier envelope data is reused.
        redEnvelopeDialog = null;
        redEnvelopeDialog = new RedEnvelopeDialog(this);
        redEnvelopeDialog.showFromParts(redPacketId, owID, roomID, userName, coinBalance);
        if (redEnvelopeDialog != null) {
            redEnvelopeDialog.show();
        }
    }

    /**
     * 关闭直播
     */
    @Override
    public void showCloseLive(int isFollow, int fansNum, int envelopeCoin, String avatar, long duration) {
        //先停止直播  之后再显示关播框
        if (service != null) {
            // Playback and the timer stop before the dialog appears.
            service.stopAudio();
        }
        handler.removeCallbacks(durationCallBack);
        // The dialog is created and shown only on the first call; later calls change nothing.
        if (closeTrueDialog == null) {
            closeTrueDialog = new EndLiveSuccessDialog(this);
            closeTrueDialog.setLiveData(isFollow, fansNum, envelopeCoin, avatar, duration);

            if (closeTrueDialog != null) {
                closeTrueDialog.show();
                AppConfig.isLiveRoomShowing = false;
            }
        }
    }


    @Override
    public void operation(int coinPrice, int money) {
        // Adds coinPrice times money to the displayed balance; for example, 10 * 3 on a shown 100
        // gives 130.
        int totalBamboo = coinPrice * money + Integer.parseInt(tvBambooNum.getText().toString());
        tvBambooNum.setText(totalBamboo + "");
    }

    @Override
    public void showConnectChatRoomStatus(final boolean isConnect) {
        // Wrapped in runOnUiThread so callers on other threads still change the view on the main
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isConnect) {
                    tvXmppStatus.setVisibility(View.VISIBLE);
                } else {
                    tvXmppStatus.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public void closeStream(String msg) {

    }


    @OnClick({R.id.iv_anchor, R.id.btn_focus, R.id.btn_close_live, R.id.btn_more_viewer, R.id.btn_share, R.id.tv_chat, R.id.btn_red_packet, R.id.btn_gift, R.id.btn_min, R.id.btn_send})
    public void onClick(View view) {
        // Clicks that ClickThrottle reports as repeats are dropped, on top of the per-view
        // debouncing from the binder.
        if (ClickThrottle.isDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_close_live://关闭按钮关闭界面
                // Closing goes through onBackPressed so the same teardown runs.
                onBackPressed();
                break;
            case R.id.iv_anchor://查看主播信息
                if (btnSend.getVisibility() == View.VISIBLE) {
                    showEdit(false);
                    SoftInputUtils.hideSoftInput(etChat, this);
                }
                // In this handler, a deviceId of "0" makes every action except tv_chat and btn_min
                // open LoginActivity instead.
                if (AppConfig.deviceId.equals("0")) {
                    startLoginActivity();
                } else {
                    UserDetailDialog userDetailDialog = new UserDetailDialog(this);
                    userDetailDialog.bindUser(anchorEntity, liveId, anchorId);
                    userDetailDialog.show();
                }
                break;
            case R.id.btn_more_viewer://查看更多贡献用户  跳转贡献榜
                if (btnSend.getVisibility() == View.VISIBLE) {
                    showEdit(false);
                    SoftInputUtils.hideSoftInput(etChat, this);
                }
                if (AppConfig.deviceId.equals("0")) {
                    startLoginActivity();
                } else {
                    Intent toSendOut = new Intent(PullAudioActivity.this, SendOutActivity.class);
                    toSendOut.putExtra("title", "贡献榜");
                    toSendOut.putExtra("liveId", liveId);
                    toSendOut.putExtra("userId", anchorEntity.getFmid());
                    startActivity(toSendOut);
                }
                break;
            case R.id.btn_share://分享直播
                SoftInputUtils.hideSoftInput(etChat, this);
                if (AppConfig.deviceId.equals("0")) {
                    startLoginActivity();
                } else {
                    ShareDialog shareDialog = new ShareDialog(this);
                    shareDialog.requestShare(liveId);
                    shareDialog.show();
                }
                break;
            case R.id.tv_chat://聊天输入
                SoftInputUtils.showSoftInput(etChat, this);
                break;
            case R.id.btn_red_packet://发送红包
                if (AppConfig.deviceId.equals("0")) {
                    startLoginActivity();
                } else {
                    Intent intent = new Intent(PullAudioActivity.this, SendRedEnvelopActivity.class);
                    intent.putExtra("roomid", liveId + "");
                    intent.putExtra("owid", anchorEntity.getFmid() + "");
                    startActivity(intent);

                }
                break;
            case R.id.btn_gift:
                if (AppConfig.deviceId.equals("0")) {
                    startLoginActivity();
                } else {
                    if (giftDialog != null) {
                        giftDialog.show();
                    }
                }
                break;
            case R.id.btn_min:
                // Minimizing shows the floating status window and tears down the timer, chat and
                // binding, but does not call stopAudio, unlike onBackPressed.
                LiveAudioStatusWindow.getInstance().addView();
                SoftInputUtils.hideSoftInput(etChat, this);
                handler.removeCallbacks(durationCallBack);
                presenter.leaveXmpp();
                unbindService(conn);
                // Cleared so onDestroy does not unbind a second time.
                isBind = false;
                finish();
                break;
            case R.id.btn_focus://关注用户
                if (btnSend.getVisibility() == View.VISIBLE) {
                    showEdit(false);
                    SoftInputUtils.hideSoftInput(etChat, this);
                }
                if (AppConfig.deviceId.equals("0")) {
                    startLoginActivity();
                } else {
                    FollowManager.getInstance().follow(anchorEntity);
                    // The button is hidden at once; the 5006 and 5007 events also update it for
                    // this anchor.
                    btnFocus.setVisibility(View.GONE);
                    ToastUtils.showToast(this, "关注成功");
                }
                break;
            case R.id.btn_send://发送
                if (AppConfig.deviceId.equals("0")) {
                    startLoginActivity();
                } else {
                    // All spaces are removed, so a message of only spaces is rejected and spaces
                    // inside a message are dropped as well.
                    String content = etChat.getText().toString().replace(" ", "");
                    if (content.length() > 0) {
                        presenter.sendMsg(content, msgType);
                        etChat.setText("");
                    } else {
                        ToastUtils.showToast(MainApplication.getInstance(), "请输入内容");
                    }
                }

                break;

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result on to UMShareAPI as well.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        // currentLoginType goes back to -1 to mark that no room is open.
        AppConfig.currentLoginType = -1;
        if (service != null) {
            service.stopAudio();
        }
        if (isBind) {
            unbindService(conn);
            // Cleared after unbinding so onDestroy skips its own unbind.
            isBind = false;
        }
        AppConfig.isLiveRoomShowing = false;
        handler.removeCallbacks(durationCallBack);
        presenter.leaveXmpp();
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Repeats the timer removal and the guarded unbind for exits that bypass back or minimize;
        // isBind keeps the unbind to one call.
        handler.removeCallbacks(durationCallBack);
        if (isBind) {
            unbindService(conn);
            isBind = false;
        }
        presenter.leaveXmpp();

    }

    /**
     * Shows the end-of-live summary only while the activity is not finishing.
     */
    private void showLiveEndDialog(int isFollow, int fansNum, int avnelopeCoin, String avatar, long duration) {
        liveEndDialog.setLiveData(isFollow, fansNum, avnelopeCoin, avatar, duration);
        if (liveEndDialog != null && !isFinishing()) {
            liveEndDialog.show();
        }


    }

    public void startLoginActivity() {
        ToastUtils.showToast(this, "请登录");
        startActivity(new Intent(this, LoginActivity.class));

    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        Window window = getWindow();
        View view = window.getDecorView();
        view.getWindowVisibleDisplayFrame(r);
        int screenH = ScreenUtil.getScreenHeight((Context) this);
        // The keyboard height is the screen height minus the visible window height. Example: on a
        // 1920 screen with a visible frame of 0 to 1000, keyHeight is 920, which exceeds 640, so
        // keyboard mode is shown. A frame of 0 to 1800 gives 120, so the normal toolbar returns.
        int keyHeight = screenH - (r.bottom - r.top);
        boolean isKeyboardShow = keyHeight > screenH / 3;
        if (isKeyboardShow) {
            showEdit(true);
        } else {
            showEdit(false);

        }
    }

    /**
     * true swaps the toolbar buttons for the send button. false restores them, but the red packet
     * button stays hidden for recordings.
     */
    public void showEdit(boolean show) {
        if (show) {
            btnShare.setVisibility(View.GONE);
            btnMin.setVisibility(View.GONE);
            btnGift.setVisibility(View.GONE);
            btnRedPacket.setVisibility(View.GONE);
            btnSend.setVisibility(View.VISIBLE);
        } else {
            btnShare.setVisibility(View.VISIBLE);
            btnMin.setVisibility(View.VISIBLE);
            btnGift.setVisibility(View.VISIBLE);
            btnRedPacket.setVisibility(View.VISIBLE);
            btnSend.setVisibility(View.GONE);
            if (isRecord) {
                btnRedPacket.setVisibility(View.GONE);
            }

        }
    }


    @Override
    public void onSure() {
        if (service != null) {
            service.restart();
        }
    }

    @Override
    public void onCancle() {
        if (service != null) {
            service.pause();
            finish();
        }


    }
}
