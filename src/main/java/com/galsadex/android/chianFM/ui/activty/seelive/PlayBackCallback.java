/*
 * Handles the HTTP reply that should carry a replay address for SeePlayBackActivity. The reply is
 * parsed as LiveBackData, and a non-empty playback URL is written to the shared
 * ColumnState.currentColumn and to the activity's own currentColumn before setupFragments runs, so
 * the fragments are built only once the address is in place. A null parse result, null data or
 * empty URL shows the same toast and finishes the activity, as does a request error.
 */
package com.galsadex.android.chianFM.ui.activty.seelive;

import com.galsadex.android.chianFM.bean.orderprogram.LiveBackData;
import com.galsadex.android.chianFM.config.ColumnState;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;
import com.galsadex.android.chianFM.util.publics.LogUtils;
import com.galsadex.android.chianFM.util.publics.StringUtils2;
import com.galsadex.android.chianFM.util.publics.ToastUtils;

/**
 * 取直播回放地址回调
 * 
 */
class PlayBackCallback extends HttpManager.Callback {
	/** The activity. */
	private final SeePlayBackActivity activity;

	/**
	 * Instantiates a new play back callback.
	 *
	 * @param activity the activity
	 */
	PlayBackCallback(SeePlayBackActivity activity) {
		this.activity = activity;
	}

	/* (non-Javadoc)
	 * @see com.galsadex.android.chianFM.util.http.HttpManager.Callback#onSuccess(java.lang.String)
	 */
	@Override
	public void onSuccess(String result) {
		LiveBackData playBackData = JsonUtil.fromJson(result,
				LiveBackData.class);
		if (playBackData != null) {
			if (playBackData.getData() != null) {
				if (!StringUtils2.isEmpty(playBackData.getData().getPlaybackUrl())) {
					// Both copies get the URL because the global column state and the activity's
					// currentColumn are held as separate references.
					ColumnState.currentColumn.setVideoAddr(playBackData
							.getData().getPlaybackUrl());
					activity.currentColumn.setVideoAddr(playBackData.getData()
							.getPlaybackUrl());
					// Runs only on the success path; every failure path finishes the activity
					// instead, so no fragments are built without an address.
					activity.setupFragments();
				} else {
					ToastUtils.showToast(activity, "暂无回放地址！");
					activity.finish();
				}
			} else {
				ToastUtils.showToast(activity, "暂无回放地址！");
				activity.finish();
			}
		} else {
			ToastUtils.showToast(activity, "暂无回放地址！");
			activity.finish();
		}
	}

	/* (non-Javadoc)
	 * @see com.galsadex.android.chianFM.util.http.HttpManager.Callback#onError(java.lang.String)
	 */
	@Override
	public void onError(String msg) {
		super.onError(msg);
		// The error is logged after the base handling, then the screen closes because it has
		// nothing to play.
		LogUtils.error(msg);
		ToastUtils.showToast(activity, "获取回放地址出错！");
		activity.finish();
	}
}
