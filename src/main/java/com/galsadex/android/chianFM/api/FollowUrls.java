/*
 * Builds URLs under the "userFollow/" path of the base URL, adding params after a "?".
 */
package com.galsadex.android.chianFM.api;

/**
 * 关注的请求地址
 * 
 */
public class FollowUrls extends ApiBase {
	private static String followUrl(String endPoint, String params) {
		return getBaseUrl() + "userFollow/" + endPoint + "?" + params;
	}

	private static String followUrl(String endPoint) {
		return getBaseUrl() + "userFollow/" + endPoint;
	}

	/** 添加关注 */
	public static String addFollowUrl(int followUserId) {
		// -1 is a sentinel that leaves out the query string entirely.
		if (followUserId == -1) {
			return followUrl("addlUserFollow.json");
		}
		String params = "followUserId=" + followUserId;
		return followUrl("addlUserFollow.json", params);
	}

	/** 取消关注 */
	public static String cancelFollowUrl(int followUserId) {
		String params = "followUserId=" + followUserId;
		return followUrl("cancelUserFollow.json", params);
	}

	/** 查询关注主播列表 */
	public static String followListUrl() {
		// Empty params leave a trailing "?" with nothing after it.
		return followUrl("userFollowListForAnchor.json", "");
	}
}
