/*
 * Forwards Aria download task callbacks to a TaskEventListener given through setListener, passing
 * each task on unchanged. setListener must be called before any callback arrives, since every
 * forwarding method dereferences the stored listener.
 */
package com.example.aria_jiandan.service;

import com.arialyy.aria.core.scheduler.NormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

import app.download.task.event.TaskEventListener;

/**
 * 下载回调代理
 */
public final class DownloadService$$DownloadListenerProxy extends NormalTaskListener<DownloadTask> {

    /**
     * Target of all forwarded callbacks; null until setListener runs.
     */
    private TaskEventListener listener;

    @Override
    public void setListener(Object obj) {
        // The cast throws ClassCastException if obj does not implement TaskEventListener.
        listener = (TaskEventListener) obj;
    }

    @Override
    public void onNoSupportBreakPoint(DownloadTask task) {
        listener.onNoSupportBreakPoint(task);
    }

    @Override
    public void onTaskCancel(DownloadTask task) {
        listener.onTaskCancel(task);
    }

    @Override
    public void onTaskComplete(DownloadTask task) {
        listener.onTaskComplete(task);
    }

    @Override
    public void onTaskFail(DownloadTask task, Exception e) {
        // Only the task is forwarded; the exception is not passed to the listener.
        listener.onTaskFail(task);
    }

    @Override
    public void onTaskRunning(DownloadTask task) {
        listener.onTaskRunning(task);
    }

    @Override
    public void onTaskStart(DownloadTask task) {
        listener.onTaskStart(task);
    }

    @Override
    public void onTaskStop(DownloadTask task) {
        listener.onTaskStop(task);
    }
}
