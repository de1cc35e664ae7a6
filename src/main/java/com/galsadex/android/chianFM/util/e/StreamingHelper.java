/*
 * Builds and holds the push-streaming configuration for a MediaStreamingManager as a shared
 * singleton. initStreaming must run first: it stores the manager, builds the StreamingProfile from
 * a prefixed message, and fills the camera and microphone settings kept in the protected fields.
 * The remaining methods only forward to the stored manager, so calling them before initStreaming
 * fails on a null manager. The ordinal of the chosen camera facing is kept in a static index, and
 * switchCamera advances it.
 */
package com.galsadex.android.chianFM.util.e;

import android.hardware.Camera;

import com.qiniu.android.dns.DnsManager;
import com.qiniu.android.dns.IResolver;
import com.qiniu.android.dns.NetworkInfo;
import com.qiniu.android.dns.http.DnspodFree;
import com.qiniu.android.dns.local.AndroidDnsServer;
import com.qiniu.android.dns.local.Resolver;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.MediaStreamingManager;
import com.qiniu.pili.droid.streaming.MicrophoneStreamingSetting;
import com.qiniu.pili.droid.streaming.StreamingProfile;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URISyntaxException;

import org.json.JSONObject;

/**
 * 推流相关设置
 */
public class StreamingHelper {

    // 推流地址和参数
    protected StreamingProfile streamingProfile;
    // 推流JSON参数
    protected JSONObject streamJson;
    // 摄像头设置
    protected CameraStreamingSetting cameraSetting;
    // 麦克风设置
    protected MicrophoneStreamingSetting micSetting;

    protected MediaStreamingManager streamingManager;
    /**
     * Holds the ordinal of the current CAMERA_FACING_ID. initStreaming sets it and switchCamera
     * cycles it. Because it is static, any instance shares it.
     */
    private static int cameraFacingIndex;
    /**
     * Created eagerly when the class loads, so getInstance never returns null and the synchronized
     * accessor only reads this field.
     */
    private static StreamingHelper instance = new StreamingHelper();

    public static synchronized StreamingHelper getInstance() {
        return instance;
    }

    /**
     * 初始化
     */
    public void initStreaming(String message, MediaStreamingManager manager) {
        streamingManager = manager;
        // 音频配置
        StreamingProfile.AudioProfile aProfile = new StreamingProfile.AudioProfile(44100, 96 * 1024);
        // 视频配置
        StreamingProfile.VideoProfile vProfile = new StreamingProfile.VideoProfile(30, 1000 * 1024, 48);
        // 推流配置
        StreamingProfile.AVProfile avProfile = new StreamingProfile.AVProfile(vProfile, aProfile);
        // 创建推流参数
        streamingProfile = new StreamingProfile();
        if (message.startsWith("URL:")) {
            String url = message.substring("URL:".length());
            try {
                streamingProfile.setPublishUrl(url);
            } catch (URISyntaxException e) {
                // Parse errors are only printed, so the profile below is still configured, just
                // without a publish target.
                e.printStackTrace();
            }
        } else if (message.startsWith("JSON:")) {
            String json = message.substring("JSON:".length());
            try {
                streamJson = new JSONObject(json);
                StreamingProfile.Stream stream = new StreamingProfile.Stream(streamJson);
                streamingProfile.setStream(stream);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // These settings come after the destination branch, so the URL and JSON paths both get
        // them. A new DNS manager is built on every call.
        streamingProfile.setVideoQuality(22)
                .setAudioQuality(11)
                .setEncodingSizeLevel(1)
                .setEncoderRCMode(StreamingProfile.EncoderRCModes.QUALITY_PRIORITY)
                .setAVProfile(avProfile)
                .setDnsManager(createDnsManager())
                .setStreamStatusConfig(new StreamingProfile.StreamStatusConfig(3))
                .setSendingBufferProfile(new StreamingProfile.SendingBufferProfile(0.2f, 0.8f, 3.0f, 20 * 1000));
        // 摄像头配置
        CameraStreamingSetting.CAMERA_FACING_ID facingId = pickCameraFacing();
        // The ordinal is stored so that switchCamera steps on from the camera actually chosen
        // here.
        cameraFacingIndex = facingId.ordinal();
        cameraSetting = new CameraStreamingSetting();
        cameraSetting.setCameraId(0)
                .setContinuousFocusModeEnabled(true)
                .setRecordingHint(false)
                .setCameraFacingId(facingId)
                .setBuiltInFaceBeautyEnabled(true)
                .setResetTouchFocusDelayInMs(3000)
                .setCameraPrvSizeLevel(CameraStreamingSetting.PREVIEW_SIZE_LEVEL.SMALL)
                .setCameraPrvSizeRatio(CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_16_9)
                .setFaceBeautySetting(new CameraStreamingSetting.FaceBeautySetting(1.0f, 1.0f, 0.8f))
                .setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)
                .setVideoFilter(CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_BEAUTY);

        // 麦克风配置
        micSetting = new MicrophoneStreamingSetting();
        micSetting.setBluetoothSCOEnabled(false);
    }

    /**
     * The three resolvers go into the DnsManager in this order: DnspodFree, the Android default
     * resolver, then one bound to a fixed address. If getByName throws, the third array entry
     * stays null.
     */
    private static DnsManager createDnsManager() {
        IResolver dnsPod = new DnspodFree();
        IResolver google = AndroidDnsServer.defaultResolver();
        IResolver resolver = null;
        try {
            resolver = new Resolver(InetAddress.getByName("119.29.29.29"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new DnsManager(NetworkInfo.normal, new IResolver[]{dnsPod, google, resolver});
    }

    /**
     * The preference order is 3RD, then FRONT. BACK is returned without a hasCameraFacing check
     * when neither of the other two is present.
     */
    private CameraStreamingSetting.CAMERA_FACING_ID pickCameraFacing() {
        if (CameraStreamingSetting.hasCameraFacing(CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_3RD)) {
            return CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_3RD;
        } else if (CameraStreamingSetting.hasCameraFacing(CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT)) {
            return CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT;
        } else {
            return CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK;
        }
    }


    /**
     * 停止/开始推流
     */
    public void setStreamingEnabled(boolean enable) {
        // Like the other toggles below, this needs initStreaming to have stored the manager first.
        if (enable) {
            streamingManager.startStreaming();
        } else {
            streamingManager.stopStreaming();
        }
    }

    /**
     * 打开/关闭闪光灯
     */
    public void setLightOn(boolean flag) {
        if (flag) {
            streamingManager.turnLightOn();
        } else {
            streamingManager.turnLightOff();
        }
    }

    /**
     * 开启/关闭美颜滤镜
     */
    public void setBeautyFilter(boolean flag) {
        streamingManager.setVideoFilterType(flag ? CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_BEAUTY : CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_NONE);
    }

    /**
     * 切换前后摄像头
     */
    public void switchCamera() {
        // Advances modulo the camera count: with 2 cameras and index 1, (1 + 1) % 2 = 0. A count
        // of 0 would make % throw ArithmeticException.
        cameraFacingIndex = (cameraFacingIndex + 1) % CameraStreamingSetting.getNumberOfCameras();
        CameraStreamingSetting.CAMERA_FACING_ID facingId;
        // The new index is compared with the enum ordinals. An index that equals neither the BACK
        // ordinal nor the FRONT ordinal selects 3RD.
        if (cameraFacingIndex == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK.ordinal()) {
            facingId = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK;
        } else if (cameraFacingIndex == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT.ordinal()) {
            facingId = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT;
        } else {
            facingId = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_3RD;
        }
        streamingManager.switchCamera(facingId);
    }
}
