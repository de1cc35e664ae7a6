/*
 * Contract for requesting the live event of an activity id.
 */
package com.galsadex.android.chianFM.modules.event.model;

public interface IPullEventModel {
    void getLiveEvent(int activityId);
}
