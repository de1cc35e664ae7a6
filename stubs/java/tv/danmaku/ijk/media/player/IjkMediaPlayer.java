// Stand-in for ijkplayer (tv.danmaku.ijk.media.player): decodes nothing; prepareAsync reports onPrepared on the main looper, start/pause/seekTo keep their state; a prepared source counts as one minute long (the app takes a duration of 0 for a stalled stream), nothing prepared as 0.
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

public class IjkMediaPlayer implements IMediaPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPreparedListener preparedListener;
    private OnBufferingUpdateListener bufferingListener;
    private OnSeekCompleteListener seekListener;
    private String dataSource;
    private boolean prepared;
    private boolean playing;
    private long position;

    public void setAudioStreamType(int streamType) {
    }

    public void setDataSource(String path) throws IOException {
        if (path == null) {
            throw new IOException("no data source");
        }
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
                    bufferingListener.onBufferingUpdate(IjkMediaPlayer.this, 100);
                }
                if (preparedListener != null) {
                    preparedListener.onPrepared(IjkMediaPlayer.this);
                }
            }
        });
    }

    public void start() {
        playing = prepared;
    }

    public void pause() {
        playing = false;
    }

    public void seekTo(long msec) {
        position = msec;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (seekListener != null) {
                    seekListener.onSeekComplete(IjkMediaPlayer.this);
                }
            }
        });
    }

    public void reset() {
        handler.removeCallbacksAndMessages(null);
        dataSource = null;
        prepared = false;
        playing = false;
        position = 0;
    }

    public void release() {
        reset();
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    /**
     * Here this stays at the last seek while playing, while in ijkplayer it advances with
     * playback.
     */
    @Override
    public long getCurrentPosition() {
        return position;
    }

    @Override
    public long getDuration() {
        return prepared ? 60000 : 0;
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        preparedListener = l;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener l) {
        bufferingListener = l;
    }

    /**
     * Ignored here, so completion is never reported, unlike ijkplayer, which calls it when
     * playback ends.
     */
    public void setOnCompletionListener(OnCompletionListener l) {
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
        seekListener = l;
    }

    /**
     * Ignored here too, so no error ever reaches it, unlike ijkplayer, which reports playback
     * failures.
     */
    public void setOnErrorListener(OnErrorListener l) {
    }
}
