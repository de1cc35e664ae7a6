/*
 * Full-screen player for one live or recorded stream. start stores the entry in the static
 * currentLive and launches this activity, or LoginActivity when deviceId is "0". findViews injects
 * views and creates the player helper and a mobile-data confirmation dialog. processLogic loads
 * the thumbnail and then chooses recorded or live playback from the entry's status. Each resume
 * checks the network type, and event codes -5003 and -5005 also show or hide the same dialog. The
 * back key and onDestroy stop the player, and onDestroy clears AppConfig.isPlaying.
 */
package com.galsadex.android.chianFM.ui.activty.seelive;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.adapter.FragmentListAdapter;
import com.galsadex.android.chianFM.bean.Live.NewestLiveListEntity;
import com.galsadex.android.chianFM.bean.eventbus.AllEventBean;
import com.galsadex.android.chianFM.bean.eventbus.CodeBean;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.ui.activty.main.LoginActivity;
import com.galsadex.android.chianFM.ui.base.BaseNoSwipeBackActivity;
import com.galsadex.android.chianFM.ui.dialog.MessageDialog;
import com.galsadex.android.chianFM.ui.fragment.live.LiveAllPlaybackTopFragment;
import com.galsadex.android.chianFM.ui.fragment.live.LiveAllTopLayerFragment;
import com.galsadex.android.chianFM.ui.fragment.live.LiveEmptyFragment;
import com.galsadex.android.chianFM.util.http.NetworkHelper;
import com.galsadex.android.chianFM.util.f.QiniuLiveUtil;
import com.galsadex.android.chianFM.util.publics.image.ImageLoader;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.umeng.socialize.UMShareAPI;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class SeeAllLiveActivity extends BaseNoSwipeBackActivity implements
        AudioManager.OnAudioFocusChangeListener, MessageDialog.ConfirmListener {

    /**
     * Shared between the static start method and this activity. processLogic and setupLive read
     * it, and a later start call replaces it for any instance created afterwards.
     */
    public static NewestLiveListEntity currentLive;
    @ViewInject(R.id.live_pre)
    public SimpleDraweeView livePreview;
    @ViewInject(R.id.sv_video)
    private PLVideoTextureView videoView;
    @ViewInject(R.id.LoadingView)
    private LinearLayout loadingView;
    @ViewInject(R.id.seelive_vp)
    private ViewPager pager;
    private ArrayList<Fragment> fragments;
    private QiniuLiveUtil player;
    private MessageDialog networkDialog;

    public static void start(Context context, NewestLiveListEntity live) {
        AppConfig.isPlaying = true;
        Intent intent;
        // When deviceId is "0" the login screen opens instead. isPlaying is still set to true in
        // that case, and only this activity's onDestroy clears it.
        if (AppConfig.deviceId.equals("0")) {
            intent = new Intent(context, LoginActivity.class);
        } else {
            intent = new Intent(context, SeeAllLiveActivity.class);
        }
        // NEW_TASK allows start to be called with a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // Assigned after startActivity. The new activity reads it only later, in processLogic.
        currentLive = live;
    }

    @Override
    public int getResLayoutId() {
        // Keeps the screen on for as long as this window is shown.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_see_live;
    }

    @Override
    protected void findViews() {
        setFullTitleScreen(true);
        ViewUtils.inject(this);
        videoView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.VISIBLE);
        player = new QiniuLiveUtil();
        // The prompt asks whether to keep watching on a mobile data network. Confirming calls
        // onSure and cancelling calls onCancle.
        networkDialog = new MessageDialog(this, "处于流量网络，是否继续观看？");
        networkDialog.setListener(this);
    }


    @Override
    @SuppressLint("InlinedApi")
    protected void processLogic() {
        ImageLoader.loadUrl(currentLive.getThumbnail(), livePreview);
        setupLive();
    }


    private void setupLive() {
        fragments = new ArrayList<>();
        // Status 2 gives one playback overlay fragment and plays recordAddr. Any other status
        // gives two fragments, a top layer and an empty page, and plays the RTMP live URLs.
        if (currentLive.getStatus() == 2) {
            fragments.add(new LiveAllPlaybackTopFragment());
            //回放
            player.play(currentLive.getRecordAddr(), videoView, livePreview);
        } else {
            fragments.add(new LiveAllTopLayerFragment());
            fragments.add(new LiveEmptyFragment());
            player.play(currentLive.getRtmpLiveUrls(), videoView, livePreview);
        }
        // The loading view is handed to the video view to show while the stream buffers.
        player.getVideoView().setBufferingIndicator(loadingView);
        // The channel name is the fmid as text, so fmid 12 becomes "12".
        AppConfig.channelName = currentLive.getFmid() + "";
        pager.setCurrentItem(0);
        pager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), fragments));
        videoView.postInvalidate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        int type = NetworkHelper.getNetworkType(this);
        // The video view is checked for null before playback is driven, and onDestroy applies the
        // same guard before stopping.
        if (player.getVideoView() != null) {
            // TYPE_MOBILE pauses playback and asks before going on. onSure resumes and onCancle
            // stops and closes.
            if (type == NetworkHelper.TYPE_MOBILE) {
                player.pause();
                networkDialog.show();
            } else {
                player.getVideoView().start();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared here whichever way the activity closes, matching the true set in start.
        AppConfig.isPlaying = false;
        if (player.getVideoView() != null) {
            player.stop();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back stops the stream and finishes directly. Returning false means the default back
            // handling is not run.
            player.stop();
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onEventMainThread(AllEventBean event) {
        switch (event.getCode()) {
            // Both codes post CodeBean 1210212. -5005 then hides the network dialog, while -5003
            // pauses playback and shows it. Other codes are ignored.
            case -5005:
                EventBus.getDefault().post(new CodeBean(1210212));
                networkDialog.dismiss();
                break;
            case -5003:
                EventBus.getDefault().post(new CodeBean(1210212));
                player.pause();
                networkDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {

    }

    /**
     * Gives other code holding this activity the video view and direct control of the player.
     */
    public PLVideoTextureView getVideoView() {
        return videoView;
    }

    public void stopPlayer() {
        player.stop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI so that share flows started from this screen can
        // receive it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    public void startPlayer() {
        player.start();
    }

    public void pausePlayer() {
        player.pause();
    }

    @Override
    public void onSure() {
        player.start();
    }

    @Override
    public void onCancle() {
        player.stop();
        finish();
    }
}
