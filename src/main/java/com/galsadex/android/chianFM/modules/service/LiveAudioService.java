/*
 * Bound service that hands clients the shared LiveAudioModel through LocalBinder. A client binds,
 * calls getPlayer, then uses startPull, pause, restart and stopAudio, which forward to the model.
 * Between onCreate and onDestroy it listens on EventBus, and one event code stops the audio.
 */
package com.galsadex.android.chianFM.modules.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.galsadex.android.chianFM.bean.eventbus.CodeBean;
import com.galsadex.android.chianFM.modules.liveAudio.LiveAudioStatusWindow;
import com.galsadex.android.chianFM.util.f.MinWindowManager;

import de.greenrobot.event.EventBus;

public class LiveAudioService extends Service {
    /**
     * Set only in onBind, so each forwarding method needs a completed bind first.
     */
    private LiveAudioModel model;

    public LiveAudioService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void startPull(String url, boolean allowPush) {
        model.startPull(url, allowPush);
    }

    @Override
    public boolean onUnbind(Intent intent) {

        return super.onUnbind(intent);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding closes the mini window before the client takes control of playback.
        MinWindowManager.getInstance().close();
        model = LiveAudioModel.getInstance();
        return new LocalBinder();
    }

    public class LocalBinder extends Binder {
        public LiveAudioService getPlayer() {
            return LiveAudioService.this;
        }
    }

    public void onEventMainThread(CodeBean bean) {
        switch (bean.getCode()) {
            case 1210210:
                // Removes the status window, then stops pulling through the model.
                stopAudio();
                break;
        }
    }

    public Long getCurrentPosition() {
        return model.getCurrentPosition();
    }

    public void stopAudio() {
        LiveAudioStatusWindow.getInstance().remove();
        model.stopPull();
    }

    public void pause() {
        model.pause();
    }

    public void restart() {
        model.restart();
    }
}
