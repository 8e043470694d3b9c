/*
 * Two opposite answers from one screen-size test; isMobile is its negation.
 */
package app.util;

import android.content.Context;
import android.content.res.Configuration;

public class DeviceUtils {

    /**
     * 是否平板: a large or extra-large screen
     */
    public static boolean isTablet(Context context) {
        // The mask keeps only the size bits. Sizes are ordered small, normal, large, xlarge, so a
        // normal phone screen falls below LARGE.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isMobile(Context context) {
        return !isTablet(context);
    }
}
