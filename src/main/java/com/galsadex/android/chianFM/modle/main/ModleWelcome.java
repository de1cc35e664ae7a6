/*
 * Runs the startup sequence behind the welcome screen. The constructor sends the config request
 * and picks the next screen. The config callback copies server entries into static AppConfig
 * fields, then hands over to IsLogin. IsLogin replays the stored session's credentials through
 * login, whose success path saves the user and starts an XMPP login on a background thread via
 * SaveInfo and LoginXmpp. Steps share state only through the activity, the chosen intent and the
 * static AppConfig and UserSession values.
 */
package com.galsadex.android.chianFM.modle.main;

import android.content.Intent;

import com.galsadex.android.chianFM.api.ConfigApi;
import com.galsadex.android.chianFM.api.UserUrls;
import com.galsadex.android.chianFM.bean.AppVersion;
import com.galsadex.android.chianFM.bean.BannerEntity;
import com.galsadex.android.chianFM.bean.TotalConfigBean;
import com.galsadex.android.chianFM.bean.UserBean;
import com.galsadex.android.chianFM.bean.UserEntity;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.modules.main.MainActivity;
import com.galsadex.android.chianFM.ui.activty.main.GuideActivity;
import com.galsadex.android.chianFM.ui.base.BaseNoSwipeBackActivity;
import com.galsadex.android.chianFM.util.SharedPreferencesUtils;
import com.galsadex.android.chianFM.util.SpUtils;
import com.galsadex.android.chianFM.util.follow2.UserSession;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;
import com.galsadex.android.chianFM.util.publics.DateUtils;
import com.galsadex.android.chianFM.util.publics.LogUtils;
import com.galsadex.android.chianFM.util.xmpp.XmppConnectionTool;

/**
 * Drives the welcome screen. Every path ends by starting `intent` (the guide on first launch) and
 * finishing the activity, after login or after a config or login failure.
 */
public class ModleWelcome implements IWelcome {
    /**
     * Owning activity, used as the Context for preferences and as the starter of intent.
     */
    BaseNoSwipeBackActivity context;
    /**
     * Next screen chosen in the constructor and read by IsLogin and login, so it must be set
     * before any of their callbacks start it.
     */
    Intent intent;

    public ModleWelcome(BaseNoSwipeBackActivity context) {
        this.context = context;
        // Issues the config request before intent is chosen; the constructor does not wait on it,
        // and its callbacks reach IsLogin, which reads intent.
        StartTotalThread();
        // The launch counter defaults to 0 when absent. The first run sees 0, routes to the guide
        // and stores 1, so each later run reads 1 and goes to MainActivity; this code never raises
        // it past 1.
        int count = SpUtils.getInt(context, AppConfig.startCountKey, 0);
        if (count == 0) {
            intent = new Intent(context, GuideActivity.class);
            count += 1;
            SpUtils.put(context, AppConfig.startCountKey, count);
        } else {
            intent = new Intent(context, MainActivity.class);
        }
    }

    @Override
    public void IsFirstOpen() {
    }

    @Override
    public void StartTotalThread() {
        // Builds the config URL from the current AppConfig user fields; the phone gets a ".0"
        // suffix and the platform is fixed to Android.
        String url = ConfigApi.getConfig(AppConfig.userNickname,
                AppConfig.userSex,
                AppConfig.userAvatar,
                AppConfig.notifyCount + "",
                AppConfig.loginStatus + "",
                AppConfig.userPhone + ".0",
                "",
                "",
                "Android",
                AppConfig.userToken,
                "");
        LogUtils.error(url);
        HttpManager.get(url, new HttpManager.Callback() {
            @Override
            public void onSuccess(String res) {
                LogUtils.error("config=====" + res);
                // Drops any stored AppVersion first, so afterwards the key exists only if a type
                // 13 entry in this response sets it again.
                SharedPreferencesUtils.remove(context, "AppVersion");
                TotalConfigBean item = JsonUtil.fromJson(res, TotalConfigBean.class);
                // A nonzero code skips all config parsing but still goes on to IsLogin, so startup
                // proceeds.
                if (item.getData().getCode() != 0) {
                    IsLogin();
                    return;
                }
                AppVersion version;
                LogUtils.error(item.getServerTime() + "");
                // Stores the server-minus-device clock offset: server time 5000 and device time
                // 4200 give 800.
                AppConfig.lastUpdateTime = item.getServerTime() - DateUtils.currentTimeMillis();
                // Each entry's type picks which AppConfig field receives its data. Unlisted types
                // are ignored, and a later entry of the same type overwrites an earlier one.
                for (BannerEntity sysitem : item.getData().getList()) {
                    switch (sysitem.getType()) {
                        case 2:
                            AppConfig.userCity = sysitem.getAdditionData();
                            break;
                        case 3:
                            AppConfig.userEmail = sysitem.getAdditionData();
                            break;
                        case 4:
                            // Type 4 fills three fields from one entry's value, data and URL.
                            AppConfig.userRole = sysitem.getConValue();
                            AppConfig.userStatus = sysitem.getAdditionData();
                            AppConfig.userRemark = sysitem.getConUrl();
                            break;
                        case 7:
                            AppConfig.userSignature = sysitem.getAdditionData();
                            break;
                        case 6:
                            AppConfig.userBirthday = sysitem.getAdditionData();
                            break;
                        case 9:
                            AppConfig.userRegion = sysitem.getAdditionData();
                            break;
                        case 8:
                            AppConfig.userGroup = sysitem.getAdditionData();
                            break;
                        case 13:
                            // Parses the data as AppVersion JSON and saves it only when its
                            // version exceeds AppConfig.pageSize; a parse failure is swallowed,
                            // which leaves the key removed and lets the loop continue.
                            try {
                                version = JsonUtil.fromJson(sysitem.getAdditionData(), AppVersion.class);
                                if (AppConfig.pageSize < version.getVersion())
                                    SharedPreferencesUtils.put(context, "AppVersion",
                                            sysitem.getAdditionData());
                            } catch (Exception e) {
                            }
                            break;
                        case 5:
                            AppConfig.userLevel = sysitem.getAdditionData();
                            break;

                    }
                }
                IsLogin();
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                // A failed config request falls through to the same login check as a success.
                IsLogin();
            }
        });

    }

    @Override
    public void IsLogin() {

        // A non-null stored user is logged in again with its stored phone number and captcha. With
        // no user, the guide flag is cleared and the chosen screen opens at once.
        UserEntity user = UserSession.getInstance().getUser("");
        if (user != null) {
            login(user.getMsisdn(), user.getCaptcha());
        } else {
            AppConfig.isGuideShown = false;
            context.startActivity(intent);
            context.finish();
        }
    }

    /**
     * Starts intent in every outcome; only a zero code with non-null data sets isGuideShown true
     * and saves the user.
     */
    public void login(String username, String password) {
        HttpManager.getQuick(UserUrls.loginUrl(username, password), new HttpManager.Callback() {
            @Override
            public void onSuccess(String res) {
                UserBean item = JsonUtil.fromJson(res, UserBean.class);
                if (item.getCode() == 0) {
                    UserEntity entity = item.getData();
                    // Code 0 without data keeps the stored session but clears the guide flag.
                    if (entity != null) {
                        SaveInfo(entity);
                        AppConfig.isGuideShown=true;
                        AppConfig.deviceSerial = entity.getCaptcha();
                        AppConfig.defaultUserId = entity.getMsisdn();
                        AppConfig.deviceId = entity.getFmid() + "";
                        AppConfig.startCount=entity.getProgramId();
                    }else
                        AppConfig.isGuideShown=false;
                } else {
                    AppConfig.isGuideShown=false;
                    // A rejected login clears the stored session, so the next launch skips the
                    // retry and goes straight to the chosen screen.
                    UserSession.getInstance().logout("");
                }
                context.startActivity(intent);
                context.finish();
            }

            @Override
            public void onError(String error) {
                // Network errors clear the guide flag but keep the stored user for the next
                // launch.
                super.onError(error);
                AppConfig.isGuideShown=false;
                context.startActivity(intent);
                context.finish();
            }
        });
    }

    /**
     * Marks the user as the local account, copies its id, captcha, phone and program id into
     * AppConfig, and saves it to the session. It then starts XMPP login with the id and captcha it
     * has just set, so those fields must be assigned before LoginXmpp reads them.
     */
    final void SaveInfo(UserEntity user) {
        user.setIsMine(true);
        AppConfig.userKey = AppConfig.deviceId = user.getFmid() + "";
        AppConfig.deviceSerial = user.getCaptcha() + "";
        AppConfig.defaultUserId = user.getMsisdn() + "";
        AppConfig.startCount= user.getProgramId();
        UserSession.getInstance().saveUser(user);
        LoginXmpp(AppConfig.deviceId, AppConfig.deviceSerial);
    }

    /**
     * Runs the XMPP login on a new thread to keep the network call off the caller's thread; its
     * result is not reported back.
     */
    public void LoginXmpp(final String userId, final String captcha) {
        new Thread() {
            @Override
            public void run() {
                XmppConnectionTool.getInstance().loginWithCredentials(userId, captcha);
            }
        }.start();
    }
}
