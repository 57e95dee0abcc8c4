// Stand-in for the com.bm.base library: holds the Volley RequestQueue that the app's requests go through.
package com.bm.base.volley;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class HttpConnect {

    private static HttpConnect instance;

    private final RequestQueue queue;

    private HttpConnect(RequestQueue queue) {
        this.queue = queue;
    }

    /** Starts a new queue for this application; a queue left from an earlier one is stopped. */
    public static synchronized void init(Context context) {
        if (instance != null) {
            instance.queue.stop();
        }
        instance = new HttpConnect(Volley.newRequestQueue(context.getApplicationContext()));
    }

    public static synchronized HttpConnect getInstance() {
        if (instance == null) {
            throw new IllegalStateException("HttpConnect.init(Context) has not been called");
        }
        return instance;
    }

    public <T> Request<T> add(Request<T> request) {
        return queue.add(request);
    }
}
