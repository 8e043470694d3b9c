/*
 * A lazily created, stateless singleton whose one method reads this package's version name from
 * PackageManager.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppVersionUtils {

    private static AppVersionUtils instance;

    public static AppVersionUtils getInstance() {
        if (instance == null) {
            instance = new AppVersionUtils();
        }
        return instance;
    }

    /**
     * 当前应用的版本名, "" when the package can't be read
     */
    public String getVersionName(Context context) {
        try {
            // Flags 0 asks for basic package info only, which already holds versionName.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
