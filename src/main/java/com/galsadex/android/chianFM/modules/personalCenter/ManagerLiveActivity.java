/*
 * Shows the live-streaming management screen: it sets the title and fills two labels with the
 * current user's audio and video live category names, joined by "/". Taps are throttled. Back
 * finishes the screen, and each category row opens LiveCategoryActivity with a boolean extra
 * telling it which kind to edit. When a CodeBean with code 201002 arrives on the event bus, the
 * labels are rebuilt from the session user. processLogic reads the injected views, so findViews
 * must have run first.
 */
package com.galsadex.android.chianFM.modules.personalCenter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.UserEntity;
import com.galsadex.android.chianFM.bean.VideoAudioUserLiveCategoryList;
import com.galsadex.android.chianFM.bean.eventbus.AllEventBean;
import com.galsadex.android.chianFM.bean.eventbus.CodeBean;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.ui.base.BaseActivity;
import com.galsadex.android.chianFM.util.follow2.UserSession;
import com.galsadex.android.chianFM.util.publics.ClickThrottle;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

public class ManagerLiveActivity extends BaseActivity {
    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.audio_category_flag)
    private TextView audio_category_flag;
    @ViewInject(R.id.vedio_category_flag)
    private TextView vedio_category_flag;


    @Override
    public int getResLayoutId() {
        return R.layout.activity_manage_live;
    }

    @Override
    protected void findViews() {
        // Fills every @ViewInject field from the inflated layout. Without this, title and both
        // flag views stay null.
        ViewUtils.inject(this);
    }

    @Override
    protected void processLogic() {
        title.setText("直播管理");
        initCateFlag();
    }

    @Override
    public void onEventMainThread(AllEventBean event) {

    }

    /**
     * These are fields, not locals. initCateFlag only overwrites them when a user is found, so
     * a missing user leaves the earlier text on screen.
     */
    String audioFlag = "";
    String vedioFlag = "";

    /**
     * Looks up the session user by device id. The flags are reset only when that user exists, so
     * an empty or null list gives an empty label.
     */
    public void initCateFlag() {
        UserEntity user = UserSession.getInstance().getUser(AppConfig.deviceId);
        if (user != null) {
            audioFlag = "";
            vedioFlag = "";
            List<VideoAudioUserLiveCategoryList> aulcl = user.getAudioUserLiveCategoryList();
            if (aulcl != null && aulcl.size() > 0) {
                int lenght = aulcl.size();
                StringBuffer afSb = new StringBuffer();

                // Each name is appended with a leading separator. For example, ["Music", "Talk"]
                // builds "/Music/Talk".
                for (int i = 0; i < lenght; i++) {
                    VideoAudioUserLiveCategoryList tuulc_a = aulcl.get(i);
                    String childrenCategoryName = tuulc_a.getChildrenCategoryName();
                    afSb.append("/").append(childrenCategoryName);
                }
                if (afSb.length() > 0) {
                    // Drops the first "/", so "/Music/Talk" becomes "Music/Talk".
                    audioFlag = afSb.substring(1);
                }
            }

            List<VideoAudioUserLiveCategoryList> vulcl = user.getVideoUserLiveCategoryList();
            if (vulcl != null && vulcl.size() > 0) {
                int lenght = vulcl.size();
                StringBuffer vfSb = new StringBuffer();
                for (int i = 0; i < lenght; i++) {
                    VideoAudioUserLiveCategoryList tuulc_v = vulcl.get(i);
                    String childrenCategoryName = tuulc_v.getChildrenCategoryName();
                    vfSb.append("/").append(childrenCategoryName);
                }
                if (vfSb.length() > 0) {
                    vedioFlag = vfSb.substring(1);
                }
            }
        }
        // Runs even when no user was found, so the labels are refreshed with whatever the fields
        // already hold.
        audio_category_flag.setText(audioFlag);
        vedio_category_flag.setText(vedioFlag);
    }

    @OnClick({R.id.back, R.id.audio_manage_live_categgory, R.id.vedio_manage_live_categgory})
    public void onClick(View v) {
        // A tap that ClickThrottle treats as a double click is ignored, so a fast second tap
        // cannot open LiveCategoryActivity twice.
        if (!ClickThrottle.isDoubleClick()) {
            switch (v.getId()) {
                case R.id.back:
                    scrollToFinishActivity();
                    break;
                case R.id.audio_manage_live_categgory:
                    Intent intentA = new Intent(this, LiveCategoryActivity.class);
                    // true selects the audio categories and false, below, the video ones. Both
                    // rows open the same screen.
                    intentA.putExtra("audioORvedio", true);
                    startActivity(intentA);
                    break;
                case R.id.vedio_manage_live_categgory:
                    Intent intentV = new Intent(this, LiveCategoryActivity.class);
                    intentV.putExtra("audioORvedio", false);
                    startActivity(intentV);
                    break;
            }
        }
    }

    public void onEventMainThread(CodeBean event) {
        int code = event.getCode();
        switch (code) {
            case 201002:
                initCateFlag();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the UMShareAPI instance held for this activity after the base teardown.
        UMShareAPI.get(this).release();
    }
}
