// Stand-in for the com.bm.base library: a key/value store on SharedPreferences.
package com.bm.base;

import android.content.Context;
import android.content.SharedPreferences;

public class DataStore {

    private static final String NAME = "data_store";
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public static void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    /** Returns "" when the key has no value. */
    public static String getString(String key) {
        String value = preferences.getString(key, "");
        return value == null ? "" : value;
    }
}
