/*
 * Plays a scheduled live radio stream with chat, gifts, red packets and sharing, and switches to
 * the next program when the schedule says so. findViews reads the program list and server time
 * from the intent, binds views and calls initView, which starts chat, gift loading and a
 * one-second timer. getTomorrowList appends the next day's programs and sets nowEndTime and
 * nextPlayTime. The timer advances a local copy of server time, compares it with those two values
 * and posts EventBus events. onEventMainThread handles those events on the main thread, updating
 * labels, showing or hiding the ended overlay and restarting playback. Keyboard state detected in
 * onGlobalLayout switches the bottom bar between buttons and a send button.
 */
package com.galsadex.android.chianFM.modules.liveRadio;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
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
import com.galsadex.android.chianFM.api.ProgramApi;
import com.galsadex.android.chianFM.bean.ColumnEntity;
import com.galsadex.android.chianFM.bean.LiveMsgBean;
import com.galsadex.android.chianFM.bean.eventbus.AllEventBean;
import com.galsadex.android.chianFM.bean.eventbus.CodeBean;
import com.galsadex.android.chianFM.bean.gift.GiftInfoBean;
import com.galsadex.android.chianFM.bean.gift.MeMessage;
import com.galsadex.android.chianFM.bean.radio.RadioBean;
import com.galsadex.android.chianFM.bean.radio.RadioEntity;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.modules.event.provider.EventChatProvider;
import com.galsadex.android.chianFM.modules.liveAudio.LiveAudioStatusWindow;
import com.galsadex.android.chianFM.modules.widget.LiveAudioGiftTool;
import com.galsadex.android.chianFM.modules.xmpp.presenter.IXmppPresenter;
import com.galsadex.android.chianFM.modules.xmpp.presenter.XmppPresenter;
import com.galsadex.android.chianFM.modules.xmpp.view.IXmppView;
import com.galsadex.android.chianFM.ui.activty.main.LoginActivity;
import com.galsadex.android.chianFM.ui.activty.redp.SendRedEnvelopActivity;
import com.galsadex.android.chianFM.ui.activty.seelive.SeeLiveActivity;
import com.galsadex.android.chianFM.ui.base.BaseNoSwipeBackActivity;
import com.galsadex.android.chianFM.ui.dialog.MessageDialog;
import com.galsadex.android.chianFM.ui.dialog.ShareDialog;
import com.galsadex.android.chianFM.ui.dialog.gift.GiftDialog;
import com.galsadex.android.chianFM.ui.dialog.packet.RedEnvelopeDialog;
import com.galsadex.android.chianFM.util.SmallWindowManager;
import com.galsadex.android.chianFM.util.f.MinWindowManager;
import com.galsadex.android.chianFM.util.f.QiniuLiveUtil;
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
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.umeng.socialize.UMShareAPI;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Acts as the layout listener that detects the keyboard, the view that the chat presenter calls
 * back into, and the listener of the mobile-data confirmation dialog.
 */
public class PullLiveRadioActivity extends BaseNoSwipeBackActivity implements ViewTreeObserver.OnGlobalLayoutListener, IXmppView, MessageDialog.ConfirmListener {

    @BindView(R.id.pl_video_texture_view)
    PLVideoTextureView plVideoTextureView;
    @BindView(R.id.iv_video_bg)
    SimpleDraweeView ivVideoBg;
    @BindView(R.id.loading_view)
    RelativeLayout loadingView;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.rv_chat)
    RecyclerView rvChat;
    @BindView(R.id.iv_chat_status)
    ImageView ivChatStatus;
    @BindView(R.id.gift_item)
    LinearLayout flLayout;
    @BindView(R.id.tv_radio_status)
    TextView tvRadioStatus;
    @BindView(R.id.tv_radio_name)
    TextView tvRadioName;
    @BindView(R.id.tv_current_duration)
    TextView tvCurrentDuration;
    @BindView(R.id.tv_left_time)
    TextView tvLeftTime;
    @BindView(R.id.tv_next_radio)
    TextView tvNextRadio;
    @BindView(R.id.rl_center)
    RelativeLayout rlCenter;
    @BindView(R.id.btn_share)
    ImageView btnShare;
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
    @BindView(R.id.iv_living)
    ImageView ivLiving;
    @BindView(R.id.tv_live_end)
    TextView tvLiveEnd;
    @BindView(R.id.tv_live_end_total_num)
    TextView tvLiveEndTotalNum;
    @BindView(R.id.view_live_end)
    LinearLayout viewLiveEnd;
    @BindView(R.id.tv_online_num)
    TextView tvOnlineNum;
    @BindView(R.id.rl_video_bg)
    View rlVideoBg;

    /**
     * Raw list shared with chatAdapter by reference. notifyChatList appends to it and then tells
     * the adapter which position was inserted.
     */
    private MultiTypeAdapter chatAdapter;
    private List chatList = new ArrayList();
    /**
     * Message type passed with every chat message sent from btn_send; it is never changed here.
     */
    private XmppType msgType = XmppType.kNormalRoomChatMessageType;
    IXmppPresenter presenter;

    private RedEnvelopeDialog redEnvelopeDialog;
    private GiftDialog giftDialog;
    private LiveAudioGiftTool gst;
    /**
     * Player helper used for every play, pause, start and stop call on plVideoTextureView.
     */
    QiniuLiveUtil qiNiuSeeLiveUtil;

    private Timer timer;
    //服务器当前时间
    long nowServerTime;
    /**
     * Server time at the last day-list request. The timer compares nowServerTime against it to
     * request the next day's programs every 86,400,000 ms. nextPlayTime and nowEndTime start at
     * -1, which the timer treats as "not known yet".
     */
    long firstServerTime;
    //下个电台播放时间
    volatile long nextPlayTime = -1L;
    //当前节目结束时间
    volatile long nowEndTime = -1L;
    /**
     * onLineNum counts viewers seen joining or leaving since this screen opened. totalNum starts
     * from the intent extra, is only ever increased, and is the number shown in tvOnlineNum.
     */
    private int onLineNum = 1;
    private int totalNum = 1;
    private String thumb;
    /**
     * Index into radioList of the program now playing or last played. Many reads also use
     * currentPosition + 1 for the next program.
     */
    int currentPosition;

    List<RadioEntity> radioList;
    MessageDialog fmCheckDialog;

    /**
     * Keeps the screen on while this activity is showing, before handing its layout id to the base
     * class.
     */
    @Override
    public int getResLayoutId() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        return R.layout.activity_pull_live_radio;
    }

    @Override
    protected void processLogic() {

    }

    /**
     * Reads the launch extras, validates them, and only then binds views and starts playback. An
     * invalid launch shows a toast and finishes early, before ButterKnife.bind or timer creation.
     */
    @Override
    protected void findViews() {
        nowServerTime = getIntent().getLongExtra("server_time", -1);
        totalNum = getIntent().getIntExtra("total_num", 1);
        thumb = getIntent().getStringExtra("thumb");
        firstServerTime = nowServerTime;

        currentPosition = getIntent().getIntExtra("current_position", -1);
        radioList = getIntent().getParcelableArrayListExtra("radio_list");

        // Rejects a missing or out-of-range position. For example, with 3 programs, position 3
        // fails because the last valid index is 2.
        if (currentPosition == -1 || radioList == null || radioList.size() == 0 || currentPosition > radioList.size() - 1) {
            ToastUtils.showToast(this, "程序错误，现在退出");
            finish();
            return;
        }

        // Requests the next day's list with flag true, so that its success callback also starts
        // playback or shows the mobile-data dialog.
        getTomorrowList(true);

        ButterKnife.bind(this);
        // Closes the app's small floating players before this full-screen player starts.
        SmallWindowManager.getInstance().close();
        LiveAudioStatusWindow.getInstance().audioToVideo();
        MinWindowManager.getInstance().close();
        ImageLoader.loadUrlForType(thumb, ivVideoBg, ImageType.MEDIA_GRID_ITEM);

        // The timer must exist before initView, which schedules timerTask on it.
        timer = new Timer();
        qiNiuSeeLiveUtil = new QiniuLiveUtil();

        initView(radioList.get(currentPosition));
    }

    /**
     * Sizes the video area, creates the dialogs and gift tool, sets up chat, and starts the timer.
     */
    private void initView(RadioEntity currentRadioEntity) {
        // Height is 9/16 of the screen width using integer division; for example, a width of 1080
        // gives 9720 / 16 = 607.
        int height = ScreenUtil.getScreenWidth((Context) this) * 9 / 16;

        ViewGroup.LayoutParams para = plVideoTextureView.getLayoutParams();
        para.height = height;
        plVideoTextureView.setLayoutParams(para);

        // The same LayoutParams object, already holding the 16:9 height, is given to the
        // background and the ended overlay so all three share that height.
        rlVideoBg.setLayoutParams(para);
        viewLiveEnd.setLayoutParams(para);

        gst = new LiveAudioGiftTool(this, flLayout);

        // Created here but shown only when the network is mobile data or on event -5003. Its
        // answer comes back through onSure or onCancle.
        fmCheckDialog = new MessageDialog(this, "处于流量网络，是否继续播放？");
        fmCheckDialog.setListener(this);
        fmCheckDialog.setCanceledOnTouchOutside(false);

        // Every layout pass calls onGlobalLayout, which checks whether the soft keyboard is open.
        layoutPullEventVideo.getViewTreeObserver().addOnGlobalLayoutListener(this);
        layoutPullEventVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // btnSend is visible only in edit mode, so a tap outside the input closes the
                // keyboard only while typing.
                if (btnSend.getVisibility() == View.VISIBLE) {
                    SoftInputUtils.hideSoftInput(etChat, PullLiveRadioActivity.this);
                }
            }
        });

        rvChat.setLayoutManager(LayoutManagers.createVerticalLayoutManager(this));
        chatAdapter = new MultiTypeAdapter(chatList);
        // Chat rows are drawn by EventChatProvider, given the current program's fm id and anchor
        // id.
        chatAdapter.register(LiveMsgBean.class, new EventChatProvider(currentRadioEntity.getFmid(), currentRadioEntity.getAnchorId()));
        rvChat.setAdapter(chatAdapter);

        // The presenter is bound to the first program's chat room. It is not recreated when
        // currentPosition advances.
        presenter = new XmppPresenter(this, currentRadioEntity.getChatroomAddr(), currentRadioEntity.getFmid());
        presenter.initXmpp();
        presenter.initGift();

        // Runs immediately, then once every 1000 ms on the timer's own thread. Each run adds 1000
        // ms to nowServerTime, so the local clock keeps pace with the schedule.
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * 获取未来一天的节目列表
     */
    final void getTomorrowList(final boolean flag) {

        // Asks for programs on the day after nowServerTime. On success, it appends them and
        // recomputes the current end time and the next start time.
        String url = ProgramApi.programLiveColumnAsDayUrl;

        Map<String, Object> map = new HashMap<>();
        map.put("programId", radioList.get(currentPosition).getProgramId());
        // The day is sent as a millisecond timestamp 24 hours ahead of the current server time.
        map.put("day", nowServerTime + 86400000L);

        HttpManager.postForm(url, map, new HttpManager.Callback() {
            @Override
            public void onSuccess(String string) {
                RadioBean bean = JsonUtil.fromJson(string, RadioBean.class);
                // The new day's programs are appended after the existing ones, so radioList grows
                // by one day per request and currentPosition + 1 can reach into them.
                radioList.addAll(bean.getData().getColumnList());

                RadioEntity radioEntity = radioList.get(currentPosition);

                // Both times come from the program list. The timer reads them from another thread,
                // which is why the fields are volatile.
                nowEndTime = DateUtils.parseDateTimeMillis(radioEntity.getEndDateTime());
                nextPlayTime = DateUtils.parseDateTimeMillis(radioList.get(currentPosition + 1).getPlayDateTime());

                if (flag) {
                    // On mobile data, the confirm dialog is shown and the stream is paused. onSure
                    // then starts playback, and onCancle closes the screen.
                    if (NetworkHelper.getNetworkType(PullLiveRadioActivity.this) == NetworkHelper.TYPE_MOBILE) {
                        fmCheckDialog.show();
                        presenter.initXmpp();
                        qiNiuSeeLiveUtil.pause();
                        // The same pause sequence is used by event -5003.
                        EventBus.getDefault().post(new CodeBean(1210212));
                    } else {
                        // Off mobile data, playback starts at once without asking.
                        videoPlay(radioEntity);
                    }
                }
            }

            @Override
            public void onError(String message) {
                super.onError(message);
            }
        });
    }

    /**
     * 用于初始化现在播放的电台信息，然后播放电台
     */
    final void videoPlay(RadioEntity radioEntity) {

        // Fills the header with the current program and the next one, shows the loading state,
        // then starts the stream.
        tvRadioStatus.setText("当前");
        tvRadioName.setText(radioEntity.getName());
        tvCurrentDuration.setText("(" + radioEntity.getPlayTime() + " - " + radioEntity.getEndTime() + ")");
        tvOnlineNum.setText(String.valueOf(totalNum));
        tvNextRadio.setText(radioList.get(currentPosition + 1).getName());

        // Hides the ended overlay so that a restart after a program change shows the video again.
        viewLiveEnd.setVisibility(View.GONE);
        ivVideoBg.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.VISIBLE);

        LogUtils.error("entity.getVideoAddr()=========" + radioEntity.getVideoAddr());
        // The helper is given the background and loading views as well as the player, so it can
        // show and hide them around loading.
        qiNiuSeeLiveUtil.playWithLoading(radioEntity.getVideoAddr(), plVideoTextureView, rlVideoBg, loadingView);
        plVideoTextureView.postInvalidate();
    }

    /**
     * The timer's tick only does arithmetic and posts events; every view change happens in
     * onEventMainThread on the main thread, not on the timer thread.
     */
    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            // Triggers once per 86,400,000 ms of simulated time, that is after about 86,400 ticks.
            // firstServerTime is reset before the request so the next tick does not request again.
            if (nowServerTime - firstServerTime >= 86400000) {
                firstServerTime = nowServerTime;
                getTomorrowList(false);
            }

            //准备下一个电台
            nowServerTime += 1000;
            // Posts a countdown label in the largest whole unit. For example, 5,400,000 ms left
            // gives 1 with the hour suffix; 150,000 ms gives 0 hours, then 2 with the minute
            // suffix; 45,000 ms gives 45 with the second suffix.
            if (nextPlayTime > 0) {

                long time1;

                if (nextPlayTime > nowServerTime) {
                    time1 = (nextPlayTime - nowServerTime) / 3600000;
                    if (0 < time1) {
                        EventBus.getDefault().post(new AllEventBean(12102135, time1 + "小时后"));
                    } else {
                        time1 = (nextPlayTime - nowServerTime) / 60000;
                        if (time1 > 0) {
                            EventBus.getDefault().post(new AllEventBean(12102135, time1 + "分钟后"));
                        } else {
                            time1 = (nextPlayTime - nowServerTime) / 1000;
                            EventBus.getDefault().post(new AllEventBean(12102135, time1 + "秒后"));
                        }
                    }
                }
            }

            // Acts only once the current program's end time has passed.
            if (nowEndTime > 0 && nowEndTime < nowServerTime) {

                // If the next program has not started, it posts the "between programs" event, and
                // does so again on every tick until the next start.
                if (nextPlayTime > nowServerTime) {
                    EventBus.getDefault().post(new AllEventBean(12102136));

                } else {
                    // Once the next start has passed, nowEndTime is cleared before posting
                    // 12102137. That stops further switch events until the handler sets the new
                    // end time.
                    nowEndTime = -1L;
                    EventBus.getDefault().post(new AllEventBean(12102137));
                }
            }
        }
    };

    /**
     * Receives the timer's events and the codes -5005 and -5003. Every branch touches views, so it
     * must run on the main thread.
     */
    @Override
    public void onEventMainThread(AllEventBean bean) {

        switch (bean.getCode()) {
            // time left until the next program
            case 12102135:
                tvLeftTime.setText((String) bean.getOther());
                break;
            // current program ended, next one not started yet
            case 12102136:
                // Shows the next program's name and time range, opens the ended overlay with a
                // replay link to the current program, and pauses playback.
                tvRadioStatus.setText("下个栏目");
                tvRadioName.setText(radioList.get(currentPosition + 1).getName());
                tvCurrentDuration.setText("(" + radioList.get(currentPosition + 1).getPlayTime() + " - " + radioList.get(currentPosition + 1).getEndTime() + ")");
                tvOnlineNum.setText(String.valueOf(totalNum));
                tvNextRadio.setText(radioList.get(currentPosition + 1).getName());
                viewLiveEnd.setVisibility(View.VISIBLE);
                tvLiveEndTotalNum.setText("回放  " + radioList.get(currentPosition).getName());
                qiNiuSeeLiveUtil.pause();
                break;
            // next program starts
            case 12102137:
                // Advances to the next program and recomputes both times from the list, which lets
                // the timer resume its countdown and end checks.
                currentPosition++;
                nowEndTime = DateUtils.parseDateTimeMillis(radioList.get(currentPosition).getEndDateTime());
                nextPlayTime = DateUtils.parseDateTimeMillis(radioList.get(currentPosition + 1).getPlayDateTime());

                viewLiveEnd.setVisibility(View.GONE);
                tvRadioStatus.setText("当前");
                tvRadioName.setText(radioList.get(currentPosition).getName());
                tvCurrentDuration.setText("(" + radioList.get(currentPosition).getPlayTime() + " - " + radioList.get(currentPosition).getEndTime() + ")");
                tvOnlineNum.setText(String.valueOf(totalNum));
                tvNextRadio.setText(radioList.get(currentPosition + 1).getName());

                // Loads the new program's stream and calls start explicitly, because playback may
                // have been paused by the between-programs branch.
                qiNiuSeeLiveUtil.playWithLoading(radioList.get(currentPosition).getVideoAddr(), plVideoTextureView, rlVideoBg, loadingView);
                plVideoTextureView.postInvalidate();
                qiNiuSeeLiveUtil.start();
                break;
            // Dismisses the mobile-data dialog and reinitializes chat without starting playback
            // here.
            case -5005:
                presenter.initXmpp();
                EventBus.getDefault().post(new CodeBean(1210212));
                fmCheckDialog.dismiss();
                break;
            // Repeats the mobile-data pause from getTomorrowList: shows the dialog, reinitializes
            // chat, pauses the player and posts the same code.
            case -5003:
                fmCheckDialog.show();
                presenter.initXmpp();
                qiNiuSeeLiveUtil.pause();
                EventBus.getDefault().post(new CodeBean(1210212));
                break;
        }
    }

    /**
     * Code 60000 closes the keyboard, but only in edit mode.
     */
    public void onEventMainThread(CodeBean bean) {

        switch (bean.getCode()) {

            case 60000:
                if (btnSend.getVisibility() == View.VISIBLE) {
                    SoftInputUtils.hideSoftInput(etChat, PullLiveRadioActivity.this);
                }
                break;
        }
    }

    /**
     * Forwards activity results to UMShareAPI so that share flows opened from ShareDialog get
     * their results.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.btn_share, R.id.btn_red_packet, R.id.btn_gift, R.id.btn_send, R.id.tv_live_end_total_num, R.id.btn_close, R.id.rl_center})
    public void onClick(View view) {

        // Clicks that ClickThrottle reports as double clicks are ignored, on top of the binder's
        // own debouncing.
        if (ClickThrottle.isDoubleClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.btn_share:
                SoftInputUtils.hideSoftInput(etChat, PullLiveRadioActivity.this);
                // A deviceId of "0" is treated as not logged in. Share, red packet, gift and send
                // all redirect to login in that case.
                if (AppConfig.deviceId.equals("0")) {
                    startLoginActivity();
                } else {
                    ShareDialog shareDialog = new ShareDialog(this);
                    shareDialog.requestShare(radioList.get(currentPosition).getFmid());
                    shareDialog.show();
                }
                break;
            case R.id.btn_red_packet:
                if (AppConfig.deviceId.equals("0")) {
                    startLoginActivity();
                } else {
                    Intent intent = new Intent(this, SendRedEnvelopActivity.class);
                    intent.putExtra("roomid", "" + radioList.get(currentPosition).getFmid());
                    intent.putExtra("owid", "" + radioList.get(currentPosition).getAnchorId());
                    LogUtils.error("" + radioList.get(currentPosition).getAnchorId());
                    startActivity(intent);
                }
                break;
            case R.id.btn_gift:
                if (AppConfig.deviceId.equals("0")) {
                    startLoginActivity();
                } else {
                    // giftDialog exists only after initGiftSuccess, so taps before the gift list
                    // arrives do nothing.
                    if (giftDialog != null) {
                        giftDialog.show();
                    }
                }
                break;
            case R.id.btn_send:
                if (AppConfig.deviceId.equals("0")) {
                    startLoginActivity();
                } else {
                    // Removes every space, not only the ends. Input made only of spaces becomes
                    // empty and shows the "please enter content" toast instead of sending.
                    String msg = etChat.getText().toString().replace(" ", "");
                    if (msg.length() > 0) {
                        presenter.sendMsg(msg, msgType);
                        etChat.setText("");
                    } else {
                        ToastUtils.showToast(MainApplication.getInstance(), "请输入内容");
                    }
                }
                break;
            case R.id.tv_live_end_total_num:
                // Opens a replay of the program that just ended. It sets live type 2 on the entity
                // itself in radioList, wraps it with needBack set, and closes this screen.
                RadioEntity radioEntity = radioList.get(currentPosition);
                radioEntity.setLiveType(2);

                ColumnEntity columnEntity = new ColumnEntity(radioEntity);
                columnEntity.setNeedBack(true);
                SeeLiveActivity.start(this, columnEntity);
                finish();
                break;
            case R.id.btn_close:
                onBackPressed();
                break;
        }
    }

    /**
     * Shows a toast and opens LoginActivity without finishing this screen.
     */
    private void startLoginActivity() {
        ToastUtils.showToast(this, "请登录");
        startActivity(new Intent(this, LoginActivity.class));
    }

    /**
     * Edit mode hides the four action buttons and shows only btnSend. Other code uses btnSend's
     * visibility to tell whether the keyboard is open.
     */
    private void showEdit(boolean editing) {
        if (editing) {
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

    /**
     * The user accepted mobile data, so the current program starts playing.
     */
    @Override
    public void onSure() {
        videoPlay(radioList.get(currentPosition));
    }

    /**
     * The user declined mobile data, so the screen closes.
     */
    @Override
    public void onCancle() {
        finish();
    }

    /**
     * Leaves the chat room and stops the player before finishing. onDestroy also calls leaveXmpp,
     * so leaveXmpp can run twice on this path.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (presenter != null) {
            presenter.leaveXmpp();
        }
        qiNiuSeeLiveUtil.stop();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.leaveXmpp();
        }
        // Cancelling the timer stops timerTask from posting any more events after the screen is
        // gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        // Clears the app-wide playing flag, then pauses the player only if the helper still has a
        // video view.
        AppConfig.isPlaying = false;
        if (qiNiuSeeLiveUtil != null && qiNiuSeeLiveUtil.getVideoView() != null) {
            qiNiuSeeLiveUtil.pause();
        }
    }

    /**
     * Treats the window as being in edit mode when the visible frame has shrunk by more than a
     * third of the screen height.
     */
    @Override
    public void onGlobalLayout() {

        Rect r = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

        int screenHeight = ScreenUtil.getScreenHeight((Context) this);
        // For example, with a screen height of 1920 and a visible frame 1000 tall, keyboardHeight
        // is 920. That is above 640, so edit mode is on.
        int keyboardHeight = screenHeight - (r.bottom - r.top);

        if (keyboardHeight > screenHeight / 3) {
            showEdit(true);
        } else {
            showEdit(false);
        }
    }

    /**
     * Passes gifts from the presenter to the tool that animates them inside flLayout.
     */
    @Override
    public void addGiftData(MeMessage meMessage) {
        gst.addGift(meMessage);
    }

    @Override
    public void operation(int operation, int circular) {
    }

    /**
     * Appends the message, scrolls to the last row if the adapter already had items, then reports
     * one inserted row at the new last index.
     */
    @Override
    public void notifyChatList(LiveMsgBean bean) {
        chatList.add(bean);
        if (chatAdapter.getItemCount() != 0) {
            rvChat.scrollToPosition(chatList.size() - 1);
        }
        chatAdapter.notifyItemRangeInserted(chatList.size() - 1, 1);
    }

    @Override
    public void changeCameraStatus(String cameraAddr, int type) {
    }

    @Override
    public void changeCameraStatus(String cameraAddr, int type, String ratio, String frame_rate) {

    }

    @Override
    public void showCloseLive(int isClose, int duration, int isNormalClose, String message, long bechatTime) {
    }

    /**
     * Visibility is changed through runOnUiThread, so this callback can be called from any thread.
     * The icon is shown only while connected.
     */
    @Override
    public void showConnectChatRoomStatus(final boolean success) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    ivChatStatus.setVisibility(View.VISIBLE);
                } else {
                    ivChatStatus.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Builds a new dialog for each red packet and shows it right away.
     */
    @Override
    public void showRedEnvelope(String packetTitle, String packetContent, String accountToken, String packetId, int isGlobel) {
        redEnvelopeDialog = null;
        redEnvelopeDialog = new RedEnvelopeDialog(this);
        redEnvelopeDialog.showFromParts(packetTitle, packetContent, accountToken, packetId, isGlobel);

        if (redEnvelopeDialog != null) {
            redEnvelopeDialog.show();
        }
    }

    /**
     * Lowers onLineNum without going below zero. The label keeps showing totalNum, which is not
     * lowered here.
     */
    @Override
    public void anotherLeave() {
        if (onLineNum > 0) {
            onLineNum--;
            tvOnlineNum.setText(String.valueOf(totalNum));
        }
    }

    /**
     * A join raises both counters, and the label shows the new totalNum.
     */
    @Override
    public void anotherJoin() {
        onLineNum++;
        totalNum++;
        tvOnlineNum.setText(String.valueOf(totalNum));
    }

    /**
     * Creates the gift dialog for the current program's anchor and fm id. btn_gift does nothing
     * until this has run.
     */
    @Override
    public void initGiftSuccess(List<GiftInfoBean> giftInfoBeen) {
        giftDialog = new GiftDialog(this, giftInfoBeen, String.valueOf(radioList.get(currentPosition).getAnchorId()), String.valueOf(radioList.get(currentPosition).getFmid()));
    }
}
