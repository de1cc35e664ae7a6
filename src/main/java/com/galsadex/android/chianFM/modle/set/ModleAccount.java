/*
 * Runs the in-app top-up flow: GetPayMoney loads the price options into the list, a tap on a row
 * opens a chooser for Alipay or WeChat, and GaldeZaPay asks the server for a prepay order whose
 * response goes on to ALIPay or WeiXinPay. Progress and outcome go back to the caller through
 * aHandler as message codes: 3 while paying, 10 after a WeChat request and 4 on failure. rmb_price
 * is shared state, set by the row tap and read by both the prepay call and the WeChat message.
 * Alipay runs on a worker thread and reports back through mhandler.
 */
package com.galsadex.android.chianFM.modle.set;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.galsadex.android.chianFM.api.ApiHost;
import com.galsadex.android.chianFM.MainApplication;
import com.galsadex.android.chianFM.api.ConfigApi;
import com.galsadex.android.chianFM.api.PayApi;
import com.galsadex.android.chianFM.adapter.RechargeAdapter;
import com.galsadex.android.chianFM.bean.pay.PayBean;
import com.galsadex.android.chianFM.bean.pay.RechargeBean;
import com.galsadex.android.chianFM.bean.pay.RechargeEntity;
import com.galsadex.android.chianFM.bean.pay.WXPayBean;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.util.cnliveutils.SignBuilder;
import com.galsadex.android.chianFM.util.alipay.PayResult;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;
import com.galsadex.android.chianFM.util.publics.ClickThrottle;
import com.galsadex.android.chianFM.util.publics.DateUtils;
import com.galsadex.android.chianFM.util.publics.LogUtils;
import com.galsadex.android.chianFM.util.publics.ToastUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 帐户信息
 */

public class ModleAccount implements AdapterView.OnItemClickListener,IAccount {
    /**
     * Caller's handler; it receives RECHARGEING, RECHARGEFAILE and WCHATPAY, so the caller must
     * use the same numbers.
     */
    Handler aHandler;
    Context context;
    /**
     * 可选的充值项
     */

    List<RechargeEntity> recharges;
    /**
     * Holds the rows shown in list; its items are the same list stored in recharges, so a row
     * position indexes recharges.
     */
    RechargeAdapter adaper;
    private ListView list;
    private IWXAPI api;
    private static final int RECHARGESUCCESS = 2;
    private static final int RECHARGEING = 3;
    private static final int RECHARGEFAILE = 4;
    /**
     * Price of the last tapped option in whole units; GaldeZaPay multiplies it by 100 for
     * total_fee.
     */
    int rmb_price;
    /**
     * Rebuilt on every GaldeZaPay call, so it only refers to the latest order.
     */
    private String out_trade_no;//订单号
    private String body = "中国币充值";

    public static final int PAY_TYPE_WECHAT = 1; //微信支付
    public static final int PAY_TYPE_ALI = 3; //支付宝

    private static final int SDK_PAY_FLAG = 1;

    private int china;

    public ModleAccount(Context context, Handler aHandler, ListView list) {
        this.context = context;
        this.aHandler = aHandler;
        this.list = list;
        adaper = new RechargeAdapter(context);
        this.list.setAdapter(adaper);
        list.setOnItemClickListener(this);

        // The WeChat API is created and registered once here, before any WeiXinPay call can use
        // it.
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");

    }

    /**
     * 支付==================================================================
     */


    public void GaldeZaPay(int payType, int money) {
        // Plain string concatenation of device id and current milliseconds, e.g. "dev1" and 123456
        // give "dev1123456"; two calls in the same millisecond on one device give the same number.
        out_trade_no = AppConfig.deviceId + DateUtils.currentTimeMillis();
        Map<String, Object> params = new HashMap<>();
        params.put("account", "YOUR_PAY_ACCOUNT");
        params.put("type", payType);
        params.put("body", body);
        params.put("out_trade_no", out_trade_no);
        // The amount goes to the server multiplied by 100 as a string, e.g. money 6 becomes "600".
        params.put("total_fee", money * 100 + "");
        // 签名在加入 appId 之前生成
        SignBuilder signBuilder = new SignBuilder(params);
        params.put("appId", AppConfig.appKey);
        params.put("sign", signBuilder.getSign());

        HttpManager.postFormBody(ApiHost.base("https://api.galdeza.com/open/api2/unifypay/prepay"), params, new HttpManager.Callback() {
            @Override
            public void onSuccess(String data) {
                LogUtils.error("data  pay==================" + data);
                // Only the two known pay types are handled; any other type gets no follow-up and
                // no code reaches aHandler.
                switch (payType) {
                    case PAY_TYPE_WECHAT:
                        PayBean pay = JsonUtil.fromJson(data, PayBean.class);
                        // The WeChat branch parses the response and passes only its wx_app part
                        // on.
                        WeiXinPay(pay.getData().getWx_app());
                        break;
                    case PAY_TYPE_ALI:
                        // Alipay gets the raw response body unchanged as its order string.
                        ALIPay(data);
                        break;
                }
            }

            @Override
            public void onError(String errMsg) {
                // Errors go to the base callback only; nothing is sent to aHandler from here.
                super.onError(errMsg);
            }
        });

    }

    @Override
    public void WeiXinPay(WXPayBean data) {
        // A null bean sends no request and no message.
        if (data != null) {
            PayReq req = new PayReq();
            req.appId = "YOUR_WECHAT_APP_ID";
            req.partnerId = data.getPartnerid();
            req.prepayId = data.getPrepayid();
            req.nonceStr = data.getNoncestr();
            req.timeStamp = data.getTimestamp();
            // Fixed value, not taken from the bean.
            req.packageValue = "Sign=WXPay";
            req.sign = data.getSign();
            api.sendReq(req);

            // Sent right after the request is handed to WeChat, not after payment completes; arg1
            // carries the chosen price.
            Message message = new Message();
            message.what = WCHATPAY;
            message.arg1 = rmb_price;
            aHandler.sendMessage(message);

        }
    }

    private static final int WCHATPAY = 10;

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * builds this object, and its toasts run there rather than on the payment thread.
     */
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    Bundle bundle = msg.getData();
                    String trad_no = bundle.getString("trade_no");
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only status "9000" counts as success; success shows a toast but sends
                    // nothing to aHandler, while every other status sends RECHARGEFAILE.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showToast(context, "支付成功");
                    } else {
                        aHandler.sendEmptyMessage(RECHARGEFAILE);
                        ToastUtils.showToast(context, "支付失败");
                    }
                    break;
                }
                // Any other message code also reports failure.
                default: {
                    aHandler.sendEmptyMessage(RECHARGEFAILE);
                    break;
                }
            }
        }
    };

    @Override
    public void ALIPay(final String orderInfo) {
        // Built like out_trade_no but at a later moment, so the two values can differ; it travels
        // to mhandler in the message bundle.
        final String trade_no = AppConfig.deviceId + DateUtils.currentTimeMillis();
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // The context must be an Activity, or this cast throws on the worker thread.
                PayTask alipay = new PayTask((Activity) context);
                // payV2 blocks until the Alipay flow ends, which is why this runs on its own
                // thread.
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                Bundle bundle = new Bundle();
                bundle.putString("trade_no", trade_no);
                msg.setData(bundle);
                // The result map is posted back to mhandler, which handles it on its own thread.
                mhandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * 金币比例==================================================================
     */


    @Override
    public void GetPayMoney() {
        // ConfigApi supplies the full URL; it is logged before the request.
        String url = ConfigApi.getConversionPriceUrl();
        LogUtils.error(url);
        HttpManager.get(url, new HttpManager.Callback() {
            @Override
            public void onSuccess(String data) {
                RechargeBean bean = JsonUtil.fromJson(data, RechargeBean.class);
                // Only code 0 replaces the options; other codes leave the old list, which is null
                // before the first success.
                if (bean.getCode()==0){
                    recharges=bean.getList();
                    adaper.setItems(recharges);
                }
            }
        });
    }

    /**
     * 充值==================================================================
     */

    @Override
    public void recharge(int type, int money, String trade_no) {
        String url = PayApi.getRechargeUrl();
    }

    /**
     * 选择充值项==================================================================
     */

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position comes from the adapter, whose items are recharges, so this needs GetPayMoney to
        // have succeeded first.
        RechargeEntity entity = recharges.get(position);
        if (entity!=null){
            // Both values are kept for the dialog callback, which reads rmb_price when the user
            // picks a method.
            china = entity.getChineseCoin();
            rmb_price = entity.getPrice();
            ChoicePay();
            // Reports an analytics event for the tap.
            MobclickAgent.onEvent(MainApplication.getInstance(),"111");
        }
    }

    private void ChoicePay() {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("请选择支付方式")
                .setSingleChoiceItems(new String[]{"支付宝支付", "微信支付"}, 0,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // A second tap within ClickThrottle's window is ignored and leaves
                                // the dialog open.
                                if (ClickThrottle.isDoubleClick()) {
                                    return;
                                }

                                 // Tells the caller payment has started before the prepay request
                                 // goes out.
                                 aHandler.sendEmptyMessage(RECHARGEING);
                                // which follows the item order: 0 is Alipay, 1 is WeChat; item 0
                                // is preselected, but only a tap starts a payment.
                                switch (which) {
                                    case 0:
                                        GaldeZaPay(PAY_TYPE_ALI, rmb_price);
                                        break;
                                    case 1:
                                        GaldeZaPay(PAY_TYPE_WECHAT, rmb_price);
                                        break;
                                }
                                dialog.dismiss();
                            }
                        })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();

    }


}
