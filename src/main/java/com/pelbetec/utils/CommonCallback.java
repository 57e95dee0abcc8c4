package com.pelbetec.utils;

import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * A MyOkHttp reply read as text: onResponse(String, id) on the main thread, or onError(call, e, id)
 * for a network failure or an HTTP status other than 2xx.
 */
public abstract class CommonCallback extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        return response.body().string();
    }
}
