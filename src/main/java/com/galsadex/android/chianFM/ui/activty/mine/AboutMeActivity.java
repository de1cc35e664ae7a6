/*
 * Static "About us" screen. It sets the title, wires the back button to an AboutMeFinishListener,
 * and shows AppConfig.appVersionName after a version label. Each time it resumes, it hides the
 * SmallWindowManager window.
 */
package com.galsadex.android.chianFM.ui.activty.mine;

import android.widget.ImageView;
import android.widget.TextView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.eventbus.AllEventBean;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.ui.base.BaseActivity;
import com.galsadex.android.chianFM.util.SmallWindowManager;

public class AboutMeActivity extends BaseActivity {
  private TextView titleView;

  @Override
  public int getResLayoutId() {
    return R.layout.activity_about_me;
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The window is hidden on every resume, not only on first display.
    SmallWindowManager.getInstance().hide();
  }

  @Override
  protected void findViews() {
    titleView = (TextView) findViewById(R.id.title);
    titleView.setText("关于我们");
    ImageView back = (ImageView) findViewById(R.id.back);
    back.setOnClickListener(new AboutMeFinishListener(this));
    ((TextView) findViewById(R.id.about_appcode)).setText("版本号:" + AppConfig.appVersionName);
  }

  @Override
  protected void processLogic() {
  }

  @Override
  public void onEventMainThread(AllEventBean bean) {

  }

}
