// Stand-in for the Alipay SDK's PayTask: there is no Alipay here, so every payment ends unpaid, as cancelled by the user.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Answers with Alipay's result keys; resultStatus "6001" is Alipay's code for a cancelled payment. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "支付未完成：本环境没有支付宝");
        return result;
    }
}
