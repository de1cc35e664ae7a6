package com.galsadex.android.chianFM.service;

import com.galsadex.android.chianFM.bean.audio.Audio;

import java.util.List;

/**
 * Provide play behaviors
 * Check {@link AudioPlayer} for more details
 */
public interface PlayerControl {
    /**
     * Keys kept on the interface so implementers and callers share them.
     */
    String SONG_TYPE = "SONG";
    String FROM_TYPE_KEY = "FROM_TYPE";

    void addAudios(List<Audio> songs);

    boolean playAudio(Audio song);

    boolean startPlayback();
    boolean pausePlayback();

    long getCurrentPosition();

    long getDuration();

    Audio getCurrentAudio();

    //主要作用，告诉播放器UI控件间seek播放点信息
    boolean seekToPercent(double percent);

    void addListener(PlayerListener listener);

    void removeListener(PlayerListener listener);

    void clearListeners();

    boolean playPrevious();

    boolean playNext();

    boolean isPlaying();

    void release();

    void reset();

    /**
     * onBufferProgress gets 0 to 100. onBuffering, onPlaybackResumed and onPlaybackPaused come from syncState and
     * repeat on every state sync.
     */
    interface PlayerListener {

        void onBufferProgress(int percent);
        void onPreviousAudio(Audio audio);
        void onNextAudio(Audio audio);
        void onTrackChanged(Audio audio);
        void onPlaybackResumed();
        void onPlaybackPaused();
        void onBuffering();

    }
}
