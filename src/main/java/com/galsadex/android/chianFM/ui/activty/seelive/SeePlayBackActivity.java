/*
 * Opens a column's recorded playback full screen, with top-layer fragments in a pager above the
 * video. start stores the column in ColumnState.currentColumn. processLogic then logs into the
 * room through SeeLiveModle and at once requests the playback URL, and PlayBackCallback takes the
 * answer. setupFragments is package-visible and final; it builds the pages and then plays.
 * EventBus events on the main thread handle the countdown end, network switches and an invalid
 * stream, and a confirm dialog gates playback on mobile data.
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
 * Also serves as the traffic dialog's listener; the public stop, pause and resume methods forward
 * to videoPlayer.
 */
public class SeePlayBackActivity extends BaseNoSwipeBackActivity implements AudioManager.OnAudioFocusChangeListener, MessageDialog.ConfirmListener, LivePlayerHost {

    /**
     * One page for live type 2, two pages otherwise, filled by setupFragments.
     */
    @ViewInject(R.id.seelive_vp)
    private ViewPager viewPager;

    @ViewInject(R.id.live_pre)
    public ImageView prevButton;

    /**
     * Given to the model in processLogic and to the player in playVideo.
     */
    @ViewInject(R.id.sv_video)
    private PLVideoTextureView videoView;

    /**
     * Stays visible only for type 2 columns, both at setup and after a countdown swap.
     */
    @ViewInject(R.id.live_back)
    public ImageView backButton;

    @ViewInject(R.id.LoadingView)
    private LinearLayout loadingView;

    /**
     * Shows the image at AppConfig.pendingToken; it is hidden for columns whose type is not 2.
     */
    @ViewInject(R.id.liveback_main_iv)
    public SimpleDraweeView coverImage;

    private ArrayList<Fragment> fragments;
    private PowerManager powerManager;
    private PowerManager.WakeLock wakeLock;
    /**
     * The column on screen; a countdown swap changes this field only, while
     * ColumnState.currentColumn keeps the column the screen opened with.
     */
    ColumnEntity currentColumn;

    /**
     * Read once in processLogic from ColumnState.selectedColumn; the countdown handler uses that
     * stored value.
     */
    private ColumnEntity nextColumn;
    /**
     * Created in processLogic; all room logins and room updates go through it.
     */
    private SeeLiveModle liveModel;
    private MessageDialog trafficDialog;

    /**
     * Created in findViews and registered as the application's listener.
     */
    QiniuLiveUtil videoPlayer;


    private final int liveMode = 1;

    private final int backMode = 2;
    /**
     * Created in the constructor so it exists before processLogic passes it to the model.
     */
    private Handler handler;
    /**
     * Links the overlay settings request to its result in onActivityResult.
     */
    public static int overlayRequestCode = 1234;

    public SeePlayBackActivity() {
        handler = new PlayBackHandler(this);
    }

    public static void start(Context context, ColumnEntity cloumn) {
        start(context, cloumn, false);
    }

    /**
     * Stores the column globally before the login check, then closes any mini window. A userKey of
     * "0" opens LoginActivity instead of this screen. With isNewTask, NEW_TASK allows starting
     * from a non-Activity context and CLEAR_TOP drops activities above an existing instance.
     */
    public static void start(Context context, ColumnEntity cloumn2, boolean isNewTask) {
        ColumnState.currentColumn = cloumn2;
        MinWindowManager.getInstance().close();
        if (AppConfig.userKey.equals("0")) {
            context.startActivity(new Intent(context, LoginActivity.class));
        } else {
            Intent intent = new Intent(context, SeePlayBackActivity.class);
            if (isNewTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public int getResLayoutId() {
        // Keeps the display on while this window is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_see_live;
    }

    @Override
    protected void findViews() {
        setFullTitleScreen(true);

        // Must run before prevButton and loadingView are used below.
        ViewUtils.inject(this);
        powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        wakeLock = this.powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "MyTag");
        prevButton.setImageResource(R.mipmap.live_pre);
        loadingView.setVisibility(View.VISIBLE);
        videoPlayer = new QiniuLiveUtil();
        MainApplication.getInstance().setListener(videoPlayer);

        // One dialog instance, reused on every resume and network change.
        trafficDialog = new MessageDialog(this, "处于流量网络，是否继续观看？");
        trafficDialog.setListener(this);

    }

    @SuppressLint("InlinedApi")
    @Override
    protected void processLogic() {
        // ColumnState.currentColumn must be non-null, as start leaves it; the calls below
        // dereference it.
        currentColumn = ColumnState.currentColumn;
        nextColumn = ColumnState.selectedColumn;
        liveModel = new SeeLiveModle(SeePlayBackActivity.this, handler, currentColumn, videoView);
        liveModel.LoginRoom(AppConfig.userKey, currentColumn.getProgramId() + "", currentColumn.getFmid() + "", "0", "0");
        LogUtils.error("cloumnNow.toString()===" + ColumnApi.getPlaybackUrl(ColumnState.currentColumn.getFmid() + ""));
        // No video plays yet; playback starts only when setupFragments runs.
        HttpManager.get(ColumnApi.getPlaybackUrl(ColumnState.currentColumn.getFmid() + ""), new PlayBackCallback(SeePlayBackActivity.this));
    }

    /**
     * Plays the current column's address on the layout's view, then sets the loading view as the
     * buffering indicator once the player has a view, and publishes the fm id as
     * AppConfig.channelName.
     */
    private void playVideo() {
        videoPlayer.play(this.currentColumn.getVideoAddr(), this.videoView, prevButton);

        videoPlayer.getVideoView().setBufferingIndicator(this.loadingView);
        AppConfig.channelName = "" + currentColumn.getFmid();
        this.videoView.postInvalidate();
    }

    /**
     * Cover and back button start visible and are hidden unless the type is 2; the page count
     * follows the live type. Example: type 2 with live type 1 keeps cover and back and adds two
     * pages, then plays.
     */
    final void setupFragments() {

        fragments = new ArrayList<Fragment>();
        coverImage.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);
        ImageLoader.loadUrlForType(AppConfig.pendingToken, coverImage, ImageType.NORMAL);
        if (currentColumn.getType() != 2) {
            backButton.setVisibility(View.GONE);
            coverImage.setVisibility(View.GONE);
        }
        if (currentColumn.getLiveType() == 2) {
            fragments.add(new LiveBackTopLayerFragment());
        } else {
            fragments.add(new LiveTopLayerFragment());
            fragments.add(new LiveTopEmptyFragment());
        }

        this.viewPager.setCurrentItem(0);
        this.viewPager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), fragments));
        playVideo();
    }

    /**
     * Also runs after the overlay settings page returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        int mType = NetworkHelper.getNetworkType(this);
        if (videoPlayer.getVideoView() != null) {
            // On mobile data, playback pauses and the traffic prompt is
            // shown. No check is made before the player has a video view.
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
        // Leaves the room through the shared LiveRoomManager.
        LiveRoomManager.getInstance().release();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) { //监控/拦截/屏蔽返回键
            // The player is stopped before finish so audio does not outlive the screen.
            videoPlayer.stop();
            finish();
            return false;
        } else return super.onKeyDown(keyCode, event);
    }

    public void onEventMainThread(Event_TimerBean code) {
        switch (code.getCode()) {
            case 1: //倒计时GG
                // Uses the next column stored in processLogic. Later room logins from network
                // events use the swapped-in column's ids, because they read this field.
                if (nextColumn != null) {
                    // The old room is released before the swap and update.
                    LiveRoomManager.getInstance().release();
                    ColumnEntity temp = currentColumn;
                    currentColumn = nextColumn;
                    if (nextColumn.getType() == 2) {
                        videoView.setVisibility(View.INVISIBLE);
                        backButton.setVisibility(View.VISIBLE);
                    } else {
                        videoView.setVisibility(View.VISIBLE);
                        backButton.setVisibility(View.GONE);
                    }
                    // Passes old and new columns so the model can move the room.
                    liveModel.UpDataRoomInfo(temp, nextColumn);
                    break;
                } else {
                    ToastUtils.showToast(this, "最后一个节目了");

                }
                break;

        }
    }

    /**
     * Network switches log into the current room again and post CodeBean 1210212. Mobile data also
     * pauses and prompts, Wi-Fi dismisses the prompt, and 1210214 closes the screen.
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
     * Thin forwards to videoPlayer for callers outside this class.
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
     * Below API 23 the mini window opens and the screen closes straight away. From 23 on, missing
     * permission sends the user to this package's overlay settings and the result comes back in
     * onActivityResult; a permission already granted opens the mini window and closes the screen.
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

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == overlayRequestCode) {
            if (!Settings.canDrawOverlays(this)) {
                Toast.makeText(SeePlayBackActivity.this, "权限授予失败，无法开启悬浮窗", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(SeePlayBackActivity.this, "权限授予成功！", Toast.LENGTH_SHORT).show();
                MinWindowManager.getInstance().show();
                finish();
            }
        }

    }
}
