/*
 * A minimal playback bar behind the player's IMediaController hook. The player registers itself
 * through setMediaPlayer, and show copies its position, duration and play state into a play/pause
 * label and a seek bar scaled to 0..1000. The bar hides itself through a delayed task that every
 * show restarts, and it stays up while the thumb is being dragged.
 */
package com.galsadex.android.chianFM.modules;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pili.pldroid.player.IMediaController;

/**
 * Play/pause and seek bar for a PLVideoTextureView; hides itself after the given timeout.
 */
public class MediaController extends LinearLayout implements IMediaController, View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private static final int DEFAULT_TIMEOUT = 3000;
    private MediaPlayerControl player;
    private final TextView playButton;
    private final SeekBar seekBar;
    /**
     * Posted to this view's message queue; removeCallbacks cancels any pending run, so only the
     * latest show's timeout applies.
     */
    private final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public MediaController(Context context) {
        this(context, null);
    }

    public MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        playButton = new TextView(context);
        playButton.setOnClickListener(this);
        seekBar = new SeekBar(context);
        // Progress is measured in thousandths of the duration, whatever the length of the media.
        seekBar.setMax(1000);
        seekBar.setOnSeekBarChangeListener(this);
        addView(playButton);
        // Zero width with weight 1 lets the seek bar take all the width left after the button.
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        setVisibility(GONE);
    }

    @Override
    public void setMediaPlayer(MediaPlayerControl player) {
        this.player = player;
    }

    @Override
    public void show() {
        show(DEFAULT_TIMEOUT);
    }

    @Override
    public void show(int timeout) {
        if (player != null) {
            long duration = player.getDuration();
            // Example: 30000 ms into a 120000 ms stream gives 30000*1000/120000 = 250. An unknown
            // or zero duration shows 0 instead of dividing by zero.
            seekBar.setProgress(duration > 0 ? (int) (player.getCurrentPosition() * 1000 / duration) : 0);
            playButton.setText(player.isPlaying() ? "暂停" : "播放");
        }
        setVisibility(VISIBLE);
        removeCallbacks(hideTask);
        // A timeout of 0 or less keeps the bar visible until hide is called.
        if (timeout > 0) {
            postDelayed(hideTask, timeout);
        }
    }

    @Override
    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    @Override
    public void setAnchorView(View view) {
    }

    @Override
    public void onClick(View v) {
        if (player == null) return;
        if (player.isPlaying()) {
            // If the player cannot pause, the click changes nothing but still shows the bar again.
            if (player.canPause()) player.pause();
        } else {
            player.start();
        }
        show();
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // The fromUser check ignores the setProgress calls made by show, which would otherwise
        // seek back to the current position.
        if (fromUser && player != null && player.canSeekForward()) {
            // This reverses the scaling in show: progress 250 on a 120000 ms stream seeks to
            // 120000*250/1000 = 30000 ms.
            player.seekTo(player.getDuration() * progress / 1000);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
        // Cancels the auto-hide so the bar stays up while the thumb is held; onStopTrackingTouch
        // starts the timer again.
        removeCallbacks(hideTask);
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        show();
    }
}
