// Stand-in for GSYVideoPlayer 1.x (com.shuyu.gsyvideoplayer): a view that keeps the play state and decodes nothing.
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class GSYVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;

    private static GSYVideoPlayer current;
    protected String url;
    protected int currentState = CURRENT_STATE_NORMAL;

    public GSYVideoPlayer(Context context) {
        super(context);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void releaseAllVideos() {
        if (current != null) {
            current.currentState = CURRENT_STATE_NORMAL;
            current = null;
        }
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        currentState = CURRENT_STATE_NORMAL;
        return url != null;
    }

    /**
     * Here this only marks this view playing and the last one normal, while GSYVideoPlayer starts
     * real decoding and playback of the url.
     */
    public void startPlayLogic() {
        if (url == null) {
            return;
        }
        if (current != null && current != this) {
            releaseAllVideos();
        }
        current = this;
        currentState = CURRENT_STATE_PLAYING;
    }

    public void onVideoPause() {
        if (currentState == CURRENT_STATE_PLAYING) {
            currentState = CURRENT_STATE_PAUSE;
        }
    }
}
