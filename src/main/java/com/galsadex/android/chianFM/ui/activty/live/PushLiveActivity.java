/*
 * Sets up a Qiniu MediaStreamingManager in processLogic from the intent's column: publish address,
 * encoding profile, camera and microphone settings, then the UpLiveAllTopLayerFragment overlay and
 * the preview. The manager reports back through the three listener interfaces this class
 * implements. READY hands off to a StreamingHandler, and STREAMING drops the loading cover. Camera
 * menu choices arrive as QiNiuEventBus events and become handler messages, a torch thread or a
 * camera switch. Pause clears queued handler messages and pauses the manager, and destroy releases
 * it.
 */
package com.galsadex.android.chianFM.ui.activty.live;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.api.ChatApi;
import com.galsadex.android.chianFM.bean.ColumnEntity;
import com.galsadex.android.chianFM.bean.QiNiuEventBus;
import com.galsadex.android.chianFM.bean.StartLiveDataColumnBean;
import com.galsadex.android.chianFM.bean.UserEntity;
import com.galsadex.android.chianFM.bean.eventbus.AllEventBean;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.ui.base.BaseNoSwipeBackActivity;
import com.galsadex.android.chianFM.ui.fragment.live.UpLiveAllTopLayerFragment;
import com.galsadex.android.chianFM.ui.myview.live.CameraPreviewFrameView;
import com.galsadex.android.chianFM.ui.myview.live.FocusIndicatorRotateLayout;
import com.galsadex.android.chianFM.util.http.HttpManager;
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * Anchor's phone/program live: pushes the camera to the column's publish address and hosts the
 * chat overlay. Extras: "live_entity" (StartLiveDataColumnBean), "type" (true = phone video live).
 */
public class PushLiveActivity extends BaseNoSwipeBackActivity implements StreamingStateChangedListener, StreamingSessionListener, StreamStatusCallback {
    /**
     * These fields are static and overwritten by each start, so they hold the latest live's
     * column, type and user even after this screen ends.
     */
    public static ColumnEntity columnEntity;
    public static boolean liveType;
    public static UserEntity userEntity;

    MediaStreamingManager mMediaStreamingManager;
    boolean mShutterButtonPressed;
    int mCurrentZoom;
    boolean mIsNeedMute;
    boolean mIsNeedFB = true;
    boolean mIsTorchOn;
    /**
     * True while the loading cover should stay over the preview; the STREAMING state sets it to
     * false.
     */
    boolean isLoadingPre = true;
    Context mContext;
    View live_pre;
    private StreamingHandler handler;
    private int cameraIndex;

    @Override
    public int getResLayoutId() {
        // getResLayoutId runs before setContentView in BaseActivity.onCreate, which is where
        // requestWindowFeature has to be called.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        return R.layout.activity_up_live;
    }

    @Override
    protected void findViews() {
        live_pre = findViewById(R.id.live_pre);
    }

    @Override
    protected void processLogic() {
        mContext = this;
        StartLiveDataColumnBean bean = (StartLiveDataColumnBean) getIntent().getSerializableExtra("live_entity");
        // Without a column nothing is built, so the manager and handler stay null; the null checks
        // in the lifecycle and event methods rely on this.
        if (bean == null || bean.getColumn() == null) {
            finish();
            return;
        }
        columnEntity = bean.getColumn();
        userEntity = bean.getUser();
        liveType = getIntent().getBooleanExtra("type", false);
        handler = new StreamingHandler(this, Looper.getMainLooper());
        // A fresh selection list is made for each live, so picks from an earlier live do not carry
        // over.
        AppConfig.selectedIds = new ArrayList<>();
        HttpManager.get(ChatApi.listAdmins(columnEntity.getFmid()), new UserListCallback(this));

        StreamingProfile profile = new StreamingProfile();
        // An address that cannot be parsed is only logged, and setup goes on.
        try {
            profile.setPublishUrl(columnEntity.getVideoAddr());
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        profile.setVideoQuality(12)
                .setAudioQuality(21)
                .setEncodingSizeLevel(1)
                .setEncoderRCMode(StreamingProfile.EncoderRCModes.BITRATE_PRIORITY)
                .setAdaptiveBitrateEnable(true)
                .setFpsControllerEnable(true)
                .setStreamStatusConfig(new StreamingProfile.StreamStatusConfig(3))
                .setSendingBufferProfile(new StreamingProfile.SendingBufferProfile(0.2f, 0.8f, 3.0f, 20 * 1000));
        // Uses the front camera when the device has one, otherwise the back camera; its ordinal
        // seeds cameraIndex for later switching.
        CameraStreamingSetting.CAMERA_FACING_ID facing = CameraStreamingSetting.hasCameraFacing(CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT)
                ? CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT : CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK;
        cameraIndex = facing.ordinal();
        CameraStreamingSetting cameraSetting = new CameraStreamingSetting();
        cameraSetting.setCameraId(Camera.CameraInfo.CAMERA_FACING_BACK)
                .setContinuousFocusModeEnabled(true)
                .setRecordingHint(false)
                .setCameraFacingId(facing)
                .setBuiltInFaceBeautyEnabled(true)
                .setResetTouchFocusDelayInMs(3000)
                .setFocusMode("continuous-video")
                .setCameraPrvSizeLevel(CameraStreamingSetting.PREVIEW_SIZE_LEVEL.SMALL)
                .setCameraPrvSizeRatio(CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_16_9)
                .setFaceBeautySetting(new CameraStreamingSetting.FaceBeautySetting(0.8f, 0.6f, 0.6f))
                .setVideoFilter(CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_BEAUTY)
                .setFrontCameraMirror(true);
        MicrophoneStreamingSetting microphoneSetting = new MicrophoneStreamingSetting();
        microphoneSetting.setBluetoothSCOEnabled(false);

        addFragment(R.id.layout_top, new UpLiveAllTopLayerFragment());
        AspectFrameLayout afl = (AspectFrameLayout) findViewById(R.id.cameraPreview_afl);
        afl.setShowMode(AspectFrameLayout.SHOW_MODE.FULL);
        mMediaStreamingManager = new MediaStreamingManager(this, afl,
                (CameraPreviewFrameView) findViewById(R.id.cameraPreview_surfaceView), AVCodecType.SW_VIDEO_WITH_SW_AUDIO_CODEC);
        // prepare takes all settings before any listener is set; resume then opens the camera, and
        // READY is reported through onStateChanged.
        mMediaStreamingManager.prepare(cameraSetting, microphoneSetting, null, profile);
        mMediaStreamingManager.setStreamingStateListener(this);
        mMediaStreamingManager.setStreamingSessionListener(this);
        mMediaStreamingManager.setStreamStatusCallback(this);
        FocusIndicatorRotateLayout focusLayout = (FocusIndicatorRotateLayout) findViewById(R.id.focus_indicator_rotate_layout);
        // The focus indicator is optional in the layout; without it, no focus area indicator is
        // attached.
        if (focusLayout != null) {
            mMediaStreamingManager.setFocusAreaIndicator(focusLayout, findViewById(R.id.focus_indicator));
        }
        mMediaStreamingManager.resume();
    }

    /**
     * If the button is disabled and no press is recorded, isLoadingPre becomes true; if it is
     * enabled, or a press is recorded, isLoadingPre becomes false. The view update is posted to
     * the UI thread, so this can be called from any thread.
     */
    public void setShutterButtonEnabled(boolean enabled) {
        // While a start is in progress the cover stays up; it drops once streaming runs.
        isLoadingPre = !enabled && !mShutterButtonPressed;
        runOnUiThread(new PreviewVisibilityTask(this));
    }

    public void setShutterButtonPressed(boolean pressed) {
        runOnUiThread(new ShutterPressedTask(this, pressed));
    }

    public void setTorchEnabled(boolean enabled) {
        runOnUiThread(new FlashLightToastTask(this, !enabled));
    }

    public void saveToSDCard(String path, Bitmap bitmap) throws IOException {
        File file = new File(path);
        // Parent folders are created first. The stream is closed in finally even if compress
        // throws, and any IOException goes to the caller.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
    }

    public void onEventMainThread(QiNiuEventBus event) {
        // Events can arrive after setup was aborted, when there is no manager.
        if (mMediaStreamingManager == null) {
            return;
        }
        switch (event.getCode()) {
            case QiNiuEventBus.CODE_LIVE:
                handler.sendEmptyMessage(1);
                break;
            case QiNiuEventBus.CODE_LIGHT:
                // The torch toggle runs on a new thread rather than on the main thread that calls
                // this handler.
                new Thread(new TorchToggleTask(this)).start();
                break;
            case QiNiuEventBus.CODE_FB:
                handler.sendEmptyMessage(4);
                break;
            case QiNiuEventBus.CODE_CAMER:
                // Cycles through the device's cameras: with 2 cameras, index 1 becomes (1 + 1) % 2
                // = 0. Math.max keeps the modulus non-zero when no camera is reported, and the
                // second modulus keeps the index inside the enum.
                cameraIndex = (cameraIndex + 1) % Math.max(1, CameraStreamingSetting.getNumberOfCameras());
                CameraStreamingSetting.CAMERA_FACING_ID[] ids = CameraStreamingSetting.CAMERA_FACING_ID.values();
                mMediaStreamingManager.switchCamera(ids[cameraIndex % ids.length]);
                break;
            case QiNiuEventBus.CODE_RETRY:
                handler.sendEmptyMessage(0);
                break;
        }
    }

    @Override
    public void onEventMainThread(AllEventBean bean) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The overlay fragment's key handling goes first; only keys it does not consume reach the
        // default handling.
        return UpLiveAllTopLayerFragment.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMediaStreamingManager != null) {
            // On first start this repeats the resume already called in processLogic.
            mMediaStreamingManager.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (handler != null) {
            // Dropping all queued messages keeps a delayed start from firing while the screen is
            // paused.
            handler.removeCallbacksAndMessages(null);
        }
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

    @Override
    public void onStateChanged(StreamingState state, Object extra) {
        switch (state) {
            case READY:
                // Message 0 is posted with a 50 ms delay rather than handled inside this callback.
                handler.sendEmptyMessageDelayed(0, 50);
                break;
            case STREAMING:
                isLoadingPre = false;
                runOnUiThread(new PreviewVisibilityTask(this));
                break;
            case OPEN_CAMERA_FAIL:
            case INVALID_STREAMING_URL:
            case UNAUTHORIZED_STREAMING_URL:
                // Failures that prevent streaming are shown as a toast with the state name; all
                // other states are ignored.
                runOnUiThread(new ToastTask(this, "直播失败: " + state));
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onRecordAudioFailedHandled(int code) {
        // On an audio recording failure, the encoder is switched to hardware video coding and
        // streaming is retried; the result tells the SDK whether the failure was handled.
        mMediaStreamingManager.updateEncodingType(AVCodecType.HW_VIDEO_CODEC);
        return mMediaStreamingManager.startStreaming();
    }

    @Override
    public boolean onRestartStreamingHandled(int code) {
        return mMediaStreamingManager.startStreaming();
    }

    @Override
    public Camera.Size onPreviewSizeSelected(List<Camera.Size> list) {
        // Picks the first size, in list order, that is at least 480 high: for heights 240, 480 and
        // 720 that is the 480 one. A null list or no match returns null.
        if (list != null) {
            for (Camera.Size size : list) {
                if (size.height >= 480) {
                    return size;
                }
            }
        }
        return null;
    }

    @Override
    public void notifyStreamStatusChanged(StreamingProfile.StreamStatus status) {
    }
}
