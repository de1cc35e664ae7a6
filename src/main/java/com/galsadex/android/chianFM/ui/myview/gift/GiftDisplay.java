package com.galsadex.android.chianFM.ui.myview.gift;

import android.content.Context;
import android.widget.LinearLayout;

import com.galsadex.android.chianFM.bean.gift.MeMessage;

/** Small-gift rows shown in a container, one per gift received (queued by SmallGiftView). */
public class GiftDisplay {

    private final SmallGiftView giftView;

    public GiftDisplay(Context context, LinearLayout container) {
        giftView = new SmallGiftView(context, container);
    }

    public void showGift(MeMessage message) {
        giftView.add(message);
    }
}
