/*
 * Reuses the whole download screen and overrides only the two hooks, so the title and task source
 * come from here while registration, the adapter and the callbacks are inherited.
 */
package com.example.aria_jiandan.mutil;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;

import java.util.List;

/**
 * Lists the Aria tasks that have finished, as MultiDownloadActivity lists the others.
 */
public class MultiDownloadedActivity extends MultiDownloadActivity {

    @Override
    String listTitle() {
        return "已下载";
    }

    @Override
    List<? extends AbsEntity> listed() {
        return Aria.download(this).getAllCompleteTask();
    }
}
