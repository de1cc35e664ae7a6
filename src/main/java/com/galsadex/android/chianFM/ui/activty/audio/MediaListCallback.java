/*
 * Handles one page of the media list for MediaListActivity. On code 0 it stores the page in
 * mediaList, then replaces the adapter's data when loadType is 1 or appends it otherwise, ends
 * loading and sets whether more pages remain. Non-zero codes and errors only end loading.
 */
package com.galsadex.android.chianFM.ui.activty.audio;

import com.galsadex.android.chianFM.bean.album.MultiMediaResult;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;

/**
 * 音频点播列表回调
 */
class MediaListCallback extends HttpManager.Callback {

    final MediaListActivity activity;
    final int loadType;

    MediaListCallback(MediaListActivity activity, int loadType) {
        this.activity = activity;
        this.loadType = loadType;
    }

    @Override
    public void onSuccess(String resultInfo) {
        MultiMediaResult result = JsonUtil.fromJson(resultInfo, MultiMediaResult.class);
        if (result.getCode() == 0) {
            // mediaList is overwritten even by an empty page, but an empty or null page leaves the
            // adapter unchanged, so its earlier items stay shown.
            activity.mediaList = result.getData().getContent();
            if (activity.mediaList != null && activity.mediaList.size() > 0) {
                if (loadType == 1) {
                    activity.mediaAdapter.setData(activity.mediaList);
                } else {
                    activity.mediaAdapter.addAllData(activity.mediaList);
                }
            }

            activity.mediaRecycler.loadComplete();
            // With currentPage 2 of totalPage 5, pull-up stays on; at 5 of 5 it is switched off.
            if (result.getData().getCurrentPage() >= result.getData().getTotalPage()) {
                //禁用上拉
                activity.mediaRecycler.setNoMore(true);
            } else {
                activity.mediaRecycler.setNoMore(false);
            }
        } else {
            activity.mediaRecycler.loadComplete();
        }
    }

    @Override
    public void onError(String ex) {
        super.onError(ex);
        activity.mediaRecycler.loadComplete();
    }
}
