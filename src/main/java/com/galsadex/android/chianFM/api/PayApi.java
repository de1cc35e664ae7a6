/*
 * Builds pay URLs with no query string. Example: getRechargeUrl() gives base + "pay/recharge".
 */
package com.galsadex.android.chianFM.api;

public class PayApi extends ApiBase {

	private static String buildUrl(String action) {
		return getBaseUrl() + PAY_MODULE + "/" + action ;
	}
	
	public static String getRechargeUrl() {
		return buildUrl("recharge");
	}
	
	public static String getRechargeLogUrl() {
		return buildUrl("userRechargeLog");
	}

}
