// Stand-in for the android-pc ioc library's EventBus: hands posted events to the registered objects' onEvent* methods.
package com.android.pc.ioc.event;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A subscriber's public one-argument methods named onEvent, onEventMainThread,
 * onEventBackgroundThread or onEventAsync receive each posted event that their argument type
 * accepts: on the posting thread, on the main thread, off the main thread, or on a new task.
 */
public class EventBus {

    private static final String TAG = "EventBus";
    private static final EventBus DEFAULT = new EventBus();

    private final Map<Object, List<Method>> subscribers = new LinkedHashMap<>();
    private final ExecutorService background = Executors.newCachedThreadPool();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public synchronized void register(Object subscriber) {
        List<Method> methods = new ArrayList<>();
        for (Method method : subscriber.getClass().getMethods()) {
            if (method.getName().startsWith("onEvent") && method.getParameterTypes().length == 1) {
                methods.add(method);
            }
        }
        subscribers.put(subscriber, methods);
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(Object event) {
        Map<Object, List<Method>> snapshot;
        synchronized (this) {
            snapshot = new LinkedHashMap<>(subscribers);
        }
        for (Map.Entry<Object, List<Method>> entry : snapshot.entrySet()) {
            for (Method method : entry.getValue()) {
                if (method.getParameterTypes()[0].isInstance(event)) {
                    deliver(entry.getKey(), method, event);
                }
            }
        }
    }

    private void deliver(final Object subscriber, final Method method, final Object event) {
        Runnable call = new Runnable() {
            @Override
            public void run() {
                try {
                    method.invoke(subscriber, event);
                } catch (IllegalAccessException e) {
                    Log.e(TAG, "cannot call " + method, e);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                }
            }
        };
        boolean onMainThread = Looper.myLooper() == Looper.getMainLooper();
        switch (method.getName()) {
            case "onEvent":
                call.run();
                break;
            case "onEventMainThread":
                if (onMainThread) {
                    call.run();
                } else {
                    new Handler(Looper.getMainLooper()).post(call);
                }
                break;
            case "onEventBackgroundThread":
                if (onMainThread) {
                    background.execute(call);
                } else {
                    call.run();
                }
                break;
            case "onEventAsync":
                background.execute(call);
                break;
            default:
                break;
        }
    }
}
