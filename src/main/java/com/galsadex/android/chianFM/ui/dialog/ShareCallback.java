/*
 * Handles the share-info response requested by ShareDialog.requestShare by parsing the JSON into a
 * ShareBean. When code is 0, it writes the message, URL, avatar and title into the dialog's
 * package-private fields. Any other code shows a toast instead and leaves those fields unchanged.
 */
package com.galsadex.android.chianFM.ui.dialog;

import com.galsadex.android.chianFM.bean.share.ShareBean;
import com.galsadex.android.chianFM.bean.share.ShareEntity;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;
import com.galsadex.android.chianFM.util.publics.ToastUtils;

class ShareCallback extends HttpManager.Callback {
    final ShareDialog dialog;

    ShareCallback(ShareDialog dialog1) {
        super();
        dialog = dialog1;
    }

    @Override
    public void onSuccess(String result) {

        ShareBean shareResultBean = JsonUtil.fromJson(result, ShareBean.class);
        if (shareResultBean.getCode() == 0) {
            ShareEntity shareEntity = shareResultBean.getData();
            dialog.shareContent = shareEntity.getMessage();
            dialog.shareUrl = shareEntity.getUrl();
            dialog.sharePictureUrl = shareEntity.getAvatar();
            dialog.shareTitle = shareEntity.getTitle();
        } else {
            ToastUtils.showToast(dialog.activity, "无法分享");
        }
    }
}
