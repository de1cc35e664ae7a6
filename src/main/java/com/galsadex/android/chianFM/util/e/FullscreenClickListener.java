package com.galsadex.android.chianFM.util.e;

import android.view.View;

class FullscreenClickListener implements View.OnClickListener {
    final VideoPlayerController controller;

    FullscreenClickListener(VideoPlayerController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        // The layout toggles first, then orientationUtils.resolveByClick() runs. setupPlayer sets both this
        // listener and orientationUtils.
        controller.toggleFullscreen();
        controller.orientationUtils.resolveByClick();
    }
}
