/*
 * Receives WeChat SDK callbacks. onCreate and onNewIntent hand the incoming intent to
 * IWXAPI.handleIntent, which calls back onReq or onResp with this activity as the handler. onResp
 * turns a pay response into a CodeBean on the default EventBus and then closes the activity.
 */
package com.galsadex.android.chianFM.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galsadex.android.chianFM.bean.eventbus.CodeBean;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

/**
 * WeChat returns a pay result to this activity; it is posted as CodeBean 5005 (paid) or -5006
 * (not paid), which RechargeFragment and PayFragment wait for.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest delivery, so later reads do not see
        // the first launch's intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // errCode 0 maps to 5005; any other value, for example -1, maps to -5006.
            EventBus.getDefault().post(new CodeBean(resp.errCode == 0 ? 5005 : -5006));
        }
        // Called for every response type, not only pay, so the activity closes after any response
        // it handles.
        finish();
    }
}
