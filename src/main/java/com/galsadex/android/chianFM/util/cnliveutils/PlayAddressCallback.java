package com.galsadex.android.chianFM.util.cnliveutils;

import com.galsadex.android.chianFM.util.publics.LogUtils;

class PlayAddressCallback
        extends com.galdeza.libs.util.data.okhttpUtil.b.f<String> {
    final PlayUrlCallback playUrlCallback;

    PlayAddressCallback(PlayUrlCallback paramPlayUrlCallback) {
        this.playUrlCallback = paramPlayUrlCallback;
    }

    @Override
    public void a(okhttp3.Call paramOkHttpClient, Exception paramError) {
    }

    @Override
    public void a(String paramString, Exception paramException) {


        LogUtils.error("获取播放地址==url==" + paramString);

    }
}
