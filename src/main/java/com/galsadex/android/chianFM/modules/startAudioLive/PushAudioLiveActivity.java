/*
 * Runs the anchor side of an audio live. findViews reads the column from the intent. processLogic
 * adds the room fragment and prepares a software-audio streaming session aimed at the column's
 * video address, and pushing starts once the session reports READY. Bus events stop the push or
 * show the end-of-live summary, and the activity lifecycle pauses, resumes and destroys the
 * session.
 */
package com.galsadex.android.chianFM.modules.startAudioLive;

import android.view.KeyEvent;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.ColumnEntity;
import com.galsadex.android.chianFM.bean.Live.StopLiveEntity;
import com.galsadex.android.chianFM.bean.QiNiuEventBus;
import com.galsadex.android.chianFM.bean.StartLiveDataColumnBean;
import com.galsadex.android.chianFM.bean.eventbus.AllEventBean;
import com.galsadex.android.chianFM.bean.eventbus.CodeBean;
import com.galsadex.android.chianFM.ui.base.BaseNoSwipeBackActivity;
import com.galsadex.android.chianFM.ui.dialog.live.EndLiveSuccessDialog;
import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.MediaStreamingManager;
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.qiniu.pili.droid.streaming.StreamingState;
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener;

import java.net.URISyntaxException;

/**
 * Anchor's audio live: pushes the microphone to the room's publish address and hosts
 * PushAudioLiveFragment. Extras: "live_entity" (StartLiveDataColumnBean), "type".
 */
public class PushAudioLiveActivity extends BaseNoSwipeBackActivity implements StreamingStateChangedListener {
    private MediaStreamingManager streamingManager;
    private ColumnEntity column;

    @Override
    public int getResLayoutId() {
        setFullTitleScreen(true);
        return R.layout.activity_push_audio;
    }

    @Override
    protected void findViews() {
        StartLiveDataColumnBean bean = (StartLiveDataColumnBean) getIntent().getSerializableExtra("live_entity");
        // A missing extra or bean leaves column null, which processLogic treats as a reason to
        // close the screen.
        column = bean == null ? null : bean.getColumn();
    }

    @Override
    protected void processLogic() {
        // Returns before any streaming object exists, so streamingManager stays null; every later
        // null check covers this case.
        if (column == null) {
            finish();
            return;
        }
        // The fragment is keyed by the column's fmid and is added before the streaming session is
        // set up.
        addFragment(R.id.layout_top, new PushAudioLiveFragment(column.getFmid()));
        StreamingProfile profile = new StreamingProfile();
        profile.setAudioQuality(21);
        try {
            // An unparsable address only logs the exception; setup continues regardless.
            profile.setPublishUrl(column.getVideoAddr());
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        streamingManager = new MediaStreamingManager(this, AVCodecType.SW_AUDIO_CODEC);
        streamingManager.prepare(profile);
        streamingManager.setStreamingStateListener(this);
        streamingManager.resume();
    }

    public void setMute(boolean mute) {
        if (streamingManager != null) {
            streamingManager.mute(mute);
        }
    }

    @Override
    public void onStateChanged(StreamingState state, Object extra) {
        // Every READY report starts a new thread that calls startStreaming, which keeps that call
        // off the listener's thread.
        if (state == StreamingState.READY) {
            new Thread() {
                @Override
                public void run() {
                    streamingManager.startStreaming();
                }
            }.start();
        }
    }

    public void onEventMainThread(QiNiuEventBus event) {
        // Only the CODE_LIVE event stops the push; the session itself is released later, in
        // onDestroy.
        if (event.getCode() == QiNiuEventBus.CODE_LIVE && streamingManager != null) {
            streamingManager.stopStreaming();
        }
    }

    public void onEventMainThread(CodeBean bean) {
        if (bean.getCode() == 300001) {
            // The anchor confirmed the end: show the summary; its button closes this screen.
            StopLiveEntity result = (StopLiveEntity) bean.getOther();
            EndLiveSuccessDialog dialog = new EndLiveSuccessDialog(this);
            // Without a result the dialog still appears, just without the figures.
            if (result != null) {
                dialog.setLiveData(1, result.getAudienceTotalNum(), result.getBamboTotal(), null, result.getLiveTime());
            }
            dialog.show();
        }
    }

    @Override
    public void onEventMainThread(AllEventBean bean) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The room is left through the close button, not the back key.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check covers a screen closed early in processLogic, where no session was
        // created.
        if (streamingManager != null) {
            streamingManager.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume, so the session follows whether the activity is in the foreground.
        if (streamingManager != null) {
            streamingManager.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // destroy releases the session for good; no streaming call may follow it.
        if (streamingManager != null) {
            streamingManager.destroy();
        }
    }
}
