package com.ixvoria.jy.base;

import android.app.Application;
import android.content.Context;

/**
 * The application: holds the contexts that code without one of its own (the network layer, SpUtils, logs) uses.
 */
public class BaseApp extends Application {

    public static Application app;
    public static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        mContext = getApplicationContext();
    }
}
