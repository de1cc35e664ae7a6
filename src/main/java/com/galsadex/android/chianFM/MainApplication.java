/*
 * Android application class that sets up the whole process at start: third-party SDKs (Fresco,
 * Umeng sharing and analytics, Qiniu streaming, JPush), a connectivity receiver, a single-thread
 * executor, the playback and live-audio services, and process-wide static state. attachBaseContext
 * installs MultiDex before onCreate runs. onCreate stores the static instance that getInstance,
 * getHttpCache and createHttpCache depend on, so none of them can be used before it has run.
 * onCreate then calls initPackageInfo, which writes package details into static AppConfig fields,
 * and finally initJPush. Other code reads and writes the static lists and the listener field.
 */
package com.galsadex.android.chianFM;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.galsadex.android.chianFM.bean.UserEntity;
import com.galsadex.android.chianFM.bean.gift.GiftInfoBean;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.modules.config.MultiTypeInstaller;
import com.galsadex.android.chianFM.modules.service.LiveAudioService;
import com.galsadex.android.chianFM.receiver.NetReceiver;
import com.galsadex.android.chianFM.service.PlaybackService;
import com.galsadex.android.chianFM.util.f.QiniuLiveUtil;
import com.qiniu.pili.droid.streaming.StreamingEnv;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MainApplication extends Application {
    private static final String TAG = "MainApplication:";
    /**
     * Taken from the generated build flag, which is false in this build, so every DEBUG branch
     * below is skipped.
     */
    public static final Boolean DEBUG = BuildConfig.DEBUG;
    /**
     * Assigned in onCreate; getInstance returns null before that.
     */
    private static MainApplication instance;
    public static List<UserEntity> userList = new ArrayList<>();
    /**
     * The receiver and filter are paired: the filter gets only the connectivity action and is
     * registered with this receiver in onCreate.
     */
    private NetReceiver netReceiver = new NetReceiver();
    private IntentFilter netFilter = new IntentFilter();
    private RefWatcher refWatcher;
    private QiniuLiveUtil listener;
    /**
     * Starts null and is created on the first call to getHttpCache.
     */
    private static com.kingsoft.media.httpcache.a_2 httpCache;
    /**
     * Set in onCreate to a single-thread executor, so tasks submitted to it run one at a time in
     * submission order.
     */
    public  static ExecutorService executorService;
    /**
     * Replaced by a new empty list each time onCreate runs.
     */
    public static List<GiftInfoBean> giftList;
    public static Bundle extras;

    public static MainApplication getInstance() {

        return instance;
    }


    @SuppressLint("SdCardPath")
    @Override
    public void onCreate() {
        super.onCreate();
        if (DEBUG) {
            // The leak watcher is installed only in debug builds, so getRefWatcher returns null in
            // this release build.
            refWatcher = LeakCanary.install(this);
        }
        instance = this;
        Fresco.initialize(this);
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        /***
         * 设置各分享平台的 appid
         */

        UMShareAPI.get(this);
        {
            PlatformConfig.setWeixin("", "");
            PlatformConfig.setSinaWeibo("", "");
            PlatformConfig.setQQZone("", "");

        }
        Config.REDIRECT_URL = "http://sns.whalecloud.com";
        Config.isJumptoAppStore = true;
        Config.DEBUG = DEBUG;    //设置 debug 模式
        if (DEBUG) {
            MobclickAgent.setCatchUncaughtExceptions(!DEBUG);
        }

        netFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // Registered on the application object, so connectivity broadcasts reach the receiver for
        // as long as the process lives.
        this.registerReceiver(netReceiver, netFilter);
        executorService = Executors.newSingleThreadExecutor();
        giftList=new ArrayList<>();
        //七牛视频sdk初始化
        StreamingEnv.init(getApplicationContext());
        // Must run before any code reads AppConfig.appChannel or the version fields it fills.
        this.initPackageInfo();
        MultiTypeInstaller.start();
        // Both services are started here on every process start, before any activity runs.
        startService(new Intent(this, PlaybackService.class));
        startService(new Intent(this, LiveAudioService.class));

        com.galdeza.libs.util.AppConfig.init(this,"","");

        initJPush();

    }

    /**
     * Starts JPush and tags the device "dev" or "prod" according to DEBUG, so this build registers
     * the tag "prod". The result is passed to TagsCallback.
     */
    private void initJPush(){
        //JPUSH 初始化
        JPushInterface.setDebugMode(DEBUG);//设置调试模式
        JPushInterface.init(this);          // 初始化 JPush
        String tagName;//设定标签
        if (DEBUG){
            tagName="dev";
        }else {
            tagName="prod";
        }
        Set<String> tags = new HashSet<String>();
        tags.add(tagName);
        JPushInterface.setTags(this, tags, new TagsCallback(this));
    }

    /**
     * Casts the context's application to MainApplication, so the context must belong to this app.
     * The watcher is null unless DEBUG installed it in onCreate.
     */
    public static RefWatcher getRefWatcher(Context context) {

        MainApplication application = (MainApplication) context.getApplicationContext();
        return application.refWatcher;
    }

    /**
     * 读取包名和版本信息.
     */

    private void initPackageInfo() {
        // The package name is stored as the channel and also used as the key for the package
        // lookup below.
        AppConfig.appChannel = this.getPackageName();
        // The package info is read twice. If the lookup fails, the stack trace is printed and the
        // version fields keep whatever they held before.
        try {
            AppConfig.pageSize = this.getPackageManager().getPackageInfo(AppConfig.appChannel, 0).versionCode;
            AppConfig.appVersionName = this.getPackageManager().getPackageInfo(AppConfig.appChannel, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed this early so that classes in secondary dex files can be loaded
        // before onCreate and anything it calls.
        MultiDex.install(this);
    }

    /**
     * Builds the cache on the first call through the instance set in onCreate. Later calls return
     * the same object.
     */
    public static com.kingsoft.media.httpcache.a_2 getHttpCache() {

        return httpCache == null ? (httpCache = MainApplication.getInstance().createHttpCache()) : httpCache;

    }

    private com.kingsoft.media.httpcache.a_2 createHttpCache() {
        return new com.kingsoft.media.httpcache.a_2(instance);
    }
    /**
     * Holds a QiniuLiveUtil for other code to store and fetch; nothing else in this class reads
     * it.
     */
    public QiniuLiveUtil getListener() {
        return listener;
    }
    public void setListener(QiniuLiveUtil listener) {
        this.listener = listener;
    }
}
