// Stand-in for the video SDK's common Tools (outside SDK, not served): its logging calls, handed on to
// android.util.Log.
package com.bokecc.common.utils;

import android.util.Log;

public final class Tools {
    private Tools() {
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logi(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
