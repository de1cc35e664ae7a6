package com.galsadex.android.chianFM.config;

/** Playback position (ms) shared between the playback screens' top layers. */
public class SyncState {
    public static int syncCount;
}
