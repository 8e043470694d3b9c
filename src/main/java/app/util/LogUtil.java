/*
 * Debug logging under one fixed tag; null messages log as null.
 */
package app.util;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "jy";

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
