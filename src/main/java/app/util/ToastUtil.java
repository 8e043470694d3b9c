/*
 * Shows short toasts by creating a new Toast on each call and storing it in the shared static
 * toast field. showToastCenter also centres the toast on screen. Each toast is created with an
 * empty message and given its text afterwards.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {
    public static Toast toast;

    @SuppressLint("ShowToast")
    public static void showToast(Context context, String text) {
        toast = toast;
        toast=Toast.makeText(context, "", Toast.LENGTH_SHORT);
        toast.setText(text);
        toast.show();
    }

    public static void showToastCenter(  Context context, String text) {
        toast = toast;
        toast=Toast.makeText(context, "", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setText(text);
        toast.show();
    }
}
