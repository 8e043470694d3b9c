/*
 * onCreate stores the application context. The DRM server starts only on demand through
 * startDRMServer and then lives in static fields.
 */
package com.bokecc.vod;

import android.app.Application;
import android.content.Context;

import com.bokecc.sdk.mobile.play.DrmServer;

/**
 * The video side's application base: holds the application context for code without one, and the local DRM
 * server the player plays through. The manifest's application (BaseApp) extends it.
 */
public class HuodeApplication extends Application {

    private static Context context;
    private static DrmServer drmServer;
    private static int drmServerPort;

    @Override
    public void onCreate() {
        super.onCreate();
        // Until this runs, getContext returns null.
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /** starts the DRM server once; the player is told its port */
    public static synchronized void startDRMServer() {
        // synchronized plus the null test start only one server, even with concurrent callers; the
        // port stays 0 until then.
        if (drmServer == null) {
            drmServer = new DrmServer();
            drmServerPort = drmServer.start();
        }
    }

    public static DrmServer getDRMServer() {
        return drmServer;
    }

    public static int getDrmServerPort() {
        return drmServerPort;
    }
}
