/*
 * Plays a live stream in a PLVideoTextureView and keeps retrying it after errors. play and
 * playWithLoading close the mini window, register this object as the application listener, store
 * the views and URL, apply identical AVOptions, attach the six listener objects and start
 * playback. The listeners read the stored loadingView and maskView and report errors back through
 * reconnect. reconnect schedules a LiveRetryHandler message on the main looper that replays
 * streamUrl. stop clears videoView, and after that start, pause and switchStream do nothing.
 */
package com.galsadex.android.chianFM.util.f;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.galsadex.android.chianFM.MainApplication;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.modules.MediaController;
import com.galsadex.android.chianFM.modules.liveAudio.LiveAudioStatusWindow;
import com.galsadex.android.chianFM.util.publics.LogUtils;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 七牛拉流相关操作
 */
public class QiniuLiveUtil {

    private static final String LOG_TAG = "QiNiuSeeLiveUtil：——";
    /**
     * Must match the case value that LiveRetryHandler.handleMessage treats as a retry.
     */
    private static final int RETRY_MESSAGE = 1;
    /**
     * Created when the class loads, so the constructor's side effects run as soon as the class is
     * first used.
     */
    private static QiniuLiveUtil instance = new QiniuLiveUtil();

    public static synchronized QiniuLiveUtil getInstance() {
        return instance;
    }

    /**
     * Package-private, like streamUrl, loadingView and maskView, so the listener classes and the
     * retry handler in this package can read these fields.
     */
    PLVideoTextureView videoView = null;
    private int playState = 1;
    private PLMediaPlayer.OnInfoListener infoListener = new PlayerInfoListener(this);
    private PLMediaPlayer.OnErrorListener errorListener = new PlayerErrorListener(this);
    private PLMediaPlayer.OnCompletionListener completionListener = new PlayerCompletionListener(this);
    private PLMediaPlayer.OnBufferingUpdateListener bufferingListener = new BufferingUpdateListener(this);
    private PLMediaPlayer.OnSeekCompleteListener seekListener = new SeekCompleteListener(this);
    private PLMediaPlayer.OnVideoSizeChangedListener sizeListener = new VideoSizeChangedListener(this);

    String streamUrl;
    View loadingView;
    View maskView;

    /**
     * Bound to the main looper, so the retry touches the view on the UI thread.
     */
    protected Handler retryHandler = new LiveRetryHandler(this, Looper.getMainLooper());

    ExecutorService executor;

    /**
     * Each construction sets AppConfig.isPlaying to true and creates a new single-thread executor.
     */
    public QiniuLiveUtil() {
        AppConfig.isPlaying = true;
        executor = Executors.newSingleThreadExecutor();
    }

    /**
     * 拉流，自动重连
     */
    public void play(String streamUrl, PLVideoTextureView videoView, View maskView) {
        // close runs before setListener, so it stops the previously registered listener, not this
        // one.
        MinWindowManager.getInstance().close();
        MainApplication.getInstance().setListener(this);
        LiveAudioStatusWindow.getInstance().audioToVideo();
        // loadingView is not set here, so the listeners keep using any view stored by an earlier
        // playWithLoading, or none at all.
        this.maskView = maskView;
        this.streamUrl = streamUrl;
        this.videoView = videoView;
        // playWithLoading repeats this option set, so the two must be changed together to keep
        // both paths alike.
        AVOptions options = new AVOptions();
        options.setInteger("timeout", 30000);
        options.setInteger("get-av-frame-timeout", 30000);
        options.setInteger("live-streaming", 1);
        options.setInteger("delay-optimization", 0);
        options.setInteger("mediacodec", 0);
        options.setInteger("start-on-prepared", 0);
        options.setInteger("cache-buffer-duration", 2000);
        options.setInteger("max-cache-buffer-duration", 4000);
        videoView.setAVOptions(options);
        videoView.setOnInfoListener(infoListener);
        videoView.setOnVideoSizeChangedListener(sizeListener);
        // 设置显示比例
        videoView.setDisplayAspectRatio(1);
        videoView.setOnBufferingUpdateListener(bufferingListener);
        videoView.setOnCompletionListener(completionListener);
        videoView.setOnSeekCompleteListener(seekListener);
        videoView.setOnErrorListener(errorListener);
        videoView.setVideoPath(streamUrl);
        videoView.start();
    }

    /**
     * 拉流，自动重连
     */
    public void playWithLoading(String streamUrl, PLVideoTextureView videoView, View maskView, View loadingView) {
        MinWindowManager.getInstance().close();
        MainApplication.getInstance().setListener(this);
        LiveAudioStatusWindow.getInstance().audioToVideo();
        this.maskView = maskView;
        this.streamUrl = streamUrl;
        this.loadingView = loadingView;
        this.videoView = videoView;
        AVOptions options = new AVOptions();
        // Shown at once, then hidden by the info, buffering, completion or error listener when
        // data arrives or playback fails.
        loadingView.setVisibility(View.VISIBLE);
        options.setInteger("timeout", 30000);
        options.setInteger("get-av-frame-timeout", 30000);
        options.setInteger("live-streaming", 1);
        options.setInteger("delay-optimization", 0);
        options.setInteger("mediacodec", 0);
        options.setInteger("start-on-prepared", 0);
        options.setInteger("cache-buffer-duration", 2000);
        options.setInteger("max-cache-buffer-duration", 4000);
        videoView.setAVOptions(options);
        videoView.setOnInfoListener(infoListener);
        videoView.setOnVideoSizeChangedListener(sizeListener);
        // 设置显示比例
        videoView.setDisplayAspectRatio(1);
        videoView.setOnBufferingUpdateListener(bufferingListener);
        videoView.setOnCompletionListener(completionListener);
        videoView.setOnSeekCompleteListener(seekListener);
        videoView.setOnErrorListener(errorListener);
        videoView.setVideoPath(streamUrl);
        videoView.start();
    }

    /**
     * 结束播放
     */
    public void stop() {
        if (videoView != null) {
            // Clearing the reference makes later start, pause and switchStream calls no-ops.
            // setCoverView and setMediaController still need it to be non-null.
            videoView.stopPlayback();
            videoView = null;
            LogUtils.error(LOG_TAG + "结束拉流");
        }
    }

    /**
     * 开始播放
     */
    public void start() {
        if (videoView != null) {
            videoView.start();
            LogUtils.error(LOG_TAG + "开始拉流");
        }
    }

    /**
     * 停止播放
     */
    public void pause() {
        if (videoView != null) {
            videoView.pause();
            LogUtils.error(LOG_TAG + "停止拉流");
        }
    }

    /**
     * 切换视频源
     */
    public void switchStream(String url) {
        if (videoView != null) {
            // streamUrl is updated first so that any later retry replays the new URL.
            streamUrl = url;
            videoView.setVideoPath(streamUrl);
            videoView.start();
        }
    }

    public void setCoverView(View view) {
        videoView.setCoverView(view);
    }

    public void setMediaController(MediaController mediaController) {
        videoView.setMediaController(mediaController);
    }

    public PLVideoTextureView getVideoView() {
        return videoView;
    }

    /**
     * The error listener calls this, and so does the retry handler when the network is down.
     * Clearing pending messages first keeps at most one retry queued, and the new one fires after
     * 500 ms.
     */
    final void reconnect() {
        retryHandler.removeCallbacksAndMessages(null);
        retryHandler.sendMessageDelayed(retryHandler.obtainMessage(RETRY_MESSAGE), 500);
        LogUtils.error(LOG_TAG + "拉流重连...");
    }
}
