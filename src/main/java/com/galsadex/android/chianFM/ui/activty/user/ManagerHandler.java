/*
 * Reacts to message 4, whose obj holds an Integer result code for an admin removal. Code 0 posts
 * CodeBean 5008 on the default EventBus with the activity's pendingMessage, then refreshes the
 * count label from the adapter's item count out of 10. Any other code shows a no-permission toast.
 * Messages with other what values are ignored.
 */
package com.galsadex.android.chianFM.ui.activty.user;

import android.os.Handler;
import android.os.Message;

import com.galsadex.android.chianFM.bean.eventbus.CodeBean;
import com.galsadex.android.chianFM.util.publics.ToastUtils;

import de.greenrobot.event.EventBus;

class ManagerHandler extends Handler {
    final UserManagerActivity activity;

    ManagerHandler(UserManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 4:
                // obj must be an Integer, and pendingMessage must already have been set by
                // removeManager before this message arrives.
                if (((Integer) msg.obj) == 0) {
                    EventBus.getDefault().post(new CodeBean(5008, activity.pendingMessage));

                    activity.managerNumView.setText("当前管理员:(" + activity.adapter.getItemCount() + "/10)");
                }
                else {
                    ToastUtils.showToast(activity, "您没有权限");
                }
                break;
        }
    }

}
