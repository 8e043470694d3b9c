/*
 * Asks the input method service to close the keyboard of one window.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class ViewUtil {

    /**
     * 隐藏软键盘
     */
    public static void hideKeyboard(View view, Activity activity) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            // The view's window token picks the window, and flag 0 adds no conditions to hiding.
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
