// Stands in for Aria's scheduler base class under the name the app's listener proxies extend
// (com.arialyy.aria.core.scheduler.NormalTaskListener); the served Aria 3.8.16 calls it
// AptNormalTaskListener, which does all the work.
package com.arialyy.aria.core.scheduler;

import com.arialyy.aria.core.task.ITask;

public class NormalTaskListener<TASK extends ITask> extends AptNormalTaskListener<TASK> {
}
