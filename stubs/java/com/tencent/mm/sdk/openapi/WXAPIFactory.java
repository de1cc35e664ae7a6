// Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi): there is no WeChat app, so registerApp
// fails and no payment is made; a pay request is answered unpaid (errCode -2, cancelled) the way
// WeChat answers, by starting the app's <package>.wxapi.WXPayEntryActivity with the result.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {
    static final String ERR_CODE = "_wxapi_baseresp_errcode";
    static final String COMMAND = "_wxapi_command_type";

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (req.getType() != 5) {
                    return false;
                }
                Intent answer = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity");
                answer.putExtra(COMMAND, req.getType());
                answer.putExtra(ERR_CODE, -2);
                answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(answer);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || intent.getIntExtra(COMMAND, 0) != 5) {
                    return false;
                }
                PayResp resp = new PayResp();
                resp.errCode = intent.getIntExtra(ERR_CODE, -1);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
