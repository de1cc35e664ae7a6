/*
 * Lets the user buy coin packages. The fragment shows the coin balance and loads price packages
 * into a list; a tap asks whether to pay with Alipay or WeChat. The choice goes into a signed
 * prepay request, whose response either starts the Alipay SDK on a worker thread or sends a WeChat
 * PayReq. Results come back through mhandler for Alipay or an EventBus CodeBean for WeChat. A
 * success shows a toast and calls onPayed with the out_trade_no stored by the last prepay. The
 * Message.what codes share one space with the pay-type constants, so 1 and 3 also act as message
 * kinds.
 */
package com.galsadex.android.chianFM.ui.fragment.account;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.galsadex.android.chianFM.api.ApiHost;
import com.galsadex.android.chianFM.MainApplication;
import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.adapter.RechargeAdapter;
import com.galsadex.android.chianFM.api.ConfigApi;
import com.galsadex.android.chianFM.api.PayApi;
import com.galsadex.android.chianFM.bean.UserEntity;
import com.galsadex.android.chianFM.bean.eventbus.CodeBean;
import com.galsadex.android.chianFM.bean.pay.PayBean;
import com.galsadex.android.chianFM.bean.pay.RechargeBean;
import com.galsadex.android.chianFM.bean.pay.RechargeEntity;
import com.galsadex.android.chianFM.bean.pay.WXPayBean;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.ui.base.BaseFragment;
import com.galsadex.android.chianFM.util.cnliveutils.SignBuilder;
import com.galsadex.android.chianFM.util.alipay.PayResult;
import com.galsadex.android.chianFM.util.follow2.UserSession;
import com.galsadex.android.chianFM.util.http.EncryptionUtil;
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

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 充值
 */
public class RechargeFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @BindView(R.id.china_num)
    TextView chinaNum;
    @BindView(R.id.account_list)
    ListView accountList;
    RechargeAdapter adaper;

    ProgressDialog dialog;

    /**
     * These codes and PAY_TYPE_* are all read as Message.what in mhandler, so they must stay
     * distinct: 1 means the WeChat request was sent, 3 an Alipay result, and 2, 4 and 5 success,
     * failure and in progress.
     */
    private static final int RECHARGE_SUCCESS = 2;
    private static final int RECHARGE_FAILE = 4;
    private static final int RECHARGE_ING = 5;

    public static final int PAY_TYPE_WECHAT = 1;
    public static final int PAY_TYPE_ALI = 3;

    /**
     * Null until getPayMoney's response succeeds with code 0; onItemClick indexes it by list
     * position.
     */
    List<RechargeEntity> recharges;

    @Override
    protected View setConentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_pay, null);
        ButterKnife.bind(this, rootView);
        // Registering here lets EventBus deliver CodeBean events to onEventMainThread on the main
        // thread.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    protected void getSaveData(Bundle savedInstanceState) {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void findViews(View rootView) {
        // Integer division by 100L drops the remainder, so a stored 1250 shows as "12".
        String coin = "" + (UserSession.getInstance().getUser(AppConfig.deviceId).getChineseCoin() / 100L);
        chinaNum.setText(coin);
    }

    @Override
    protected void setListener() {
        dialog = new ProgressDialog(getContext());
        // The response callback calls adaper.setItems, so adaper, created in processLogic, must
        // exist by the time the price list arrives.
        getPayMoney();
    }

    @Override
    protected void processLogic() {

        adaper = new RechargeAdapter(getContext());
        accountList.setAdapter(adaper);
        accountList.setOnItemClickListener(this);
        // WeiXinPay sends its PayReq through this api, so this step must have run before any
        // WeChat payment.
        api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * EventBus calls this for each posted CodeBean. Code 5005 counts as a WeChat success: it posts
     * RECHARGE_SUCCESS, logs an analytics event and reports the order through onPayed. Code -5006
     * posts RECHARGE_FAILE, and any other code is ignored.
     */
    public void onEventMainThread(CodeBean codeBean) {
        switch (codeBean.getCode()) {
            case 5005:
                mhandler.sendEmptyMessage(RECHARGE_SUCCESS);
                MobclickAgent.onEvent(MainApplication.getInstance(), "110");
                onPayed(PAY_TYPE_WECHAT);
                break;
            case -5006:
                mhandler.sendEmptyMessage(RECHARGE_FAILE);
                break;
            default:
                break;
        }

    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The tapped package's coin count and price are kept in fields so the dialog callback in
        // ChoicePay can pass rmb_price on.
        RechargeEntity recharge = recharges.get(position);
        if (recharge != null) {
            china = recharge.getChineseCoin();
            rmb_price = recharge.getPrice();
            ChoicePay();
        }


    }

    private int china;
    private String out_trade_no;
    /**
     * Sent as the order body in the prepay request.
     */
    private String body = "中国币充值";
    int rmb_price;

    /**
     * Index 0 starts Alipay and index 1 WeChat. ChoicePay returns at once; the chosen item's click
     * runs the payment.
     */
    private void ChoicePay() {

        new AlertDialog.Builder(getContext()).setTitle("请选择支付方式").setSingleChoiceItems(new String[]{"支付宝支付", "微信支付"}, 0,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // A tap that ClickThrottle reports as a double click is ignored and the
                        // dialog stays open. Otherwise the progress dialog is shown and the list
                        // disabled before the request is sent.
                        if (!ClickThrottle.isDoubleClick()) {
                            mhandler.sendEmptyMessage(RECHARGE_ING);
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


                    }
                }
        ).setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }
        ).show();
    }


    /**
     * Builds a signed prepay request for the given pay type. count is the package price and
     * total_fee is count times 100, so a price of 6 is sent as "600".
     */
    public void GaldeZaPay(final int type, int count) {


        String MyId = AppConfig.deviceId;
        String timestamp = String.valueOf(DateUtils.currentTimeMillis());
        // The order number is the device id plus current millis. It is stored in the field so
        // onPayed later reports the same number; a new prepay replaces it.
        out_trade_no = MyId + timestamp;
        // timeLive feeds both the token and attach.timestamp, so those two always agree.
        long timeLive = AppConfig.lastUpdateTime + DateUtils.currentTimeMillis();

        String notify_url = PayApi.getRechargeLogUrl();
        Map<String, Object> signDatas = new HashMap<String, Object>();
        signDatas.put("appId", AppConfig.appKey);
        signDatas.put("out_trade_no", out_trade_no);
        signDatas.put("body", body);
        signDatas.put("total_fee", "" + (count * 100));
        signDatas.put("type", type);
        // Type 3 is PAY_TYPE_ALI, which gets account "ztsx"; WeChat and any other type get
        // "chinafm_app".
        if (type==3){
            signDatas.put("account", "ztsx");
        }else{
            signDatas.put("account", "chinafm_app");
        }
        signDatas.put("attach.userId", AppConfig.deviceId);
        signDatas.put("attach.type", type);
        signDatas.put("attach.platform", "Android");
        signDatas.put("attach.token", EncryptionUtil.createToken(timeLive));
        signDatas.put("attach.deviceId", AppConfig.userAvatar);
        signDatas.put("attach.timestamp", timeLive);
        signDatas.put("notify_url", notify_url);

        // The signature covers every entry put so far; "sign" is added afterwards, so it is not
        // part of what was signed.
        String sign = new SignBuilder(signDatas).getSign();
        signDatas.put("sign", sign);


        HttpManager.postFormBody(ApiHost.base("https://api.paygateway.example/open/api2/unifypay/prepay"), signDatas, new HttpManager.Callback() {
            @Override
            public void onSuccess(String response) {
                LogUtils.error("data  pay==================" + response);
                PayBean payBean = JsonUtil.fromJson(response, PayBean.class);
                // A non-zero errorCode ends the flow with a failure message; only a zero code goes
                // on to the SDK call matching type.
                if (payBean.getErrorCode() != 0) {
                    mhandler.sendEmptyMessage(RECHARGE_FAILE);
                    return;
                }
                switch (type) {
                    case PAY_TYPE_ALI:
                        ALIPay(payBean.getData().getAlipay_app());
                        break;
                    case PAY_TYPE_WECHAT:
                        WeiXinPay(payBean.getData().getWx_app());
                        break;
                }

            }

            @Override
            public void onError(String response) {
                super.onError(response);
                mhandler.sendEmptyMessage(RECHARGE_FAILE);
            }
        });

    }


    /**
     * Reports a completed payment with the stored out_trade_no and the pay type, signed the same
     * way as the prepay; the response is not read.
     */
    final void onPayed(int type) {

        Map<String, Object> signDatas = new HashMap<String, Object>();
        signDatas.put("appId", AppConfig.appKey);
        signDatas.put("type", type);
        signDatas.put("out_trade_no", out_trade_no);
        String sign = new SignBuilder(signDatas).getSign();
        signDatas.put("sign", sign);

        HttpManager.postForm(ApiHost.base("https://api.paygateway.example/open/api2/unifypay/payed"), signDatas, new HttpManager.Callback() {
            @Override
            public void onSuccess(String response) {

            }

            @Override
            public void onError(String response) {
                super.onError(response);
            }
        });


    }


    private IWXAPI api;

    public void WeiXinPay(WXPayBean bean) {
        if (bean != null) {

            PayReq request = new PayReq();
            request.appId = "YOUR_WECHAT_APP_ID";
            request.partnerId = bean.getPartnerid();
            request.prepayId = bean.getPrepayid();
            request.nonceStr = bean.getNoncestr();
            request.timeStamp = bean.getTimestamp();
            request.packageValue = "Sign=WXPay";
            request.sign = bean.getSign();

            // The outcome of this request arrives later as a CodeBean event, not here. The message
            // below only hides the progress dialog and records the price in chinacount.
            api.sendReq(request);
            Message msg = new Message();
            msg.what = 1;
            msg.arg1 = rmb_price;
            mhandler.sendMessage(msg);
        }
    }

    int chinacount;

    /**
     * Handler() with no looper argument binds to the thread that creates the fragment. ALIPay's
     * worker thread and the network callbacks hand their results back through it.
     */
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 1:
                    chinacount = msg.arg1;
                    dialog.dismiss();
                    break;

                case RECHARGE_SUCCESS:
                    ToastUtils.showToast(getContext(), "支付成功");
                    // Only a sender that attaches a UserEntity as obj updates the shown balance
                    // and the saved session; empty messages skip this.
                    UserEntity user = (UserEntity) msg.obj;
                    if (user != null) {
                        chinaNum.setText("" + (user.getChineseCoin() / 100L));
                        UserSession.getInstance().saveUserExtended(user, AppConfig.deviceId, "chineseCoin");
                    }
                    dialog.dismiss();
                    // Success and failure both undo RECHARGE_ING by dismissing the dialog and
                    // re-enabling list clicks.
                    accountList.setClickable(true);
                    break;
                case RECHARGE_FAILE:
                    ToastUtils.showToast(getContext(), "支付失败");
                    dialog.dismiss();
                    accountList.setClickable(true);
                    break;
                case RECHARGE_ING:
                    dialog.setMessage("正在支付");
                    dialog.show();
                    accountList.setClickable(false);
                    break;
                case PAY_TYPE_ALI:

                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    Bundle bundle = msg.getData();
                    String tradeNo = bundle.getString("trade_no");
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only a resultStatus of "9000" counts as success; any other value, including
                    // null, posts a failure.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        mhandler.sendEmptyMessage(RECHARGE_SUCCESS);
                        MobclickAgent.onEvent(MainApplication.getInstance(), "109");
                        onPayed(PAY_TYPE_ALI);
                    } else {
                        mhandler.sendEmptyMessage(RECHARGE_FAILE);
                    }
                    break;
                default:
                    // Any unrecognized what is turned into a failure message.
                    mhandler.sendEmptyMessage(RECHARGE_FAILE);
                    break;

            }
        }
    };

    /**
     * 阿里支付
     *
     * @param orderInfo
     */
    public void ALIPay(final String orderInfo) {
        final Runnable payRunnable;


        // tradeNo is built apart from out_trade_no, from its own millis reading, and travels in
        // the message bundle.
        final String tradeNo = AppConfig.deviceId + DateUtils.currentTimeMillis();
        payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the Alipay flow ends, so it runs on the thread started below.
                // It hands its result map back through mhandler with what set to PAY_TYPE_ALI.
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = PAY_TYPE_ALI;
                msg.obj = result;

                Bundle bundle = new Bundle();
                bundle.putString("trade_no", tradeNo);
                msg.setData(bundle);

                mhandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * 获取支付列表
     */
    public void getPayMoney() {
        String url = ConfigApi.getConversionPriceUrl();
        LogUtils.error(url);
        HttpManager.get(url, new HttpManager.Callback() {
            @Override
            public void onSuccess(String response) {


                RechargeBean rechargeList = JsonUtil.fromJson(response, RechargeBean.class);
                // Only code 0 fills the list; any other code leaves recharges and the adapter
                // unchanged.
                if (rechargeList.getCode() == 0) {
                    recharges = rechargeList.getList();
                    adaper.setItems(recharges);
                }

            }
        });
    }
}
