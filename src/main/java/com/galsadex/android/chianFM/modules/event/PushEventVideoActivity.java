/*
 * Runs a camera live-push screen on the Qiniu streaming library. processLogic chooses a publish
 * URL, either from the first camera entry of the logged-in user's activity live list or from a
 * ColumnEntity in the intent, and pushVideo builds the profile, camera and microphone settings and
 * prepares MediaStreamingManager. When the manager reports READY, startStreaming posts a delayed
 * message to mHandler. That message starts the push directly, or in live-list mode (pushType -1)
 * first asks the server whether the activity has ended. Lifecycle methods pause, resume and
 * destroy the manager, and QiNiuEventBus events toggle the torch, the beauty filter and the
 * camera, or stop the push.
 */
package com.galsadex.android.chianFM.modules.event;

import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.ActivityLiveListBean;
import com.galsadex.android.chianFM.bean.ColumnEntity;
import com.galsadex.android.chianFM.bean.QiNiuEventBus;
import com.galsadex.android.chianFM.bean.eventbus.AllEventBean;
import com.galsadex.android.chianFM.bean.liveVideo.LiveEventResult;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.modules.network.api.ApiUtils;
import com.galsadex.android.chianFM.ui.base.BaseNoSwipeBackActivity;
import com.galsadex.android.chianFM.ui.dialog.MessageDialog;
import com.galsadex.android.chianFM.ui.myview.live.CameraPreviewFrameView;
import com.galsadex.android.chianFM.ui.myview.live.FocusIndicatorRotateLayout;
import com.galsadex.android.chianFM.util.follow2.UserSession;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;
import com.galsadex.android.chianFM.util.publics.LogUtils;
import com.qiniu.android.dns.DnsManager;
import com.qiniu.android.dns.IResolver;
import com.qiniu.android.dns.NetworkInfo;
import com.qiniu.android.dns.http.DnspodFree;
import com.qiniu.android.dns.local.AndroidDnsServer;
import com.qiniu.android.dns.local.Resolver;
import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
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
import java.util.List;
import java.util.Map;

/**
 * Implements the streaming callbacks itself, so the one activity receives the state, session and
 * status events that pushVideo registers, as well as the end dialog's confirm and cancel.
 */
public class PushEventVideoActivity extends BaseNoSwipeBackActivity implements MessageDialog.ConfirmListener, StreamStatusCallback, StreamingSessionListener, StreamingStateChangedListener {
    protected CameraStreamingSetting mCameraStreamingSetting;

    protected MicrophoneStreamingSetting mMicrophoneStreamingSetting;

    @BindView(R.id.cameraPreview_surfaceView)
    CameraPreviewFrameView cameraPreviewSurfaceView;

    @BindView(R.id.focus_indicator)
    View focusIndicator;

    @BindView(R.id.focus_indicator_rotate_layout)
    FocusIndicatorRotateLayout focusIndicatorRotateLayout;

    @BindView(R.id.cameraPreview_afl)
    AspectFrameLayout cameraPreviewAfl;

    /**
     * Added into R.id.layout_top by pushVideo, so it only appears once a publish URL has been
     * found.
     */
    private PushEventVideoFragment fragment = new PushEventVideoFragment();

    // 视频推流配置信息
    protected StreamingProfile mProfile;
    // 记录推流地址列表
    private List<ActivityLiveListBean> listBeen;

    protected MediaStreamingManager mMediaStreamingManager;

    /**
     * Flipped on every onPause, and a SHUTDOWN state restarts streaming only while it is true,
     * then clears it. For example, one pause sets it true and the next SHUTDOWN restarts the push,
     * while two pauses with no SHUTDOWN in between leave it false.
     */
    private boolean mOrientationChanged = false;

    /**
     * True from the READY state until the next onPause.
     */
    protected boolean mIsReady = false;

    protected static final int MSG_START_STREAMING = 0;
    protected static final int MSG_STOP_STREAMING = 1;

    /**
     * Starts true to match the beauty filter set on the camera settings; each MSG_FB flips it
     * before the filter is applied.
     */
    boolean mIsNeedFB = true;

    private boolean mIsTorchOn = false;

    /**
     * A single shared instance, so removeCallbacks can cancel a camera switch that is still
     * pending.
     */
    private Switcher mSwitcher = new Switcher();

    private class Switcher implements Runnable {

        @Override
        public void run() {
            // Cycles the index modulo the camera count. With two cameras, 1 becomes 0 and 0
            // becomes 1. The result is then compared with the enum ordinals, and any index that
            // matches neither BACK nor FRONT picks the third facing id.
            mCurrentCamFacingIndex = (mCurrentCamFacingIndex + 1) % CameraStreamingSetting.getNumberOfCameras();
            CameraStreamingSetting.CAMERA_FACING_ID facingId;
            if (mCurrentCamFacingIndex == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK.ordinal()) {
                facingId = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK;
            } else if (mCurrentCamFacingIndex == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT.ordinal()) {
                facingId = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT;
            } else {
                facingId = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_3RD;
            }
            mMediaStreamingManager.switchCamera(facingId);
        }
    }

    /**
     * Set in pushVideo from the ordinal of the chosen facing id, so the first switch steps on from
     * the camera actually in use.
     */
    private int mCurrentCamFacingIndex;
    private static final int MSG_FB = 4;

    private ColumnEntity columnEntity;

    /**
     * -1 means the URL comes from the user's live list and needs a server status check before
     * pushing; otherwise the field keeps its default 0 and streaming starts directly.
     */
    int pushType;

    @Override
    public int getResLayoutId() {
        // requestWindowFeature only takes effect before the content view is set, so this method
        // has to be called before that happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        } else {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Portrait is requested here, but onResume then forces landscape, which matches the
        // landscape encoding set in pushVideo.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        return R.layout.activity_up_live;
    }

    @Override
    protected void findViews() {
        ButterKnife.bind(PushEventVideoActivity.this);
    }

    /**
     * Bound to the main looper, so start, stop and filter changes run on the UI thread one at a
     * time, in the order posted.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_START_STREAMING:
                    // In live-list mode the push waits for judgePushStatus to confirm that the
                    // activity has not ended.
                    if (pushType == -1) {
                        // 调接口判断是否开启直播
                        judgePushStatus();
                    } else {
                        mMediaStreamingManager.startStreaming();
                    }
                    break;
                case MSG_STOP_STREAMING:
                    mMediaStreamingManager.stopStreaming();
                    break;
                case MSG_FB:
                    mIsNeedFB = !mIsNeedFB;
                    // Applies the flipped flag: true selects the beauty filter, false selects no
                    // filter.
                    mMediaStreamingManager.setVideoFilterType(mIsNeedFB ? CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_BEAUTY : CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_NONE);
                    break;

                default:
                    com.lidroid.xutils.util.LogUtils.b("Invalid message");
                    break;
            }
        }
    };
    MessageDialog startLiveDialog;

    @Override
    protected void processLogic() {
        // Shown when the activity has ended or the status query fails; confirming it calls onSure,
        // which finishes the screen.
        startLiveDialog = new MessageDialog(this, "活动已结束\n确认后退出直播");
        startLiveDialog.setMessage("确认");
        startLiveDialog.hideButtons();
        startLiveDialog.setListener(PushEventVideoActivity.this);
        // The "pushType" extra carries a ColumnEntity; without it the screen switches to live-list
        // mode.
        columnEntity = (ColumnEntity) getIntent().getSerializableExtra("pushType");
        if (columnEntity == null) {
            pushType = -1;
        }
        // Each early return below leaves mMediaStreamingManager null, so the lifecycle null checks
        // skip it and nothing is streamed.
        if (pushType == -1) {
            listBeen = UserSession.getInstance().getUser(AppConfig.userKey).getActivityLiveList();
            if (listBeen == null || listBeen.size() == 0) {
                return;
            }
            ActivityLiveListBean bean = listBeen.get(0);
            if (bean == null) {
                return;
            }
            if (bean.getCameraDataList() == null || bean.getCameraDataList().size() == 0) {
                return;
            }
            // Only the first live entry and its first camera are used.
            String url = bean.getCameraDataList().get(0).getRtmpPushUrl();
            pushVideo(url);
        } else {
            pushVideo(columnEntity.getVideoAddr());
        }

    }

    private void pushVideo(String url) {
        LogUtils.error("pushUrl===" + url);
        mProfile = new StreamingProfile();
        try {
            mProfile.setPublishUrl(url);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        // Encoding orientation is landscape to match the orientation onResume forces, and host
        // lookups for the publish URL go through getMyDnsManager.
        mProfile.setVideoQuality(12)
                .setAudioQuality(21)
                .setEncodingSizeLevel(1)
                .setEncoderRCMode(StreamingProfile.EncoderRCModes.BITRATE_PRIORITY)
                .setEncodingOrientation(StreamingProfile.ENCODING_ORIENTATION.LAND)
                .setDnsManager(getMyDnsManager())
                .setAdaptiveBitrateEnable(true)
                .setFpsControllerEnable(true)
                .setStreamStatusConfig(new StreamingProfile.StreamStatusConfig(3))
                .setSendingBufferProfile(new StreamingProfile.SendingBufferProfile(0.2f, 0.8f, 3.0f, 20 * 1000));

        // The facing id is chosen before the settings are built, so mCurrentCamFacingIndex matches
        // the camera the Switcher will step on from.
        CameraStreamingSetting.CAMERA_FACING_ID facingId = chooseCameraFacingId();
        mCurrentCamFacingIndex = facingId.ordinal();
        mCameraStreamingSetting = new CameraStreamingSetting();
        mCameraStreamingSetting.setCameraId(Camera.CameraInfo.CAMERA_FACING_BACK)
                .setContinuousFocusModeEnabled(true)
                .setRecordingHint(false)
                .setCameraFacingId(facingId)
                .setBuiltInFaceBeautyEnabled(true)
                .setResetTouchFocusDelayInMs(3000)
                .setFocusMode("continuous-video")
                .setCameraPrvSizeLevel(CameraStreamingSetting.PREVIEW_SIZE_LEVEL.SMALL)
                .setCameraPrvSizeRatio(CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_16_9)
                .setFaceBeautySetting(new CameraStreamingSetting.FaceBeautySetting(0.8f, 0.6f, 0.6f))
                .setVideoFilter(CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_BEAUTY)
                .setFrontCameraMirror(true);

        mMicrophoneStreamingSetting = new MicrophoneStreamingSetting();
        mMicrophoneStreamingSetting.setBluetoothSCOEnabled(false);


        addFragment(R.id.layout_top, fragment);
        cameraPreviewAfl.setShowMode(AspectFrameLayout.SHOW_MODE.FULL);
        // Both audio and video start on software codecs; onRecordAudioFailedHandled moves video to
        // the hardware codec.
        mMediaStreamingManager = new MediaStreamingManager(this, cameraPreviewAfl, cameraPreviewSurfaceView, AVCodecType.SW_VIDEO_WITH_SW_AUDIO_CODEC); // soft codec
        // prepare takes the settings built above. The listeners are attached right after, so the
        // READY state reaches onStateChanged, which calls startStreaming.
        mMediaStreamingManager.prepare(mCameraStreamingSetting, mMicrophoneStreamingSetting, null, mProfile);

        mMediaStreamingManager.setStreamingStateListener(this);
        mMediaStreamingManager.setStreamingSessionListener(this);
        mMediaStreamingManager.setStreamStatusCallback(this);
        mMediaStreamingManager.setNativeLoggingEnabled(true);
        setFocusAreaIndicator();

        // Resumed here as well as in onResume, because the manager only exists after a URL has
        // been found.
        mMediaStreamingManager.resume();

    }

    /**
     * 判断是否开启了直播
     */
    final void judgePushStatus() {
        // The same guards as processLogic follow, so a list missing an entry or a camera sends no
        // request.
        showProgress();
        if (listBeen == null || listBeen.size() == 0) return;
        ActivityLiveListBean bean = listBeen.get(0);
        if (bean == null) return;
        if (bean.getCameraDataList() == null || bean.getCameraDataList().size() == 0) return;
        String urlString = ApiUtils.getPushStatus();
        Map<String, Object> map = new HashMap<>();
        // The server is asked about the activity id of the first camera entry, the same entry
        // whose URL is being pushed.
        map.put("activityId", bean.getCameraDataList().get(0).getActivityId());
        HttpManager.postForm(urlString, map, new HttpManager.Callback() {
            @Override
            public void onSuccess(String string) {
                LiveEventResult result = JsonUtil.fromJson(string, LiveEventResult.class);
                // Only code 0 with a status other than 3 starts the push. Status 3, or any
                // non-zero code, reloads the default user and shows the end dialog.
                if (result.getCode() == 0) {
                    if (result.getData().getStatus() == 3) {
                        // 已结束，开启显示提示信息
                        UserSession.getInstance().loadDefaultUser();
                        startLiveDialog.show();
                    } else {
                        mMediaStreamingManager.startStreaming();
                    }

                } else {
                    UserSession.getInstance().loadDefaultUser();
                    startLiveDialog.show();
                }
                dismissProgress();
            }

            @Override
            public void onError(String result) {
                super.onError(result);
                dismissProgress();
                // Skips the dialog if it does not exist or is already showing, so repeated errors
                // do not show it twice.
                if (startLiveDialog == null || startLiveDialog.isShowing()) return;
                startLiveDialog.show();
            }
        });
    }

    @Override
    public void onEventMainThread(AllEventBean bean) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key presses are passed to PushEventVideoFragment's static key handler.
        if(fragment instanceof PushEventVideoFragment){

            return PushEventVideoFragment.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode,event);
    }

    @Override
    protected void onResume() {
        // Forces landscape on each resume. If the manager already exists, it also writes landscape
        // encoding back into the profile and tells the manager about the change.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            if (mMediaStreamingManager != null) {
                mProfile.setEncodingOrientation(StreamingProfile.ENCODING_ORIENTATION.LAND);
                mMediaStreamingManager.setStreamingProfile(mProfile);
                mMediaStreamingManager.notifyActivityOrientationChanged();
            }
        }
        super.onResume();
        if (mMediaStreamingManager != null) {
            mMediaStreamingManager.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsReady = false;
        mOrientationChanged = !mOrientationChanged;
        // Drops pending start, stop and filter messages and any queued camera switch, so none of
        // them fire while paused.
        mHandler.removeCallbacksAndMessages(null);
        if (mMediaStreamingManager != null) {
            mMediaStreamingManager.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMediaStreamingManager != null) {
            mMediaStreamingManager.destroy();
        }
    }

    protected void startStreaming() {
        // Clearing the queue first means only the last request inside the 50 ms delay runs. For
        // example, a stop followed by a start within 50 ms leaves only the start.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_START_STREAMING), 50);
    }

    public void stopStreaming() {
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_STOP_STREAMING), 50);
    }

    @Override
    public boolean onRecordAudioFailedHandled(int err) {
        // When audio recording fails, video moves to the hardware codec, streaming restarts, and
        // the method reports the failure as handled.
        mMediaStreamingManager.updateEncodingType(AVCodecType.HW_VIDEO_CODEC);
        mMediaStreamingManager.startStreaming();
        return true;
    }

    @Override
    public boolean onRestartStreamingHandled(int err) {
        // The result of startStreaming is returned as whether the restart was handled.
        return mMediaStreamingManager.startStreaming();
    }

    @Override
    public Camera.Size onPreviewSizeSelected(List<Camera.Size> list) {

        if (list != null) {
            // Returns the first size, in list order, whose height is at least 1080. For heights
            // 720, 1080 and 1440 the 1080 size is picked. A null list, or no such size, returns
            // null.
            for (Camera.Size size : list) {
                //选择第一个高不低于1080的分辨率
                if (size.height >= 1080) {
                    return size;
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
        switch (streamingState) {
            case READY:
                // READY is what starts the first push, through the delayed, de-duplicated
                // startStreaming.
                mIsReady = true;
                startStreaming();
                break;
            case CONNECTING:
                break;
            case STREAMING:
                // isLoadingPre is false while streaming and set true again once a SHUTDOWN
                // arrives.
                isLoadingPre = false;
                break;
            case SHUTDOWN:
                // 推流中断
                isLoadingPre = true;
                // Restarts after a shutdown only when mOrientationChanged is set, which follows
                // the flips made in onPause.
                if (mOrientationChanged) {
                    mOrientationChanged = false;
                    startStreaming();
                }
                break;
            case IOERROR:
                // 推流中断
                break;
            case SENDING_BUFFER_EMPTY:
                break;
            case SENDING_BUFFER_FULL:
                break;
            case OPEN_CAMERA_FAIL:
                com.lidroid.xutils.util.LogUtils.b("Open Camera Fail. id:" + extra);
                break;
            case INVALID_STREAMING_URL:
                com.lidroid.xutils.util.LogUtils.b("Invalid streaming url:" + extra);
                break;
            case UNKNOWN:
                break;
            case UNAUTHORIZED_STREAMING_URL:
                com.lidroid.xutils.util.LogUtils.b("Unauthorized streaming url:" + extra);
                break;
            default:
                break;
        }
    }

    boolean isLoadingPre;

    protected void setFocusAreaIndicator() {
        if (focusIndicatorRotateLayout != null) {
            mMediaStreamingManager.setFocusAreaIndicator(focusIndicatorRotateLayout, focusIndicator);
        }
    }

    /**
     * Builds a resolver list in the order DnspodFree, the system resolver, then a resolver at a
     * fixed address. If creating that address throws, the third entry stays null.
     */
    private static DnsManager getMyDnsManager() {
        IResolver dnspodResolver = new DnspodFree();
        IResolver systemResolver = AndroidDnsServer.defaultResolver();
        IResolver publicResolver = null;
        try {
            publicResolver = new Resolver(InetAddress.getByName("119.29.29.29"));
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return new DnsManager(NetworkInfo.normal, new IResolver[]{dnspodResolver, systemResolver, publicResolver});
    }

    private CameraStreamingSetting.CAMERA_FACING_ID chooseCameraFacingId() {
        // Prefers the third facing camera, then the front one, and falls back to the back camera.
        if (CameraStreamingSetting.hasCameraFacing(CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_3RD)) {
            return CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_3RD;
        } else if (CameraStreamingSetting.hasCameraFacing(CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT)) {
            return CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT;
        } else {
            return CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK;
        }
    }

    /**
     * CODE_LIVE pauses and stops the push, CODE_LIGHT toggles the torch and tracks it in
     * mIsTorchOn, CODE_FB queues one filter toggle, CODE_CAMER switches camera after 100 ms,
     * replacing any pending switch.
     * Other codes are ignored.
     */
    public void onEventMainThread(QiNiuEventBus bus) {
        switch (bus.getCode()) {
            case QiNiuEventBus.CODE_LIVE:
                mMediaStreamingManager.pause();
                mMediaStreamingManager.stopStreaming();

                break;
            case QiNiuEventBus.CODE_LIGHT:
                if (!mIsTorchOn) {
                    mIsTorchOn = true;
                    mMediaStreamingManager.turnLightOn();
                } else {
                    mIsTorchOn = false;
                    mMediaStreamingManager.turnLightOff();
                }
                break;
            case QiNiuEventBus.CODE_FB:
                // A queued toggle is also dropped by onPause and by startStreaming or
                // stopStreaming, because they clear all of mHandler's messages.
                if (!mHandler.hasMessages(MSG_FB)) {
                    mHandler.sendEmptyMessage(MSG_FB);
                }
                break;
            case QiNiuEventBus.CODE_CAMER:

                // The same clearing in onPause, startStreaming and stopStreaming also cancels a
                // switch still waiting out its 100 ms.
                mHandler.removeCallbacks(mSwitcher);
                mHandler.postDelayed(mSwitcher, 100);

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
        // Confirming the end dialog closes the screen; onDestroy then releases the manager.
        finish();
    }

    @Override
    public void onCancle() {

    }
}
