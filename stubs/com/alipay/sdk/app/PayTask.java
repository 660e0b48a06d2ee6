// Stand-in for Alipay's PayTask (com.alipay.sdk.app): hands a signed order string to Alipay and waits for the
// result. The order string is read as Alipay reads it (URL-encoded key=value pairs, biz_content JSON); a
// malformed one throws. The user cancels (resultStatus 6001) unless markPaid was called for the order's
// out_trade_no, then it is paid (9000).
package com.alipay.sdk.app;

import android.app.Activity;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONException;
import org.json.JSONObject;

public class PayTask {
    private static final Set<String> PAID = ConcurrentHashMap.newKeySet();

    public PayTask(Activity activity) {
    }

    /** The user pays the order with this out_trade_no when Alipay shows it. */
    public static void markPaid(String outTradeNo) {
        PAID.add(outTradeNo);
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> order = new HashMap<>();
        for (String pair : orderInfo.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) order.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        Map<String, String> result = new HashMap<>();
        try {
            String tradeNo = new JSONObject(order.getOrDefault("biz_content", "{}")).optString("out_trade_no");
            boolean paid = !tradeNo.isEmpty() && PAID.contains(tradeNo);
            result.put("resultStatus", paid ? "9000" : "6001");
            result.put("memo", paid ? "" : "用户中途取消");
            result.put("result", paid ? new JSONObject().put("alipay_trade_app_pay_response", new JSONObject()
                    .put("code", "10000").put("app_id", order.get("app_id")).put("out_trade_no", tradeNo)).toString() : "");
        } catch (JSONException e) {
            throw new IllegalArgumentException("biz_content: " + e.getMessage(), e);
        }
        return result;
    }
}
