/*
 * Runs PushRadioLiveActivity's stream commands on the looper it is given and reads the activity's
 * streamingManager field. A start message delegates to the activity's checkPushStatus.
 */
package com.galsadex.android.chianFM.ui.activty.live;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * PushRadioLiveActivity's stream control: 0 checks the push status (which starts streaming), 1 stops, 4 restarts.
 */
class PushHandler extends Handler {
    final PushRadioLiveActivity activity;

    PushHandler(PushRadioLiveActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case PushRadioLiveActivity.MSG_START:
                activity.checkPushStatus();
                break;
            case PushRadioLiveActivity.MSG_STOP:
                // The manager may not exist yet, so both stream cases skip when it is null.
                if (activity.streamingManager != null) {
                    activity.streamingManager.stopStreaming();
                }
                break;
            case 4:
                if (activity.streamingManager != null) {
                    // Stopping before starting restarts the stream on the same manager.
                    activity.streamingManager.stopStreaming();
                    activity.streamingManager.startStreaming();
                }
                break;
        }
    }
}
