// Stand-in for the Alipay SDK: billing is not available here, so every payment answers unpaid (resultStatus "4000").
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayTask {

    /**
     * For tests only: when true, payV2 answers paid (resultStatus "9000") for the out_trade_no found
     * in the order string. Package-private so that only a test class in com.alipay.sdk.app can set it.
     */
    static volatile boolean answerPaidForTests;

    private static final Pattern OUT_TRADE_NO = Pattern.compile("out_trade_no\"?\\s*[:=]\\s*\"?([^\"&,}\\s]+)");

    public PayTask(Activity activity) {
    }

    /** Returns the SDK's result map: resultStatus, result (JSON, "" when unpaid) and memo. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (answerPaidForTests) {
            result.put("resultStatus", "9000");
            result.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"msg\":\"Success\","
                    + "\"out_trade_no\":\"" + outTradeNo(orderInfo) + "\"}}");
            result.put("memo", "");
        } else {
            result.put("resultStatus", "4000");
            result.put("result", "");
            result.put("memo", "Alipay is not available in this build");
        }
        return result;
    }

    private static String outTradeNo(String orderInfo) {
        String decoded = orderInfo == null ? "" : orderInfo;
        try {
            decoded = URLDecoder.decode(decoded, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            // Not URL-encoded: searched as it is.
        }
        Matcher matcher = OUT_TRADE_NO.matcher(decoded);
        return matcher.find() ? matcher.group(1) : "";
    }
}
