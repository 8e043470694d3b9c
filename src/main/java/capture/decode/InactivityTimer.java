/*
 * A main-looper Handler holds at most one pending finish task.
 */
package capture.decode;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Finishes the scanning screen after five idle minutes; scheduleFinish starts the countdown anew.
 */
public final class InactivityTimer {

    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finishTask = new Runnable() {
        @Override
        public void run() {
            activity.finish();
        }
    };

    public InactivityTimer(Activity activity) {
        this.activity = activity;
    }

    public void scheduleFinish() {
        // Removing first keeps a single pending finish, so each call pushes the deadline five
        // minutes on.
        handler.removeCallbacks(finishTask);
        handler.postDelayed(finishTask, INACTIVITY_DELAY_MS);
    }

    public void shutdown() {
        // Cancels a pending finish, so the activity is not finished later.
        handler.removeCallbacks(finishTask);
    }
}
