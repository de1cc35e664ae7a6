/*
 * Drives a StandardGSYVideoPlayer for one MediaBean inside an activity. play either sets the
 * player up at once or first fetches a resolved address through PlayUrlCallback, which then calls
 * back into setupPlayer. setupPlayer styles the player, creates the OrientationUtils and wires the
 * fullscreen and back buttons to FullscreenClickListener and BackClickListener, which call
 * toggleFullscreen and handleBack. The fullscreen flag and orientationUtils are the state these
 * calls share.
 */
package com.galsadex.android.chianFM.util.e;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.album.MediaBean;
import com.galsadex.android.chianFM.modules.liveAudio.LiveAudioStatusWindow;
import com.galsadex.android.chianFM.util.cnliveutils.GaldezaSourceUtil;
import com.shuyu.gsyvideoplayer.GSYVideoPlayer;
import com.shuyu.gsyvideoplayer.c.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 视频播放控制
 */
public class VideoPlayerController {
    Activity activity;
    StandardGSYVideoPlayer videoPlayer;
    public OrientationUtils orientationUtils;
    private boolean fullscreen;

    /**
     * 构造函数
     */
    public VideoPlayerController(Activity activity, StandardGSYVideoPlayer videoPlayer) {
        this.activity = activity;
        this.videoPlayer = videoPlayer;
    }

    /**
     * 播放
     */
    public void play(MediaBean mediaBean) {
        // Source type 0 plays the stored URL directly and type 1 resolves it first; any other type
        // does nothing.
        if (mediaBean.getSourceType() == 0) {
            setupPlayer(mediaBean);
        } else if (mediaBean.getSourceType() == 1) {
            // The bean's current play URL is sent as the request input. PlayUrlCallback overwrites
            // it with the returned https address before calling setupPlayer.
            GaldezaSourceUtil.requestPlayUrl(mediaBean.getPlayUrl(), false, "1", 1, new PlayUrlCallback(this, mediaBean));
        }
    }

    /**
     * This is public so PlayUrlCallback can reach it. Each call replaces orientationUtils and
     * attaches new click listeners before startPlayLogic begins playback.
     */
    public void setupPlayer(MediaBean mediaBean) {
        LiveAudioStatusWindow.getInstance().audioToVideo();
        videoPlayer.setUp(mediaBean.getPlayUrl(), true, "");
        //增加title
        videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        videoPlayer.getTitleTextView().setText(mediaBean.getName());
        videoPlayer.getTitleTextView().setTextSize(14);
        //设置返回键
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        //设置旋转
        orientationUtils = new OrientationUtils(activity, videoPlayer);
        //设置全屏按键功能
        videoPlayer.getFullscreenButton().setOnClickListener(new FullscreenClickListener(this));
        //播放进度条的主题颜色
        videoPlayer.setBottomProgressBarDrawable(activity.getResources().getDrawable(R.drawable.video_new_progress));
        //播放的声音辅助样式颜色
        videoPlayer.setDialogVolumeProgressBar(activity.getResources().getDrawable(R.drawable.video_new_volume_progress_bg));
        //播放进度条辅助主题颜色
        videoPlayer.setDialogProgressBar(activity.getResources().getDrawable(R.drawable.video_new_progress));
        //进度条样式
        videoPlayer.setBottomShowProgressBarDrawable(activity.getResources().getDrawable(R.drawable.video_new_seekbar_progress), activity.getResources().getDrawable(R.drawable.video_new_seekbar_thumb));
        //进度弹窗颜色
        videoPlayer.setDialogProgressColor(activity.getResources().getColor(R.color.colorAccent), -11);
        videoPlayer.setIsTouchWiget(true);
        //关闭按键
        videoPlayer.getBackButton().setOnClickListener(new BackClickListener(this));
        //开始播放
        videoPlayer.startPlayLogic();
    }

    /**
     * 处理返回事件
     */
    public int handleBack() {
        // If setupPlayer never ran, nothing happens and 1 is returned. If getScreenType() is not
        // landscape, the player is released and the activity finished before 1 is returned.
        if (orientationUtils != null) {
            if (orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                // The click routes through FullscreenClickListener, which restores the normal
                // layout and resolves the orientation. 0 is returned and the activity stays open.
                videoPlayer.getFullscreenButton().performClick();
                return 0;
            } else {
                release();
                activity.finish();
            }
        }
        return 1;
    }

    /**
     * 释放
     */
    public void release() {
        // The callback is cleared before the static GSYVideoPlayer.releaseAllVideos() call.
        videoPlayer.setStandardVideoAllCallBack(null);
        GSYVideoPlayer.releaseAllVideos();
    }

    /**
     * 切换全屏状态
     */
    public void toggleFullscreen() {
        // fullscreen starts false, so the first call expands the player to MATCH_PARENT both ways
        // and sets FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS. The next call restores the height
        // from R.dimen.post_media_height and clears both flags.
        if (fullscreen) {
            setViewSize(videoPlayer, ViewGroup.LayoutParams.MATCH_PARENT, (int) activity.getResources().getDimension(R.dimen.post_media_height));
            WindowManager.LayoutParams attr = activity.getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().setAttributes(attr);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            setViewSize(videoPlayer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            WindowManager.LayoutParams attr = activity.getWindow().getAttributes();
            attr.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            activity.getWindow().setAttributes(attr);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        // The flag is flipped only after the window has changed, so it always names the state just
        // applied.
        fullscreen = !fullscreen;
    }

    /**
     * A view that has no LayoutParams yet is left unchanged. Setting them again makes the view
     * request a new layout.
     */
    public static void setViewSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.width = width;
            params.height = height;
            view.setLayoutParams(params);
        }
    }
}
