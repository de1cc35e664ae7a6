/*
 * Payment response with an errorCode and errorMessage beside a PayInfo under data, which groups
 * the wx_app object with the notify_url, order_id and alipay_app strings. PayBean does not extend
 * BaseBean and declares its own error fields; an unset errorCode reads as 0.
 */
package com.galsadex.android.chianFM.bean.pay;

public class PayBean {

    private PayInfo data;
    private int errorCode;
    private String errorMessage;

    public PayInfo getData() {
        return data;
    }

    public void setData(PayInfo data) {
        this.data = data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * PayInfo is an inner, non-static class, so each instance holds a reference to an enclosing
     * PayBean, and code outside must create it through one, as payBean.new PayInfo().
     */
    public class PayInfo{
        private WXPayBean wx_app;

        public WXPayBean getWx_app() {
            return wx_app;
        }

        public void setWx_app(WXPayBean wx_app) {
            this.wx_app = wx_app;
        }

        private String notify_url;
        private String order_id;
        private String alipay_app;

        public String getNotify_url() {
            return notify_url;
        }

        public void setNotify_url(String notify_url) {
            this.notify_url = notify_url;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getAlipay_app() {
            return alipay_app;
        }

        public void setAlipay_app(String alipay_app) {
            this.alipay_app = alipay_app;
        }
    }
}
