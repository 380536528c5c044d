// Stand-in for the Alipay SDK's PayTask: the stand-in cashier answers "cancelled" (6001) unless a test
// called answerNextPay with the resultStatus of the next payment (e.g. "9000" = paid).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String nextResultStatus;

    public PayTask(Activity activity) {
    }

    public static synchronized void answerNextPay(String resultStatus) {
        nextResultStatus = resultStatus;
    }

    /**
     * orderInfo is ignored here; Alipay's payV2 pays that order.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String status;
        synchronized (PayTask.class) {
            status = nextResultStatus != null ? nextResultStatus : "6001";
            nextResultStatus = null;
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("memo", "9000".equals(status) ? "支付成功" : "6001".equals(status) ? "用户中途取消" : "支付失败");
        result.put("result", "");
        return result;
    }
}
