/*
 * Takes the shared AudioPlayer instance in onCreate and hands it to bound clients through
 * PlaybackBinder. It mirrors the player's track and play/pause callbacks into
 * AppConfig.currentAudio and AppConfig.isPlaying. The public play methods delegate straight to the
 * player and return its result. onDestroy undoes onCreate in reverse order: receiver, listener,
 * then player release.
 */
package com.galsadex.android.chianFM.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;

import com.galsadex.android.chianFM.bean.audio.Audio;
import com.galsadex.android.chianFM.config.AppConfig;

/**
 * Background audio playback. Binds out the AudioPlayer as PlayerControl, listens to it to keep
 * AppConfig.isPlaying current, and takes the DESTROY_AUDIO and music ACTION broadcasts.
 */
public class PlaybackService extends Service implements PlayerControl.PlayerListener {

    private AudioPlayer player;
    private PlaybackActionReceiver receiver;
    private final PlaybackBinder binder = new PlaybackBinder();

    public class PlaybackBinder extends Binder {
        /**
         * Clients get the player through its PlayerControl type, not the service itself.
         */
        public PlayerControl getController() {
            return player;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        player = AudioPlayer.getInstance(this);
        player.addListener(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(PlaybackConstants.DESTROY_AUDIO);
        filter.addAction("com.example.music.ACTION.PLAY_TOGGLE");
        filter.addAction("com.example.music.ACTION.PLAY_NEXT");
        filter.addAction("com.example.music.ACTION.PLAY_LAST");
        filter.addAction("com.example.music.ACTION.STOP_SERVICE");
        // The receiver takes this service as its constructor argument and must be unregistered in
        // onDestroy.
        receiver = new PlaybackActionReceiver(this);
        registerReceiver(receiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed and to call
        // onStartCommand again with a null intent, which this method ignores.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // Unregistering first means no broadcast can reach the player after it is released.
        unregisterReceiver(receiver);
        player.removeListener(this);
        player.release();
        super.onDestroy();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public boolean startPlayback() {
        return player.startPlayback();
    }

    public boolean pausePlayback() {
        return player.pausePlayback();
    }

    public boolean playNext() {
        return player.playNext();
    }

    public boolean playPrevious() {
        return player.playPrevious();
    }

    public void reset() {
        player.reset();
        // The flag is also cleared here directly, so it reads false right after a reset.
        AppConfig.isPlaying = false;
    }

    public void removeListener(PlayerControl.PlayerListener listener) {
        player.removeListener(listener);
    }

    /**
     * Buffering and neighbour-track callbacks need no state in this service.
     */
    @Override
    public void onBufferProgress(int percent) {
    }

    @Override
    public void onPreviousAudio(Audio audio) {
    }

    @Override
    public void onNextAudio(Audio audio) {
    }

    @Override
    public void onTrackChanged(Audio audio) {
        AppConfig.currentAudio = audio;
    }

    @Override
    public void onPlaybackResumed() {
        AppConfig.isPlaying = true;
    }

    @Override
    public void onPlaybackPaused() {
        AppConfig.isPlaying = false;
    }

    @Override
    public void onBuffering() {
    }
}
