package com.galsadex.android.chianFM.util.c;

import android.content.Context;
import android.os.Handler;

import com.galsadex.android.chianFM.util.gift.GiftCache;

/** The gift list of the live rooms (loaded by GiftCache). */
public class GiftManager {

    private static GiftManager instance;
    private final Context context;

    private GiftManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized GiftManager getInstance(Context context) {
        if (instance == null) {
            instance = new GiftManager(context);
        }
        return instance;
    }

    /** Loads the gifts; handler (may be null) receives them, else they are posted on EventBus. */
    public void init(Object handler, Context context) {
        GiftCache.getInstance(this.context).loadGifts((Handler) handler, context);
    }
}
