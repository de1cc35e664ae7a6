// Stand-in for GSYVideoPlayer 1.x (com.shuyu.gsyvideoplayer.video): the standard player view with its title, back and fullscreen controls; decodes nothing.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoPlayer;

public class StandardGSYVideoPlayer extends GSYVideoPlayer {
    private TextView titleView;
    private ImageView backButton;
    private ImageView fullscreenButton;
    private boolean touchWidget;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        backButton = new ImageView(context);
        addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        titleView = new TextView(context);
        titleView.setVisibility(INVISIBLE);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        fullscreenButton = new ImageView(context);
        addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    public TextView getTitleTextView() {
        return titleView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    /**
     * These drawable and color setters are empty here, so none of the library's progress bars or
     * dialogs get this styling.
     */
    public void setBottomProgressBarDrawable(Drawable drawable) {
    }

    public void setDialogVolumeProgressBar(Drawable drawable) {
    }

    public void setDialogProgressBar(Drawable drawable) {
    }

    public void setBottomShowProgressBarDrawable(Drawable progress, Drawable thumb) {
    }

    public void setDialogProgressColor(int highLight, int normal) {
    }

    /**
     * Only stored here; in the library this turns the touch gestures on or off.
     */
    public void setIsTouchWiget(boolean touch) {
        touchWidget = touch;
    }

    // takes a StandardVideoAllCallBack; callers only clear it
    public void setStandardVideoAllCallBack(Object callBack) {
    }
}
