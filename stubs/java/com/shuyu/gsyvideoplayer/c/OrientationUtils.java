// Stand-in for GSYVideoPlayer 1.x OrientationUtils (in the shrunk package com.shuyu.gsyvideoplayer.c).
package com.shuyu.gsyvideoplayer.c;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class OrientationUtils {
    private final Activity activity;
    private int screenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    /**
     * The player is ignored here, and no sensor listener turns the screen as in the library.
     */
    public OrientationUtils(Activity activity, StandardGSYVideoPlayer player) {
        this.activity = activity;
    }

    // Turns between landscape and portrait.
    public void resolveByClick() {
        screenType = screenType == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        activity.setRequestedOrientation(screenType);
    }

    // ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE is 0.
    public int getScreenType() {
        return screenType;
    }
}
