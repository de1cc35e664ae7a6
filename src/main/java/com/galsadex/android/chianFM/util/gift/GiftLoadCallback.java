/*
 * Receives the gift list response for GiftCache and stores the parsed list on the owner. On code 0
 * it records the fetch time under shareGiftTime, delivers the list to the caller, saves it to the
 * database and prefetches every gift icon.
 */
package com.galsadex.android.chianFM.util.gift;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.galsadex.android.chianFM.bean.GiftBean;
import com.galsadex.android.chianFM.bean.eventbus.CodeBean;
import com.galsadex.android.chianFM.util.SpUtils;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;
import com.galsadex.android.chianFM.util.publics.DateUtils;
import com.galsadex.android.chianFM.util.publics.image.ImageLoader;
import com.lidroid.xutils.exception.DbException;

import de.greenrobot.event.EventBus;

class GiftLoadCallback extends HttpManager.Callback {
    final GiftCache owner;
    final Context context;
    final Handler handler;

    GiftLoadCallback(GiftCache owner, Context context, Handler handler) {
        this.owner = owner;
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void onSuccess(String json) {
        GiftBean giftBean = JsonUtil.fromJson(json, GiftBean.class);
        // The owner's list is replaced before the code is checked, so a reply with a nonzero code
        // still overwrites gifts with whatever data it carried.
        owner.gifts = giftBean.getData();
        if (giftBean.getCode() == 0) {
            SpUtils.put(context, "shareGiftTime", DateUtils.currentTimeMillis());
            Message msg = new Message();
            msg.what = 110;
            msg.obj = giftBean.getData();
            // A null handler means the caller listens on EventBus instead, and the list goes out
            // as a CodeBean; otherwise it is sent as a Message with what 110.
            if (handler == null) {
                EventBus.getDefault().post(new CodeBean(833201, giftBean.getData()));
            } else {
                handler.sendMessage(msg);
            }
            // A DbException from db.saveOrUpdateAll is only printed, so icon prefetching still runs.
            try {
                GiftCache.db.saveOrUpdateAll(owner.gifts);
            } catch (DbException e) {
                e.printStackTrace();
            }
            for (int i = 0; i < owner.gifts.size(); i++) {
                ImageLoader.prefetch(owner.gifts.get(i).getIcon());
            }
        }
    }
}
