// Stand-in for PLDroidPlayer (com.pili.pldroid.player): decodes nothing; reports prepared, rendering start and, for a stream not marked "live-streaming", completion, on the main looper. Duration and position are 0.
package com.pili.pldroid.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

public class PLMediaPlayer {
    public static final int MEDIA_INFO_UNKNOWN = 1;
    public static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    public static final int MEDIA_INFO_BUFFERING_START = 701;
    public static final int MEDIA_INFO_BUFFERING_END = 702;
    public static final int MEDIA_INFO_AUDIO_RENDERING_START = 10002;

    public interface OnPreparedListener {
        void onPrepared(PLMediaPlayer mp);
    }

    public interface OnInfoListener {
        boolean onInfo(PLMediaPlayer mp, int what, int extra);
    }

    public interface OnErrorListener {
        boolean onError(PLMediaPlayer mp, int errorCode);
    }

    public interface OnCompletionListener {
        void onCompletion(PLMediaPlayer mp);
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(PLMediaPlayer mp, int percent);
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete(PLMediaPlayer mp);
    }

    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(PLMediaPlayer mp, int width, int height);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AVOptions options;
    private OnPreparedListener preparedListener;
    private OnInfoListener infoListener;
    private OnErrorListener errorListener;
    private OnCompletionListener completionListener;
    private OnBufferingUpdateListener bufferingListener;
    private OnSeekCompleteListener seekListener;
    private String dataSource;
    private boolean prepared;
    private boolean playing;
    private boolean rendered;

    public PLMediaPlayer(Context context) {
        this(context, new AVOptions());
    }

    public PLMediaPlayer(Context context, AVOptions options) {
        this.options = options == null ? new AVOptions() : options;
    }

    public void setDataSource(String path) throws IOException {
        dataSource = path;
    }

    public void prepareAsync() {
        if (dataSource == null) {
            throw new IllegalStateException("no data source");
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                prepared = true;
                if (bufferingListener != null) {
                    bufferingListener.onBufferingUpdate(PLMediaPlayer.this, 100);
                }
                if (preparedListener != null) {
                    preparedListener.onPrepared(PLMediaPlayer.this);
                }
                if (options.getInteger("start-on-prepared", 1) != 0) {
                    start();
                }
            }
        });
    }

    public void start() {
        if (!prepared || playing) {
            return;
        }
        playing = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!rendered && infoListener != null) {
                    infoListener.onInfo(PLMediaPlayer.this, MEDIA_INFO_AUDIO_RENDERING_START, 0);
                    infoListener.onInfo(PLMediaPlayer.this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
                }
                rendered = true;
                if (playing && options.getInteger("live-streaming", 0) != 1) {
                    playing = false;
                    if (completionListener != null) {
                        completionListener.onCompletion(PLMediaPlayer.this);
                    }
                }
            }
        });
    }

    public void pause() {
        playing = false;
    }

    public void stop() {
        playing = false;
    }

    public void reset() {
        handler.removeCallbacksAndMessages(null);
        dataSource = null;
        prepared = false;
        playing = false;
        rendered = false;
    }

    public void release() {
        reset();
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getCurrentPosition() {
        return 0;
    }

    public long getDuration() {
        return 0;
    }

    /**
     * The position never moves in this stub; it only posts the seek-complete callback, unlike the
     * library's player, which seeks in the stream first.
     */
    public void seekTo(long msec) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (seekListener != null) {
                    seekListener.onSeekComplete(PLMediaPlayer.this);
                }
            }
        });
    }

    /**
     * The flag is ignored in this stub, unlike the library's player, which keeps the screen on
     * while it plays.
     */
    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        preparedListener = l;
    }

    public void setOnInfoListener(OnInfoListener l) {
        infoListener = l;
    }

    /**
     * This stub stores the error listener but never calls it, unlike the library's player, which
     * reports playback failures through it.
     */
    public void setOnErrorListener(OnErrorListener l) {
        errorListener = l;
    }

    public void setOnCompletionListener(OnCompletionListener l) {
        completionListener = l;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener l) {
        bufferingListener = l;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
        seekListener = l;
    }
}
