/*
 * Plays one column's video full screen, with top-layer fragments in a pager above it. The column
 * is handed over through the static ColumnState.currentColumn, which start sets before the screen
 * opens. processLogic then reads it, logs into the room through SeeLiveModle and builds the pages.
 * After that it either plays the stored video address at once or, for a column that needs
 * playback, asks for a playback URL and lets SeeLiveCallback take the answer. Network and timer
 * events arrive from EventBus on the main thread. A countdown end swaps in the next column, and
 * mobile data pauses the player behind a confirm dialog whose answer resumes playback or closes
 * the screen.
 */
package com.galsadex.android.chianFM.ui.activty.seelive;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galsadex.android.chianFM.MainApplication;
import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.adapter.FragmentListAdapter;
import com.galsadex.android.chianFM.api.ColumnApi;
import com.galsadex.android.chianFM.bean.ColumnEntity;
import com.galsadex.android.chianFM.bean.eventbus.AllEventBean;
import com.galsadex.android.chianFM.bean.eventbus.CodeBean;
import com.galsadex.android.chianFM.bean.eventbus.Event_TimerBean;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.config.ColumnState;
import com.galsadex.android.chianFM.modle.seelive.SeeLiveModle;
import com.galsadex.android.chianFM.ui.activty.main.LoginActivity;
import com.galsadex.android.chianFM.ui.base.BaseNoSwipeBackActivity;
import com.galsadex.android.chianFM.ui.dialog.MessageDialog;
import com.galsadex.android.chianFM.ui.fragment.seelive.LiveBackTopLayerFragment;
import com.galsadex.android.chianFM.ui.fragment.seelive.LiveTopEmptyFragment;
import com.galsadex.android.chianFM.ui.fragment.seelive.LiveTopLayerFragment;
import com.galsadex.android.chianFM.util.f.LiveRoomManager;
import com.galsadex.android.chianFM.util.f.MinWindowManager;
import com.galsadex.android.chianFM.util.f.QiniuLiveUtil;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.NetworkHelper;
import com.galsadex.android.chianFM.util.publics.LogUtils;
import com.galsadex.android.chianFM.util.publics.ToastUtils;
import com.galsadex.android.chianFM.util.publics.image.ImageLoader;
import com.galsadex.android.chianFM.util.publics.image.ImageType;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.umeng.socialize.UMShareAPI;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * Also acts as the traffic dialog's confirm listener; the public stop, pause and resume methods
 * below forward to the shared videoPlayer.
 */
public class SeeLiveActivity extends BaseNoSwipeBackActivity implements AudioManager.OnAudioFocusChangeListener, MessageDialog.ConfirmListener, LivePlayerHost {

    /**
     * Holds the top-layer fragments: one page when the column's live type is 2, two pages
     * otherwise.
     */
    @ViewInject(R.id.seelive_vp)
    private ViewPager viewPager;

    /**
     * Passed to videoPlayer.play together with the video view; findViews sets its image.
     */
    @ViewInject(R.id.live_pre)
    public ImageView prevButton;

    /**
     * The same surface is given to the model in processLogic and to the player in playVideo.
     */
    @ViewInject(R.id.sv_video)
    private PLVideoTextureView videoView;

    /**
     * Shown by default and for type 2 columns, hidden while a playback column loads or a
     * non-type-2 column plays.
     */
    @ViewInject(R.id.live_back)
    public ImageView backButton;

    /**
     * Visible from findViews until playVideo makes it the player's buffering indicator.
     */
    @ViewInject(R.id.LoadingView)
    private LinearLayout loadingView;

    /**
     * Shows the image at AppConfig.pendingToken and is hidden together with backButton for
     * playback columns.
     */
    @ViewInject(R.id.liveback_main_iv)
    public SimpleDraweeView coverImage;

    private ArrayList<Fragment> fragments;
    private PowerManager powerManager;
    private PowerManager.WakeLock wakeLock;
    /**
     * The column on screen; a countdown end replaces it and writes the new one back to
     * ColumnState.currentColumn as well.
     */
    ColumnEntity currentColumn;

    /**
     * Read from ColumnState.selectedColumn in processLogic and read again when the countdown ends;
     * null means there is no next program.
     */
    private ColumnEntity nextColumn;
    /**
     * Built once in processLogic; every later room login and room update goes through this
     * instance.
     */
    private SeeLiveModle liveModel;
    /**
     * Built once in findViews and reused by onResume and by the network events; its answers arrive
     * in onSure and onCancle.
     */
    private MessageDialog trafficDialog;

    /**
     * Created in findViews and registered with MainApplication, so the application object also
     * holds it.
     */
    QiniuLiveUtil videoPlayer;


    private final int liveMode = 1;

    private final int backMode = 2;
    /**
     * Built in the constructor, before any lifecycle method, so it already exists when
     * processLogic hands it to the model.
     */
    private Handler handler;
    /**
     * Matches the overlay settings result in onActivityResult against the request made in
     * checkOverlayPermission.
     */
    public static int overlayRequestCode = 1234;

    public SeeLiveActivity() {
        handler = new SeeLiveHandler(this);
    }

    /**
     * Opens the screen in the caller's task, with no extra intent flags.
     */
    public static void start(Context context, ColumnEntity cloumn) {
        start(context, cloumn, false);
    }

    /**
     * The column is stored globally before the login check, so ColumnState.currentColumn holds it
     * even when the login screen opens instead. Any floating mini window is closed first. A
     * userKey equal to "0" starts LoginActivity and this screen does not open.
     */
    public static void start(Context context, ColumnEntity cloumn2, boolean isNewTask) {
        ColumnState.currentColumn = cloumn2;
        MinWindowManager.getInstance().close();
        if (AppConfig.userKey.equals("0")) {
            context.startActivity(new Intent(context, LoginActivity.class));
        } else {
            Intent intent = new Intent(context, SeeLiveActivity.class);
            // NEW_TASK lets a non-Activity context start the screen; CLEAR_TOP removes activities
            // above an existing instance in that task.
            if (isNewTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    /**
     * Adds nothing to the default, so a new intent does not rebuild the screen or re-read
     * ColumnState.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public int getResLayoutId() {
        // Keeps the display on for as long as this window is shown; it is set as a side step when
        // the layout id is requested.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_see_live;
    }

    @Override
    protected void findViews() {
        setFullTitleScreen(true);

        // Injection has to come before any use of prevButton or loadingView below, or they would
        // still be null.
        ViewUtils.inject(this);
        powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        wakeLock = this.powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "MyTag");
        prevButton.setImageResource(R.mipmap.live_pre);
        loadingView.setVisibility(View.VISIBLE);
        // A new player per screen; the application's listener is pointed at it straight away.
        videoPlayer = new QiniuLiveUtil();
        MainApplication.getInstance().setListener(videoPlayer);

        trafficDialog = new MessageDialog(this, "处于流量网络，是否继续观看？");
        trafficDialog.setListener(this);
    }

    @SuppressLint("InlinedApi")
    @Override
    protected void processLogic() {
        // ColumnState.currentColumn must be non-null here; start sets it, and the toString call on
        // the next line would throw otherwise.
        currentColumn = ColumnState.currentColumn;
        LogUtils.error("cloumnNow.toString()===" + currentColumn.toString());
        nextColumn = ColumnState.selectedColumn;
        liveModel = new SeeLiveModle(SeeLiveActivity.this, handler, currentColumn, videoView);
        // Program id and fm id become strings by concatenation with ""; the two "0" arguments are
        // passed as they stand.
        liveModel.LoginRoom(AppConfig.userKey, currentColumn.getProgramId() + "", currentColumn.getFmid() + "", "0", "0");
        setupFragments();
    }

    /**
     * Starts the current column's video address on the layout's view. The buffering indicator is
     * set only after play, when the player has a view; onResume guards the same getter with a null
     * check. The fm id is published as AppConfig.channelName for other code to read.
     */
    final void playVideo() {
        videoPlayer.play(this.currentColumn.getVideoAddr(), this.videoView, prevButton);
        videoPlayer.getVideoView().setBufferingIndicator(this.loadingView);
        AppConfig.channelName = "" + currentColumn.getFmid();
        this.videoView.postInvalidate();
    }

    /**
     * Shows cover and back button, loads the cover image and adds one page for live type 2 or two
     * pages otherwise. A column that needs playback hides cover and back and fetches its playback
     * URL instead of playing now. Example: live type 2 without playback gives one
     * LiveBackTopLayerFragment, with cover and back visible, and the video starts at once.
     */
    private void setupFragments() {

        fragments = new ArrayList<Fragment>();
        coverImage.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);
        ImageLoader.loadUrlForType(AppConfig.pendingToken, coverImage, ImageType.NORMAL);
        if (currentColumn.getLiveType() == 2) {
            fragments.add(new LiveBackTopLayerFragment());
        } else {
            fragments.add(new LiveTopLayerFragment());
            fragments.add(new LiveTopEmptyFragment());
        }

        this.viewPager.setCurrentItem(0);
        this.viewPager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), fragments));
        if (this.currentColumn.isNeedBack()) {
            backButton.setVisibility(View.GONE);
            coverImage.setVisibility(View.GONE);
            LogUtils.error("cloumnNow.toString()===" + ColumnApi.getPlaybackUrl(ColumnState.currentColumn.getFmid() + ""));
            HttpManager.get(ColumnApi.getPlaybackUrl(ColumnState.currentColumn.getFmid() + ""), new SeeLiveCallback(SeeLiveActivity.this));
        } else {
            playVideo();
        }
    }

    /**
     * Runs on every return to the screen, the first one included. Before the player has a view
     * nothing happens. On mobile data it pauses and asks for confirmation; on any other network
     * type it restarts the view.
     */
    @Override
    protected void onResume() {
        super.onResume();
        int mType = NetworkHelper.getNetworkType(this);
        if (videoPlayer.getVideoView() != null) {
            if (mType == NetworkHelper.TYPE_MOBILE) {
                videoPlayer.pause();
                trafficDialog.show();
            } else {
                videoPlayer.getVideoView().start();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaves the room through the shared LiveRoomManager when the screen is destroyed.
        LiveRoomManager.getInstance().release();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) { //监控/拦截/屏蔽返回键
            // The player is stopped before finish so the stream does not keep playing after the
            // screen goes; other keys keep their default handling.
            videoPlayer.stop();
            finish();
            return false;
        } else return super.onKeyDown(keyCode, event);
    }

    public void onEventMainThread(Event_TimerBean code) {
        switch (code.getCode()) {
            case 1: //倒计时GG
                // Code 1 ends the countdown. The old column is kept so the model receives both old
                // and new. A type 2 column hides the video and shows the back button. With no next
                // column, only a toast appears. The next column is known once the room's login
                // answer has arrived, so it is read here, not when the screen opens.
                nextColumn = ColumnState.selectedColumn;
                if (nextColumn != null) {
                    // The old room is released before the column swap and the room update below.
                    LiveRoomManager.getInstance().release();
                    ColumnEntity temp = currentColumn;
                    // The chained assignment keeps the field and the global state pointing at the
                    // same column.
                    ColumnState.currentColumn = currentColumn = nextColumn;
                    if (nextColumn.getType() == 2) {
                        videoView.setVisibility(View.INVISIBLE);
                        backButton.setVisibility(View.VISIBLE);
                    } else {
                        videoView.setVisibility(View.VISIBLE);
                        backButton.setVisibility(View.GONE);
                    }
                    // The model gets both the old and the new column to move the room over.
                    liveModel.UpDataRoomInfo(temp, nextColumn);
                    break;
                } else {
                    ToastUtils.showToast(this, "最后一个节目了");

                }
                break;

        }
    }

    /**
     * Both network switches log into the current column's room again and post CodeBean 1210212.
     * Wi-Fi then only dismisses the prompt, while mobile data pauses and shows it. An invalid
     * stream closes the screen, and any other code is ignored.
     */
    @Override
    public void onEventMainThread(AllEventBean eventBean) {
        switch (eventBean.getCode()) {
            case -5005: //从流量切换到WiFi
                liveModel.LoginRoom(AppConfig.userKey, currentColumn.getProgramId() + "", currentColumn.getFmid() + "", "0", "0");
                EventBus.getDefault().post(new CodeBean(1210212));
                trafficDialog.dismiss();
                break;
            case -5003: //切换到流量网络
                liveModel.LoginRoom(AppConfig.userKey, currentColumn.getProgramId() + "", currentColumn.getFmid() + "", "0", "0");
                EventBus.getDefault().post(new CodeBean(1210212));
                videoPlayer.pause();
                trafficDialog.show();
                break;
            case 1210214: //直播流无效，退出。
                ToastUtils.showToast(this, "直播流无效");
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The user accepted mobile data, so playback resumes.
     */
    @Override
    public void onSure() {
        videoPlayer.start();
    }

    @Override
    public void onCancle() {
        videoPlayer.stop();
        finish();
    }

    @Override
    public void onAudioFocusChange(int i) {

    }

    public PLVideoTextureView getVideoView() {
        return this.videoView;
    }

    /**
     * Forwards stop, start and pause to videoPlayer so other code can control playback without
     * holding the player.
     */
    public void stopVideo() {
        videoPlayer.stop();
    }

    public void resumeVideo() {
        videoPlayer.start();
    }

    public void pauseVideo() {
        videoPlayer.pause();
    }

    /**
     * Before API 23 there is no runtime overlay permission, so the mini window opens and the
     * screen closes at once. From 23 on, missing permission opens this package's overlay settings
     * page and the answer arrives in onActivityResult. A granted permission behaves like the
     * old-API case.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void checkOverlayPermission() {
        if (Build.VERSION.SDK_INT < 23) {
            MinWindowManager.getInstance().show();
            finish();
        } else {
            if (!Settings.canDrawOverlays(this)) {
                Toast.makeText(this, "开启悬浮窗权限，收听更方便！", Toast.LENGTH_SHORT).show();
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName())), overlayRequestCode);
            } else {
                MinWindowManager.getInstance().show();
                finish();
            }
        }
    }

    /**
     * Every result goes to UMShareAPI first so share flows can finish. For the overlay request the
     * permission is checked again instead of reading resultCode, and only when it is granted does
     * the mini window open and the screen close.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == overlayRequestCode) {
            if (!Settings.canDrawOverlays(this)) {
                Toast.makeText(SeeLiveActivity.this, "权限授予失败，无法开启悬浮窗", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(SeeLiveActivity.this, "权限授予成功！", Toast.LENGTH_SHORT).show();
                MinWindowManager.getInstance().show();
                finish();
            }
        }

    }
}
