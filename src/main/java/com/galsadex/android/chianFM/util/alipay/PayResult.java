/*
 * Wrapper that copies three keys from an Alipay result map into fields for reading and logging.
 */
package com.galsadex.android.chianFM.util.alipay;

import java.util.Map;

/** Result map of Alipay's PayTask.payV2: resultStatus ("9000" = paid), result, memo. */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            // A null map leaves all three fields null, and the getters and toString then show
            // null.
            return;
        }
        // A missing key also yields null, since Map.get returns null for absent keys.
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
