/*
 * Handler that SetNameActivity passes to its SetModle; what values 1, 2 and 3 match that
 * activity's MSG_SUCCESS, MSG_FAILURE and MSG_SAVING constants.
 */
package com.galsadex.android.chianFM.ui.activty.set;

import android.os.Handler;
import android.os.Message;

import com.galsadex.android.chianFM.util.publics.ToastUtils;

class NameSaveHandler extends Handler {
    final SetNameActivity activity;

    NameSaveHandler(SetNameActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Success toasts and closes; failure makes Save clickable again with its label back and
        // toasts; saving makes it unclickable so it cannot be tapped twice.
        switch (msg.what) {
            case 1:
                ToastUtils.showToast(activity, "修改成功");
                activity.finish();
                break;
            case 2:
                activity.saveView.setClickable(true);
                activity.saveView.setText("保存");
                ToastUtils.showToast(activity, "失败");
                break;
            case 3:
                activity.saveView.setClickable(false);
                activity.saveView.setText("保存中");
        }

    }
}
