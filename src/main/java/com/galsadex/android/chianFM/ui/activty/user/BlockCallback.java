package com.galsadex.android.chianFM.ui.activty.user;

import com.galsadex.android.chianFM.util.http.HttpManager;

class BlockCallback extends HttpManager.Callback {
    final UserHomeActivity activity;

    BlockCallback(UserHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {

    }

}
