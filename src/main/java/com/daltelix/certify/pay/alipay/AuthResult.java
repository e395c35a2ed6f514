/*
 * Turns the raw authorisation map into a status and a result code. Both stay null when the map,
 * its result entry or a result_code pair is missing.
 */
package com.daltelix.certify.pay.alipay;

import java.util.Map;

/**
 * The map AuthTask.authV2 returns: resultStatus ("9000" done) and result, a query string such as
 * success=true&result_code=200&auth_code=...; resultCode is read from it.
 */
public class AuthResult {
    private String resultStatus;
    private String resultCode;

    /**
     * @param removeBrackets values in result may be quoted ("200"); strip the quotes
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) {
            return;
        }
        // Pairs are scanned in order and each result_code pair overwrites the previous one, so the
        // last wins. A bare result_code= gives an empty string.
        for (String pair : result.split("&")) {
            if (pair.startsWith("result_code=")) {
                resultCode = pair.substring("result_code=".length());
                // Example: result_code="200" with removeBrackets becomes 200. The length check
                // keeps a lone quote character from reaching substring(1, 0), which would throw.
                if (removeBrackets && resultCode.length() > 1 && resultCode.startsWith("\"") && resultCode.endsWith("\"")) {
                    resultCode = resultCode.substring(1, resultCode.length() - 1);
                }
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }
}
