/*
 * onCreate stores the static instance and opens the "app_data" preferences before calling super.
 * getData and setData read and write string values there. getCurProcessName looks up the running
 * process whose pid matches this one.
 */
package com.pelbetec.app;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.pelbetec.pelbetecApp;

import java.util.List;

/**
 * The application: pelbetecApp's set-up, plus the key/value data the drawer and translator screens
 * keep (persisted; "" when absent).
 */
public class App extends pelbetecApp {

    /**
     * Null until onCreate runs.
     */
    public static App app;
    private SharedPreferences data;

    @Override
    public void onCreate() {
        app = this;
        data = getSharedPreferences("app_data", Context.MODE_PRIVATE);
        // Called last, so code run by the parent's onCreate can already use App.app and its data.
        super.onCreate();
    }

    public String getData(String key) {
        return data.getString(key, "");
    }

    public void setData(String key, String value) {
        // apply writes to disk in the background, but getData sees the new value at once.
        data.edit().putString(key, value).apply();
    }

    /**
     * Returns null when the process list is unavailable or holds no entry with this pid.
     */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        return null;
    }
}
