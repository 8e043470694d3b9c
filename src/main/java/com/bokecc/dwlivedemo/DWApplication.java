/*
 * Static holder set through setContext; getContext returns null until that call.
 */
package com.bokecc.dwlivedemo;

import android.content.Context;

/**
 * Holds the application context for the live side; filled by the application at start.
 */
public class DWApplication {

    private static Context context;

    public static void setContext(Context appContext) {
        context = appContext;
    }

    public static Context getContext() {
        return context;
    }
}
