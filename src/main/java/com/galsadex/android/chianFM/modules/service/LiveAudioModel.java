/*
 * Keeps one streaming player that pulls a live audio URL and plays it, pauses it, or reconnects
 * it. startPull records the URL and the allowPlay flag, requests music focus and prepares the
 * player asynchronously. The prepared listener then starts or pauses the player according to
 * allowPlay. Three error codes post a reconnect message to a main-looper handler, which retries
 * every 500 ms while the network is down and otherwise prepares currentUrl again. stopPull cancels
 * pending reconnects, resets the player and gives up focus, and the remaining methods pass
 * straight through to the player.
 */
package com.galsadex.android.chianFM.modules.service;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.galsadex.android.chianFM.MainApplication;
import com.galsadex.android.chianFM.util.e.NetworkChecker;
import com.galsadex.android.chianFM.util.publics.LogUtils;
import com.galsadex.android.chianFM.util.publics.ToastUtils;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;

import java.io.IOException;

public class LiveAudioModel {
    private static final int MESSAGE_ID_RECONNECTING = 1;
    /**
     * Read in onPrepared each time a preparation finishes, and written by startPull, restart and
     * the reconnect handler, so its value at prepare time decides whether the stream starts or
     * stays paused.
     */
    boolean allowPlay = true;

    private LiveAudioModel() {
        initPlayer();
    }

    private static LiveAudioModel instance;

    /**
     * The first call builds the instance and its player; the second null check inside the lock
     * stops two racing first calls from each creating a player.
     */
    public static LiveAudioModel getInstance() {
        if (instance == null) {
            synchronized (LiveAudioModel.class) {
                if (instance == null) {
                    instance = new LiveAudioModel();
                }
            }
        }
        return instance;
    }


    private PLMediaPlayer mediaPlayer;
    private void initPlayer() {
        int codec = 0;
        AVOptions options = new AVOptions();

        options.setInteger("mediacodec", codec);

        // timeouts in milliseconds
        options.setInteger("timeout", 10 * 1000);
        options.setInteger("get-av-frame-timeout", 10 * 1000);
        options.setInteger("live-streaming", 1);
        options.setInteger("delay-optimization", 1);

        options.setInteger("cache-buffer-duration", 2000);
        // The maximum cache is twice the base value, 2000 * 2 = 4000.
        options.setInteger("max-cache-buffer-duration", 2000 * 2);

        // playback is started manually in onPrepared
        options.setInteger("start-on-prepared", 0);

        // The player gets the application object rather than an Activity, so the long-lived
        // singleton is tied to no single screen.
        mediaPlayer = new PLMediaPlayer(MainApplication.getInstance(), options);
        setListener();
    }


    /**
     * Only logs focus changes; the same instance must be passed to both requestAudioFocus and
     * abandonAudioFocus, so that the focus request is released.
     */
    private AudioManager.OnAudioFocusChangeListener listener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            LogUtils.error(focusChange + "~~~~~~~~~~~~~~~~~~~~~~");
        }
    };

    private String currentUrl;
    /**
     * Field initializers run before the constructor body, so audioManager and mHandler already
     * exist when the constructor calls initPlayer and setListener.
     */
    private AudioManager audioManager = (AudioManager) MainApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);

    private void setListener() {

        mediaPlayer.setOnPreparedListener(new PLMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(PLMediaPlayer plMediaPlayer) {
                // With startPull(url, false) the stream loads but stays paused until restart is
                // called.
                if (allowPlay) {
                    plMediaPlayer.start();
                } else {
                    plMediaPlayer.pause();
                }
            }
        });
        mediaPlayer.setOnBufferingUpdateListener(new PLMediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(PLMediaPlayer plMediaPlayer, int i) {

            }
        });

        mediaPlayer.setOnCompletionListener(new PLMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(PLMediaPlayer plMediaPlayer) {
                ToastUtils.showToast(MainApplication.getInstance(), "播放完毕");
            }
        });
        mediaPlayer.setOnErrorListener(new PLMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(PLMediaPlayer plMediaPlayer, int errorCode) {
                // Only the three listed codes schedule a reconnect; every other code is ignored,
                // and true is returned in every case.
                boolean isNeedReconnect = false;
                switch (errorCode) {
                    case -1007:
                        isNeedReconnect = true;
                        break;
                    case -1004:
                        isNeedReconnect = true;
                        break;
                    case -110:
                        isNeedReconnect = true;
                        break;
                    default:

                        break;
                }
                if (isNeedReconnect) {
                    sendReconnectMessage();
                }
                return true;
            }
        });
        mediaPlayer.setOnInfoListener(new PLMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(PLMediaPlayer plMediaPlayer, int i, int i1) {
                return false;
            }
        });
        mediaPlayer.setScreenOnWhilePlaying(true);
    }

    final void sendReconnectMessage() {
        ToastUtils.showToast(MainApplication.getInstance(), "音频流连接断开，正在重连...");
        // Removing any queued message first keeps at most one reconnect pending, so a burst of
        // errors within 500 ms collapses into a single retry that fires 500 ms after the last
        // error.
        mHandler.removeMessages(MESSAGE_ID_RECONNECTING);
        mHandler.sendMessageDelayed(mHandler.obtainMessage(MESSAGE_ID_RECONNECTING), 500);
    }

    protected Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_ID_RECONNECTING:
                    // While there is no network, the handler reposts itself every 500 ms and shows
                    // the toast each time; the loop ends only when the network returns or stopPull
                    // removes the message.
                    if (!NetworkChecker.isNetworkAvailable(MainApplication.getInstance())) {
                        sendReconnectMessage();
                    } else {
                        // allowPlay is set to true, so a reconnect plays even if startPull
                        // asked for paused.
                        LiveAudioModel.this.allowPlay = true;
                        try {
                            // The player can be in any state after an error, so it is reset before
                            // it is given the source again.
                            mediaPlayer.reset();
                            mediaPlayer.setDataSource(currentUrl);
                            mediaPlayer.prepareAsync();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Three cases: no URL recorded yet, so the fresh player is prepared without a reset; the same
     * URL, ignoring case, which is reloaded only when not playing; or a new URL, which replaces
     * currentUrl and reloads.
     */
    public void startPull(String url, boolean allowPlay) {
        this.allowPlay = allowPlay;

        // Focus is requested before the null or empty check, so even an empty URL takes focus.
        audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        if (url == null || url.isEmpty()) return;
        if (this.currentUrl == null) {
            this.currentUrl = url;
            try {
                mediaPlayer.setDataSource(this.currentUrl);
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (this.currentUrl.equalsIgnoreCase(url)) {
            // A paused stream also counts as not playing, so calling startPull again with the same
            // URL while paused reloads the stream instead of resuming it.
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.reset();
                try {
                    mediaPlayer.setDataSource(this.currentUrl);
                    mediaPlayer.prepareAsync();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            this.currentUrl = url;
            try {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(this.currentUrl);
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public Long getCurrentPosition(){
        return mediaPlayer.getCurrentPosition();
    }

    public void stopPull() {
        // Cancelling first stops a queued reconnect from preparing the stream again after the
        // stop; currentUrl is kept, so a later startPull with the same URL goes through the reload
        // branch.
        mHandler.removeMessages(MESSAGE_ID_RECONNECTING);
        mediaPlayer.reset();
        audioManager.abandonAudioFocus(listener);
    }

    public void pause() {
        mediaPlayer.pause();
    }

    public void restart() {
        mediaPlayer.start();
        // Setting the flag means a later onPrepared, for example after a reconnect, also plays.
        allowPlay = true;
    }

    public boolean isPlaying(){
        return mediaPlayer.isPlaying();
    }

    public long getDuration() {
        return mediaPlayer.getDuration();
    }

    public void seekTo(double value) {
        // value is a fraction of the duration: a duration of 200000 and a value of 0.25 seek to
        // 50000, with the cast dropping any remainder.
        mediaPlayer.seekTo((long) (getDuration() * value));
    }
}
