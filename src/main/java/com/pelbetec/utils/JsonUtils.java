package com.pelbetec.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * JSON replies into beans, with gson: getBean(json, CommonListBean.class, UserBean.class) reads a
 * CommonListBean&lt;UserBean&gt;; with a null argument the raw class is read as it is.
 */
public class JsonUtils {

    private static final Gson gson = new Gson();

    public static <T> T getBean(String json, Class<?> raw, Class<?> arg) {
        Type type = arg == null ? raw : TypeToken.getParameterized(raw, arg).getType();
        return gson.fromJson(json, type);
    }

    /** The class given as type argument where a subclass of c's generic superclass names one. */
    static Class<?> typeArgument(Class<?> c) {
        for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
            Type superType = k.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) superType).getActualTypeArguments()[0];
                if (arg instanceof Class) {
                    return (Class<?>) arg;
                }
            }
        }
        return null;
    }
}
