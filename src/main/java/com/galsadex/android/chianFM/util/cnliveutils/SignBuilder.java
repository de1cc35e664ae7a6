/*
 * Computes a signature and a query string for a parameter map at construction. appId is set from
 * AppConfig.appKey, the entries are copied in key order, any "sign" is dropped, and non-empty
 * pairs are joined as key=value with "&". That join plus "&key=" and AppConfig.apiSecret goes
 * through ProbeUtil.eventKeyForType, and the uppercased result is the sign; the query string is
 * the join without the secret.
 */
package com.galsadex.android.chianFM.util.cnliveutils;

import com.galsadex.android.chianFM.config.AppConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 生成签名
 *
 */
public class SignBuilder {

    /**
     * Both hold "" until computeSign fills them during construction.
     */
    String sign = "";
    String queryString = "";

    public SignBuilder(Map<String, Object> params) {
        computeSign(params);
    }

    private void computeSign(Map<String, Object> params) {
        String appKey = AppConfig.appKey;
        String apiSecret = AppConfig.apiSecret;

        // Writes into the caller's map, so the caller sees appId added.
        params.put("appId", appKey);
        // 请保证参数进行正序排序
        Map<String, Object> sortParams = sortParams(params);
        // 移除已存在sign
        if (sortParams.containsKey("sign")) {
            // Removal hits the sorted copy only; the caller's map keeps its sign entry.
            sortParams.remove("sign");
        }

        String signstr = buildQuery(sortParams, true, false);

        // Built the same way as signstr, without URL encoding, so the two strings are equal.
        queryString = buildQuery(sortParams, true, false);

        // For {b=2, a=1} with appKey K and secret S, the input is "a=1&appId=K&b=2&key=S"; "a"
        // sorts before "appId" as its prefix.
        sign = ProbeUtil.eventKeyForType(signstr + "&key=" + apiSecret).toUpperCase();
    }

    public String getSign() {
        return sign;
    }

    public String getQueryString() {
        return queryString;
    }

    /**
     * 将map型转为请求参数型
     */
    private static String buildQuery(Map<String, Object> params, boolean excludeSign, boolean urlEncode) {
        StringBuilder query = new StringBuilder();
        Set<String> keySet = params.keySet();
        for (String key : keySet) {
            // Null or empty values are skipped: {a=1, c=""} gives "a=1" with no "c=".
            if (params.get(key) == null || "".equals(params.get(key))) {
                continue;
            }
            try {
                query.append(key).append("=");
                if (urlEncode) {
                    //java中对urlencode后的空格编码结果为“+”需转换为“%20”
                    query.append(URLEncoder.encode(params.get(key).toString(), "utf-8").replace("+", "%20"));
                } else {
                    query.append(params.get(key));
                }
                query.append("&");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // Drops the trailing "&"; an empty map, or one whose values are all empty, gives "".
        if (query.length() > 0) {
            query.deleteCharAt(query.length() - 1);//去掉最后一个“&”
        }
        return query.toString();
    }

    /**
     * 排序用，排序后的键值对集合中的key是参数名称
     */
    private static Map<String, Object> sortParams(Map<String, Object> params) {
        // LinkedHashMap keeps the sorted insertion order that buildQuery later iterates.
        Map<String, Object> sortedParams = new LinkedHashMap<String, Object>();
        List<Map.Entry<String, Object>> entryList = new ArrayList<Map.Entry<String, Object>>(params.entrySet());
        Collections.sort(entryList, new KeyComparator());
        for (int i = 0; i < entryList.size(); i++) {
            Map.Entry<String, Object> kv = entryList.get(i);
            sortedParams.put(kv.getKey(), kv.getValue());
        }
        return sortedParams;
    }

}
