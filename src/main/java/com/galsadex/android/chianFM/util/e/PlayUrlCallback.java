/*
 * Receives the result of the play-URL request that VideoPlayerController.play starts for source
 * type 1. A usable address is written into the bean and the player is set up with it; anything
 * else shows the same error toast that the other override shows.
 */
package com.galsadex.android.chianFM.util.e;

import com.galdeza.libs.util.data.okhttpUtil.b.f;
import com.galsadex.android.chianFM.bean.album.MediaBean;
import com.galsadex.android.chianFM.util.publics.StringUtils2;
import com.galsadex.android.chianFM.util.publics.ToastUtils;

import okhttp3.Call;

class PlayUrlCallback extends f<String> {
    final VideoPlayerController controller;
    final MediaBean bean;

    PlayUrlCallback(VideoPlayerController controller, MediaBean bean) {
        super();
        this.controller = controller;
        this.bean = bean;
    }

    @Override
    public void a(Call call, Exception e) {
        ToastUtils.showToast(controller.activity, "获取点播资源地址异常错误！");
    }

    @Override
    public void a(String data, Exception e) {
        if (!StringUtils2.isEmpty(data) && data.startsWith("https")) {
            bean.setPlayUrl(data);
            controller.setupPlayer(bean);
        } else {
            ToastUtils.showToast(controller.activity, "获取点播资源地址异常错误！");
        }
    }
}
