/*
 * Keeps one small 40dp floating window at the bottom right of the screen that opens
 * PullAudioActivity when tapped. getInstance lazily creates the single instance, whose constructor
 * fixes the window parameters. addView and remove attach and detach the view inflated from the
 * application context, and the static isOpen flag guards both so that repeated calls do nothing.
 * audioToVideo detaches the window and posts a CodeBean event only when the window was showing.
 */
package com.galsadex.android.chianFM.modules.liveAudio;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.galsadex.android.chianFM.MainApplication;
import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.eventbus.CodeBean;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.util.publics.ClickThrottle;
import com.galsadex.android.chianFM.util.publics.ScreenUtil;

import de.greenrobot.event.EventBus;

/**
 * 小的音频播放的状态
 */
public class LiveAudioStatusWindow implements View.OnClickListener {
    /**
     * Inflated with no parent, so its size and placement come only from params when it is added.
     */
    private View contentView = LayoutInflater.from(MainApplication.getInstance().getApplicationContext()).inflate(R.layout.view_audio_status, null);
    private static LiveAudioStatusWindow instance = null;
    final WindowManager wm = (WindowManager) MainApplication.getInstance().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    public static boolean isOpen = false;

    private LiveAudioStatusWindow() {
        params.gravity = Gravity.BOTTOM | Gravity.RIGHT;

        params.type = WindowManager.LayoutParams.TYPE_TOAST;

        params.format = PixelFormat.TRANSLUCENT;

        // Not focusable and not touch-modal, so the window handles taps on itself while touches
        // elsewhere and key input go to the windows behind it.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        // 悬浮窗大小和位置
        params.width = ScreenUtil.dpToPx(MainApplication.getInstance(), 40.0F);
        params.height = ScreenUtil.dpToPx(MainApplication.getInstance(), 40.0F);
        // With bottom-right gravity, these offsets move the window 50 pixels in from the right and
        // bottom edges.
        params.x = 50;
        params.y = 50;
    }

    public void addView() {
        if (!isOpen) {
            wm.addView(contentView, params);
            isOpen = true;
            contentView.setOnClickListener(this);
        }
    }

    public static LiveAudioStatusWindow getInstance() {
        if (instance == null) {
            synchronized (LiveAudioStatusWindow.class) {
                if (instance == null) {
                    instance = new LiveAudioStatusWindow();
                }
            }
        }
        return instance;
    }

    public void remove() {
        if (isOpen) {
            wm.removeView(contentView);
            isOpen = false;
        }
    }

    /**
     * 音频转视频
     */
    public void audioToVideo() {
        if (isOpen) {
            wm.removeView(contentView);
            isOpen = false;
            EventBus.getDefault().post(new CodeBean(1210210, ""));
        }
        remove();
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickThrottle reports as double clicks are ignored, so a quick double tap
        // opens the player only once.
        if (!ClickThrottle.isDoubleClick()) {
            PullAudioActivity.ToActivity(MainApplication.getInstance(), AppConfig.currentLoginType);
        }
    }


}
