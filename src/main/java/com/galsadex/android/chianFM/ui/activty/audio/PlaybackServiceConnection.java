/*
 * Connects AudioPlaybackActivity to PlaybackService. On connect it stores the service's controller
 * in the activity, hides the small window and starts the current audio through playAudio. On
 * disconnect it clears the controller and calls releaseService.
 */
package com.galsadex.android.chianFM.ui.activty.audio;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.galsadex.android.chianFM.service.PlaybackService;
import com.galsadex.android.chianFM.util.SmallWindowManager;

class PlaybackServiceConnection implements ServiceConnection {
    final AudioPlaybackActivity activity;

    PlaybackServiceConnection(AudioPlaybackActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        activity.controller = ((PlaybackService.PlaybackBinder) service).getController();
        SmallWindowManager.getInstance().hide();
        activity.playAudio(activity.audio);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.controller = null;
        // releaseService unbinds only if the activity still marks itself bound.
        activity.releaseService();
    }
}
