package com.galsadex.android.chianFM.modules.widget;

import android.content.Context;
import android.widget.LinearLayout;

import com.galsadex.android.chianFM.bean.gift.MeMessage;
import com.galsadex.android.chianFM.ui.myview.gift.SmallGiftView;

/**
 * Small-gift rows of the live rooms, drawn inside the given container.
 */
public class LiveAudioGiftTool extends SmallGiftView {

    public LiveAudioGiftTool(Context context, LinearLayout container) {
        super(context, container);
    }

    public void addGift(MeMessage message) {
        add(message);
    }
}
