/*
 * Builds a download-list screen on BaseActivity. initView registers the screen with Aria, fills a
 * list from listed() and hands that list, with the selection views, to the adapter. The annotated
 * callbacks then pass each task's entity on to the adapter. listTitle and listed are the two hooks
 * a subclass overrides to show another set of tasks; everything else is shared.
 */
package com.example.aria_jiandan.mutil;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.example.aria_jiandan.Base.BaseActivity;
import com.example.aria_jiandan.R;
import com.example.aria_jiandan.databinding.ActivityMultiDownloadBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the Aria tasks that have not finished yet (DownloadAdapter: start, stop, resume, cancel); the rows follow
 * what Aria reports of each task (MultiDownloadActivity$$DownloadListenerProxy hands the reports on).
 */
public class MultiDownloadActivity extends BaseActivity<ActivityMultiDownloadBinding> {
    public RecyclerView recyclerView;
    public DownloadAdapter adapter;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_multi_download;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Registers this screen so that Aria delivers the @Download callbacks below to it.
        Aria.download(this).register();
        setTitle(listTitle());
        // Copying into a fresh list gives the adapter a list of its own. When listed() returns
        // null the list stays empty instead of failing.
        List<AbsEntity> tasks = new ArrayList<>();
        List<? extends AbsEntity> found = listed();
        if (found != null) {
            tasks.addAll(found);
        }
        recyclerView = findViewById(R.id.list);
        TextView selectedCount = findViewById(R.id.selected_count);
        CheckBox selectAllBox = findViewById(R.id.select_all_box);
        TextView selectAllText = findViewById(R.id.select_all_text);
        RelativeLayout bottomLayout = findViewById(R.id.bottom_layout);
        // The adapter also receives the selected-count text, the select-all box and text, and the
        // bottom bar, so the adapter updates those views itself.
        adapter = new DownloadAdapter(this, tasks, recyclerView, selectedCount, selectAllBox, selectAllText, bottomLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /** A task's progress: the row's percent, speed and size. */
    @Download.onTaskRunning
    void taskRunning(DownloadTask task) {
        // Progress reports go to replaceEntity, while start, stop, resume, fail, cancel and
        // complete reports go to updateEntity in taskChanged.
        adapter.replaceEntity(task.getEntity());
    }

    /** A task started, stopped, resumed, failed, cancelled or finished: its row is bound again (a cancelled row goes). */
    @Download.onTaskStart @Download.onTaskStop @Download.onTaskResume @Download.onTaskFail
    @Download.onTaskCancel @Download.onTaskComplete
    void taskChanged(DownloadTask task) {
        adapter.updateEntity(task.getEntity());
    }

    /**
     * Title hook; MultiDownloadedActivity overrides it.
     */
    String listTitle() {
        return "下载中";
    }

    /**
     * Source of the rows. It may return null, which initView treats as an empty list.
     */
    List<? extends AbsEntity> listed() {
        return Aria.download(this).getAllNotCompleteTask();
    }
}
