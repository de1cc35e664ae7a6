/*
 * Receives the platform validation result for a GaldezaSourceUtil. An error code of "0" sets the
 * owner's authenticated flag and immediately requests a play address, handing on to
 * PlayUrlCallback; any other non-empty code clears the flag and logs the message.
 */
package com.galsadex.android.chianFM.util.cnliveutils;

import android.text.TextUtils;
import android.util.Log;

import com.galsadex.android.chianFM.util.publics.LogUtils;

class AuthCallback extends com.galdeza.libs.util.data.okhttpUtil.b.f<GaldezaSourceUtil.ErrorMessage> {
    final GaldezaSourceUtil owner;

    AuthCallback(GaldezaSourceUtil paramGaldezaSourceUtil) {
        this.owner = paramGaldezaSourceUtil;
    }

    /**
     * This overload, given a Call and an Exception, only logs and leaves the owner's flag
     * unchanged.
     */
    @Override
    public void a(okhttp3.Call paramOkHttpClient, Exception paramError) {
        Log.e("Demo", "认证失败");


        LogUtils.error(paramError.getMessage());
    }

    @Override
    public void a(GaldezaSourceUtil.ErrorMessage paramErrorMessage, Exception paramException) {


        if (paramErrorMessage != null) {
            LogUtils.error(paramErrorMessage.errorMessage);
        }
        // A null message logs a failure; a non-null one with an empty code only logs its text and
        // leaves the flag as it was.
        if ((paramErrorMessage != null) && (!TextUtils.isEmpty(paramErrorMessage.getErrorCode()))) {
            if ("0".equals(paramErrorMessage.getErrorCode())) {
                Log.e("Demo", "认证成功");
                this.owner.authenticated = true;

                // Requests a non-live address for a fixed id at rate "1" with retry 1; passing
                // this gives PlayUrlCallback a reference back.
                GaldezaSourceUtil.requestPlayUrl("82_c57dc6ccf2674e9983b9cde50738e96e", false, "1", 1, new PlayUrlCallback(this));


            } else if (!TextUtils.isEmpty(paramErrorMessage.getErrorCode())) {
                this.owner.authenticated = false;
                Log.e("Demo", paramErrorMessage.getErrorMessage());
            }
        } else {
            Log.e("Demo", "认证失败");
        }
    }
}
