/*
 * Finishes an avatar upload started from ChangeDataActivity, using the loading dialog and local
 * image file the caller passes in. On code 0 the returned user data is written to the session, the
 * new avatar URL is loaded into the activity's photo view and the file is deleted. A transport
 * error shows a failure toast and keeps the file.
 */
package com.galsadex.android.chianFM.ui.activty.set;

import com.galsadex.android.chianFM.bean.UserBean;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.ui.dialog.LoadingDialog;
import com.galsadex.android.chianFM.util.follow2.UserSession;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;
import com.galsadex.android.chianFM.util.publics.ToastUtils;
import com.galsadex.android.chianFM.util.publics.image.ImageLoader;
import com.galsadex.android.chianFM.util.publics.image.ImageType;

import java.io.File;

class AvatarUploadCallback extends HttpManager.Callback {
    final ChangeDataActivity activity;
    final LoadingDialog dialog;
    final File avatarFile;

    AvatarUploadCallback(ChangeDataActivity activity, LoadingDialog dialog,
                         File avatarFile) {
        this.activity = activity;
        this.dialog = dialog;
        this.avatarFile = avatarFile;
    }

    public void onSuccess(String result) {
        // The dialog is dismissed before parsing, so a non-zero code also closes it.
        dialog.dismiss();

        UserBean bean = JsonUtil.fromJson(result, UserBean.class);
        // A non-zero code is silent: no toast, and the file is kept.
        if (bean.getCode() == 0) {
            ToastUtils.showToast(activity, "修改成功");

            String avatar = bean.getData().getAvatar();

            UserSession.getInstance().saveUserExtended(bean.getData(),
                    AppConfig.userKey, "avatar");

            ImageLoader.loadUrlForType(avatar, activity.photoIv, ImageType.AVATAR);

            activity.photoIv.postInvalidate();
            avatarFile.delete();
        }
    }

    public void onError(String errString) {
        dialog.dismiss();
        super.onError(errString);
        ToastUtils.showToast(activity, "修改失败");
    }
}
