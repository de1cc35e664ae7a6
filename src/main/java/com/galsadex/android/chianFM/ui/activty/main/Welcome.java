/*
 * Splash screen. It loads a welcome image, stores screen size and device details in static
 * AppConfig fields, and then waits two seconds on a java.util.Timer. The timer's WelcomeTask then
 * builds the ModleWelcome model. The static resumed flag follows onResume and onPause. Back sends
 * the task to the background instead of closing the splash.
 */
package com.galsadex.android.chianFM.ui.activty.main;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galsadex.android.chianFM.MainApplication;
import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.eventbus.AllEventBean;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.modle.main.ModleWelcome;
import com.galsadex.android.chianFM.ui.base.BaseNoSwipeBackActivity;
import com.galsadex.android.chianFM.util.DatabaseHelper;
import com.galsadex.android.chianFM.util.publics.image.ImageLoader;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.Timer;

/**
 * Welcome screen activity; the base class calls getResLayoutId, findViews and processLogic as its
 * lifecycle hooks.
 */
public class Welcome extends BaseNoSwipeBackActivity {
  @ViewInject(R.id.welcome_iv)
  private SimpleDraweeView welcomeImage;

  /**
   * Public and static, so other code can check whether the splash is in the foreground: true after
   * onResume, false after onPause.
   */
  public static boolean resumed = false;

  /**
   * Assigned from the Timer thread by WelcomeTask, not on the main thread.
   */
  ModleWelcome model;

  private Timer timer;

  @Override
  public int getResLayoutId() {
    // Full-screen mode is requested while the layout id is being supplied.
    setFullTitleScreen(true);
    return R.layout.activity_welcome;
  }

  @Override
  protected void findViews() {
  }

  @Override
  protected void processLogic() {
    // Injection must come before the image load, which reads welcomeImage.
    ViewUtils.inject(this);
    ImageLoader.loadResourceImage(R.mipmap.welcome, welcomeImage);
    // The helper is created with the application context and 1, and no reference to it is kept.
    new DatabaseHelper(MainApplication.getInstance(), 1);
    initDeviceInfo();
    WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
    // The display width goes into AppConfig.errorCode and the height into AppConfig.retryCount.
    AppConfig.errorCode = windowManager.getDefaultDisplay().getWidth();
    AppConfig.retryCount = windowManager.getDefaultDisplay().getHeight();
    timer = new Timer();
    // Runs WelcomeTask once, after a 2000 ms delay.
    timer.schedule(new WelcomeTask(this), 2000);
  }

  private void initDeviceInfo() {
    int width = getWindowManager().getDefaultDisplay().getWidth();
    int height = getWindowManager().getDefaultDisplay().getHeight();
    AppConfig.loginStatus = height;
    AppConfig.notifyCount = width;
    TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
    // getDeviceId is called twice; when it returns null, a fixed default string is used.
    String deviceId = null == tm.getDeviceId() ? "0000000000000000" : tm.getDeviceId();
    AppConfig.userAvatar = deviceId;
    AppConfig.userNickname = Build.MODEL;
    AppConfig.userSex = Build.BRAND;
  }

  @Override
  protected void onPause() {
    super.onPause();
    Welcome.resumed = false;
  }

  @Override
  protected void onDestroy() {
    // Cancelling on destroy stops a WelcomeTask that is still pending from running after the
    // activity is gone.
    if (timer != null) {
      timer.cancel();
    }
    super.onDestroy();
  }

  @Override
  protected void onResume() {
    super.onResume();
    Welcome.resumed = true;
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
//    推到后台不执行其他操作
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // Returning true consumes Back, so the splash is not finished.
      moveTaskToBack(false);
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onEventMainThread(AllEventBean bean) {

  }

}
