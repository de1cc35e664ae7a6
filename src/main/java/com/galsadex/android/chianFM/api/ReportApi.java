/*
 * Builds the add-report URL. The empty query leaves it ending in "report/toAdd.json?".
 */
package com.galsadex.android.chianFM.api;

public class ReportApi extends ApiBase {

    private static String buildUrl(String action, String params) {
        return getBaseUrl() + REPORT_MODULE + "/" + action + "?" + params;
    }

    public static String getAddReportUrl(){
        return buildUrl("toAdd.json", "");
    }
}
