/*
 * One recharge option: an int price, an int chineseCoin amount, an fmid and an isClose value, all
 * primitive ints that read as 0 when unset.
 */
package com.galsadex.android.chianFM.bean.pay;

public class RechargeEntity {

    private int price;
    private int chineseCoin;
    private int fmid;
    /**
     * isClose is an int rather than a boolean, and the code puts no range on it.
     */
    private int isClose;


    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getChineseCoin() {
        return chineseCoin;
    }

    public void setChineseCoin(int chineseCoin) {
        this.chineseCoin = chineseCoin;
    }

    public int getFmid() {
        return fmid;
    }

    public void setFmid(int fmid) {
        this.fmid = fmid;
    }

    public int getIsClose() {
        return isClose;
    }

    public void setIsClose(int isClose) {
        this.isClose = isClose;
    }
}
