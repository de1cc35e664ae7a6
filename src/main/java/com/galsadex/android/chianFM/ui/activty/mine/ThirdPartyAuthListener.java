/*
 * Receives the result of third-party authorization, stores the returned uid on
 * BindOnAccountActivity and asks it to bind that account, then clears the platform's
 * authorization.
 */
package com.galsadex.android.chianFM.ui.activty.mine;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 第三方授权屬性的監控
 */
class ThirdPartyAuthListener implements UMAuthListener {

    final BindOnAccountActivity activity;

    ThirdPartyAuthListener(BindOnAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> data) {
        // Sina, WeChat and QQ are each sent to bindPlatform under their own platform name, along
        // with the uid and name entries from the returned data. Any other platform is not bound.
        switch (platform) {
            case SINA://微博
                activity.wbOpenId = data.get("uid");
                activity.bindPlatform("SINA", activity.wbOpenId, data.get("name"));
                break;
            case WEIXIN:
                activity.wxOpenId = data.get("uid");
                activity.bindPlatform("WECHAT", activity.wxOpenId, data.get("name"));
                break;
            case QQ:
                activity.qqOpenId = data.get("uid");
                activity.bindPlatform("QQ", activity.qqOpenId, data.get("name"));
                break;
        }
        // Runs for every platform that completes, including those the switch ignores.
        activity.shareApi.deleteOauth(activity, platform, null);
    }

    /**
     * A failed or cancelled authorization leaves the activity unchanged.
     */
    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {

    }
}
