/*
 * Copies the three known entries of a pay result map into fields, so callers can read them without
 * using string keys.
 */
package com.lannovia.familymember.model.bean.order;

import java.util.Map;

/**
 * The Alipay pay result map: resultStatus ("9000" paid, "6001" cancelled), result and memo.
 */
public class PayResultInfo {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResultInfo(Map<String, String> rawResult) {
        // A null map leaves all three fields null instead of throwing, so callers must handle a
        // null getResultStatus().
        if (rawResult == null) {
            return;
        }
        // Map.get returns null for a missing key, so an incomplete map also leaves that field
        // null.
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

    public String getMemo() {
        return memo;
    }
}
