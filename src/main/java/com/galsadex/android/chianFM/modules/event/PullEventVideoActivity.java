/*
 * Plays a live video event: it loads the event, lets the viewer pick a camera angle, shows chat,
 * gifts and red envelopes, and switches the screen between countdown, live, ended,
 * replay-preparing, replay and finished states. findViews binds the views, sizes the player area
 * to 16:9 and sets up the camera list. processLogic then asks PullEventPresenter for the event,
 * and loadDataSuccess stores eventData, startTime and currentTime before calling initUi. initUi,
 * the countdown runnable and both changeCameraStatus overloads all go through changeCamera, which
 * passes the selected camera's status to changeEventStatus to set visibility and start or pause
 * the player. The XMPP presenter created in initUi sends chat, and incoming messages, gifts, joins
 * and camera changes come back through the IXmppView callbacks.
 */
package com.galsadex.android.chianFM.modules.event;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galsadex.android.chianFM.MainApplication;
import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.LiveMsgBean;
import com.galsadex.android.chianFM.bean.UserEntity;
import com.galsadex.android.chianFM.bean.eventbus.AllEventBean;
import com.galsadex.android.chianFM.bean.eventbus.CodeBean;
import com.galsadex.android.chianFM.bean.gift.GiftInfoBean;
import com.galsadex.android.chianFM.bean.gift.MeMessage;
import com.galsadex.android.chianFM.bean.liveVideo.LiveEventData;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.modules.event.presenter.IPullEventPresenter;
import com.galsadex.android.chianFM.modules.event.presenter.PullEventPresenter;
import com.galsadex.android.chianFM.modules.event.provider.CameraProvider;
import com.galsadex.android.chianFM.modules.event.provider.EventChatProvider;
import com.galsadex.android.chianFM.modules.event.view.IPullEventView;
import com.galsadex.android.chianFM.modules.liveAudio.LiveAudioStatusWindow;
import com.galsadex.android.chianFM.modules.widget.LiveAudioGiftTool;
import com.galsadex.android.chianFM.modules.xmpp.presenter.IXmppPresenter;
import com.galsadex.android.chianFM.modules.xmpp.presenter.XmppPresenter;
import com.galsadex.android.chianFM.modules.xmpp.view.IXmppView;
import com.galsadex.android.chianFM.ui.activty.main.LoginActivity;
import com.galsadex.android.chianFM.ui.activty.redp.SendRedEnvelopActivity;
import com.galsadex.android.chianFM.ui.base.BaseNoSwipeBackActivity;
import com.galsadex.android.chianFM.ui.dialog.MessageDialog;
import com.galsadex.android.chianFM.ui.dialog.ShareDialog;
import com.galsadex.android.chianFM.ui.dialog.gift.GiftDialog;
import com.galsadex.android.chianFM.ui.dialog.packet.RedEnvelopeDialog;
import com.galsadex.android.chianFM.util.SmallWindowManager;
import com.galsadex.android.chianFM.util.f.MinWindowManager;
import com.galsadex.android.chianFM.util.f.QiniuLiveUtil;
import com.galsadex.android.chianFM.util.follow2.UserSession;
import com.galsadex.android.chianFM.util.http.NetworkHelper;
import com.galsadex.android.chianFM.util.publics.ClickThrottle;
import com.galsadex.android.chianFM.util.publics.DateUtils;
import com.galsadex.android.chianFM.util.publics.LayoutManagers;
import com.galsadex.android.chianFM.util.publics.ScreenUtil;
import com.galsadex.android.chianFM.util.publics.SoftInputUtils;
import com.galsadex.android.chianFM.util.publics.ToastUtils;
import com.galsadex.android.chianFM.util.publics.image.ImageLoader;
import com.galsadex.android.chianFM.util.xmpp.XmppType;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.umeng.socialize.UMShareAPI;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class PullEventVideoActivity extends BaseNoSwipeBackActivity implements ViewTreeObserver.OnGlobalLayoutListener,IChangeCameraListener, IPullEventView, IXmppView, MessageDialog.ConfirmListener {

    @BindView(R.id.pl_video_texture_view)
    PLVideoTextureView plVideoTextureView;

    @BindView(R.id.iv_video_bg)
    SimpleDraweeView ivVideoBg;

    @BindView(R.id.loading_view)
    View loadingView;

    @BindView(R.id.rv_visual_angle)
    RecyclerView rvVisualAngle;

    @BindView(R.id.rv_chat)
    RecyclerView rvChat;

    @BindView(R.id.iv_chat_status)
    ImageView ivChatStatus;

    @BindView(R.id.btn_share)
    ImageView btnShare;


    @BindView(R.id.gift_item)
    LinearLayout flLayout;

    @BindView(R.id.tv_chat)
    EditText etChat;

    @BindView(R.id.btn_red_packet)
    ImageView btnRedPacket;

    @BindView(R.id.btn_gift)
    ImageView btnGift;

    @BindView(R.id.btn_close)
    ImageView btnClose;

    @BindView(R.id.btn_send)
    TextView btnSend;

    @BindView(R.id.view_bottom)
    LinearLayout viewBottom;

    @BindView(R.id.layout_pull_event_video)
    RelativeLayout layoutPullEventVideo;

    @BindView(R.id.tv_left_time)
    TextView tvLeftTime;

    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;

    @BindView(R.id.tv_live_end)
    TextView tvLiveEnd;

    @BindView(R.id.view_center_divider)
    View viewCenterDivider;

    @BindView(R.id.tv_live_end_total_num)
    TextView tvLiveEndTotalNum;

    @BindView(R.id.view_live_end)
    LinearLayout viewLiveEnd;

    @BindView(R.id.iv_live_status)
    ImageView ivLiveStatus;

    @BindView(R.id.tv_live_end2)
    TextView tvLiveEnd2;

    @BindView(R.id.video_controller)
    VideoPlayerController controller;

    private int eventId;//直播活动id
    private int liveId;//直播间id
    private int anchorId;//主播id
    private int audienceTotalNum;//观看总人数
    private String chatRoomAddress;//聊天室聊天地址
    private IPullEventPresenter pullEventPresenter;
    private QiniuLiveUtil qiNiuSeeLiveUtil;
    private MultiTypeAdapter visualAngelAdapter;
    /**
     * Backs visualAngelAdapter and holds the same camera bean objects as eventData's list, so
     * status changes to those beans show here after a refresh.
     */
    private List visualAngelList = new ArrayList();
    private RedEnvelopeDialog redEnvelopeDialog;
    private MultiTypeAdapter chatAdapter;
    /**
     * notifyChatList only appends to this list and nothing in this class removes entries, so it
     * grows for the life of the screen.
     */
    private List chatList = new ArrayList();
    private IXmppPresenter presenter;
    /**
     * Every message sent with btnSend uses this type, and nothing here changes it.
     */
    private XmppType msgType = XmppType.kNormalRoomChatMessageType;
    private LiveAudioGiftTool gst; //底部显示礼物的
    private GiftDialog giftDialog;
    private EventCloseDialog closeDialog;
    private MessageDialog fmCheckDialog;//流量播放确认对话框



    /**
     * Values of a camera's getStatus() that changeEventStatus switches on. NOT_START has no case
     * there, so a camera in that status leaves the screen as it is.
     */
    private final int NOT_START = 1;//未开始
    private final int PLAYING = 2;//直播中
    private final int EVENT_END = 3;//直播活动结束
    private final int PLAYBACK_PREPARING = 4;//回放准备中
    private final int PLAYBACK_PREPARED = 5;//回放可用
    private final int EVENT_FINISHED = 6;//直播与回放结束
    /**
     * Stays true until the first initUi call and guards the one-time chat, XMPP and camera-list
     * setup. Any later initUi call only re-applies the selected camera.
     */
    private boolean isFirstLoad = true;
    @Override
    public int getResLayoutId() {
        // Keeps the screen from dimming while this window is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_pull_event_video;
    }

    @Override
    protected void findViews() {
        pullEventPresenter = new PullEventPresenter(this);
        // This global flag is set here and cleared in onDestroy.
        AppConfig.isPlaying = true;
        ButterKnife.bind(this);
        // The progress indicator is dismissed in loadDataSuccess or in loadDataFailed.
        showProgress();
        // If the intent has no eventId, the value is -1 and it is passed to getLiveEvent
        // unchanged.
        eventId = getIntent().getIntExtra("eventId", -1);//前一页传递的eventId

        SmallWindowManager.getInstance().close();
        LiveAudioStatusWindow.getInstance().audioToVideo();
        MinWindowManager.getInstance().close();
        //设置播放器高度
        int width = ScreenUtil.getScreenWidth(this);
        // Height is derived from the screen width at 16:9 with integer division. For example, 1080
        // px gives 1080*9/16 = 607, with the .5 dropped.
        int height = width * 9 / 16;
        // One LayoutParams object, taken from the texture view, is given to all five views so they
        // overlap at the same height.
        ViewGroup.LayoutParams layoutParams = plVideoTextureView.getLayoutParams();
        layoutParams.height = height;
        controller.setLayoutParams(layoutParams);
        loadingView.setLayoutParams(layoutParams);
        plVideoTextureView.setLayoutParams(layoutParams);
        ivVideoBg.setLayoutParams(layoutParams);
        viewLiveEnd.setLayoutParams(layoutParams);
        gst = new LiveAudioGiftTool(this, flLayout);//礼物显示动画

        // Shown on mobile data. onSure resumes playback and onCancle closes the screen, and
        // because touching outside can't dismiss the dialog, the viewer has to pick one.
        fmCheckDialog = new MessageDialog(this, "处于流量网络，是否继续播放？");
        fmCheckDialog.setListener(this);
        fmCheckDialog.setCanceledOnTouchOutside(false);

        rvVisualAngle.setLayoutManager(LayoutManagers.createHorizontalLayoutManager(this));
        visualAngelAdapter = new MultiTypeAdapter(visualAngelList);
        // Each camera of the event becomes one item drawn by CameraProvider, which receives this
        // activity.
        visualAngelAdapter.register(LiveEventData.CameraDataListBean.class, new CameraProvider(this));
        rvVisualAngle.setAdapter(visualAngelAdapter);
        // onGlobalLayout runs on every layout pass of the root and swaps the buttons according to
        // the keyboard's height.
        layoutPullEventVideo.getViewTreeObserver().addOnGlobalLayoutListener(this);
        layoutPullEventVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // btnSend being visible is taken as the sign that the keyboard is open, so a tap
                // on the background closes it.
                if (btnSend.getVisibility() == View.VISIBLE) {
                    SoftInputUtils.hideSoftInput(etChat,PullEventVideoActivity.this);
                }
            }
        });

        etChat.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When the event disables chat, the touch is consumed so the field never takes
                // focus, and a toast explains why. Before the event has loaded, eventData is null
                // and touches pass through.
                if (eventData != null && !eventData.isEnableChat()) {
                    ToastUtils.showToast(PullEventVideoActivity.this, "本房间禁止聊天");
                    return true;
                } else {
                    return false;
                }
            }
        });

        qiNiuSeeLiveUtil = new QiniuLiveUtil();
    }

    @Override
    protected void processLogic() {
        // The result comes back through loadDataSuccess or loadDataFailed.
        pullEventPresenter.getLiveEvent(eventId);
    }

    private void initUi() {
        if (isFirstLoad){
            isFirstLoad = false;
            tvLeftTime.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });

            chatRoomAddress = eventData.getChatRoomAddr();
            liveId = eventData.getLiveId();
            anchorId = eventData.getAnchorId();
            // EventChatProvider needs liveId and anchorId, so they have to be read from eventData
            // first.
            rvChat.setLayoutManager(LayoutManagers.createVerticalLayoutManager(this));
            chatAdapter = new MultiTypeAdapter(chatList);
            chatAdapter.register(LiveMsgBean.class, new EventChatProvider(liveId,anchorId));
            rvChat.setAdapter(chatAdapter);

            // The XMPP presenter can only be built once the room address and live id are known.
            // Until then presenter is null, which is why onBackPressed and onDestroy check it.
            presenter = new XmppPresenter(this, chatRoomAddress, liveId);
            presenter.initXmpp();
            presenter.initGift();
            // Cameras are added once. Later status changes to these same beans reach the strip
            // through the notifyDataSetChanged call in changeCamera.
            visualAngelList.addAll(eventData.getCameraDataList());
            visualAngelAdapter.notifyDataSetChanged();
            audienceTotalNum = eventData.getAudienceTotalNum();
            tvTotalNum.setVisibility(View.VISIBLE);
            tvTotalNum.setText(audienceTotalNum + "");
            // The first load starts on the first camera.
            changeCamera(0);
        }else {
            // Later calls keep the camera the viewer selected.
            changeCamera(selectedPosition);
        }
    }

    private void changeEventStatus(int status) {
        // Each case sets the full visibility of the overlays, so the result does not depend on the
        // previous status.
        switch (status) {
            case PLAYING://直播中，未到开始时间时显示倒计时
                // currentTime comes from loadDataSuccess and is advanced by the countdown
                // runnable, so a live camera before its start time shows a countdown instead of
                // playing.
                if (startTime > currentTime) {
                    //控制器
                    controller.setVisibility(View.GONE);
                    //未开始显示时间,在线人数
                    tvLeftTime.setVisibility(View.VISIBLE);
                    tvTotalNum.setVisibility(View.VISIBLE);
                    ivLiveStatus.setVisibility(View.GONE);
                    viewLiveEnd.setVisibility(View.GONE);
                    //显示边框图
                    ivVideoBg.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                    //开启倒计时
                    handler.removeCallbacks(runnable);
                    // Removing any pending tick first keeps a single countdown loop, even if this
                    // case runs again while one is queued.
                    handler.post(runnable);
                    //流量判断
                    judgeNetwork(false);
                    break;
                } else {
                    //控制器
                    controller.setVisibility(View.GONE);
                    //隐藏定时器，显示在线人数
                    tvLeftTime.setVisibility(View.GONE);
                    tvTotalNum.setVisibility(View.VISIBLE);
                    ivLiveStatus.setVisibility(View.VISIBLE);
                    viewLiveEnd.setVisibility(View.GONE);
                    //显示边框图
                    ivVideoBg.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.VISIBLE);
                    //显示直播中角标
                    ivLiveStatus.setImageResource(R.mipmap.iv_audio_playing);
                    //播放地址
                    currentPlayUrl = eventData.getCameraDataList().get(selectedPosition).getRtmpPlayUrl();
                    qiNiuSeeLiveUtil.playWithLoading(currentPlayUrl, plVideoTextureView, ivVideoBg,loadingView);
                    plVideoTextureView.postInvalidate();
                    //流量判断
                    judgeNetwork(true);
                }
                break;
            // The live part is over: the end panel shows with the running audience total, and the
            // player is paused.
            case EVENT_END:
                //隐藏控制器
                controller.setVisibility(View.GONE);
                //隐藏定时器与在线人数，显示直播结束，和观众数量
                tvLeftTime.setVisibility(View.GONE);
                tvTotalNum.setVisibility(View.GONE);
                ivLiveStatus.setVisibility(View.GONE);
                viewLiveEnd.setVisibility(View.VISIBLE);
                tvLiveEnd2.setVisibility(View.GONE);
                tvLiveEnd.setText("直播已结束");
                tvLiveEndTotalNum.setText("累计观看人数   " + audienceTotalNum);

                //流量判断
                judgeNetwork(false);
                break;
            // Uses the same end panel with the extra line tvLiveEnd2. A later changeCameraStatus
            // call with a new status and record addresses moves the camera on.
            case PLAYBACK_PREPARING:
                //隐藏控制器
                controller.setVisibility(View.GONE);
                tvLeftTime.setVisibility(View.GONE);
                tvTotalNum.setVisibility(View.GONE);
                ivLiveStatus.setVisibility(View.GONE);
                //显示回放准备中
                viewLiveEnd.setVisibility(View.VISIBLE);
                tvLiveEnd2.setVisibility(View.VISIBLE);
                tvLiveEnd.setText("正在生成回放");
                tvLiveEndTotalNum.setText("累计观看人数   " + audienceTotalNum);

                //流量判断
                judgeNetwork(false);
                break;
            // The replay plays the camera's M3U8 record address and hands the texture view to the
            // controller, which is visible only in this state.
            case PLAYBACK_PREPARED:
                //显示控制器
                controller.setVisibility(View.VISIBLE);
                tvLeftTime.setVisibility(View.GONE);
                tvTotalNum.setVisibility(View.GONE);
                //显示直播回放状态
                ivLiveStatus.setVisibility(View.VISIBLE);
                //隐藏直播已结束
                viewLiveEnd.setVisibility(View.GONE);
                //显示边框图
                ivVideoBg.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                //显示回放
                ivLiveStatus.setImageResource(R.mipmap.iv_audio_playback);
                //播放地址
                currentPlayUrl = eventData.getCameraDataList().get(selectedPosition).getRecordAddrM3U8();
                qiNiuSeeLiveUtil.play(currentPlayUrl, plVideoTextureView,ivVideoBg);
                plVideoTextureView.postInvalidate();
                //控制器播放器设置
                controller.setTextureView(plVideoTextureView);
                //流量判断
                judgeNetwork(false);
                break;
            // Leaves the chat room and shows the closing dialog, and dismissing that dialog
            // finishes the activity. The time passed is the end and start difference divided by
            // 1000, so a difference of 5400000 gives 5400.
            case EVENT_FINISHED:
                controller.setVisibility(View.GONE);
                //隐藏倒计时，在线人数，显示已结束
                tvLeftTime.setVisibility(View.GONE);
                tvTotalNum.setVisibility(View.GONE);
                ivLiveStatus.setVisibility(View.GONE);
                viewLiveEnd.setVisibility(View.GONE);
                ivVideoBg.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);

                //离开聊天室
                presenter.leaveXmpp();
                //展示关闭dialog
                showCloseLive(-1, audienceTotalNum, 0, eventData.getPreThumb(), (eventData.getEndTime()-eventData.getStartTime())/1000);
                break;
        }
    }

    /**
     * On network type 2 playback is always paused and the dialog shown, whatever the status.
     * onSure resumes the player. On other networks only the live status starts the
     * player; every other status pauses it, including just after playback begins.
     */
    private void judgeNetwork(boolean isLive) {
        // On mobile data, the confirm dialog opens, XMPP is initialised again, the player is
        // paused, and a CodeBean is posted on EventBus for other subscribers.
        if (NetworkHelper.getNetworkType(this) == NetworkHelper.TYPE_MOBILE) {//流量播放
            fmCheckDialog.show();
            presenter.initXmpp();
            qiNiuSeeLiveUtil.pause();
            EventBus.getDefault().post(new CodeBean(1210212));
        } else {
            if (isLive){
                qiNiuSeeLiveUtil.start();
            }else {
                qiNiuSeeLiveUtil.pause();
            }

        }
    }


    /**
     * 监听网络变化，流量网络下暂停播放并弹出确认框
     */
    @Override
    public void onEventMainThread(AllEventBean bean) {
        switch (bean.getCode()) {
            // Initialises XMPP, posts the same CodeBean and closes the confirm dialog, but does
            // not start the player.
            case -5005:
                presenter.initXmpp();
                EventBus.getDefault().post(new CodeBean(1210212));
                fmCheckDialog.dismiss();
                break;
            // Repeats the mobile-data branch of judgeNetwork.
            case -5003:
                fmCheckDialog.show();
                presenter.initXmpp();
                qiNiuSeeLiveUtil.pause();
                EventBus.getDefault().post(new CodeBean(1210212));
                break;
            default:
                break;
        }
    }

    public void onEventMainThread(CodeBean bean){
        switch (bean.getCode()) {
            case 60000:
                // Closes the keyboard only if it is open, judged by btnSend being visible.
                if (btnSend.getVisibility() == View.VISIBLE) {
                    SoftInputUtils.hideSoftInput(etChat, PullEventVideoActivity.this);
                }
                break;
        }
    }

    @Override
    public void addGiftData(MeMessage giftBean) {
        // The gift is handed to the gift tool built on flLayout in findViews.
        gst.addGift(giftBean);
    }

    @Override
    public void operation(int code, int operateCount) {

    }

    @Override
    public void notifyChatList(LiveMsgBean msg) {
        chatList.add(msg);
        if (chatAdapter.getItemCount() != 0) {
            rvChat.scrollToPosition(chatList.size() - 1);
        }
        chatAdapter.notifyItemRangeInserted(chatList.size() - 1, 1);
    }

    @Override
    public void showCloseLive(int count, int liveId, int endstate, String thumb, long time) {
        closeDialog = new EventCloseDialog(this);
        closeDialog.initDialog(eventData.getPreThumb(), audienceTotalNum, time);
        // Any dismissal of the dialog closes the activity.
        closeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                PullEventVideoActivity.this.finish();
            }
        });
        closeDialog.show();
    }

    @Override
    public void showConnectChatRoomStatus(final boolean isSuccess) {
        // The visibility change is posted to the UI thread, so this callback can be reached from
        // another thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isSuccess) {
                    ivChatStatus.setVisibility(View.VISIBLE);
                } else {
                    ivChatStatus.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void showRedEnvelope(String accountId, String envelopeId, String img, String desc, int userId) {
        redEnvelopeDialog = null;
        // Each envelope gets a new dialog, which replaces the reference to the earlier one.
        redEnvelopeDialog = new RedEnvelopeDialog(this);
        redEnvelopeDialog.showFromParts(accountId, envelopeId, img, desc, userId);
        if (redEnvelopeDialog != null) {
            redEnvelopeDialog.show();
        }
    }

    @Override
    public void anotherLeave() {

    }

    @Override
    public void anotherJoin() {
        // Only joins change the count and anotherLeave does nothing, so this is a running total of
        // joins. It is shown in both the live counter and the end panel.
        audienceTotalNum++;
        tvTotalNum.setText(audienceTotalNum + "");
        tvLiveEndTotalNum.setText("累计观看人数   " + audienceTotalNum);
    }

    @Override
    public void initGiftSuccess(List<GiftInfoBean> list) {
        // giftDialog stays null until the gift list arrives, so btnGift does nothing before then.
        giftDialog = new GiftDialog(this, list, String.valueOf(anchorId), String.valueOf(liveId));
    }

    @Override
    public void changeCameraStatus(String eventId, int status) {
        // The id is compared with each camera's id as text, so camera 12 matches "12". Every
        // matching camera is updated, and the screen is then refreshed for the selected camera,
        // whichever one changed.
        for (LiveEventData.CameraDataListBean bean : eventData.getCameraDataList()) {
            if (eventId.equals(bean.getCameraId()+"")) {
                bean.setStatus(status);
                changeCamera(selectedPosition);
            }
        }
    }

    @Override
    public void changeCameraStatus(String eventId, int status, String m3U8, String mp4) {
        // Same matching as above, but the new record addresses are also stored so
        // PLAYBACK_PREPARED can play the M3U8 one.
        for (LiveEventData.CameraDataListBean bean : eventData.getCameraDataList()) {
            if (eventId.equals(bean.getCameraId()+"")) {
                bean.setStatus(status);
                bean.setRecordAddrM3U8(m3U8);
                bean.setRecordAddrMP4(mp4);
                changeCamera(selectedPosition);
            }
        }
    }

    //流量播放
    @Override
    public void onSure() {
        // Continuing on mobile data resumes the player the current camera has set up.
        qiNiuSeeLiveUtil.start();
    }

    @Override
    public void onCancle() {
        // Declining to play on mobile data closes the screen.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Adds leaving the chat room and stopping the player to the default back handling, and
        // btnClose also comes through here.
        super.onBackPressed();
        if (presenter != null) {
            presenter.leaveXmpp();
        }
        qiNiuSeeLiveUtil.stop();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Leaves chat if it was set up, releases the controller, clears the global playing flag,
        // pauses the player if it has a view, and removes the countdown so it cannot tick on a
        // destroyed activity.
        super.onDestroy();
        if (presenter != null) {
            presenter.leaveXmpp();
        }
        controller.destroyView();
        AppConfig.isPlaying = false;
        if (qiNiuSeeLiveUtil.getVideoView() != null) {
            qiNiuSeeLiveUtil.pause();
        }
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        // The visible frame shrinks when the keyboard opens, and a gap larger than a third of the
        // screen counts as the keyboard. On a 1920 px screen, a visible height of 1100 gives 820 >
        // 640 and shows the send layout, while 1800 gives 120 and does not.
        int heightDiff = ScreenUtil.getScreenHeight(this) - (r.bottom - r.top);
        boolean isKeyBoard = heightDiff > ScreenUtil.getScreenHeight(this) / 3;
        if (isKeyBoard) {
            showEdit(true);
        } else {
            showEdit(false);
        }
    }

    private void startLoginActivity() {
        ToastUtils.showToast(this, "请登录");
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    private void showEdit(boolean isShow) {
        // While typing, btnSend is the only button shown; otherwise the four action buttons show
        // and btnSend is hidden. Other code reads btnSend's visibility as the keyboard state.
        if (isShow) {
            btnShare.setVisibility(View.GONE);
            btnClose.setVisibility(View.GONE);
            btnGift.setVisibility(View.GONE);
            btnRedPacket.setVisibility(View.GONE);
            btnSend.setVisibility(View.VISIBLE);
        } else {
            btnShare.setVisibility(View.VISIBLE);
            btnClose.setVisibility(View.VISIBLE);
            btnGift.setVisibility(View.VISIBLE);
            btnRedPacket.setVisibility(View.VISIBLE);
            btnSend.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed to UMShareAPI so sharing started from btn_share gets its outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.btn_share, R.id.btn_red_packet, R.id.btn_gift, R.id.btn_close, R.id.btn_send})
    public void onClick(View view) {
        // Clicks that ClickThrottle reports as repeats are dropped, on top of the listener's own
        // debouncing.
        if (ClickThrottle.isDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_share:
                SoftInputUtils.hideSoftInput(etChat, PullEventVideoActivity.this);
                // A deviceId equal to "0" sends the viewer to the login screen here, and the red
                // packet, gift and send cases do the same.
                if (AppConfig.deviceId.equals("0")) {
                    startLoginActivity();
                } else {
                    ShareDialog shareDialog = new ShareDialog(this);
                    shareDialog.requestShare(liveId);
                    shareDialog.show();
                }
                break;
            case R.id.btn_red_packet:
                if (AppConfig.deviceId.equals("0")) {
                    startLoginActivity();
                } else {
                    if (eventData != null && eventData.isEnableRedpacket()) {
                        //发红包
                        Intent redEnvelopIntent = new Intent(this, SendRedEnvelopActivity.class);
                        // The room id and owner id are passed as strings.
                        redEnvelopIntent.putExtra("roomid", liveId+"");
                        redEnvelopIntent.putExtra("owid", anchorId+"");
                        startActivity(redEnvelopIntent);
                    } else {
                        ToastUtils.showToast(this, "本房间禁止发红包");
                    }
                }
                break;
            case R.id.btn_gift:
                if (AppConfig.deviceId.equals("0")) {
                    startLoginActivity();
                } else {
                    if (eventData != null && eventData.isEnableGift()) {
                        if (giftDialog != null) {
                            giftDialog.show();
                        }
                    } else {
                        ToastUtils.showToast(this, "本房间禁止发礼物");
                    }
                }
                break;
            case R.id.btn_close:
                this.onBackPressed();
                break;
            case R.id.btn_send:
                if (AppConfig.deviceId.equals("0")) {
                    startLoginActivity();
                } else {
                    if (eventData != null && eventData.isEnableChat()) {
                        // Every space is removed, not only leading and trailing ones, so "hi
                        // there" is sent as "hithere" and input made only of spaces is rejected.
                        String body = etChat.getText().toString().replace(" ", "");
                        if (body.length() > 0) {
                            presenter.sendMsg(body, msgType);
                            etChat.setText("");
                        } else {
                            ToastUtils.showToast(MainApplication.getInstance(), "请输入内容");
                        }
                    } else {
                        ToastUtils.showToast(this, "本房间禁止聊天");
                    }
                }
                break;
        }
    }

    @Override
    public void changeCamera(int selectedPosition) {
        // Returns without changes until the event has at least one camera, so calls made before
        // loadDataSuccess do nothing.
        if (eventData == null || eventData.getCameraDataList()==null || eventData.getCameraDataList().size() < 1) {
            return;
        }
        // selectedPosition is not range-checked and has to be below the camera count.
        LiveEventData.CameraDataListBean cameraData = eventData.getCameraDataList().get(selectedPosition);
        // It is stored before changeEventStatus runs, because that method reads it to choose the
        // play address.
        this.selectedPosition = selectedPosition;
        changeEventStatus(cameraData.getStatus());
        // Refreshes the camera strip so the new selection is drawn.
        visualAngelAdapter.notifyDataSetChanged();
    }

    /**
     * A Handler created without a Looper uses the current thread's, which here is the main thread,
     * so the countdown can update views.
     */
    Handler handler = new Handler();
    int selectedPosition = 0;

    /**
     * Ticks once a second: it shows the time left, posts itself again and adds 1000 to currentTime
     * instead of reading a clock. With 3000 left, it shows 3000, 2000 and 1000, and on the fourth
     * tick it hides the countdown and calls changeCamera, which now takes the live branch.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (currentTime < startTime) {
                tvLeftTime.setVisibility(View.VISIBLE);
                tvLeftTime.setText("剩余：" + DateUtils.formatDuration((startTime - currentTime)));
                handler.postDelayed(runnable, 1000);
                currentTime += 1000;
            } else {
                tvLeftTime.setVisibility(View.GONE);
                handler.removeCallbacks(runnable);
                changeCamera(selectedPosition);
            }
        }
    };

    @Override
    public void loadDataFailed(String msg) {
        // On failure the screen stays without event data, and only the toast and the dismissed
        // progress indicator show it.
        ToastUtils.showToast(this, msg);
        dismissProgress();
    }

    long startTime;
    LiveEventData eventData;
    long currentTime;
    private String currentPlayUrl;

    @Override
    public void loadDataSuccess(LiveEventData eventData, long currentTime) {
        // currentTime and startTime are set before initUi so the countdown check in
        // changeEventStatus uses this load's times.
        this.currentTime = currentTime;
        startTime = eventData.getStartTime();
        this.eventData = eventData;
        if (this.eventData != null) {
            ImageLoader.loadUrl(this.eventData.getPreThumb(), ivVideoBg);
            initUi();
            // System notices are shown as coming from the current user's entity (a blank one for a
            // viewer who is not signed in).
            UserEntity userEntity = UserSession.getInstance().getUser(AppConfig.deviceId);
            if (userEntity == null) {
                userEntity = new UserEntity();
            }
            // Each disabled feature adds a red system line to the chat. This relies on
            // chatAdapter, which initUi has just created.
            if (!this.eventData.isEnableChat()) {
                notifyChatList(new LiveMsgBean(userEntity.getUserId(), "系统消息", "", "本房间禁止聊天", "#FF1000", userEntity));
            }
            if (!this.eventData.isEnableRedpacket()) {
                notifyChatList(new LiveMsgBean(userEntity.getUserId(), "系统消息", "", "本房间禁止发红包", "#FF1000", userEntity));
            }
            if (!this.eventData.isEnableGift()) {
                notifyChatList(new LiveMsgBean(userEntity.getUserId(), "系统消息", "", "本房间禁止发礼物", "#FF1000", userEntity));
            }
        }
        // The progress indicator is dismissed even when eventData is null.
        dismissProgress();
    }
}
