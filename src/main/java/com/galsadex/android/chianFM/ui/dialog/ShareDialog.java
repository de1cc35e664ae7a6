/*
 * Shows a grid of share targets and passes the chosen one to ShareHelper, together with the
 * current text, title, picture and link. Share data comes from a constructor, from setShareData,
 * or asynchronously from requestShare, whose ShareCallback writes the same fields. The layout is
 * inflated and injected in onCreate. Every click goes through onButtonClick, which records the
 * platform code, shares, then dismisses. The fields are read at tap time, so a tap before the
 * request completes shares whatever values they held then.
 */
package com.galsadex.android.chianFM.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.api.LiveApi;
import com.galsadex.android.chianFM.bean.album.ShareBean;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.util.share.ShareHelper;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.publics.ClickThrottle;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 分享dialog
 */

public class ShareDialog extends Dialog {
    /**
     * Kept for inflating the layout, building the ShareHelper and showing toasts from
     * ShareCallback.
     */
    Activity activity;
    String shareContent;
    String shareUrl;
    String sharePictureUrl;
    String shareTitle;
    /**
     * Holds the AppConfig code of the last chosen platform; 0 means none has been chosen yet.
     */
    private int selectedPlatform = 0;

    public ShareDialog(Activity activity) {
        this(activity, R.style.dialog);
    }

    public ShareDialog(Activity activity, int theme) {
        super(activity, theme);
        this.activity = activity;
    }

    public ShareDialog(Activity activity, ShareBean data) {
        this(activity, data.getShareContent(), data.getShareURL(), data.getSharePictureURL(), data.getShareTitle());
    }

    public void requestShare(int liveId) {
        // Integer.parseInt throws NumberFormatException unless AppConfig.deviceId is a decimal
        // integer.
        HttpManager.get(LiveApi.shareLive(Integer.parseInt(AppConfig.deviceId),liveId),new ShareCallback(this));
    }

    public void setShareData(ShareBean data) {
        this.shareContent = data.getShareContent();
        this.shareUrl = data.getShareURL();
        this.sharePictureUrl = data.getSharePictureURL();
        this.shareTitle = data.getShareTitle();
    }

    public ShareDialog(Activity activity, String shareContent, String shareUrl, String sharePictureUrl, String shareTitle) {
        this(activity, R.style.dialog);
        this.shareContent = shareContent;
        this.shareUrl = shareUrl;
        this.sharePictureUrl = sharePictureUrl;
        this.shareTitle = shareTitle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = View.inflate(activity, R.layout.dialog_share, null);
        setContentView(rootView);
        ViewUtils.inject(this, rootView);
    }

    @OnClick({R.id.share_wxuser, R.id.share_wxhoome, R.id.share_qquser, R.id.share_qqhoom, R.id.share_wb, R.id.dismiss_view})
    public void onButtonClick(View v) {
        switch (v.getId()) {
            case R.id.share_wxuser:
                // A throttled repeat tap returns without dismissing, so the dialog stays open.
                if (!ClickThrottle.isDoubleClick()) {
                    selectedPlatform = AppConfig.requestCodeCrop;
                    // Only the two share_wx targets set AppConfig.isRecording.
                    AppConfig.isRecording = true;
                } else {
                    return;
                }

                break;
            case R.id.share_wxhoome:
                if (!ClickThrottle.isDoubleClick()) {
                    selectedPlatform = AppConfig.requestCodeLogin;
                    AppConfig.isRecording = true;
                } else {
                    return;
                }
                break;
            case R.id.share_qquser:
                if (!ClickThrottle.isDoubleClick()) {
                    selectedPlatform = AppConfig.requestCodeLocation;
                } else {
                    return;
                }
                break;
            case R.id.share_qqhoom:
                if (!ClickThrottle.isDoubleClick()) {
                    selectedPlatform = AppConfig.requestCodePhoto;
                } else {
                    return;
                }
                break;
            case R.id.share_wb:
                if (!ClickThrottle.isDoubleClick()) {
                    selectedPlatform = AppConfig.requestCodeShare;
                } else {
                    return;
                }
                break;
        }

        // A dismiss_view tap keeps whatever platform was set before, so this id check is what
        // stops it from sharing; it only closes the dialog.
        if (selectedPlatform != 0 && v.getId() != R.id.dismiss_view) {
            share();
        }
        dismiss();
    }

    public void share() {

        ShareHelper helper = new ShareHelper(selectedPlatform, shareContent, shareTitle, sharePictureUrl, shareUrl, activity);
        // When canShare rejects the platform nothing is sent, and the dialog still closes in
        // onButtonClick.
        if (helper.canShare(selectedPlatform)) {
            helper.share(selectedPlatform);
        }
    }

}
