/*
 * Forwards each Aria download task event to an AnyRunnModule instance, one listener method per
 * event. This gives the scheduler a NormalTaskListener that it can call on that module's behalf.
 */
package com.example.aria_jiandan.modlue;

import com.arialyy.aria.core.scheduler.NormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

import app.aria.download.module.AnyRunnModule;

public final class AnyRunnModule$$DownloadListenerProxy extends NormalTaskListener<DownloadTask> {
  /**
   * Assigned only in setListener, and every callback dereferences it. setListener must therefore
   * run before any event arrives.
   */
  private AnyRunnModule listener;

  @Override
  public void onPre(DownloadTask task) {
    listener.onPre(task);
  }

  @Override
  public void onTaskStart(DownloadTask task) {
    listener.onTaskStart(task);
  }

  @Override
  public void onTaskRunning(DownloadTask task) {
    listener.onTaskRunning(task);
  }

  @Override
  public void onTaskResume(DownloadTask task) {
    listener.onTaskResume(task);
  }

  @Override
  public void onTaskStop(DownloadTask task) {
    listener.onTaskStop(task);
  }

  @Override
  public void onTaskCancel(DownloadTask task) {
    listener.onTaskCancel(task);
  }

  @Override
  public void onTaskFail(DownloadTask task, Exception e) {
    // Only the task is passed on, and the exception argument is not forwarded.
    listener.onTaskFail(task);
  }

  @Override
  public void onTaskComplete(DownloadTask task) {
    listener.onTaskComplete(task);
  }

  @Override
  public void onWait(DownloadTask task) {
    listener.onWait(task);
  }

  @Override
  public void setListener(Object obj) {
    // The cast throws if the object given is not an AnyRunnModule.
    listener = (AnyRunnModule) obj;
  }
}
