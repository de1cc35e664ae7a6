/*
 * Shared string keys for intents and extras used between playback components. Each value equals
 * its constant name, so no two constants here share a value.
 */
package com.galsadex.android.chianFM.service;

public class PlaybackConstants {

    public static final String IS_PLAYING = "IS_PLAYING";

    /**
     * Three anchor keys that go together as extras.
     */
    public static final String ANCHOR_SEX = "ANCHOR_SEX";
    public static final String ANCHOR_ID = "ANCHOR_ID";
    public static final String ANCHOR_NAME = "ANCHOR_NAME";

    public static final String IS_PREPARED = "IS_PREPARED";
    public static final String AUDIO_COMPLETE = "AUDIO_COMPLETE";

    /*action*/
    public static final String MEDIA_DETAIL_DATA = "MEDIA_DETAIL_DATA";
    /**
     * Action names. Matching is by string equality, so changing a value breaks any sender or
     * receiver still using the old string.
     */
    public static final String START_ACTIVITY = "START_ACTIVITY";
    public static final String PREVIOUS_AUDIO = "PREVIOUS_AUDIO";
    public static final String NEXT_AUDIO = "NEXT_AUDIO";
    public static final String CLICK_START = "CLICK_START";
    public static final String CLICK_PAUSE = "CLICK_PAUSE";
    public static final String MEDIA_SEEK_TO = "MEDIA_SEEK_TO";
    public static final String SET_AUDIO_DATA = "SET_AUDIO_DATA";
    public static final String RESUME_APP = "RESUME_APP";
    public static final String RECEIVER_DESTROYED = "RECEIVER_DESTROYED";
    /**
     * The only key here that PlaybackActionReceiver checks, where it resets the service before any
     * other action is looked at.
     */
    public static final String DESTROY_AUDIO = "DESTROY_AUDIO";//action
    public static final String RESUME_ACTIVITY = "RESUME_ACTIVITY";
    public static final String START_TRACKING = "START_TRACKING";
    public static final String START_PLAY = "START_PLAY";

    //update 的都是状态flag
    public static final String UPDATE_SECONDARY_PROGRESS = "UPDATE_SECONDARY_PROGRESS";
    public static final String UPDATE_SEEK_BAR = "UPDATE_SEEK_BAR";
    public static final String UPDATE_UI = "UPDATE_UI";
    public static final String COMMENT_COMPLETE = "COMMENT_COMPLETE";
    public static final String RESOURCE_LOAD_COMPLETE = "RESOURCE_LOAD_COMPLETE";


    public static final String MEDIA_BEAN = "MEDIA_BEAN";
    public static final String DURATION_TIME = "DURATION_TIME";

    public static final String SECONDARY_PROGRESS = "SECONDARY_PROGRESS";
    public static final String CURRENT_TIME = "CURRENT_TIME";

    /**
     * Same string as PlayerControl.FROM_TYPE_KEY, so either constant reads and writes the same
     * extra.
     */
    public static final String FROM_TYPE = "FROM_TYPE";
    public static final String SEEK_TO_POSITION = "SEEK_TO_POSITION";

    public static final String AUDIO_IS_PLAYING = "AUDIO_IS_PLAYING";


}
