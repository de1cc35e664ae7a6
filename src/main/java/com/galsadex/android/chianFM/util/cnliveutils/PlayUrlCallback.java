package com.galsadex.android.chianFM.util.cnliveutils;

import com.galsadex.android.chianFM.util.publics.LogUtils;

class PlayUrlCallback
        extends com.galdeza.libs.util.data.okhttpUtil.b.f<String> {
    final AuthCallback authCallback;

    PlayUrlCallback(AuthCallback paramAuthCallback) {
        this.authCallback = paramAuthCallback;
    }

    @Override
    public void a(okhttp3.Call paramOkHttpClient, Exception paramError) {


        LogUtils.error("获取地址==error==" + paramError.getMessage());
    }

    @Override
    public void a(String paramString, Exception paramException) {


        LogUtils.error("获取地址==url==" + paramString);

        com.galdeza.libs.util.HttpUtil.getAsync(paramString, new PlayAddressCallback(this));
    }
}
