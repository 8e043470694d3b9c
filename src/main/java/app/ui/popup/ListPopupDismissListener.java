/*
 * Dismiss callback for ListPopup. Instead of restoring the activity window's alpha at once, it
 * posts a RestoreAlphaTask to run 290 ms later through a Handler on the current thread's looper.
 */
package app.ui.popup;

import android.app.Activity;
import android.os.Handler;
import android.widget.PopupWindow;

/**
 * 描述：列表弹窗消失监听类
 */

public class ListPopupDismissListener implements PopupWindow.OnDismissListener{

    public final ListPopup listPopup;
    public final Activity activity;

    public ListPopupDismissListener(ListPopup listPopup, Activity activity) {
        this.listPopup = listPopup;
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        Handler handler = new Handler();
        handler.postDelayed(new RestoreAlphaTask(this), 290);

    }

}
