/*
 * Builds user-related endpoint URLs under "user/", plus two authentication URLs. Arguments are
 * concatenated into the query string without encoding.
 */
package com.galsadex.android.chianFM.api;

/**
 * 用户的请求地址
 * 
 */
public class UserUrls extends ApiBase {

    /**
     * Computed once at class initialisation, so if getBaseUrl() returns something else later,
     * these two constants keep the first value; the methods below call it on every use.
     */
    public static final String anchorCheckedUrl = getBaseUrl() + "authentication/getAnchorChecked";
    public static final String addAnchorCheckedUrl = getBaseUrl() + "authentication/addAnchorChecked";
	private static String userUrl(String endPoint) {
		return getBaseUrl() + "user/" + endPoint;
	}
	/** 请求短信验证码 */
	public static String sendSmsUrl(String mobile) {
		return userUrl("sendSms.json") + "?" + "msisdn=" + mobile + "&platform=Android";
	}

	/** 用户登录 */
	public static String loginUrl(String mobile, String captcha) {
		return userUrl("login.json") + "?" + "msisdn=" + mobile + "&captcha="
				+ captcha + "&platform=Android";
	}

	/** 更新用户信息 */
	public static String updateUserInfoUrl() {
		// Ends in a bare "?", leaving the parameters for the caller to supply.
		return userUrl("updateUserInfo.json") + "?";
	}

	/** 获取用户信息 */
	public static String userInfoUrl(String userId, String token) {
		// The token is sent under the "captcha" parameter name.
		return userUrl("getUserInfo.json") + "?" + "userId=" + userId + "&" + "captcha=" + token + "&" + "platform=Android";
	}


	/** 三方登录 */
	public static String thirdPartLoginUrl(String type, String id) {
		// The third-party type goes in "key" and the account id in "value"; the binding URLs use
		// the same pair.
		return userUrl("thridpartLogin.json") + "?" + "key=" + type + "&value=" + id + "&platform=Android";
	}


	/** 绑定三方账号到手机号 */
	public static String boundThirdPartUrl(String mobile, String code, String type, String id) {
		return userUrl("boundThirdPartAccount.json") + "?" + "msisdn=" + mobile + "&captcha=" + code + "&key=" + type + "&value=" +id + "&platform=Android";
	}


	/** 解除三方账号绑定手机号 */
	public static String unboundThirdPartUrl(String type, String id) {
		return userUrl("unboundThirdPartAccount.json")+"?"+"key="+type+"&value="+id+"&platform=Android";
	}

	/** 获取用户简要信息 */
	public static String userPartInfoUrl(String userId) {
		// Unlike most builders here, this one and fansUrl add no platform parameter.
		return userUrl("userPartInformation.json")+"?"+"userId="+userId;
	}

	/** 获取粉丝列表 */
	public static String fansUrl(int userId,int liveId) {
		return userUrl("getfans.json")+"?"+"userId="+userId+"&liveId="+liveId;
	}
}
