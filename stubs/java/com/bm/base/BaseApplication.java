// Stand-in for the com.bm.base library: the Application that starts the request queue and the LitePal database.
package com.bm.base;

import android.app.Application;

import com.bm.base.volley.HttpConnect;

import org.litepal.LitePal;

public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        HttpConnect.init(this);
        LitePal.initialize(this);
    }
}
