package com.galsadex.android.chianFM.api;

public class ConfigApi extends ApiBase {

	private static String PARAM_SEPARATOR = "&";
	
	private static String buildUrl(String action, String params) {
		return getBaseUrl() + CONFIG_MODULE + "/" + action + "?" + params + "&platform=Android";
	}
	
	public static String getConversionPriceUrl() {
		String params = "";
		return buildUrl("getConversionPrice", params);
	}
	
	public static String getGiftListUrl() {
		String params = "";
		return buildUrl("getGiftList", params);
	}
	
	/**
	 * 
	 * @param model 手机型号
	 * @param brand 手机品牌
	 * @param deviceID 设备号
	 * @param width  屏幕宽
	 * @param heigth  屏幕高
	 * @param appversion  app版本号
	 * @param userId 用户ID
	 * @param protocol 协议类型
	 * @param reserved 未使用
	 * @param otherinfo   其他参数
	 * @param osversion  操作系统版本
	 * @return URL
	 */
	public static String getConfig(String model, String brand, String deviceID, String width, String heigth,
			String appversion,String userId, String protocol, String reserved, String otherinfo, String osversion) {
		
		String params = "model=" + model + PARAM_SEPARATOR + "brand=" + brand 
				+ PARAM_SEPARATOR + "deviceID=" + deviceID
				+ PARAM_SEPARATOR + "width=" + width 
				+ PARAM_SEPARATOR + "heigth=" + heigth
				+ PARAM_SEPARATOR + "appversion=" + appversion
				+ PARAM_SEPARATOR + "userId=" + userId
				+ PARAM_SEPARATOR + "protocol=" + protocol
				+ PARAM_SEPARATOR + "otherinfo=" + otherinfo
				+ PARAM_SEPARATOR + "osversion=" + osversion
				;
		return buildUrl("getConfig.json", params);
	}
	
}
