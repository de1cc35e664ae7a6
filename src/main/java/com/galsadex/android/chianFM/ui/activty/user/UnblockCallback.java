package com.galsadex.android.chianFM.ui.activty.user;

import com.galsadex.android.chianFM.util.http.HttpManager;

class UnblockCallback extends HttpManager.Callback {
    final UserHomeActivity activity;

    UnblockCallback(UserHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {

    }

}
