// Stand-in for Qiniu PLDroidMediaStreaming (com.qiniu.pili.droid.streaming): opens no camera and sends nothing; reports READY after prepare and resume, STREAMING on startStreaming, SHUTDOWN on stopStreaming or pause.
package com.qiniu.pili.droid.streaming;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qiniu.pili.droid.streaming.widget.AspectFrameLayout;

public class MediaStreamingManager {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private StreamingStateChangedListener stateListener;
    private StreamingProfile profile;
    private boolean prepared;
    private boolean resumed;
    private boolean streaming;

    public MediaStreamingManager(Context context, AVCodecType type) {
    }

    public MediaStreamingManager(Context context, AspectFrameLayout afl, GLSurfaceView view, AVCodecType type) {
    }

    public boolean prepare(StreamingProfile profile) {
        this.profile = profile;
        prepared = true;
        return true;
    }

    public boolean prepare(CameraStreamingSetting camera, MicrophoneStreamingSetting mic, Object watermark,
                           StreamingProfile profile) {
        return prepare(profile);
    }

    public void setStreamingProfile(StreamingProfile profile) {
        this.profile = profile;
    }

    public void setStreamingStateListener(StreamingStateChangedListener listener) {
        stateListener = listener;
    }

    public void setStreamingSessionListener(StreamingSessionListener listener) {
    }

    public void setStreamStatusCallback(StreamStatusCallback callback) {
    }

    public void setNativeLoggingEnabled(boolean enabled) {
    }

    public boolean resume() {
        resumed = true;
        if (prepared) {
            report(StreamingState.READY, null);
        }
        return prepared;
    }

    public void pause() {
        resumed = false;
        if (streaming) {
            streaming = false;
            report(StreamingState.SHUTDOWN, null);
        }
    }

    public void destroy() {
        prepared = false;
        streaming = false;
        stateListener = null;
    }

    public synchronized boolean startStreaming() {
        if (!prepared || !resumed) {
            return false;
        }
        if (profile == null || (profile.publishUrl == null && profile.stream == null)) {
            report(StreamingState.INVALID_STREAMING_URL, null);
            return false;
        }
        streaming = true;
        report(StreamingState.CONNECTING, null);
        report(StreamingState.STREAMING, null);
        return true;
    }

    public synchronized boolean stopStreaming() {
        streaming = false;
        report(StreamingState.SHUTDOWN, null);
        return true;
    }

    public void updateEncodingType(AVCodecType type) {
    }

    public void notifyActivityOrientationChanged() {
    }

    public void setFocusAreaIndicator(ViewGroup layout, View indicator) {
    }

    public boolean turnLightOn() {
        return true;
    }

    public boolean turnLightOff() {
        return true;
    }

    /**
     * This stub returns true without switching anything, as turnLightOn and turnLightOff do too,
     * unlike the library, where these calls act on the open camera.
     */
    public boolean switchCamera(CameraStreamingSetting.CAMERA_FACING_ID id) {
        return true;
    }

    public void setZoomValue(int zoom) {
    }

    public void mute(boolean mute) {
    }

    public void setVideoFilterType(CameraStreamingSetting.VIDEO_FILTER_TYPE type) {
    }

    /**
     * This stub ignores the width and height and passes null to the callback, unlike the library,
     * which passes a Bitmap of the current frame.
     */
    public void captureFrame(int width, int height, final FrameCapturedCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFrameCaptured(null);
            }
        });
    }

    private void report(final StreamingState state, final Object extra) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (stateListener != null) {
                    stateListener.onStateChanged(state, extra);
                }
            }
        });
    }
}
