/*
 * Builds the paged gift-detail URL. For example, userId 7, page 1 and size 20 give
 * "…userGiftDetail/getUserGiftDetailList.json?userId=7&currentPage=1&pageSize=20".
 */
package com.galsadex.android.chianFM.api;

/**
 * 赠送礼物的请求地址
 * 
 */
public class GiftUrls extends ApiBase {
	private static String giftUrl(String endPoint, String params) {
		return getBaseUrl() + "userGiftDetail/" + endPoint + "?" + params;
	}

	/** 赠送礼物列表 */
	public static String giftDetailListUrl(int userId,int currentPage,int pageSize) {
		String params = "userId=" + userId + "&currentPage=" + currentPage + "&pageSize=" + pageSize;
		return giftUrl("getUserGiftDetailList.json", params);
	}
}
