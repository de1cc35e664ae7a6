/*
 * Holds one PushBean under additional, which is null until set; there are no other fields.
 */
package com.galsadex.android.chianFM.bean.push;

public class PushEntity {

    private PushBean additional;

    public PushBean getAdditional() {
        return additional;
    }

    public void setAdditional(PushBean additional) {
        this.additional = additional;
    }
}
