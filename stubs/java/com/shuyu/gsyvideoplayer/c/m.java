// Stand-in for GSYVideoPlayer 1.x OrientationUtils (com.shuyu.gsyvideoplayer.c.m, shrunk names).
package com.shuyu.gsyvideoplayer.c;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class m {
    private final Activity activity;
    private int screenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    public m(Activity activity, StandardGSYVideoPlayer player) {
        this.activity = activity;
    }

    // resolveByClick: turn between landscape and portrait
    public void a() {
        screenType = screenType == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        activity.setRequestedOrientation(screenType);
    }

    // getScreenType (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE is 0)
    public int i() {
        return screenType;
    }
}
