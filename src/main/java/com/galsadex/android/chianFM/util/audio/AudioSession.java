package com.galsadex.android.chianFM.util.audio;

import com.galsadex.android.chianFM.MainApplication;
import com.galsadex.android.chianFM.service.AudioPlayer;

/** The app's audio playback, as the live screens see it. */
public class AudioSession {

    private static final AudioSession INSTANCE = new AudioSession();

    public static AudioSession getInstance() {
        return INSTANCE;
    }

    /** Stops any album audio before a live takes the sound. */
    public void reset() {
        AudioPlayer.getInstance(MainApplication.getInstance()).reset();
    }
}
