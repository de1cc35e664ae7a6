/*
 * Overlays playback controls on the recorded-live screen: close, play/pause, share, and a seek bar
 * with elapsed and total time. The player belongs to SeeAllLiveActivity; processLogic takes it
 * from there and starts a once-a-second loop in which setVideoProgress reads position and
 * duration, updates the bar and labels, saves the position to SyncState.syncCount, and posts
 * UPDATE_SEEKBAR to UIHandler, which calls setVideoProgress again. processLogic relies on
 * findViews having set activity. The loop stops when its pending message is removed on close or in
 * onDestroyView, or when the player is null.
 */
package com.galsadex.android.chianFM.ui.fragment.live;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.config.SyncState;
import com.galsadex.android.chianFM.ui.activty.seelive.SeeAllLiveActivity;
import com.galsadex.android.chianFM.ui.base.BaseFragment;
import com.galsadex.android.chianFM.ui.dialog.ShareDialog;
import com.galsadex.android.chianFM.util.publics.DateUtils;
import com.galsadex.android.chianFM.util.publics.image.ImageLoader;
import com.galsadex.android.chianFM.util.publics.image.ImageType;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.pili.pldroid.player.widget.PLVideoTextureView;

public class LiveAllPlaybackTopFragment extends BaseFragment implements SeekBar.OnSeekBarChangeListener {

    /**
     * Host activity that owns the player and the stop, pause and start calls.
     */
    private SeeAllLiveActivity activity;
    @ViewInject(R.id.live_user_head)
    private SimpleDraweeView live_user_head;

    @ViewInject(R.id.liveback_small)
    private ImageView liveback_small;

    @ViewInject(R.id.seek)
    private SeekBar seek;
    /**
     * True while playing; the play/pause button flips it after each press.
     */
    private Boolean IsStart = true;
    private Long TotalTime;

    @ViewInject(R.id.current_time)
    TextView progressTextView;
    @ViewInject(R.id.duration_time)
    TextView durationTextView;

    private PLVideoTextureView ksyplayer;
    private UIHandler mHandler;
    public final static int UPDATE_SEEKBAR = 0;
    /**
     * Last position the user dragged to, applied when the drag ends.
     */
    private int mVideoProgress = 0;


    @Override
    @SuppressLint("InflateParams")
    protected View setConentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Lets the host activity finish when the user touches outside its window.
        getActivity().setFinishOnTouchOutside(true);
        return inflater.inflate(R.layout.fragment_liveback_top_layer, null);
    }

    @Override
    protected void getSaveData(Bundle outState) {

    }

    @Override
    protected void findViews(View view) {
        ViewUtils.inject(this, view);
        activity = (SeeAllLiveActivity) getActivity();
        liveback_small.setImageResource(R.mipmap.btn_live_share);
        // Reads the static currentLive, which must be set before this view is built.
        ImageLoader.loadUrlForType(SeeAllLiveActivity.currentLive.getAvatar(), live_user_head, ImageType.AVATAR);
    }

    @Override
    protected void setListener() {

    }

    /**
     * 事件 <br/>
     * ①关闭fm②播放暂停键③分享
     */
    @OnClick({R.id.liveback_close, R.id.liveback_start, R.id.liveback_small})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.liveback_close:
                activity.stopPlayer();
                // Drops the pending tick so the handler does not run setVideoProgress after the
                // player is stopped.
                if (mHandler != null)
                    mHandler.removeMessages(UPDATE_SEEKBAR);
                // Clears the saved position, so the next playback starts from the player's own
                // position rather than this one.
                SyncState.syncCount = 0;
                activity.finish();
                break;
            case R.id.liveback_start:
                ImageButton liveback_start = (ImageButton) v;
                // While playing, pause and show the play icon; otherwise resume and show the pause
                // icon.
                if (IsStart) {
                    activity.pausePlayer();
                    liveback_start.setImageResource(R.mipmap.btn_live_play);
                } else {
                    activity.startPlayer();
                    liveback_start.setImageResource(R.mipmap.btn_live_pause);
                }
                IsStart = !IsStart;
                break;
            case R.id.liveback_small:
                ShareDialog dialog = new ShareDialog(getActivity());
                // The share request is keyed on the current live's fmid.
                dialog.requestShare(SeeAllLiveActivity.currentLive.getFmid());
                dialog.show();
                break;
        }
    }

    @Override
    protected void processLogic() {
        ksyplayer = activity.getVideoView();
        seek.setOnSeekBarChangeListener(this);

        mHandler = new UIHandler(this);

        // Resumes the saved position: a positive syncCount is shown as-is, while zero falls back
        // to the player's current position.
        setVideoProgress(SyncState.syncCount);
    }

    private class UIHandler extends Handler {
        LiveAllPlaybackTopFragment mActivity;

        public UIHandler(LiveAllPlaybackTopFragment activity) {
            mActivity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_SEEKBAR:
                    if (mActivity != null) {
                        // Passing 0 makes setVideoProgress read the live position from the player.
                        mActivity.setVideoProgress(0);
                    }
                    break;
            }
        }
    }

    private void updateProgressTextWithDuration(long progress, long duration) {
        progressTextView.setText(DateUtils.formatHms(progress));
        durationTextView.setText(DateUtils.formatHms(duration));
    }


    //播放过程中更新播放条
    public int setVideoProgress(int newPosition) {
        // Returns -1 without posting a new tick, which ends the loop.
        if (ksyplayer == null) {
            return -1;
        }
        long position;
        // For example, newPosition 45000 is shown as 45000, whereas 0 or a negative value reads
        // getCurrentPosition instead.
        if (newPosition > 0) {
            position = newPosition;
        } else {
            position = ksyplayer.getCurrentPosition();
        }
        long duration = ksyplayer.getDuration();
        TotalTime = ksyplayer.getDuration();
        updateProgressTextWithDuration(position, duration);
        // The bar's max is reset to the duration on every tick, so with duration 120000 and
        // position 30000 the thumb sits a quarter of the way along.
        seek.setMax((int) duration);
        seek.setProgress((int) position);
        // A zero reading is not saved, so the start of playback cannot overwrite a stored resume
        // point.
        if (position != 0)
            SyncState.syncCount = (int) position;

        Message msg = new Message();
        msg.what = UPDATE_SEEKBAR;
        if (mHandler != null)
            mHandler.sendMessageDelayed(msg, 1000);
        return (int) position;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only drags are kept, because the tick's own setProgress also fires this callback with
        // fromUser false.
        if (fromUser) {
            mVideoProgress = progress;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seeks the player, then redraws at once with the target so the bar does not jump back
        // before the player reports the new position.
        ksyplayer.seekTo(mVideoProgress);
        setVideoProgress(mVideoProgress);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onDestroyView() {
        // Removes the pending tick before the views are torn down, so no update reaches destroyed
        // views.
        if (mHandler != null)
            mHandler.removeMessages(UPDATE_SEEKBAR);
        super.onDestroyView();
    }

}
