/*
 * Last step of the chain begun by AuthCallback: logs the url value it receives from the GET issued
 * in PlayUrlCallback, while the overload taking a Call and an Exception does nothing.
 */
package com.galsadex.android.chianFM.util.cnliveutils;

import com.galsadex.android.chianFM.util.publics.LogUtils;

class PlayAddressCallback
        extends com.galdeza.libs.util.data.okhttpUtil.b.f<String> {
    final PlayUrlCallback playUrlCallback;

    PlayAddressCallback(PlayUrlCallback playUrlCallback) {
        this.playUrlCallback = playUrlCallback;
    }

    @Override
    public void a(okhttp3.Call call, Exception error) {
    }

    @Override
    public void a(String url, Exception exception) {


        LogUtils.error("获取播放地址==url==" + url);

    }
}
