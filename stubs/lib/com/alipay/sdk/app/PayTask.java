// Stand-in for the Alipay SDK (billing, not served): no payment can be made, so every payment answers
// resultStatus "6001" (cancelled, unpaid). Only test code (same package) may set `paid` to answer "9000".
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    static boolean paid;

    public PayTask(Activity activity) {}

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> r = new HashMap<>();
        r.put("resultStatus", paid ? "9000" : "6001");
        return r;
    }
}
