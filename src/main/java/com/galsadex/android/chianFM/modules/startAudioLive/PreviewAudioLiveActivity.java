/*
 * Screen for an audio-only live push. findViews reads the "type" extra, switches the status window
 * and, when permission is granted, builds the streaming profile. processLogic adds the top
 * fragment, creates a streaming manager with a software audio codec, prepares it with that profile
 * and registers the activity as its state listener. Resume, pause and destroy are passed on to the
 * manager, and activity results go to the fragment and to the share API.
 */
package com.galsadex.android.chianFM.modules.startAudioLive;

import android.content.Intent;
import android.view.KeyEvent;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.eventbus.AllEventBean;
import com.galsadex.android.chianFM.modules.liveAudio.LiveAudioStatusWindow;
import com.galsadex.android.chianFM.ui.base.BaseNoSwipeBackActivity;
import com.lidroid.xutils.ViewUtils;
import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.MediaStreamingManager;
import com.qiniu.pili.droid.streaming.StreamStatusCallback;
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.qiniu.pili.droid.streaming.StreamingState;
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener;
import com.umeng.socialize.UMShareAPI;

public class PreviewAudioLiveActivity extends BaseNoSwipeBackActivity implements StreamStatusCallback, StreamingStateChangedListener {
    private static final String TAG = "StreamingBaseActivity";
    /**
     * Static, so other classes can read it, and it keeps the value from the last opened instance;
     * it defaults to true when the extra is absent.
     */
    public static boolean liveType = true;//true语音直播
    /**
     * Static, so each new instance replaces the manager reference left by the one before.
     */
    protected static MediaStreamingManager mMediaStreamingManager;
    protected StreamingProfile mProfile;

    private PreviewAudioLiveFragment fragment = new PreviewAudioLiveFragment();

    public static int columnId;

    @Override
    public int getResLayoutId() {
        setFullTitleScreen(true);
        return R.layout.activity_push_audio;
    }

    @Override
    protected void findViews() {
        liveType = getIntent().getBooleanExtra("type", true);
        LiveAudioStatusWindow.getInstance().audioToVideo();
        if (isPermissionOK()) {
            mProfile = new StreamingProfile();
            mProfile.setVideoQuality(11);
            ViewUtils.inject(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void processLogic() {
        addFragment(R.id.layout_top, fragment);
        mMediaStreamingManager = new MediaStreamingManager(this, AVCodecType.SW_AUDIO_CODEC);
        // mProfile is set only in findViews when the permission check passes, so this prepare uses
        // it only in that case.
        mMediaStreamingManager.prepare(mProfile);
        mMediaStreamingManager.setStreamingStateListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The manager follows the activity's foreground state: resumed here, paused in onPause and
        // destroyed in onDestroy.
        mMediaStreamingManager.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMediaStreamingManager.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMediaStreamingManager.destroy();
    }

    @Override
    public void onEventMainThread(AllEventBean bean) {

    }

    @Override
    public void notifyStreamStatusChanged(StreamingProfile.StreamStatus streamStatus) {

    }

    @Override
    public void onStateChanged(StreamingState streamingState, Object o) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The fragment gets the result first, then the share API, so both see every result.
        fragment.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
