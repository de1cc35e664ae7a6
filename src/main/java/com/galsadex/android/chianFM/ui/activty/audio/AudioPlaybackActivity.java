/*
 * Shows and controls playback of one Audio through a PlayerControl obtained from PlaybackService.
 * processLogic reads the audio and source type from the intent and binds the audio's info. It then
 * either plays at once or binds the service, whose connection stores the controller and calls
 * playAudio. playAudio gates playback on the network type and a mobile-data confirmation dialog.
 * Controller callbacks set playStatus and the play button, ProgressUpdater polls the controller
 * each second for the seek bar and times, and details reported to onDetailLoaded have their song
 * list added to the controller.
 */
package com.galsadex.android.chianFM.ui.activty.audio;

import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.album.MediaDetailData;
import com.galsadex.android.chianFM.bean.audio.Audio;
import com.galsadex.android.chianFM.bean.audio.PlayStatus;
import com.galsadex.android.chianFM.bean.eventbus.AllEventBean;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.service.PlaybackService;
import com.galsadex.android.chianFM.service.PlayerControl;
import com.galsadex.android.chianFM.ui.base.BaseActivity;
import com.galsadex.android.chianFM.ui.dialog.MessageDialog;
import com.galsadex.android.chianFM.util.SmallWindowManager;
import com.galsadex.android.chianFM.util.publics.ClickThrottle;
import com.galsadex.android.chianFM.util.publics.DateUtils;
import com.galsadex.android.chianFM.util.publics.ToastUtils;
import com.galsadex.android.chianFM.util.publics.image.ImageLoader;
import com.galsadex.android.chianFM.util.publics.image.ImageType;
import com.galsadex.android.chianFM.util.http.NetworkHelper;
import com.galsadex.android.chianFM.util.f.MinWindowManager;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class AudioPlaybackActivity extends BaseActivity
        implements PlayerControl.PlayerListener,
        MediaDetailListener,
        MessageDialog.ConfirmListener {

    private static final long progressIntervalMs = 1000L;

    // <editor-fold desc="Bindings">
    @ViewInject(R.id.seek_bar)
    SeekBar seekBar;
    @ViewInject(R.id.current_time)
    TextView currentTimeTv;
    @ViewInject(R.id.duration_time)
    TextView durationTv;
    @ViewInject(R.id.play_btn)
    ImageButton playBtn;

    @ViewInject(R.id.media_icon_iv)
    SimpleDraweeView mediaIconIv;

    @ViewInject(R.id.media_name_tv)
    TextView mediaNameTv;
    @ViewInject(R.id.anchor_name_tv)
    TextView anchorNameTv;
    @ViewInject(R.id.intro_tv)
    TextView introTv;
    @ViewInject(R.id.close_intro_btn)
    ImageButton closeIntroBtn;

    @ViewInject(R.id.bottom_view)
    View bottomView;
    @ViewInject(R.id.scroll_view)
    ScrollView scrollView;

    @ViewInject(R.id.progress_bar)
    ProgressBar progressBar;

    // </editor-fold>

    Audio audio;
    /**
     * Source type from the FROM_TYPE extra, passed to MediaDetailPanel and to MediaListActivity as
     * "from".
     */
    private int fromType;

    /**
     * Set by PlaybackServiceConnection on connect and cleared on disconnect; playAudio and the
     * transport buttons skip their work while it is null.
     */
    PlayerControl controller;

    /**
     * Set once startPlayback has played or requested a bind; releaseService unbinds only while it
     * is true.
     */
    private boolean bound;

    private MediaDetailPanel detailLoader;

    /**
     * Asks whether to keep playing on mobile data; this activity is its ConfirmListener, so the
     * answer arrives in onSure or onCancle.
     */
    private MessageDialog trafficDialog;
    /**
     * The last details passed to onDetailLoaded; the media list button does nothing until this is
     * set.
     */
    private MediaDetailData mediaDetail;

    Handler handler = new Handler();

    /**
     * Starts as CACHING, so ProgressUpdater leaves the bar alone until onPlaybackResumed reports PLAYING.
     * onPlaybackResumed, onPlaybackPaused and onBuffering keep this field in step with the controller.
     */
    PlayStatus playStatus = PlayStatus.CACHING;
    Runnable progressUpdater = new ProgressUpdater(this);


    private ServiceConnection serviceConnection = new PlaybackServiceConnection(this);

    /**
     * Plays only on TYPE_WIFI, or on TYPE_MOBILE once the user has agreed. TYPE_NONE and
     * TYPE_MOBILE call onPlaybackPaused so the button offers play again. Any other type does nothing.
     */
    final void playAudio(Audio audio) {
        switch (NetworkHelper.getNetworkType(this)) {
            case NetworkHelper.TYPE_NONE:
                ToastUtils.showToast(this, "无网络");
                onPlaybackPaused();
                break;
            case NetworkHelper.TYPE_WIFI:
                if (controller != null) {
                    controller.addListener(this);
                    controller.playAudio(audio);
                    // Clearing pending posts first keeps a restart from stacking a second polling
                    // chain.
                    handler.removeCallbacks(progressUpdater);
                    handler.post(progressUpdater);
                }
                break;
            case NetworkHelper.TYPE_MOBILE:
                if (!AppConfig.isBound) {
                    // Stores the audio in AppConfig and waits for the dialog; onSure sets the flag
                    // and calls playAudio again.
                    AppConfig.currentAudio = audio;
                    onPlaybackPaused();
                    trafficDialog.show();
                } else {
                    if (controller != null) {
                        controller.addListener(this);
                        controller.playAudio(audio);
                        handler.removeCallbacks(progressUpdater);
                        handler.post(progressUpdater);
                    }
                }
                break;
        }
    }

    // <editor-fold desc="Life cycle">
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the listener and stops polling before unbinding, so the controller and handler
        // stop calling into this finished activity.
        if (controller != null) {
            controller.removeListener(this);
        }
        handler.removeCallbacks(progressUpdater);
        unbindService(serviceConnection);
        // Brings back the small window that onResume, startPlayback and the service connection
        // hide while this screen is up.
        SmallWindowManager.getInstance().show();
    }

    @Override
    public int getResLayoutId() {
        MinWindowManager.getInstance().close();
        return R.layout.activity_audio_playback;
    }

    @Override
    protected void onResume() {
        super.onResume();
        SmallWindowManager.getInstance().hide();
        handler.post(progressUpdater);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Polling pauses while the screen is stopped; onResume posts it again.
        handler.removeCallbacks(progressUpdater);
    }
    // </editor-fold>

    // <editor-fold desc="Views init ">
    @Override
    protected void findViews() {
        ViewUtils.inject(this);

        // Built once here so playAudio can show it whenever mobile data is found without prior
        // agreement.
        trafficDialog = new MessageDialog(this, "处于流量网络，是否继续收听？");
        trafficDialog.setListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
        SmallWindowManager.getInstance().hide();

        // Replaces the stored intent so processLogic reads the new audio's extras, then reruns the
        // whole setup for it.
        setIntent(intent);
        processLogic();
    }

    @Override
    protected void processLogic() {

        Bundle bundle = getIntent().getExtras();
        // Requires the intent to carry extras: an int FROM_TYPE and the Parcelable Audio under
        // SONG.
        fromType = bundle.getInt("FROM_TYPE");

        audio = bundle.getParcelable("SONG");

        bindAudioInfo(audio);

        // Plays now if a controller is already held; otherwise it binds the service and playback
        // starts from the connection callback.
        startPlayback();

        seekBar.setOnSeekBarChangeListener(new AudioSeekBarListener(this));

        // A new panel is built for each intent, since it loads details for the current audio's id.
        detailLoader = new MediaDetailPanel(this, audio.getId(), bottomView, fromType, this,scrollView);

        detailLoader.loadMediaDetail();
    }

    private void bindAudioInfo(Audio audio) {
        if (audio.getIconUrl() != null && !audio.getIconUrl().isEmpty()) {
            ImageLoader.loadUrlWithScale(audio.getIconUrl(), mediaIconIv, ImageType.MEDIA_GRID_ITEM, 1.0f);
        }

        mediaNameTv.setText(audio.getName());
        anchorNameTv.setText(audio.getAnchorName());
        introTv.setText(audio.getIntroduce());

        introTv.setMaxLines(2);
        closeIntroBtn.setSelected(false);
        // Intros that are empty or shorter than 30 characters hide the expand button; longer ones
        // can switch between two and ten lines.
        if (audio.getIntroduce() == null || audio.getIntroduce().isEmpty() || audio.getIntroduce().length() < 30) {
            closeIntroBtn.setVisibility(View.GONE);
        } else {
            closeIntroBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onEventMainThread(AllEventBean event) {
        switch (event.getCode()) {
            case 4380001:
                if (detailLoader != null) {
                    detailLoader.loadMediaDetail();
                }
                break;
        }
    }
    // </editor-fold>

    public void startPlayback() {
        if (controller != null) {
            bound = true;
            SmallWindowManager.getInstance().hide();
            playAudio(audio);
        } else {
            // Binding is asynchronous, so playback begins later in
            // PlaybackServiceConnection.onServiceConnected.
            bindService(new Intent(this, PlaybackService.class), serviceConnection, BIND_AUTO_CREATE);
            bound = true;
        }
    }

    /**
     * Unbinds only when the service is marked bound, then clears the mark so a second call does
     * nothing.
     */
    public void releaseService() {
        if (bound) {
            unbindService(serviceConnection);
            bound = false;
        }
    }

    //<editor-fold desc="PlayerListener implementation">
    @Override
    public void onPlaybackResumed() {
        playBtn.setImageResource(R.mipmap.audio_pause);
        progressBar.setVisibility(View.GONE);
        playBtn.setBackgroundResource(R.mipmap.audio_loaded);
        playStatus = PlayStatus.PLAYING;
    }

    @Override
    public void onPlaybackPaused() {
        playBtn.setImageResource(R.mipmap.audio_play);
        progressBar.setVisibility(View.GONE);
        playBtn.setBackgroundResource(R.mipmap.audio_loaded);
        playStatus = PlayStatus.PAUSED;
    }

    @Override
    public void onBuffering() {
        // Buffering shows the spinner behind a pause icon and marks CACHING, which ProgressUpdater
        // skips and the play button treats like playing.
        playBtn.setImageResource(R.mipmap.audio_pause);
        progressBar.setVisibility(View.VISIBLE);
        playBtn.setBackgroundResource(R.color.touming);
        playStatus = PlayStatus.CACHING;
    }

    /**
     * Maps a buffer percentage onto the secondary progress: 40 percent on a max of 1000 gives 400.
     * Results outside 0 to max are dropped.
     */
    public void onBufferProgress(int percent) {
        int progress = (int) (seekBar.getMax() * (percent / 100f));
        if (progress >= 0 && progress <= seekBar.getMax()) {
            seekBar.setSecondaryProgress(progress);
        }
    }
    //</editor-fold>

    //<editor-fold desc="OnClickListener implementation">
    @OnClick({R.id.back, R.id.previous_btn, R.id.play_btn, R.id.show_media_list, R.id.next_btn, R.id.close_intro_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.previous_btn:
                if (controller != null) {
                    controller.playPrevious();
                }
                break;
            case R.id.play_btn:
                if (controller != null) {
                    // A zero duration means nothing is loaded yet, so the button starts playback
                    // instead of toggling by playStatus.
                    if (controller.getDuration() != 0) {
                        switch (playStatus) {
                            case PLAYING:
                                controller.pausePlayback();
                                break;
                            case PAUSED:
                                // Resuming goes back through playAudio, so the network check and
                                // mobile-data dialog apply again.
                                playAudio(audio);
                                break;
                            case CACHING:
                                controller.pausePlayback();
                                break;
                        }
                    } else {
                        playAudio(audio);
                    }

                }
                break;
            case R.id.next_btn:
                if (controller != null) {
                    controller.playNext();
                }
                break;
            case R.id.show_media_list:

                if (ClickThrottle.isDoubleClick()) return;

                // Needs the details from onDetailLoaded, since the list and the album name come
                // from them.
                if (audio == null || mediaDetail == null) return;
                Intent intent = new Intent(this, MediaListActivity.class);
                intent.putParcelableArrayListExtra("media_list", mediaDetail.getAudios());
                intent.putExtra("multimedia_id", audio.getId());
                intent.putExtra("album_name", mediaDetail.getAlbumName());
                intent.putExtra("from", fromType);
                startActivity(intent);

                break;
            case R.id.close_intro_btn:

                // The button's selected state marks the expanded ten-line form.
                if (introTv.getMaxLines() <= 2) {
                    closeIntroBtn.setSelected(true);
                    introTv.setMaxLines(10);
                } else {
                    closeIntroBtn.setSelected(false);
                    introTv.setMaxLines(2);
                }

                break;
        }
    }
    //</editor-fold>

    void showSeekTime(int progress) {
        // Maps a seek bar position to a time in the track: progress 50 of max 100 on a duration of
        // 200000 gives 100000.
        long play = (long) (controller.getDuration() * (progress / (float) seekBar.getMax()));
        currentTimeTv.setText(DateUtils.formatHms(play));
    }

    final void updateTimes(long position, long duration) {
        currentTimeTv.setText(DateUtils.formatHms(position));
        durationTv.setText(DateUtils.formatHms(duration));
    }

    /**
     * Previous, next and track-change events all rebind the screen through refreshAudio.
     */
    @Override
    public void onPreviousAudio(Audio audio) {
        refreshAudio(audio);
    }

    @Override
    public void onNextAudio(Audio audio) {
        refreshAudio(audio);
    }

    @Override
    public void onTrackChanged(Audio audio) {
        refreshAudio(audio);
    }

    /**
     * Points the detail panel at the new id and reloads it, then rebinds text and image. It resets
     * the bar and times to their start values until ProgressUpdater fills them again.
     */
    public void refreshAudio(@Nullable Audio audio) {
        this.audio = audio;
        detailLoader.setMediaId(audio.getId());
        detailLoader.loadMediaDetail();
        bindAudioInfo(audio);
        seekBar.setProgress(0);
        currentTimeTv.setText("00:00");
        durationTv.setText("--:--");
    }

    @Override
    public void onDetailLoaded(MediaDetailData detail) {
        mediaDetail = detail;

        // The song list is queued only when a controller is connected; details that arrive earlier
        // still serve the list button.
        if (controller != null) {
            controller.addAudios(detail.getSongList());
        }
    }

    @Override
    public void onSure() {
        // Records agreement in AppConfig.isBound, which playAudio checks on mobile data, then
        // retries playback.
        AppConfig.isBound = true;
        playAudio(audio);
    }

    @Override
    public void onCancle() {
        // Refusal clears the flag, so the next mobile-data play asks again, and the button goes
        // back to offering play.
        AppConfig.isBound = false;
        onPlaybackPaused();
    }
}
