/*
 * Forwards each task event to the listener given through setListener. Progress updates go to
 * taskRunning, and every other state change (start, stop, resume, fail, cancel, complete) goes to
 * taskChanged. setListener must run before any event arrives. It casts its argument, so any object
 * other than a MultiDownloadActivity throws ClassCastException.
 */
package com.example.aria_jiandan.mutil;

import com.arialyy.aria.core.scheduler.NormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

/**
 * Hands Aria's reports of the download tasks to a registered MultiDownloadActivity (Aria finds a registered
 * object's proxy by its class name + "$$DownloadListenerProxy"; its annotation processor, which would write this
 * class, does not run in this build).
 */
public final class MultiDownloadActivity$$DownloadListenerProxy extends NormalTaskListener<DownloadTask> {
  private MultiDownloadActivity listener;

  @Override
  public void onTaskStart(DownloadTask task) {
    listener.taskChanged(task);
  }

  @Override
  public void onTaskRunning(DownloadTask task) {
    listener.taskRunning(task);
  }

  @Override
  public void onTaskStop(DownloadTask task) {
    listener.taskChanged(task);
  }

  @Override
  public void onTaskResume(DownloadTask task) {
    listener.taskChanged(task);
  }

  @Override
  public void onTaskFail(DownloadTask task, Exception e) {
    // The exception is dropped; taskChanged receives only the task.
    listener.taskChanged(task);
  }

  @Override
  public void onTaskCancel(DownloadTask task) {
    listener.taskChanged(task);
  }

  @Override
  public void onTaskComplete(DownloadTask task) {
    listener.taskChanged(task);
  }

  @Override
  public void setListener(Object obj) {
    listener = (MultiDownloadActivity) obj;
  }
}
