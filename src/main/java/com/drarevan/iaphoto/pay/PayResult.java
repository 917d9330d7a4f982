package com.drarevan.iaphoto.pay;

import java.util.Map;

/**
 * 支付宝 payV2 返回的结果. resultStatus "9000" is a successful payment, "6001" cancelled by the
 * user; memo is the text to show, result the signed detail.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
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
