/*
 * Receives fetched users for LiveAllHeadModel on the thread that created it. Message 111 carries a
 * UserEntity, which is appended to the model's list before the adapter refreshes.
 */
package com.galsadex.android.chianFM.modle.seelive;

import android.os.Message;

import com.galsadex.android.chianFM.bean.UserEntity;

class HeadMessageHandler extends android.os.Handler {
    final LiveAllHeadModel model;

    HeadMessageHandler(LiveAllHeadModel model) {
        this.model = model;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 111:
                UserEntity userinfo2 = (UserEntity) msg.obj;
                model.allList.add(userinfo2);
                model.adapter.notifyDataSetChanged();
                break;
        }
    }
}
