/*
 * Public static mutable fields shared by all screens; they start as null and 0.
 */
package com.bokecc.vod;

import android.app.Activity;

/**
 * Values shared by the download screens: the home screen, and which download page shows (1 downloaded, 2 downloading).
 */
public class ConfigUtil {

    public static Activity activity;

    public static int DOWNLOADING;
}
