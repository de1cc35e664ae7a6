/*
 * Two coin balances, held as long values, that come back after a gift is sent.
 */
package com.galsadex.android.chianFM.bean.gift;

public class SendGiftEntity {
    private long chineseCoin;
    private long meCoin;

    public long getChineseCoin() {
        return chineseCoin;
    }

    public void setChineseCoin(long chineseCoin) {
        this.chineseCoin = chineseCoin;
    }

    public long getMeCoin() {
        return meCoin;
    }

    public void setMeCoin(long meCoin) {
        this.meCoin = meCoin;
    }
}
