/*
 * Builds the downloading page in code: a pause/start switch on top, the list, and a hidden bottom
 * bar for select-all and delete. It keeps the page in step with DownloadController. While resumed
 * it is attached as an observer, so each controller notification calls update(), which redraws the
 * rows and relabels the switch. Edit mode is held in the text of the toolbar view passed to
 * newIntence(). updateListView() reads it back whenever it builds a new adapter, which works
 * directly on the controller's downloadingList.
 */
package com.bokecc.vod.download;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bokecc.vod.adapter.DownloadViewAdapter;
import com.bokecc.vod.utils.MultiUtils;

/**
 * The "下载中" page: the downloads still running or waiting (DownloadController.downloadingList),
 * refreshed each second, with "全部暂停"/"全部开始" above and, in edit mode (toolbar "取消"),
 * "全选" and "删除(N)" below.
 */
public class DownloadingFragment extends Fragment implements DownloadController.Observer {

    private ListView listView;
    private DownloadViewAdapter adapter;
    /**
     * -1 matches no list size, so the first updateListView() always builds an adapter.
     */
    private int adapterSize = -1;
    /**
     * Null until newIntence() is called; until then the page counts as not editing.
     */
    private TextView toolbarRight;
    private TextView allPauseText;
    private TextView allText;
    private TextView deleteText;
    private RelativeLayout bottomRl;

    public DownloadingFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        int pad = MultiUtils.dipToPx(context, 12);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        allPauseText = new TextView(context);
        allPauseText.setPadding(pad, pad, pad, pad);
        allPauseText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read once before the loop. Example: [DOWNLOAD, PAUSE, WAIT] pauses rows 0 and 2
                // and leaves row 1, while [PAUSE, PAUSE] sets both to wait and update() starts the
                // first.
                boolean anyRunning = anyRunning();
                for (int i = 0; i < DownloadController.downloadingList.size(); i++) {
                    DownloadWrapper wrapper = DownloadController.downloadingList.get(i);
                    boolean running = wrapper.getStatus() == DownloadWrapper.DOWNLOAD || wrapper.getStatus() == DownloadWrapper.WAIT;
                    if (running == anyRunning) {
                        DownloadController.parseItemClick(i);
                    }
                }
                // Redraws at once instead of waiting for the posted notification.
                updateListView();
                initAllPause();
            }
        });
        root.addView(allPauseText);

        listView = new ListView(context);
        // Height 0 with weight 1 lets the list take the space between the switch and the bottom
        // bar.
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        bottomRl = new RelativeLayout(context);
        bottomRl.setVisibility(View.GONE);
        allText = new TextView(context);
        allText.setText("全选");
        allText.setPadding(pad, pad, pad, pad);
        RelativeLayout.LayoutParams left = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        left.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        bottomRl.addView(allText, left);
        deleteText = new TextView(context);
        deleteText.setText("删除");
        deleteText.setPadding(pad, pad, pad, pad);
        deleteText.setGravity(Gravity.CENTER);
        // Starts disabled and this class never enables it; the adapter receives the view.
        deleteText.setEnabled(false);
        RelativeLayout.LayoutParams right = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        right.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        bottomRl.addView(deleteText, right);
        bottomRl.setBackgroundColor(Color.parseColor("#F5F5F5"));
        root.addView(bottomRl);

        allText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter == null) {
                    return;
                }
                // The current label picks the action; this class never changes it, the adapter
                // holds allText.
                if ("全选".contentEquals(allText.getText())) {
                    adapter.selectAll();
                } else {
                    adapter.unSelectAll();
                }
            }
        });
        deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter != null) {
                    // The adapter removes the selected rows; the redraw then usually builds a new
                    // adapter because the size changed.
                    adapter.deletingData();
                    updateListView();
                    initAllPause();
                }
            }
        });
        updateListView();
        initAllPause();
        return root;
    }

    /** Hooks the page's edit mode to the toolbar's right text ("编辑" / "取消"). */
    public void newIntence(final TextView toolbarRightTest) {
        // Kept so adapters built later get the same toolbar view and can read the edit mode from
        // it.
        toolbarRight = toolbarRightTest;
        if (adapter != null) {
            adapter.setToolbarRightTest(toolbarRightTest);
        }
        toolbarRightTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean edit = "编辑".contentEquals(toolbarRightTest.getText());
                // Edit mode cannot be entered while there are no downloads.
                if (edit && DownloadController.downloadingList.isEmpty()) {
                    return;
                }
                toolbarRightTest.setText(edit ? "取消" : "编辑");
                if (bottomRl != null) {
                    bottomRl.setVisibility(edit ? View.VISIBLE : View.GONE);
                }
                if (adapter != null) {
                    // Selections are cleared on every switch, entering or leaving edit mode.
                    adapter.initCheck(false);
                    adapter.setGuan(edit);
                }
            }
        });
    }

    /** Redraws the rows; a new adapter when the number of downloads changed. */
    public void updateListView() {
        // Calls before onCreateView() do nothing.
        if (listView == null) {
            return;
        }
        int size = DownloadController.downloadingList.size();
        // A change in row count (after a delete, an insert or a finish) gets a fresh adapter;
        // otherwise the rows are only redrawn.
        if (adapter == null || size != adapterSize) {
            // The new adapter takes over the current edit mode from the toolbar text.
            boolean editing = toolbarRight != null && "取消".contentEquals(toolbarRight.getText());
            adapter = new DownloadViewAdapter(this, getContext(), DownloadController.downloadingList, toolbarRight, allText, deleteText, bottomRl);
            adapter.setGuan(editing);
            adapterSize = size;
            listView.setAdapter(adapter);
            adapter.getchecked();
            adapter.getDataSize();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /** The label of the all-pause switch: "全部暂停" while any download runs or waits. */
    public void initAllPause() {
        if (allPauseText == null) {
            return;
        }
        // The switch is hidden while the list is empty.
        allPauseText.setVisibility(DownloadController.downloadingList.isEmpty() ? View.GONE : View.VISIBLE);
        allPauseText.setText(anyRunning() ? "全部暂停" : "全部开始");
    }

    private boolean anyRunning() {
        for (DownloadWrapper wrapper : DownloadController.downloadingList) {
            if (wrapper.getStatus() == DownloadWrapper.DOWNLOAD || wrapper.getStatus() == DownloadWrapper.WAIT) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void update() {
        updateListView();
        initAllPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attached only while visible, then refreshed at once, because changes made while paused
        // were not delivered.
        DownloadController.attach(this);
        update();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detached so a hidden page is not redrawn on every update() call.
        DownloadController.detach(this);
    }
}
