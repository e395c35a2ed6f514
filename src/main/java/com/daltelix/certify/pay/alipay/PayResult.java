/*
 * Copies the status and result entries out of the raw payment map without checking them. With a
 * null map or missing keys, the getters return null, so resultStatus needs a null-safe comparison.
 */
package com.daltelix.certify.pay.alipay;

import java.util.Map;

/**
 * The map PayTask.payV2 returns: resultStatus ("9000" paid) and result (the signed answer to be
 * checked by the server).
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
