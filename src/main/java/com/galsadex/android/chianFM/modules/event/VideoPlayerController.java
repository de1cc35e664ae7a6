/*
 * Playback overlay for a PLVideoTextureView, with a play/pause button, a seek bar, current and
 * total time labels, and a shadow shown while paused. Its Handler runs two messages: SHOW_PROGRESS
 * refreshes the bar and labels from the player and re-queues itself about once a second while the
 * overlay is shown and not being dragged, and FADE_OUT hides the overlay after a timeout. Calls to
 * show, touches, clicks and seek-bar drags all reset that timeout. setTextureView must come before
 * clicks or touches, because those paths call the player without a null check. destroyView drops
 * the player and cancels pending messages.
 */
package com.galsadex.android.chianFM.modules.event;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.util.publics.DateUtils;
import com.pili.pldroid.player.widget.PLVideoTextureView;

public class VideoPlayerController extends RelativeLayout{
    @BindView(R.id.btn_play)
    ImageView btnPlay;
    @BindView(R.id.tv_current_time)
    TextView tvCurrentTime;
    @BindView(R.id.seek_bar)
    SeekBar seekBar;
    @BindView(R.id.tv_total_time)
    TextView tvTotalTime;
    @BindView(R.id.bg_shadow)
    View bgShadow;
    /**
     * Holds the last duration read from the player by setProgress.
     */
    private long mDuration;

    public VideoPlayerController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);

    }

    public VideoPlayerController(Context context) {
        this(context, null);
    }

    public VideoPlayerController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    PLVideoTextureView textureView;
    private static final int    SHOW_PROGRESS = 2;
    private static final int FADE_OUT = 1;
    /**
     * True while the user holds the thumb. During that time setProgress skips updates and the
     * ticker does not re-queue.
     */
    boolean mDragging;
    /**
     * Tracks whether the four controls are currently visible.
     */
    boolean mShowing;
    private void init(Context context, AttributeSet attrs) {
        // The layout is inflated into this view before binding, because binding looks up the
        // inflated ids inside this view.
        LayoutInflater.from(context).inflate(R.layout.layout_media_controller, this);
        ButterKnife.bind(this,this);


        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Only user drags update the label here, since the ticker's own setProgress calls
                // pass false.
                if (b) {
                    updateProgressTextWithProgress(i);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mHandler.removeMessages(SHOW_PROGRESS);
                mDragging = true;
                // A 36000000 ms timeout is ten hours, so the overlay in effect stays up while
                // dragging.
                show(36000000);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                show(sDefaultTimeout);
                // This drops the immediate SHOW_PROGRESS that show just queued, so the first
                // refresh comes from the delayed message below.
                mHandler.removeMessages(SHOW_PROGRESS);
                mDragging = false;
                int progress = seekBar.getProgress();
                double duration = textureView.getDuration();
                // For example, progress 2500 of max 10000 with duration 200000 gives a seek to
                // 50000.
                double newPosition = (progress / (double)seekBar.getMax()) * duration;
                double position = newPosition;
                textureView.seekTo((long)position);
                mHandler.sendEmptyMessageDelayed(SHOW_PROGRESS, 1000);
            }
        });



    }

    @OnClick({R.id.btn_play})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_play:
                if (textureView.isPlaying()) {
                    textureView.pause();
                    // Pausing keeps the overlay up for ten hours, while starting lets it fade
                    // after the default timeout.
                    show(36000000);
                } else {
                    textureView.start();
                    show(sDefaultTimeout);
                }
                updatePausePlay();

                break;
        }
    }
    final void updateProgressTextWithProgress(int progress) {
        // This maps the range 0..max onto 0..duration. For example, progress 5000 of 10000 with
        // duration 120000 gives 60000.
        long position = progress * textureView.getDuration() / seekBar.getMax();
        String time = DateUtils.formatHms(position);
        tvCurrentTime.setText(time);
    }

    public void destroyView() {
        // setProgress returns early when the player is null, but onClick and updatePausePlay do
        // not check for it.
        textureView = null;
        mHandler.removeMessages(FADE_OUT);
        mHandler.removeMessages(SHOW_PROGRESS);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        show(sDefaultTimeout);

        // Returning true consumes every touch, and each touch restarts the auto-hide timer.
        return true;
    }

    public void hide() {
        if (mShowing) {
            try {
                mHandler.removeMessages(SHOW_PROGRESS);
                // Only the four controls are hidden; the shadow is left to updatePausePlay.
                setChildVisible(View.GONE);

            } catch (IllegalArgumentException ex) {
                Log.d("","MediaController already removed");
            }
            mShowing = false;
        }
    }


    private void initView() {
        tvCurrentTime.setText("00:00:00");
        tvTotalTime.setText("--:--:--");
        seekBar.setProgress(0);
        seekBar.setSecondaryProgress(0);
        // The max is 10000 and the secondary progress uses the same scale, at buffer percent times
        // 100.
        seekBar.setMax(10000);
        show(36000000);
    }

    public void setTextureView(PLVideoTextureView textureView) {
        this.textureView = textureView;
        initView();
    }

    private void setChildVisible(int visible) {
        btnPlay.setVisibility(visible);
        tvCurrentTime.setVisibility(visible);
        tvTotalTime.setVisibility(visible);
        seekBar.setVisibility(visible);
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            long pos;
            switch (msg.what) {
                case FADE_OUT:
                    hide();
                    break;
                case SHOW_PROGRESS:
                    pos = setProgress();
                    if (!mDragging && mShowing) {
                        msg = obtainMessage(SHOW_PROGRESS);
                        // The delay lines the next tick up with the next whole second of position.
                        // For example, pos 12345 gives a delay of 655, so the tick lands near
                        // 13000.
                        sendMessageDelayed(msg, 1000 - (pos % 1000));
                        updatePausePlay();
                    }
                    break;
            }
        }
    };

    final long setProgress() {
        if (textureView == null || mDragging) {
            // Returning 0 makes the handler's next delay a full 1000.
            return 0;
        }
        long position = textureView.getCurrentPosition();
        long duration = textureView.getDuration();
        if (seekBar != null) {
            // A duration of zero or less leaves the thumb where it is.
            if (duration > 0) {
                // use long to avoid overflow
                long pos = seekBar.getMax() * position / duration;
                seekBar.setProgress((int) pos);
            }
            int percent = textureView.getBufferPercentage();
            // A buffer percent of 37 becomes 3700 out of 10000.
            seekBar.setSecondaryProgress(percent*100);
        }

        mDuration = duration;

        if (tvTotalTime != null)
            tvTotalTime.setText(DateUtils.formatHms(mDuration));
        if (tvCurrentTime != null)
            tvCurrentTime.setText(DateUtils.formatHms(position));

        return position;
    }
    /*
       * Time out in milliseconds - how long to display controller,
       * if no user interaction.
       */
      static      int sDefaultTimeout = 3000;
    public void show(int timeout) {
        // Focus, enabling and visibility are handled only on the hidden-to-shown change. Later
        // calls just refresh and reset the timer.
        if (!mShowing) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                setSystemUiVisibility(View.STATUS_BAR_VISIBLE);
            }
            if (btnPlay != null) {
                btnPlay.requestFocus();
            }
            disableUnsupportedButtons();
            setChildVisible(View.VISIBLE);
            mShowing = true;

        }
        updatePausePlay();
        mHandler.sendEmptyMessage(SHOW_PROGRESS);

        // A timeout of 0 schedules nothing and leaves any earlier fade in place. A nonzero timeout
        // replaces the earlier fade, so the latest call wins.
        if (timeout != 0 ) {
            mHandler.removeMessages(FADE_OUT);
            mHandler.sendMessageDelayed(mHandler.obtainMessage(FADE_OUT), timeout);
        }
    }
    private void disableUnsupportedButtons() {
        try {
            // The button is disabled when the player cannot pause, and nothing here enables it
            // again.
            if (btnPlay != null && !textureView.canPause()) {
                btnPlay.setEnabled(false);
            }
        } catch (IncompatibleClassChangeError ex) {
        }
    }
    /**
     * Paused shows the play icon with the shadow, and playing shows the pause icon without it.
     */
    final void updatePausePlay() {

        if (textureView.isPlaying()) {
            btnPlay.setImageResource(R.mipmap.icon_event_pause);
            bgShadow.setVisibility(GONE);
        } else {
            btnPlay.setImageResource(R.mipmap.icon_event_play);
            bgShadow.setVisibility(VISIBLE);
        }
    }
}
