/*
 * Singleton holder for the gift list. loadGifts asks the server for the list on every call.
 * GiftLoadCallback then fills gifts, reports the list through the Handler or EventBus, and writes
 * it to the database through the shared static db.
 */
package com.galsadex.android.chianFM.util.gift;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.galsadex.android.chianFM.api.ConfigApi;
import com.galsadex.android.chianFM.bean.eventbus.CodeBean;
import com.galsadex.android.chianFM.bean.gift.GiftInfoBean;
import com.galsadex.android.chianFM.util.DatabaseHelper;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.lidroid.xutils.DbUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物缓存
 */
public class GiftCache {

    private static GiftCache instance = null;
    List<GiftInfoBean> gifts = new ArrayList<>();
    static DbUtils db;

    public static GiftCache getInstance(Context context) {
        // db is replaced with a fresh DatabaseHelper handle on every getInstance call, even when
        // the instance already exists. GiftLoadCallback later writes through whichever handle was
        // set last.
        db = new DatabaseHelper(context, 1).getDb();
        if (instance == null) {
            instance = new GiftCache();
        }
        return instance;
    }

    public void loadGifts(Handler handler, Context context) {
        gifts = null;
        if (gifts == null) {
            String url = ConfigApi.getGiftListUrl();
            HttpManager.get(url, new GiftLoadCallback(this, context, handler));
        } else {
            Message msg = new Message();
            msg.what = 110;
            msg.obj = gifts;
            if (handler == null) {
                EventBus.getDefault().post(new CodeBean(833201, gifts));
            } else {
                handler.sendMessage(msg);
            }
        }
    }
}
