/*
 * Handles the server's reply to a gift send: parses it as a UserBean, then either passes the
 * updated user to the gallery or shows a failure toast.
 */
package com.galsadex.android.chianFM.ui.dialog.gift;

import com.galsadex.android.chianFM.MainApplication;
import com.galsadex.android.chianFM.bean.UserBean;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;
import com.galsadex.android.chianFM.util.publics.ToastUtils;

/**
 * Only a reply that carries data reaches onGiftSent; a failed send drops its queued gift here.
 */
class GiftSendCallback extends HttpManager.Callback {
    final Gife_GridViewGallery gallery;

    GiftSendCallback(Gife_GridViewGallery gridViewGallery) {
        this.gallery = gridViewGallery;
    }

    @Override
    public void onSuccess(String result) {
        UserBean userBean = JsonUtil.fromJson(result, UserBean.class);
        if (userBean.getData() != null) {
            gallery.onGiftSent(userBean.getData());
        } else {
            // Without this removal, the next reply would report this gift instead of its own.
            MainApplication.giftList.remove(0);
            ToastUtils.showToast(gallery.context, "发送失败");
        }
    }

    @Override
    public void onError(String message) {
        // A transport error is handled the same way as a reply without data.
        super.onError(message);
        MainApplication.giftList.remove(0);
        ToastUtils.showToast(gallery.context, "发送失败");
    }
}
