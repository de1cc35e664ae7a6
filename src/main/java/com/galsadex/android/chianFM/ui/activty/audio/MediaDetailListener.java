/*
 * Receives media detail once MediaDetailPanel has loaded it.
 */
package com.galsadex.android.chianFM.ui.activty.audio;

import com.galsadex.android.chianFM.bean.album.MediaDetailData;

public interface MediaDetailListener {
    void onDetailLoaded(MediaDetailData detail);
}
