/*
 * Listens for screen-on, screen-off and unlock broadcasts and forwards them to a single
 * ScreenStateListener. setListener stores the listener, registers the receiver once and
 * immediately reports the current screen state. unregisterListener removes the registration and
 * drops the listener.
 */
package app.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

public class ScreenStateMonitor {

    public Context context;
    public ScreenReceiver receiver;
    public ScreenStateListener listener;
    /**
     * Prevents registering the same receiver twice or unregistering one that was never registered.
     */
    private boolean registered;

    public ScreenStateMonitor(Context context) {
        this.context = context;
        receiver = new ScreenReceiver();
    }

    /**
     * 设置屏幕状态监听
     *
     * @param listener ScreenStateListener
     */
    public void setListener(ScreenStateListener listener) {
        this.listener = listener;
        registerReceiver();
        // Reporting straight away gives the listener the current state without waiting for the
        // next broadcast.
        notifyScreenState();
    }

    /**
     * 发出屏幕状态
     */
    public final void notifyScreenState() {
        // isScreenOn only tells on from off, so this method never sends onUserPresent.
        boolean screenOn = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isScreenOn();
        if (screenOn) {
            if (listener != null) {
                listener.onScreenOn();
            }
        } else {
            if (listener != null) {
                listener.onScreenOff();
            }
        }
    }

    public final void registerReceiver() {
        if (registered) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // Screen on and off broadcasts reach only receivers registered at runtime like this one,
        // not receivers declared in the manifest.
        context.registerReceiver(receiver, filter);
        registered = true;
    }

    /**
     * 停止屏幕状态监听，在页面或服务销毁时调用
     */
    public void unregisterListener() {
        if (registered) {
            context.unregisterReceiver(receiver);
            registered = false;
        }
        // With the listener cleared, a later notifyScreenState call reaches no one.
        listener = null;
    }

    public class ScreenReceiver extends BroadcastReceiver {
        /**
         * Holds the action of the most recent broadcast.
         */
        public String action = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) { // 开屏
                listener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) { // 锁屏
                listener.onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) { // 解锁
                listener.onUserPresent();
            }
        }
    }

    public interface ScreenStateListener {

        void onScreenOn();

        void onScreenOff();

        void onUserPresent();

    }
}
