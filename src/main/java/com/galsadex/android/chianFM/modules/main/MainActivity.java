/*
 * Home screen that shows the signed-in user's name, signature and avatar, or a login prompt, and
 * routes taps to the radio, video, audio and personal-center screens. findViews binds the views,
 * and processLogic may then show an update dialog, ask for the user's sex, open a live-event
 * stream from a launching link and show the live notice. onResume refreshes the header, and
 * startActivityLiveCode's 0/1/2 state decides whether to dismiss the notice confirm or start the
 * player DNS cache service, which onPause stops. Event-bus callbacks show the notice again on code
 * 201001 and force a logout on -5002.
 */
package com.galsadex.android.chianFM.modules.main;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdeza.probe.Probe;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.ActivityLiveListBean;
import com.galsadex.android.chianFM.bean.AppVersion;
import com.galsadex.android.chianFM.bean.UserEntity;
import com.galsadex.android.chianFM.bean.eventbus.AllEventBean;
import com.galsadex.android.chianFM.bean.eventbus.CodeBean;
import com.galsadex.android.chianFM.bean.eventbus.LogoutBean;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.modules.dialog.updata.UpDataDialog;
import com.galsadex.android.chianFM.modules.event.PullEventVideoActivity;
import com.galsadex.android.chianFM.modules.liveAudio.LiveAudioActivity;
import com.galsadex.android.chianFM.modules.liveRadio.LiveRadioActivity;
import com.galsadex.android.chianFM.modules.liveVideo.LiveVideoActivity;
import com.galsadex.android.chianFM.modules.personalCenter.SelectSexActivity;
import com.galsadex.android.chianFM.ui.activty.main.LoginActivity;
import com.galsadex.android.chianFM.ui.activty.mine.MineActivity;
import com.galsadex.android.chianFM.ui.base.BaseNoSwipeBackActivity;
import com.galsadex.android.chianFM.util.LiveNoticeHelper;
import com.galsadex.android.chianFM.util.SharedPreferencesUtils;
import com.galsadex.android.chianFM.util.follow2.FollowManager;
import com.galsadex.android.chianFM.util.follow2.UserSession;
import com.galsadex.android.chianFM.util.http.JsonUtil;
import com.galsadex.android.chianFM.util.publics.ClickThrottle;
import com.galsadex.android.chianFM.util.publics.DateUtils;
import com.galsadex.android.chianFM.util.publics.StringUtils2;
import com.galsadex.android.chianFM.util.publics.ToastUtils;
import com.galsadex.android.chianFM.util.publics.image.ImageLoader;
import com.galsadex.android.chianFM.util.publics.image.ImageType;
import com.galsadex.android.chianFM.util.xmpp.XmppConnectionTool;
import com.pili.pldroid.player.PLNetworkManager;

import java.net.UnknownHostException;
import java.util.List;

public class MainActivity extends BaseNoSwipeBackActivity {
    @BindView(R.id.iv_avatar)
    SimpleDraweeView ivAvatar;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_signature)
    TextView tvUserSignature;

    /**
     * 点击事件
     */
    @OnClick({R.id.btn_fmview, R.id.btn_video, R.id.btn_audio, R.id.iv_into_center, R.id.rl, R.id.tv_user_signature})
    public void onClick(View v) {
        // Rapid repeat taps return before any other check, so a double tap cannot open two
        // screens.
        if (ClickThrottle.isDoubleClick()) {
            return;
        }

        // Every target needs a session, tv_user_signature included. With no case below, tapping it
        // while logged out (it reads "点击登录") opens login, and while logged in does nothing.
        if (!UserSession.getInstance().isLoggedIn()) {
            ToastUtils.showToast(this, "请登录");
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }

        switch (v.getId()) {
            case R.id.btn_fmview:// FM电台
                startActivity(new Intent(this, LiveRadioActivity.class));
                break;
            case R.id.btn_video:// 视频电台

                startActivity(new Intent(this, LiveVideoActivity.class));
                break;
            case R.id.btn_audio:// 音频电台
                startActivity(new Intent(this, LiveAudioActivity.class));
                break;
            case R.id.iv_into_center://进入个人中心
                startActivity(new Intent(this, MineActivity.class));
                break;
            // rl and iv_into_center both open MineActivity.
            case R.id.rl://进入个人中心

                startActivity(new Intent(this, MineActivity.class));
                break;
        }
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_new_main;
    }

    /**
     * 返回键
     */
    @Override
    public void onBackPressed() {
        // Back moves the whole task to the background instead of finishing, so this activity stays
        // alive.
        moveTaskToBack(true);
    }

    /**
     * 当界面不可用，home键
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with startDnsCacheService in onResume; it is stopped on every pause, even when it
        // was never started.
        PLNetworkManager.getInstance().stopDnsCacheService(this);
    }


    /**
     * 从第三方打开跳转页面
     */
    public void goToActivity() {
        // Only a "liveroom" type with a non-empty id opens a screen. Other types or a missing id
        // do nothing, and with no session login opens instead. An id that is not numeric also
        // does nothing.
        Uri uri = getIntent().getData();
        if (uri != null) {
            String id = uri.getQueryParameter("id");
            String type = uri.getQueryParameter("type");
            // Only a launch with intent data reaches this; type picks the target and id the event.
            if (!TextUtils.isEmpty(type)) {
                //在这里判断类型
                if (UserSession.getInstance().isLoggedIn()) {
                    switch (type) {
                        case "liveroom"://事件视频流
                            Intent intent = new Intent(this, PullEventVideoActivity.class);
                            if (!StringUtils2.isEmpty(id)) {
                                try {
                                    // id must parse as an int: "12" puts eventId=12, while "abc"
                                    // throws and nothing starts.
                                    intent.putExtra("eventId", Integer.parseInt(id));
                                } catch (NumberFormatException e) {
                                    // This break leaves the switch and skips startActivity.
                                    break;
                                }
                                startActivity(intent);
                            }
                            break;

                        default:
                            break;
                    }
                } else {
                    ToastUtils.showToast(this, "请登录");
                    startActivity(new Intent(this, LoginActivity.class));
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void findViews() {
        // Must run before any use of ivAvatar, tvUserName or tvUserSignature, which stay null
        // until bound.
        ButterKnife.bind(this);

        Probe.onEvent("MainPage");
    }

    @Override
    protected void processLogic() {
        // While an AppVersion JSON string is stored, the update dialog shows each time this runs;
        // the empty default means nothing is stored.
        String appVersion = (String) SharedPreferencesUtils.get(this, "AppVersion", "");
        if (!StringUtils2.isEmpty(appVersion)) {
            AppVersion bean = JsonUtil.fromJson(appVersion, AppVersion.class);

            UpDataDialog minDialog = new UpDataDialog(this, bean);
            minDialog.show();
        }

        if (UserSession.getInstance().isLoggedIn()) {
            UserEntity user = UserSession.getInstance().getUser(AppConfig.userKey);
            // A sex that is null, "unknow" or empty sends the user to pick one; null is tested
            // first, so equals never runs on null.
            if (user.getSex() == null || user.getSex().equals("unknow") || user.getSex().equals("")) {
                startActivity(new Intent(this, SelectSexActivity.class));
            }
        }
        // Reads the data of the intent that launched this activity.
        goToActivity();
        LiveNoticeHelper.getInstance(this).showLiveNotice();
    }

    @Override
    public void onEventMainThread(AllEventBean bean) {

    }

    public void onEventMainThread(CodeBean bean) {
        switch (bean.getCode()) {
            // Only 201001 shows the live notice again; other codes are ignored.
            case 201001:
                LiveNoticeHelper.getInstance(this).showLiveNotice();
                break;
        }
    }

    @Override
    public void onEventMainThread(LogoutBean bean) {
        switch (bean.getCode()) {
            case -5002:// 账号异常退出|被挤
                // Clears the session, the XMPP connection and the follow cache, then resets both
                // userKey and deviceId to "0" before opening login.
                UserSession.getInstance().logout(AppConfig.userKey);
                XmppConnectionTool.getInstance().disconnect();
                FollowManager.getInstance().clearUsers();
                AppConfig.userKey = AppConfig.deviceId = "0";
                ToastUtils.showToast(this, "我被顶下线了");
                startActivity(new Intent(this, LoginActivity.class));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the header reflects a login or logout done in another screen.
        if (!UserSession.getInstance().isLoggedIn()) {
            tvUserName.setText("朋友，欢迎回来");
            tvUserSignature.setText("点击登录");
            ImageLoader.loadUrlForType("", ivAvatar, ImageType.DEFAULT_AVATAR);
        } else {
            UserEntity user = UserSession.getInstance().getUser(AppConfig.userKey);
            tvUserName.setText(user.getName());
            tvUserSignature.setText(user.getSignature());
            ImageLoader.loadUrlForType(user.getAvatar(), ivAvatar, ImageType.DEFAULT_AVATAR);

            // State 0 (no usable reservation) dismisses the notice confirm. States 1 and 2 start
            // the DNS cache service, and an UnknownHostException from it is only printed.
            if (startActivityLiveCode(user) == 0) {
                LiveNoticeHelper.getInstance(this).dismissConfirm();
            } else {
                try {
                    PLNetworkManager.getInstance().startDnsCacheService(this);
                } catch (UnknownHostException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 做跳转判断以及是否提示好后哪个状态
     *
     * @return 0表示无预约或无开始时间，1表示预约未到时间，2表示预约时间到
     */
    public int startActivityLiveCode(UserEntity user) {
        int stateCode = 0;
        // Only the first live entry counts; a null user, an empty list or a first entry with no
        // cameras all give 0.
        if (user == null) {
            return stateCode;
        }
        List<ActivityLiveListBean> activityLiveList = user.getActivityLiveList();
        if (activityLiveList == null || activityLiveList.size() == 0) {
            return stateCode;
        }
        if (activityLiveList.get(0).getCameraDataList() == null || activityLiveList.get(0).getCameraDataList().size() == 0) {
            return stateCode;
        }

        if (activityLiveList.size() != 0) {
            long startTime = activityLiveList.get(0).getStartTime();// 直播开始时间
            long currentTimeMillis = DateUtils.currentTimeMillis();// 当前时间
            long date = startTime - currentTimeMillis;// 距直播开始的毫秒数
            int preNotify = activityLiveList.get(0).getPreNotify();// 提前提醒的分钟数

            // A start time of zero or less counts as no start time and gives 0.
            if (startTime <= 0) {
                return stateCode;
            }
            // With preNotify 10 the window is 600000 ms. A start 5 minutes away (300000) gives 2,
            // one 20 minutes away (1200000) gives 1, and a start already past (negative) also
            // gives 2.
            if (date <= (preNotify * 60 * 1000)) {
                return 2; // 时间到达
            }
            if (date > (preNotify * 60 * 1000)) {
                return 1; // 有预约
            }
        }

        return stateCode;
    }
}
