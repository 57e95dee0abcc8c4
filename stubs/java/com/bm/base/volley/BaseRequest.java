// Stand-in for the com.bm.base library: a Volley request that parses the reply with fastjson and hands it to a ShowData.
package com.bm.base.volley;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.bm.base.interfaces.ShowData;

import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Subclasses choose the method, the URL and the body; this class parses the reply into the given
 * class, dismisses the holder's dialog and hands the result to the holder's ShowData. A failure
 * only dismisses the dialog and, when the holder has an activity, shows a toast.
 */
public abstract class BaseRequest<T> extends Request<T> {

    private static final String TAG = "BaseRequest";

    protected final Holder<T> holder;
    protected final Class<T> clazz;

    protected BaseRequest(int method, String url, Holder<T> holder, Class<T> clazz) {
        super(method, url, null);
        this.holder = holder;
        this.clazz = clazz;
        setShouldCache(false);
        // No retry: a booking or a payment must not be sent twice.
        setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1f));
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            T result = JSON.parseObject(json, clazz);
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | RuntimeException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        dismissDialog();
        if (holder.showData != null) {
            holder.showData.showData(response);
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        dismissDialog();
        Log.w(TAG, "request failed: " + getUrl(), error);
        if (holder.activity != null && !holder.activity.isFinishing()) {
            Toast.makeText(holder.activity, "网络不通畅，请检查网络连接", Toast.LENGTH_SHORT).show();
        }
    }

    private void dismissDialog() {
        Dialog dialog = holder.dialog;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // The dialog's window went away with its activity.
                Log.w(TAG, "dialog already detached", e);
            }
        }
    }

    /**
     * What a request needs: where it goes, its form parameters, who gets the reply and the dialog
     * to dismiss. A subclass may add fields; it overrides the setters with its own return type to
     * keep the chain.
     */
    public static class Holder<T> {

        protected Activity activity;
        protected Dialog dialog;
        protected ShowData<T> showData;
        protected String url;
        protected final Map<String, String> params = new LinkedHashMap<>();

        public Holder<T> setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Holder<T> setDialog(Dialog dialog) {
            this.dialog = dialog;
            return this;
        }

        public Holder<T> setShowData(ShowData<T> showData) {
            this.showData = showData;
            return this;
        }

        public Holder<T> setUrl(String url) {
            this.url = url;
            return this;
        }

        /** A null value leaves the parameter out of the form. */
        public Holder<T> setParam(String key, String value) {
            if (value != null) {
                params.put(key, value);
            }
            return this;
        }
    }
}
