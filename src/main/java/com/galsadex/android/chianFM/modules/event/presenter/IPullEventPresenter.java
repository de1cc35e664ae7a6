/*
 * Entry point that starts loading the event data for one live id.
 */
package com.galsadex.android.chianFM.modules.event.presenter;

public interface IPullEventPresenter {
    void getLiveEvent(int liveId);
}
