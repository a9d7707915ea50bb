// Stand-in for Alipay SDK (com.alipay.sdk, not served here; payment is a host): no payment can be made
// here, so pay/payV2 answer unpaid (resultStatus 4000, failed). Only a test may set another answer,
// through setResultForTest.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static Map<String, String> sTestResult;

    public PayTask(Activity activity) {
    }

    /** Test-only: the answer of the following pay/payV2 calls (null: unpaid again). */
    public static void setResultForTest(Map<String, String> result) {
        sTestResult = result;
    }

    public Map<String, String> pay(String orderInfo, boolean isShowPayLoading) {
        return payV2(orderInfo, isShowPayLoading);
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        if (sTestResult != null) return new HashMap<>(sTestResult);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "Alipay is not available here");
        return result;
    }
}
