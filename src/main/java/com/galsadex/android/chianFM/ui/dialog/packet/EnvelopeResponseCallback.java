/*
 * Handles the reply to a grab request by parsing it into RedPaBean. On code 0 it stores the count,
 * all grabbers and the user's own share on the dialog, then starts both halves' animations, which
 * lead to the reveal. Any other code only re-enables the loot button.
 */
package com.galsadex.android.chianFM.ui.dialog.packet;

import com.galsadex.android.chianFM.bean.RedP.RedPaBean;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;
import com.galsadex.android.chianFM.util.publics.LogUtils;

class EnvelopeResponseCallback extends HttpManager.Callback {
    final RedEnvelopeDialog dialog;

    EnvelopeResponseCallback(RedEnvelopeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(String response) {
        LogUtils.error(response);
        RedPaBean redPaBean = JsonUtil.fromJson(response, RedPaBean.class);
        if (redPaBean.getCode()==0){
            dialog.tvEnvelopeInfo.setText(redPaBean.getData().getCount() + "个红包，" + redPaBean.getData().getMoney() + "个中国币");
            dialog.allUsers = redPaBean.getData().getAllUser();
            dialog.count = redPaBean.getData().getCount();
            dialog.selfUser=redPaBean.getData().getSelf();
            // The fields have to be set before the animations start, because
            // EnvelopeAnimationListener reads them when the top animation ends.
            dialog.ivBgTop.startAnimation(dialog.topAnimation);
            dialog.ivBgBottom.startAnimation(dialog.bottomAnimation);
        }


        dialog.btnLoot.setClickable(true);
    }

    @Override
    public void onError(String errorMsg) {
        super.onError(errorMsg);
        dialog.btnLoot.setClickable(true);
    }
}
