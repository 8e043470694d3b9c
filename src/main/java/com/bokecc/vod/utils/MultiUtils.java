/*
 * Static helpers shared by the video screens. They cover storage folders (created on first use),
 * pixel and screen sizes, network type and Wi-Fi name, system brightness, time formatting, the
 * status bar, toasts and cover loading. Persistent flags and the verification code live in one
 * private SharedPreferences file, reached through prefs(). Most helpers get their context from
 * HuodeApplication, so the application must be set up before they are called.
 */
package com.bokecc.vod.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.bokecc.vod.HuodeApplication;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Locale;
import java.util.UUID;

/**
 * Small helpers of the video module: folders, screen and network facts, toasts, the cover image.
 */
public class MultiUtils {

    /**
     * Name of the single preferences file that holds every value this class stores.
     */
    private static final String PREFS = "vod_settings";

    /** The folder downloaded videos are written to (and played from): files/ExampleSchool. */
    public static String createDownloadPath() {
        // Internal app storage, which needs no storage permission. DownloadWrapper.getFile()
        // builds its target files under this folder.
        File dir = new File(HuodeApplication.getContext().getFilesDir(), "ExampleSchool");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** The player's own scratch folder for files it keeps beside the downloads. */
    public static String createDownloadPaths() {
        // getExternalFilesDir returns null when shared storage is unavailable; the internal files
        // folder is used then.
        File base = HuodeApplication.getContext().getExternalFilesDir(null);
        File dir = new File(base == null ? HuodeApplication.getContext().getFilesDir() : base, "ExampleSchool");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static int dipToPx(Context context, float dip) {
        // Adding 0.5 before the cast rounds to the nearest pixel. Example: 12 dip at density 2.625
        // is 31.5, plus 0.5 gives 32.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /** The name of the Wi-Fi network the device is on, without quotes. */
    public static String getConnectWifiName(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return "";
        }
        WifiInfo info = wifiManager.getConnectionInfo();
        String ssid = info == null ? null : info.getSSID();
        if (ssid == null) {
            return "";
        }
        // The SSID is reported in double quotes when it is valid text, for example "\"Home\"",
        // which becomes Home here. A missing manager or info gives an empty string.
        return ssid.replace("\"", "");
    }

    /** 0 no network, 1 Wi-Fi, 2 mobile data. */
    public static int getNetWorkStatus(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        // Every connected type other than Wi-Fi, such as mobile or ethernet, reports 2.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        return 2;
    }

    public static boolean getIsReadExerciseGuide() {
        return prefs().getBoolean("isReadExerciseGuide", false);
    }

    public static void setIsReadExerciseGuide(boolean read) {
        prefs().edit().putBoolean("isReadExerciseGuide", read).apply();
    }

    /** The viewer's verification code handed to the player SDK; made once and kept. */
    public static String getVerificationCode() {
        // Created on first call and saved, so later calls return the same value. It is a random
        // UUID with its dashes removed, giving 32 hex characters.
        SharedPreferences prefs = prefs();
        String code = prefs.getString("verificationCode", null);
        if (code == null) {
            code = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("verificationCode", code).apply();
        }
        return code;
    }

    public static int getMaxValue(int a, int b, int c) {
        return Math.max(a, Math.max(b, c));
    }

    /** The system screen brightness as 0-100. */
    public static int getSystemBrightness(Activity activity) {
        try {
            int value = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
            // The system range is 0-255, scaled with integer division. Example: 128 gives 12800 /
            // 255 = 50, and 255 gives 100.
            return value * 100 / 255;
        } catch (Settings.SettingNotFoundException e) {
            // A missing setting reads as the middle value, 50.
            return 50;
        }
    }

    public static boolean isActivityAlive(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        // isDestroyed() exists only from API 17, so older devices are checked for finishing alone.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !activity.isDestroyed();
    }

    /** 65000 gives "01:05". */
    public static String millsecondsToMinuteSecondStr(long ms) {
        long seconds = ms / 1000;
        // Minutes are not capped at 59. Example: 3,725,000 ms is 3725 s, giving "62:05".
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** light: dark status-bar icons, for a light colour. */
    public static void setStatusBarColor(Activity activity, int colorRes, boolean light) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(activity.getResources().getColor(colorRes));
        View decor = window.getDecorView();
        // Other system UI flags are kept; only the light-status-bar bit is set or cleared.
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showVideoCover(ImageView imageView, String url) {
        // A null or empty address leaves whatever image the view already shows.
        if (url == null || url.isEmpty()) {
            return;
        }
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    private static SharedPreferences prefs() {
        return HuodeApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
