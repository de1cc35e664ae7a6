/*
 * Settings screen that routes each tap to ChangeDataActivity, BindOnAccountActivity,
 * ManagerLiveActivity, AboutMeActivity, cache clearing, logout or an anchor application. The
 * activity is itself the confirm listener for the cache dialog, while logout gets a
 * LogoutConfirmListener, so onSure here clears the cache and refreshes its size. An anchor
 * application posts the user id and leaves the next screen to AuthStatusCallback, which writes
 * into the package-visible intent field. findViews injects the views, shows the cache size and
 * toggles the live-management entry from the stored user's type.
 */
package com.galsadex.android.chianFM.ui.activty.set;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.api.UserUrls;
import com.galsadex.android.chianFM.bean.UserEntity;
import com.galsadex.android.chianFM.bean.eventbus.AllEventBean;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.modules.personalCenter.ManagerLiveActivity;
import com.galsadex.android.chianFM.ui.activty.mine.AboutMeActivity;
import com.galsadex.android.chianFM.ui.activty.mine.BindOnAccountActivity;
import com.galsadex.android.chianFM.ui.base.BaseActivity;
import com.galsadex.android.chianFM.ui.dialog.MessageDialog;
import com.galsadex.android.chianFM.util.SmallWindowManager;
import com.galsadex.android.chianFM.util.follow2.UserSession;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.publics.CacheUtils;
import com.galsadex.android.chianFM.util.publics.ClickThrottle;
import com.galsadex.android.chianFM.util.publics.ToastUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.HashMap;
import java.util.Map;

public class SetActivity extends BaseActivity implements MessageDialog.ConfirmListener {

    @ViewInject(R.id.title)
    private TextView titleView;
    @ViewInject(R.id.tv_cache)
    private TextView cacheView;
    @ViewInject(R.id.anchors_manager)
    private TextView anchorsManagerView;
    /**
     * Package-visible so AuthStatusCallback can store the Intent it starts; each tap that opens a
     * screen overwrites it.
     */
    Intent intent;
    /**
     * Set from the user's type in findViews: 1 gives false, 2 gives true, and 3 leaves the default
     * false.
     */
    boolean isAnchor = false;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    protected void findViews() {
        // Injection must come first, because the injected TextViews are null until it runs.
        ViewUtils.inject(this);

        titleView.setText("设置");

        // A failure to measure the cache is only logged, and the label keeps its layout text.
        try {
            cacheView.setText(CacheUtils.getCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        UserEntity user = UserSession.getInstance().getUser(AppConfig.userKey);
        switch (user.getType()) {
            case 1:
                isAnchor = false;
                anchorsManagerView.setVisibility(View.GONE);
                break;
            case 2:
                isAnchor = true;
                anchorsManagerView.setVisibility(View.VISIBLE);
                break;
            // Type 3, like any unlisted type, leaves the entry's layout visibility as it is.
            case 3:
                break;
        }
    }

    @Override
    protected void processLogic() {
    }

    /**
     * Every listed id shares this handler, and each branch first drops a rapid repeat tap through
     * ClickThrottle.
     */
    @OnClick({R.id.back, R.id.set_edit_data,R.id.anchors_manager,
            R.id.about_me, R.id.set_cache, R.id.set_logout,
            R.id.apply_anchors,R.id.idsafe})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                if (ClickThrottle.isDoubleClick())
                    return;
                finish();
                break;
            case R.id.set_edit_data:
                if (ClickThrottle.isDoubleClick())
                    return;
                intent = new Intent(this, ChangeDataActivity.class);
                startActivity(intent);
                break;
            case R.id.idsafe:
                if (ClickThrottle.isDoubleClick())
                    return;
                intent = new Intent(this, BindOnAccountActivity.class);
                startActivity(intent);
                break;
            case R.id.apply_anchors:
                if (ClickThrottle.isDoubleClick())
                    return;
                requestAuthStatus();
                break;
            case R.id.anchors_manager:
                if (ClickThrottle.isDoubleClick())
                    return;
                intent = new Intent(this, ManagerLiveActivity.class);
                startActivity(intent);
                break;
            case R.id.set_cache:
                if (ClickThrottle.isDoubleClick())
                    return;
                MessageDialog cacheDialog = new MessageDialog(this, "确定清理缓存?");
                // The activity is the listener, so confirming runs onSure below.
                cacheDialog.setListener(this);
                cacheDialog.show();
                break;
            case R.id.about_me:
                if (ClickThrottle.isDoubleClick())
                    return;
                intent = new Intent(this, AboutMeActivity.class);
                startActivity(intent);
                break;
            case R.id.set_logout:
                if (ClickThrottle.isDoubleClick())
                    return;
                MessageDialog logoutDialog = new MessageDialog(this, "确定退出登录？");
                // Logout gets its own listener, so onSure stays tied to cache clearing.
                logoutDialog.setListener(new LogoutConfirmListener(this));
                logoutDialog.show();
                break;

        }
    }

    private void requestAuthStatus() {
        // Posts the user id as a form field; AuthStatusCallback decides from the reply which
        // screen opens.
        String url = UserUrls.anchorCheckedUrl;
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("userId", AppConfig.userKey);
        HttpManager.postForm(url, param, new AuthStatusCallback(this));
    }


    @Override
    public void onEventMainThread(AllEventBean event) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the SmallWindowManager window each time this screen resumes.
        SmallWindowManager.getInstance().hide();
    }

    @Override
    public void onSure() {
        // Clears first, then re-reads the size so the label shows the post-clear value; a failed
        // read only logs.
        CacheUtils.clearCache(SetActivity.this);
        ToastUtils.showToast(SetActivity.this, "清理成功");
        try {
            cacheView.setText(CacheUtils.getCacheSize(SetActivity.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCancle() {

    }
}
