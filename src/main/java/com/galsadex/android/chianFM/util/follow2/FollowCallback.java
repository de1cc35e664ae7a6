/*
 * Receives the server reply to a follow or cancel request sent by FollowManager; success is
 * ignored and errors go to the base callback's handling.
 */
package com.galsadex.android.chianFM.util.follow2;

import com.galsadex.android.chianFM.util.http.HttpManager;

class FollowCallback extends HttpManager.Callback{

    final FollowManager owner;

    FollowCallback(FollowManager owner) {
        super();
        this.owner=owner;
    }

    @Override
    public void onSuccess(String res) {

    }

    @Override
    public void onError(String err) {
        super.onError(err);
    }
}
