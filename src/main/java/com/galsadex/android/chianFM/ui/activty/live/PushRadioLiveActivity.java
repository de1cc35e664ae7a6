/*
 * Pushes camera and microphone to an RTMP URL taken from the first camera entry of the first live
 * activity in the anchor session, using the Qiniu streaming SDK. startPushing builds the stream,
 * camera and microphone settings, adds the top fragment, then creates and prepares a
 * MediaStreamingManager and registers this activity as its state, session and status listener.
 * State callbacks feed a main-looper handler, where READY queues a delayed start message, while
 * the lifecycle methods resume, pause and destroy the manager. Event-bus messages stop the stream,
 * toggle the light, queue a retry or queue a camera switch. The single-button confirm dialog
 * finishes the activity on confirm.
 */
package com.galsadex.android.chianFM.ui.activty.live;

import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.ActivityLiveListBean;
import com.galsadex.android.chianFM.bean.QiNiuEventBus;
import com.galsadex.android.chianFM.bean.eventbus.AllEventBean;
import com.galsadex.android.chianFM.config.AppState;
import com.galsadex.android.chianFM.modules.network.api.ApiUtils;
import com.galsadex.android.chianFM.modules.startAudioLive.PushRadioLiveFragment;
import com.galsadex.android.chianFM.ui.base.BaseNoSwipeBackActivity;
import com.galsadex.android.chianFM.ui.dialog.ConfirmDialog;
import com.galsadex.android.chianFM.ui.myview.live.CameraPreviewFrameView;
import com.galsadex.android.chianFM.ui.myview.live.FocusIndicatorRotateLayout;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.session.AnchorSession;
import com.qiniu.android.dns.DnsManager;
import com.qiniu.android.dns.IResolver;
import com.qiniu.android.dns.NetworkInfo;
import com.qiniu.android.dns.http.DnspodFree;
import com.qiniu.android.dns.local.AndroidDnsServer;
import com.qiniu.android.dns.local.Resolver;
import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting.CAMERA_FACING_ID;
import com.qiniu.pili.droid.streaming.MediaStreamingManager;
import com.qiniu.pili.droid.streaming.MicrophoneStreamingSetting;
import com.qiniu.pili.droid.streaming.StreamStatusCallback;
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.qiniu.pili.droid.streaming.StreamingSessionListener;
import com.qiniu.pili.droid.streaming.StreamingState;
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener;
import com.qiniu.pili.droid.streaming.widget.AspectFrameLayout;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import static com.qiniu.pili.droid.streaming.CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_3RD;
import static com.qiniu.pili.droid.streaming.CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK;
import static com.qiniu.pili.droid.streaming.CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT;

/**
 * 直播view,仅仅用来推流
 */
public class PushRadioLiveActivity extends BaseNoSwipeBackActivity implements ConfirmDialog.ConfirmListener, StreamStatusCallback, StreamingSessionListener, StreamingStateChangedListener {

    /**
     * Message codes posted to the handler; PushHandler decides what each one does.
     */
    protected static final int MSG_START = 0;
    protected static final int MSG_STOP = 1;
    private static final int MSG_RETRY = 4;
    protected MediaStreamingManager streamingManager;
    @BindView(R.id.cameraPreview_surfaceView)
    CameraPreviewFrameView cameraPreviewSurfaceView; //直播视图，容纳画面的
    @BindView(R.id.focus_indicator)
    View focusIndicator;//相机聚焦动画
    @BindView(R.id.focus_indicator_rotate_layout)
    FocusIndicatorRotateLayout focusIndicatorRotateLayout;
    @BindView(R.id.cameraPreview_afl)
    AspectFrameLayout cameraPreviewAfl;
    /**
     * These three settings objects are filled in startPushing and passed together to prepare.
     */
    protected CameraStreamingSetting cameraSetting;//设置摄像头
    protected MicrophoneStreamingSetting microphoneSetting;//设置麦克风
    protected StreamingProfile streamingProfile;//推流配置
    ConfirmDialog confirmDialog;
    boolean isShutdown;
    private boolean restartOnShutdown = false;
    protected boolean isReady = false;
    boolean pending = false;
    /**
     * Tracks only which light command was last sent, so the next light event sends the other one.
     */
    private boolean lightOn = false;
    /**
     * Holds the ordinal of the chosen facing and is advanced by CameraSwitchTask.
     */
    private int cameraIndex;
    private CameraSwitchTask switchCameraTask = new CameraSwitchTask();

    /**
     * Never reassigned here, so onKeyDown always hands key events to this instance.
     */
    private PushRadioLiveFragment liveFragment = new PushRadioLiveFragment();

    @Override
    public int getResLayoutId() {
        // requestWindowFeature only works before the content view is set, so it runs here while
        // the layout id is being requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        } else {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//保持屏幕常亮
        // Portrait is requested here, but onResume switches to landscape if it is not already set.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏
        return R.layout.activity_up_live;
    }


    @Override
    protected void findViews() {
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic() {
        // The dialog text says the event has ended and that confirming exits the live stream; with
        // one button, only onSure can be triggered.
        confirmDialog = new ConfirmDialog(PushRadioLiveActivity.this, "活动已结束\n确认后退出直播");
        confirmDialog.setSureText("确认");
        confirmDialog.setSingleButton();
        confirmDialog.setConfirmListener(PushRadioLiveActivity.this);

        startPushing();
    }

    private void startPushing() {
        //真正开启推流的地方
        List<ActivityLiveListBean> list = AnchorSession.getInstance().getBean(AppState.LIVE_KEY).getActivityLiveList();
        // Without a live entry or camera data, setup stops here and streamingManager stays null,
        // which is why the lifecycle methods check for null.
        if (list == null || list.size() == 0) {
            return;
        }
        ActivityLiveListBean activityLiveListBean = list.get(0);
        if (activityLiveListBean == null || activityLiveListBean.getCameraDataList() == null || activityLiveListBean.getCameraDataList().size() == 0) {
            return;
        }

        String rtmpPushUrl = activityLiveListBean.getCameraDataList().get(0).getRtmpPushUrl();//获取直播推流地址
        // 用来保存配置
        streamingProfile = new StreamingProfile();
        try {
            // A malformed URL is only logged and setup continues with the profile's publish URL
            // unset.
            streamingProfile.setPublishUrl(rtmpPushUrl);//设置推流地址
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        // Encoding is landscape while the page starts in portrait; onResume then moves the
        // activity to landscape.
        streamingProfile.setVideoQuality(20)
                .setAudioQuality(11)
                .setEncodingSizeLevel(1)
                .setEncoderRCMode(StreamingProfile.EncoderRCModes.BITRATE_PRIORITY)//设置比特优先
                .setEncodingOrientation(StreamingProfile.ENCODING_ORIENTATION.LAND)//设置横屏
                .setDnsManager(createDnsManager())
                .setAdaptiveBitrateEnable(true)//自适应码率
                .setFpsControllerEnable(true)//帧率控制
                .setStreamStatusConfig(new StreamingProfile.StreamStatusConfig(3))
                .setSendingBufferProfile(new StreamingProfile.SendingBufferProfile(0.2f, 0.8f, 3.0f, 20 * 1000));

        // The chosen facing, not the fixed camera id 0, picks the camera, and its ordinal seeds
        // the camera switch cycle.
        CAMERA_FACING_ID id = chooseCameraFacing();
        cameraIndex = id.ordinal();
        cameraSetting = new CameraStreamingSetting();//设置摄像头
        cameraSetting.setCameraId(0)
                .setContinuousFocusModeEnabled(true)
                .setRecordingHint(false)
                .setCameraFacingId(id)
                .setBuiltInFaceBeautyEnabled(true)
                .setResetTouchFocusDelayInMs(3000)
                .setFocusMode("continuous-video")
                .setCameraPrvSizeLevel(CameraStreamingSetting.PREVIEW_SIZE_LEVEL.SMALL)
                .setCameraPrvSizeRatio(CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_16_9)
                .setFaceBeautySetting(new CameraStreamingSetting.FaceBeautySetting(0.8f, 0.6f, 0.6f))//脸部美化
                .setVideoFilter(CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_BEAUTY)
                .setFrontCameraMirror(false);

        //设置麦克风
        microphoneSetting = new MicrophoneStreamingSetting();
        microphoneSetting.setBluetoothSCOEnabled(false);
        addFragment(R.id.layout_top, liveFragment);
        cameraPreviewAfl.setShowMode(AspectFrameLayout.SHOW_MODE.FULL);
        // The manager draws into the aspect layout and the preview view, which must already be
        // bound, and starts with software video and audio codecs.
        streamingManager = new MediaStreamingManager(this, cameraPreviewAfl, cameraPreviewSurfaceView, AVCodecType.SW_VIDEO_WITH_SW_AUDIO_CODEC);  // soft codec
        // Listeners are set after prepare, and resume is called last so the camera opens with
        // everything registered.
        streamingManager.prepare(cameraSetting, microphoneSetting,null,streamingProfile);
        streamingManager.setStreamingStateListener(this);
        streamingManager.setStreamingSessionListener(this);
        streamingManager.setStreamStatusCallback(this);
        streamingManager.setNativeLoggingEnabled(true);
        configureFocusIndicator();
        streamingManager.resume();

    }


    /**
     * Posts the activity id of the first camera entry to the push-status API, and
     * PushStatusCallback handles the reply. With no live entry or camera data it returns after
     * showing progress, without a request.
     */
    final void checkPushStatus() {
        showProgress();
        List<ActivityLiveListBean> list = AnchorSession.getInstance().getBean(AppState.LIVE_KEY).getActivityLiveList();
        if (list == null || list.size() == 0) {
            return;
        }
        final ActivityLiveListBean activityLiveListBean = list.get(0);
        if (activityLiveListBean == null || activityLiveListBean.getCameraDataList() == null || activityLiveListBean.getCameraDataList().size() == 0) {
            return;
        }

        String url = ApiUtils.getPushStatus();
        Map<String, Object> params = new HashMap<>();
        params.put("activityId", activityLiveListBean.getCameraDataList().get(0).getActivityId());//活动id
        HttpManager.postForm(url, params, new PushStatusCallback(this));
    }

    @Override
    public void onEventMainThread(AllEventBean allEventBean) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Because liveFragment is always a PushRadioLiveFragment, the fragment's result is what is
        // returned and the superclass handler is not reached.
        if (liveFragment instanceof PushRadioLiveFragment) {
            return ((PushRadioLiveFragment)liveFragment).onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        // Comparing first avoids requesting the same orientation on every resume.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        super.onResume();
        if (streamingManager != null) {
            streamingManager.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing isReady and all queued messages stops a pending start from running while
        // paused; a new READY state will queue it again.
        isReady = false;
        handler.removeCallbacksAndMessages(null);
        if (streamingManager != null) {
            streamingManager.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁释放SDK
        if (streamingManager != null) {
            // Releases the SDK's camera, codec and network resources once the activity is gone.
            streamingManager.destroy();
        }
    }


    protected void scheduleStart() {
        // Removing everything first leaves only this start queued, 50 ms later, so several READY
        // or SHUTDOWN callbacks in a row send one start. A pending camera switch is dropped too.
        handler.removeCallbacksAndMessages(null);
        handler.sendMessageDelayed(handler.obtainMessage(MSG_START), 50);
    }

    /**
     * Like scheduleStart, this replaces anything queued, including a pending start, with one stop
     * 50 ms later.
     */
    public void scheduleStop() {
        handler.removeCallbacksAndMessages(null);//移除所有任务
        handler.sendMessageDelayed(handler.obtainMessage(MSG_STOP), 50);
    }

    /**
     * Switches video to the hardware codec and restarts streaming; returning true tells the SDK
     * the failure was handled.
     */
    @Override
    public boolean onRecordAudioFailedHandled(int code) {//录音失败时改用硬编码重新推流
        streamingManager.updateEncodingType(AVCodecType.HW_VIDEO_CODEC);
        streamingManager.startStreaming();
        return true;
    }

    @Override
    public boolean onRestartStreamingHandled(int code) {//重新推流
        // The SDK's own result from starting again is passed back as the handled flag.
        return streamingManager.startStreaming();
    }

    /**
     * Bound to the main looper, so queued starts, stops, retries and camera switches run on the UI
     * thread.
     */
    protected Handler handler = new PushHandler(this, Looper.getMainLooper());

    /**
     * Picks the first size in list order whose height is at least 480; for heights 240, 480 and
     * 720 it returns the 480 one. A null list or no match returns null.
     */
    @Override
    public Camera.Size onPreviewSizeSelected(List<Camera.Size> list) {
        if (list != null) {
            for (Camera.Size s : list) {
                if (s.height >= 480) {
                    return s;
                }
            }
        }
        return null;
    }

    @Override
    public void notifyStreamStatusChanged(StreamingProfile.StreamStatus streamStatus) {

    }

    @Override
    public void onStateChanged(StreamingState streamingState, Object extra) {
        com.lidroid.xutils.util.LogUtils.b("StreamingState streamingState:" + streamingState + ",extra:" + extra);
        // Only READY and SHUTDOWN schedule work; STREAMING and SHUTDOWN keep isShutdown current,
        // and the failure states are only logged.
        switch (streamingState) {
            case READY:
                isReady = true;
                scheduleStart();
                break;
            case STREAMING:
                isShutdown = false;
                break;
            case SHUTDOWN:
                isShutdown = true;
                // The flag is cleared before the restart so a single SHUTDOWN triggers only one
                // new start.
                if (restartOnShutdown) {
                    restartOnShutdown = false;
                    scheduleStart();
                }
                break;
            case OPEN_CAMERA_FAIL:
                com.lidroid.xutils.util.LogUtils.b("Open Camera Fail. id:" + extra);
                break;
            case INVALID_STREAMING_URL:
                com.lidroid.xutils.util.LogUtils.b("Invalid streaming url:" + extra);
                break;
            case UNAUTHORIZED_STREAMING_URL:
                com.lidroid.xutils.util.LogUtils.b("Unauthorized streaming url:" + extra);
                break;
            default:
                break;
        }


    }

    protected void configureFocusIndicator() {
        // Touch-focus feedback is attached only when the rotate layout was bound; focusIndicator
        // is passed as the view it rotates.
        if (focusIndicatorRotateLayout != null) {
            streamingManager.setFocusAreaIndicator(focusIndicatorRotateLayout, focusIndicator);
        }
    }

    /*
     * DNS 解析：DnspodFree、系统 DNS 和 119.29.29.29
     */
    private static DnsManager createDnsManager() {
        // Resolvers are passed in order: DnspodFree, the system resolver, then a resolver on a
        // fixed address. If that last one cannot be built it stays null in the array.
        DnspodFree free = new DnspodFree();
        IResolver resolver = AndroidDnsServer.defaultResolver();
        Resolver local = null;
        try {
            local = new Resolver(InetAddress.getByName("119.29.29.29"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new DnsManager(NetworkInfo.normal, new IResolver[]{free, resolver, local});
    }

    /**
     * Prefers a third camera, then the front camera, and falls back to the back camera without
     * checking that it exists.
     */
    private CAMERA_FACING_ID chooseCameraFacing() {
        if (CameraStreamingSetting.hasCameraFacing(CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_3RD)) {
            return CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_3RD;
        }
        if (CameraStreamingSetting.hasCameraFacing(CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT)) {
            return CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT;
        }
        return CAMERA_FACING_ID.CAMERA_FACING_BACK;
    }

    public void onEventMainThread(QiNiuEventBus eventBus) {
        // Each case calls streamingManager directly, so these events assume startPushing got as
        // far as creating it.
        switch (eventBus.getCode()) {
            case QiNiuEventBus.CODE_LIVE://停止推流
                // Pausing before stopping releases the camera preview as well as ending the push.
                streamingManager.pause();
                streamingManager.stopStreaming();
                break;
            case QiNiuEventBus.CODE_LIGHT://闪光灯开关
                if (!lightOn){
                    lightOn = true;
                    streamingManager.turnLightOn();
                }else {
                    lightOn = false;
                    streamingManager.turnLightOff();
                }
                break;
            case QiNiuEventBus.CODE_FB://重试
                // Skipping when a retry is already queued turns repeated retry events into one
                // message.
                if (!handler.hasMessages(MSG_RETRY)) {
                    handler.sendEmptyMessage(MSG_RETRY);
                }
                break;
            case QiNiuEventBus.CODE_CAMER://切换摄像头
                // Removing the queued task first means several switch events within 100 ms cause
                // one switch.
                handler.removeCallbacks(switchCameraTask);
                handler.postDelayed(switchCameraTask, 100);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onSure() {
        // Confirming the dialog only closes the activity; onDestroy then releases the streaming
        // manager.
        finish();
    }

    @Override
    public void onCancle() {

    }

    private class CameraSwitchTask implements Runnable {
        @Override
        public void run() {
            // Cycles through the device's camera count; with two cameras the index goes 0, 1, 0, 1
            // on each switch. An index that matches neither the back nor the front ordinal selects
            // the third facing.
            cameraIndex = (cameraIndex + 1) % CameraStreamingSetting.getNumberOfCameras();
            CameraStreamingSetting.CAMERA_FACING_ID facingId = cameraIndex == CAMERA_FACING_BACK.ordinal() ? CAMERA_FACING_BACK :
                    cameraIndex == CAMERA_FACING_FRONT.ordinal() ? CAMERA_FACING_FRONT : CAMERA_FACING_3RD;
            streamingManager.switchCamera(facingId);
        }
    }

}
