// Stand-in for the app-frame library's screen helper, called under its obfuscated name (no registry serves it):
// b = screen width in pixels, a = dp to pixels.
package e.c.a.f;

import android.app.Activity;
import android.util.DisplayMetrics;

public class d_2 {
    public static int b(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int a(Activity activity, int dp) {
        return (int) (dp * activity.getResources().getDisplayMetrics().density + 0.5f);
    }
}
