/*
 * Shows a 100 by 100 floating view, inflated once from R.layout.other_min_window, in its own
 * window, and reopens the live page when the view is tapped. Two static AppConfig flags carry its
 * state: isLocated marks the mini window as active, and isUpdateRequired marks the view as
 * currently added. show sets both flags and adds the view. hide removes the view but keeps
 * isLocated. close also stops the application listener and clears both flags.
 */
package com.galsadex.android.chianFM.util.f;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.galsadex.android.chianFM.MainApplication;
import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.config.ColumnState;
import com.galsadex.android.chianFM.ui.activty.seelive.SeeLiveActivity;
import com.galsadex.android.chianFM.util.publics.ClickThrottle;

/**
 * 最小化窗口管理
 */
public class MinWindowManager implements View.OnClickListener {

    /**
     * Built eagerly from the application context, so the singleton holds no activity.
     */
    private static MinWindowManager instance = new MinWindowManager();
    private FrameLayout minWindowView;
    final WindowManager mWindowManager;
    final WindowManager.LayoutParams mParams;

    public static synchronized MinWindowManager getInstance() {
        return instance;
    }

    @SuppressLint({"RtlHardcoded", "InflateParams"})
    private MinWindowManager() {
        minWindowView = (FrameLayout) LayoutInflater.from(MainApplication.getInstance()).inflate(R.layout.other_min_window, null);
        mWindowManager = (WindowManager) MainApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
        mParams = new WindowManager.LayoutParams();
        // With BOTTOM | RIGHT gravity, x and y place the window 50 pixels from the right and
        // bottom edges.
        mParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        mParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        mParams.format = PixelFormat.TRANSLUCENT;
        // Touches outside the window reach the windows behind it, and the window never takes key
        // focus.
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mParams.width = 100;
        mParams.height = 100;
        mParams.x = 50;
        mParams.y = 50;
    }

    /**
     * 最小化窗口关闭
     */
    public void close() {
        // isUpdateRequired marks that the view is added. removeView on a view that is not attached
        // throws.
        if (AppConfig.isLocated) {
            // This stops whatever listener was last registered on the application.
            // QiniuLiveUtil.play registers itself just after calling close.
            MainApplication.getInstance().getListener().stop();
            boolean attached = AppConfig.isUpdateRequired;
            AppConfig.isUpdateRequired = false;
            AppConfig.isLocated = false;
            if (attached) {
                mWindowManager.removeView(minWindowView);
            }
        }
    }

    /**
     * 最小化窗口隐藏
     */
    public void hide() {
        if (AppConfig.isUpdateRequired && AppConfig.isLocated) {
            AppConfig.isUpdateRequired = false;
            mWindowManager.removeView(minWindowView);
        }
    }

    /**
     * 最小化窗口显示
     */
    public void show() {
        if (AppConfig.isLocated) {
            // An attached view is removed first so the same view is never added twice, which
            // WindowManager rejects.
            hide();
        }
        LiveRoomManager.getInstance().close();
        AppConfig.isUpdateRequired = true;
        AppConfig.isLocated = true;
        mWindowManager.addView(minWindowView, mParams);
        minWindowView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (!ClickThrottle.isDoubleClick()) {
            SeeLiveActivity.start(MainApplication.getInstance(), ColumnState.currentColumn, true);
        }
    }
}
