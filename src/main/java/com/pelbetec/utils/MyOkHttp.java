/*
 * Builds okhttp requests against ServerSetting.url addresses and runs them on one shared client,
 * reporting results on the main thread. Form, query and single-file requests go through execute.
 * It calls onBefore on the caller's thread and parses a 2xx reply with parseNetworkResponse on
 * okhttp's thread, then posts onResponse and onAfter. A network failure, a non-2xx code or a parse
 * exception goes through deliverError, which posts onError and onAfter. multiPostFile instead
 * takes a plain okhttp Callback and reads the whole body before posting.
 */
package com.pelbetec.utils;

import android.os.Handler;
import android.os.Looper;

import com.pelbetec.http.ServerSetting;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The drawer and translator screens' requests, on okhttp. Every address goes through
 * ServerSetting. A Callback parses the reply off the main thread and is told the outcome on the
 * main thread; a plain okhttp Callback is told on the main thread too, with the body already read.
 */
public class MyOkHttp {

    /**
     * A single client serves every request, so connections and threads are shared; writes may take
     * up to 60 s, longer than reads.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();

    /** POSTs the params as a form. */
    public static <T> void postMap(String url, int id, String tag, LinkedHashMap<String, String> params, Callback<T> callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // A null value is sent as an empty field.
            form.add(param.getKey(), param.getValue() == null ? "" : param.getValue());
        }
        execute(new Request.Builder().url(ServerSetting.url(url)).tag(tag).post(form.build()).build(), id, callback);
    }

    /** GETs the address with the params as its query. */
    public static <T> void getMap(String url, int id, String tag, LinkedHashMap<String, String> params, Callback<T> callback) {
        // HttpUrl.parse returns null for an address it cannot read. That case is reported through
        // the callback on the main thread, with a null Call and without onBefore, instead of
        // throwing.
        HttpUrl parsed = HttpUrl.parse(ServerSetting.url(url));
        if (parsed == null) {
            deliverError(callback, null, new IOException("bad address " + url), id);
            return;
        }
        HttpUrl.Builder address = parsed.newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // addQueryParameter percent-encodes keys and values; unlike the form builders, a null
            // value is passed on, giving the name with no value.
            address.addQueryParameter(param.getKey(), param.getValue());
        }
        execute(new Request.Builder().url(address.build()).tag(tag).get().build(), id, callback);
    }

    /** POSTs the params and one file (under fileKey) as a multipart form. */
    public static <T> void uploadFileParams(String url, String tag, int id, LinkedHashMap<String, String> params,
                                            File file, String fileKey, Callback<T> callback) {
        MultipartBody.Builder body = multipart(params);
        // The file is read from disk only when the request body is written, under its own file
        // name, always typed as generic binary.
        body.addFormDataPart(fileKey, file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        execute(new Request.Builder().url(ServerSetting.url(url)).tag(tag).post(body.build()).build(), id, callback);
    }

    /** POSTs the params and the files (each under fileKey) as a multipart form. */
    public static void multiPostFile(String url, LinkedHashMap<String, String> params, List<File> files, String fileKey,
                                     final okhttp3.Callback callback) {
        MultipartBody.Builder body = multipart(params);
        for (File file : files) {
            body.addFormDataPart(fileKey, file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        Request request = new Request.Builder().url(ServerSetting.url(url)).post(body.build()).build();
        // This path bypasses execute: there is no onBefore or onAfter, and a non-2xx reply still
        // reaches onResponse.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                mainThread().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(call, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, Response response) {
                final Response read;
                try {
                    ResponseBody body = response.body();
                    // The body is read here on okhttp's thread and rebuilt from the bytes, so the
                    // callback can read it on the main thread; a missing body becomes an empty
                    // one.
                    byte[] bytes = body == null ? new byte[0] : body.bytes();
                    MediaType type = body == null ? null : body.contentType();
                    read = response.newBuilder().body(ResponseBody.create(type, bytes)).build();
                } catch (IOException e) {
                    // A failure while reading is reported like a network failure, through the same
                    // main-thread post.
                    onFailure(call, e);
                    return;
                }
                mainThread().post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // okhttp3.Callback.onResponse may throw IOException; when it does, the
                            // same callback is also given onFailure.
                            callback.onResponse(call, read);
                        } catch (IOException e) {
                            callback.onFailure(call, e);
                        }
                    }
                });
            }
        });
    }

    /** GETs the address into the file that the FileCallBack names. */
    public static void downloadFile(String url, Callback<File> callback) {
        // Uses id 0 and no tag. What becomes of the body is up to the callback's
        // parseNetworkResponse, which runs off the main thread.
        execute(new Request.Builder().url(ServerSetting.url(url)).get().build(), 0, callback);
    }

    private static Handler mainThread() {
        // A new Handler on the main looper for each post, so this can be called from any thread.
        return new Handler(Looper.getMainLooper());
    }

    private static MultipartBody.Builder multipart(LinkedHashMap<String, String> params) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> param : params.entrySet()) {
            body.addFormDataPart(param.getKey(), param.getValue() == null ? "" : param.getValue());
        }
        return body;
    }

    private static <T> void execute(final Request request, final int id, final Callback<T> callback) {
        // Runs on the calling thread before the request is queued.
        callback.onBefore(request, id);
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(callback, call, e, id);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx reply never reaches parseNetworkResponse: a 404, for example,
                    // becomes an IOException naming code 404 in onError.
                    if (!response.isSuccessful()) {
                        deliverError(callback, call, new IOException("request failed, reply code " + response.code()), id);
                        return;
                    }
                    // Parsing runs here, off the main thread. Its exceptions are caught below and
                    // reported as errors.
                    final T result = callback.parseNetworkResponse(response, id);
                    mainThread().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, id);
                            callback.onAfter(id);
                        }
                    });
                } catch (Exception e) {
                    deliverError(callback, call, e, id);
                } finally {
                    // The response is closed on every path; the parsed result has already been
                    // taken from it by then.
                    response.close();
                }
            }
        });
    }

    private static void deliverError(final Callback<?> callback, final Call call, final Exception e, final int id) {
        mainThread().post(new Runnable() {
            @Override
            public void run() {
                // onAfter follows onError just as it follows onResponse, so each request ends with
                // exactly one onAfter on the main thread.
                callback.onError(call, e, id);
                callback.onAfter(id);
            }
        });
    }
}
