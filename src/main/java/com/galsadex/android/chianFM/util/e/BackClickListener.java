/*
 * Attached by setupPlayer to the back button, this forwards each click to handleBack and ignores
 * the int it returns.
 */
package com.galsadex.android.chianFM.util.e;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final VideoPlayerController controller;

    BackClickListener(VideoPlayerController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.handleBack();
    }
}
