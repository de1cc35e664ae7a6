// Stand-in for PLDroidPlayer (com.pili.pldroid.player.widget): a FrameLayout that plays through the PLMediaPlayer stand-in, so it reports prepared, rendering start and completion without decoding anything.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.IMediaController;
import com.pili.pldroid.player.PLMediaPlayer;

import java.io.IOException;

public class PLVideoTextureView extends FrameLayout implements IMediaController.MediaPlayerControl,
        PLMediaPlayer.OnPreparedListener, PLMediaPlayer.OnInfoListener {
    private AVOptions options = new AVOptions();
    private PLMediaPlayer player;
    private PLMediaPlayer.OnPreparedListener preparedListener;
    private PLMediaPlayer.OnInfoListener infoListener;
    private PLMediaPlayer.OnErrorListener errorListener;
    private PLMediaPlayer.OnCompletionListener completionListener;
    private PLMediaPlayer.OnBufferingUpdateListener bufferingListener;
    private PLMediaPlayer.OnSeekCompleteListener seekListener;
    private PLMediaPlayer.OnVideoSizeChangedListener sizeListener;
    private IMediaController controller;
    private View bufferingIndicator;
    private View coverView;
    private boolean prepared;
    private boolean startWhenPrepared;
    private int aspectRatio;

    public PLVideoTextureView(Context context) {
        super(context);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAVOptions(AVOptions options) {
        this.options = options;
    }

    /**
     * This stub only stores the ratio and never changes the layout, unlike the library's view,
     * which scales the video to the chosen ratio.
     */
    public void setDisplayAspectRatio(int ratio) {
        aspectRatio = ratio;
    }

    public void setVideoPath(String path) {
        stopPlayback();
        player = new PLMediaPlayer(getContext(), options);
        player.setOnPreparedListener(this);
        player.setOnInfoListener(this);
        player.setOnErrorListener(errorListener);
        player.setOnCompletionListener(completionListener);
        player.setOnBufferingUpdateListener(bufferingListener);
        player.setOnSeekCompleteListener(seekListener);
        if (bufferingIndicator != null) {
            bufferingIndicator.setVisibility(VISIBLE);
        }
        try {
            player.setDataSource(path);
            player.prepareAsync();
        } catch (IOException e) {
            if (errorListener != null) {
                errorListener.onError(player, -2);
            }
        }
    }

    @Override
    public void onPrepared(PLMediaPlayer mp) {
        prepared = true;
        if (controller != null) {
            controller.setEnabled(true);
        }
        if (preparedListener != null) {
            preparedListener.onPrepared(mp);
        }
        if (startWhenPrepared) {
            mp.start();
        }
    }

    @Override
    public boolean onInfo(PLMediaPlayer mp, int what, int extra) {
        if (what == PLMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            if (bufferingIndicator != null) {
                bufferingIndicator.setVisibility(GONE);
            }
            if (coverView != null) {
                coverView.setVisibility(GONE);
            }
        }
        return infoListener != null && infoListener.onInfo(mp, what, extra);
    }

    @Override
    public void start() {
        startWhenPrepared = true;
        if (player != null && prepared) {
            player.start();
        }
    }

    @Override
    public void pause() {
        startWhenPrepared = false;
        if (player != null) {
            player.pause();
        }
    }

    public void stopPlayback() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
        startWhenPrepared = false;
    }

    @Override
    public long getDuration() {
        return player == null ? 0 : player.getDuration();
    }

    @Override
    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    @Override
    public void seekTo(long pos) {
        if (player != null && prepared) {
            player.seekTo(pos);
        }
    }

    @Override
    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        return prepared ? 100 : 0;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    public void setBufferingIndicator(View view) {
        bufferingIndicator = view;
    }

    public void setCoverView(View view) {
        coverView = view;
    }

    public void setMediaController(IMediaController controller) {
        this.controller = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            controller.setAnchorView(this);
            controller.setEnabled(prepared);
        }
    }

    public void setOnPreparedListener(PLMediaPlayer.OnPreparedListener l) {
        preparedListener = l;
    }

    public void setOnInfoListener(PLMediaPlayer.OnInfoListener l) {
        infoListener = l;
    }

    public void setOnErrorListener(PLMediaPlayer.OnErrorListener l) {
        errorListener = l;
    }

    public void setOnCompletionListener(PLMediaPlayer.OnCompletionListener l) {
        completionListener = l;
    }

    public void setOnBufferingUpdateListener(PLMediaPlayer.OnBufferingUpdateListener l) {
        bufferingListener = l;
    }

    public void setOnSeekCompleteListener(PLMediaPlayer.OnSeekCompleteListener l) {
        seekListener = l;
    }

    /**
     * This stub never calls the size listener because it decodes no frames; the library's view
     * reports each video size change.
     */
    public void setOnVideoSizeChangedListener(PLMediaPlayer.OnVideoSizeChangedListener l) {
        sizeListener = l;
    }
}
