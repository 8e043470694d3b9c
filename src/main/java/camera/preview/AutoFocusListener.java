/*
 * Passes each camera autofocus result, boxed as the message's obj, to the registered Handler as a
 * delayed message. It then drops the Handler, so each setHandler call yields at most one message.
 * Re-register before every autofocus request.
 */
package camera.preview;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

/**
 * AUTO-FOCUS   camera 的自动聚焦回调接口
 */
@SuppressWarnings("deprecation")
public final class AutoFocusListener implements Camera.AutoFocusCallback {

    private static final String TAG = AutoFocusListener.class.getSimpleName();
    private static final long AUTOFOCUS_INTERVAL_MS = 1500L;

    private Handler handler;
    private int message;

    public void setHandler(Handler handler, int message) {
        this.handler = handler;
        this.message = message;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (handler != null) {
            final Message message = handler.obtainMessage(this.message, success);
            handler.sendMessageDelayed(message, AUTOFOCUS_INTERVAL_MS);
            // Clearing the handler means a later autofocus callback posts nothing until setHandler
            // is called again.
            handler = null;
        }
    }

}
