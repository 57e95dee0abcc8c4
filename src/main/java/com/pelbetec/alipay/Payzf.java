/*
 * pay posts the order's number, subject, body and amount to the notify URL, and takes the whole
 * response body as the order string for Alipay. payWithAlipay runs PayTask on a new thread and
 * posts the outcome back to the main thread as a toast. The caller gets no result back; a network
 * failure shows only a toast.
 */
package com.pelbetec.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bm.base.volley.HttpConnect;
import com.pelbetec.http.ServerSetting;

import java.util.HashMap;
import java.util.Map;

/**
 * Pays an order through Alipay: the backend, at the order's notify URL, answers the signed order
 * text for the order, which PayTask then takes to Alipay.
 */
public class Payzf {
    /**
     * Used both to show the toasts and to create PayTask, so it is held until the request and the
     * payment thread finish.
     */
    private Activity activity;

    public Payzf(Activity activity) {
        this.activity = activity;
    }

    /**
     * Pays price for the order; subject and body describe it to the payer.
     */
    public void pay(final String subject, final String body, final String orderId, final String price, String notifyUrl) {
        // Volley calls both listeners on the main thread, so the blocking payment step must be
        // moved off it in payWithAlipay.
        StringRequest request = new StringRequest(Request.Method.POST, ServerSetting.url(notifyUrl),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String orderInfo) {
                        // The body is passed on unchanged, with no check that it is an order
                        // string.
                        payWithAlipay(orderInfo);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(activity, "网络不通畅，请检查网络连接", Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("out_trade_no", orderId);
                params.put("subject", subject);
                params.put("body", body);
                // The amount goes out exactly as the caller formatted it, e.g. "0.01".
                params.put("total_amount", price);
                return params;
            }
        };
        // Not cached, so every payment asks the backend afresh.
        request.setShouldCache(false);
        // A 10-second timeout and zero retries: a slow reply fails instead of sending the order
        // request twice. The backoff multiplier has no effect without retries.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1f));
        HttpConnect.getInstance().add(request);
    }

    /**
     * PayTask blocks until Alipay answers, so it runs off the main thread; the answer is shown on it.
     */
    private void payWithAlipay(final String orderInfo) {
        // The handler is bound to the main looper before the thread starts, so its post runs on
        // the UI thread where toasts are allowed.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The second argument asks the SDK to show its own loading view while it waits.
                final PayResult payResult = new PayResult(new PayTask(activity).payV2(orderInfo, true));
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // TextUtils.equals handles null, so a missing status falls into the
                        // failure branch.
                        if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                            Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).start();
    }
}
