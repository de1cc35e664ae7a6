/*
 * Builds a UMWeb page from the url, title, text and an optional thumbnail, then hands it to a
 * Umeng ShareAction for the platform chosen on each call. The same object serves as the share
 * callback and toasts the outcome. canShare checks a platform code before share is called with it.
 */
package com.galsadex.android.chianFM.util.share;

import android.app.Activity;

import com.galsadex.android.chianFM.bean.eventbus.AllEventBean;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.util.publics.StringUtils2;
import com.galsadex.android.chianFM.util.publics.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import de.greenrobot.event.EventBus;

/**
 * Shares a web page (title, text, picture, url) to the platform picked by its AppConfig code:
 * WeChat friend/moments, QQ, QZone, Weibo. When the share ends, whatever the result,
 * AllEventBean(7004) lets a waiting screen go on.
 */
public class ShareHelper implements UMShareListener {

    private final String content;
    private final String title;
    private final String picUrl;
    private final String url;
    private final Activity activity;

    public ShareHelper(int type, String content, String title, String picUrl, String url, Activity activity) {
        this.content = content;
        this.title = title;
        this.picUrl = picUrl;
        this.url = url;
        this.activity = activity;
    }

    private static SHARE_MEDIA platformFor(int type) {
        // Each of the five AppConfig codes maps to one platform; any other code gives null.
        switch (type) {
            case AppConfig.requestCodeCrop:
                return SHARE_MEDIA.WEIXIN;
            case AppConfig.requestCodeLogin:
                return SHARE_MEDIA.WEIXIN_CIRCLE;
            case AppConfig.requestCodeLocation:
                return SHARE_MEDIA.QQ;
            case AppConfig.requestCodePhoto:
                return SHARE_MEDIA.QZONE;
            case AppConfig.requestCodeShare:
                return SHARE_MEDIA.SINA;
            default:
                return null;
        }
    }

    public boolean canShare(int type) {
        // True only for a mapped code, a non-null activity and a url that is not blank, since
        // StringUtils2.isEmpty trims.
        return platformFor(type) != null && activity != null && !StringUtils2.isEmpty(url);
    }

    public void share(int type) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(content);
        // The thumbnail is optional; a blank picUrl shares the page without an image.
        if (!StringUtils2.isEmpty(picUrl)) {
            web.setThumb(new UMImage(activity, picUrl));
        }
        // content is set both as the ShareAction text and as the page description. This object
        // receives the result callbacks.
        new ShareAction(activity).setPlatform(platformFor(type)).withText(content).withMedia(web)
                .setCallback(this).share();
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        // Each of the three callbacks toasts its own outcome to the activity before posting the
        // event.
        ToastUtils.showToast(activity, "分享成功");
        EventBus.getDefault().post(new AllEventBean(7004));
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        ToastUtils.showToast(activity, "分享失败");
        EventBus.getDefault().post(new AllEventBean(7004));
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        ToastUtils.showToast(activity, "分享取消");
        EventBus.getDefault().post(new AllEventBean(7004));
    }
}
