/*
 * Runnable posted by ListPopupDismissListener that sets the activity window's alpha back to 1
 * through the listener's ListPopup.
 */
package app.ui.popup;

/**
 * 描述：恢复背景不透明任务
 */

public class RestoreAlphaTask implements Runnable {
    public final ListPopupDismissListener listener;
    public RestoreAlphaTask(ListPopupDismissListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.listPopup.setWindowAlpha(1f,listener.activity);
    }
}
