/*
 * A callback contract only: each event passes the affected DownloadTask, and nothing here fixes
 * the order or thread of calls.
 */
package app.download.task.event;

import com.arialyy.aria.core.task.DownloadTask;

/**
 * Download task events, as forwarded by DownloadService$$DownloadListenerProxy.
 */
public interface TaskEventListener {
    void onNoSupportBreakPoint(DownloadTask task);

    void onTaskCancel(DownloadTask task);

    void onTaskComplete(DownloadTask task);

    void onTaskFail(DownloadTask task);

    void onTaskRunning(DownloadTask task);

    void onTaskStart(DownloadTask task);

    void onTaskStop(DownloadTask task);
}
