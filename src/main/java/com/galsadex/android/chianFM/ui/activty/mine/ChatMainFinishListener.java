/*
 * Closes ChatMainActivity when the view this listener is attached to is clicked.
 */
package com.galsadex.android.chianFM.ui.activty.mine;

import android.view.View;

class ChatMainFinishListener implements View.OnClickListener {

    final ChatMainActivity activity;

    ChatMainFinishListener(ChatMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
