package com.pelbetec.http;

import android.app.Dialog;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import java.io.UnsupportedEncodingException;

/**
 * POSTs the holder's post bean as JSON to HttpService.IP + method and parses the reply into the
 * bean class. The dialog is dismissed either way; only a reply reaches ShowData (a failure shows a
 * toast when there is an activity).
 */
public class PostJsonRequest<T> extends JsonRequest<T> {
    private final PostJsonHolder<T> holder;
    private final Class<T> tClass;

    public PostJsonRequest(final PostJsonHolder<T> holder, Class<T> tClass) {
        super(Method.POST, HttpService.IP + holder.getMethod(),
                holder.getObject() == null ? "{}" : JSON.toJSONString(holder.getObject()), null,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismiss(holder.getDialog());
                        if (holder.getActivity() != null && !holder.getActivity().isFinishing()) {
                            Toast.makeText(holder.getActivity(), "网络不通畅，请检查网络连接", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        this.holder = holder;
        this.tClass = tClass;
        setShouldCache(false);
        // Sent once: a booking or a payment must not go twice.
        setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1f));
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            return Response.success(JSON.parseObject(text, tClass), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | RuntimeException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        dismiss(holder.getDialog());
        if (holder.getShowData() != null) {
            holder.getShowData().showData(response);
        }
    }

    private static void dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
