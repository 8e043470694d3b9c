/*
 * Every callback just forwards its own name and the task to log, which writes one debug line under
 * TAG. Nothing is stored, so calls may arrive in any order.
 */
package app.aria.download.module;

import com.arialyy.aria.core.task.DownloadTask;

/**
 * Receives the download events of Aria tasks (through AnyRunnModule$$DownloadListenerProxy) and
 * logs each task's state.
 */
public class AnyRunnModule {
    public static final String TAG = "AnyRunnModule";

    public void onWait(DownloadTask task) {
        log("onWait", task);
    }

    public void onPre(DownloadTask task) {
        log("onPre", task);
    }

    public void onTaskStart(DownloadTask task) {
        log("onTaskStart", task);
    }

    public void onTaskRunning(DownloadTask task) {
        log("onTaskRunning", task);
    }

    public void onTaskResume(DownloadTask task) {
        log("onTaskResume", task);
    }

    public void onTaskStop(DownloadTask task) {
        log("onTaskStop", task);
    }

    public void onTaskCancel(DownloadTask task) {
        log("onTaskCancel", task);
    }

    public void onTaskFail(DownloadTask task) {
        log("onTaskFail", task);
    }

    public void onTaskComplete(DownloadTask task) {
        log("onTaskComplete", task);
    }

    public void log(String event, DownloadTask task) {
        // A null task logs the bare event name followed by a colon; otherwise the task's key and
        // its percent follow, e.g. a task at 42% ends with 42%.
        android.util.Log.d(TAG, event + ": " + (task == null ? "" : task.getKey() + " " + task.getPercent() + "%"));
    }
}
