// Stand-in for the okhttputils library: what a request's caller is told (progress, parsed reply or error).
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Whoever runs the request calls onBefore, then parseNetworkResponse off the main thread, then
 * onResponse or onError and onAfter on the main thread.
 */
public abstract class Callback<T> {

    public void onBefore(Request request, int id) {
    }

    public void onAfter(int id) {
    }

    /** progress from 0 to 1 of total bytes; called on the main thread. */
    public void inProgress(float progress, long total, int id) {
    }

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
