package com.galsadex.android.chianFM.modle.set;

import com.galsadex.android.chianFM.bean.pay.WXPayBean;

/**
 * Account
 */

public interface IAccount {
    /**
     * 充值
     * @param type
     *          充值类型
     * @param money
     *          充值金额
     * @param trade_no
     *          凭证
     */
    void recharge(int type, int money, String trade_no);

    /**
     * 获取充值金额
     */
    void GetPayMoney();

    /**
     * The implementation sends nothing when bean is null.
     */
    void WeiXinPay(WXPayBean bean);

    /**
     * data is the whole prepay response body, handed on as order info.
     */
    void ALIPay(String data);
}
