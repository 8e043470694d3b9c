/*
 * Lists the downloaded items of one course and lets the user select and delete them. initView
 * reads the course id and title from the launching intent. Each onResume rebuilds the list by
 * filtering the shared downloaded list by that id, and then either creates the adapter or hands
 * the new list to the existing one. Click handling covers an edit mode, whose state is held in the
 * toolbar button's label, a select-all toggle, deletion, and a jump to the home screen from the
 * empty state. The adapter receives the toolbar and bottom-bar views together with the data.
 */
package com.ixvoria.jy.layout.download;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.vod.R;
import com.bokecc.vod.data.DownloadInfo;
import com.bokecc.vod.download.DownloadController;
import com.bokecc.vod.download.DownloadWrapper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixvoria.jy.adapter.course.DownloadCourseListAdapter;
import com.ixvoria.jy.base.BaseActivity;
import com.ixvoria.jy.layout.home.HomeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 某个课程的已下载列表页面
 */

public class AlreadyDownloadCourseListActivity extends BaseActivity {
    @BindView(R.id.im_back)
    public RelativeLayout imBack;
    @BindView(R.id.index)
    public TextView index;
    @BindView(R.id.toolbar_titles)
    public TextView toolbarTitles;  // 用于展示某个课程的名称
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    public TextView toolbarRightTest; // “编辑”
    @BindView(R.id.collect_course_list_recycler_view)
    public RecyclerView collectCourseListRecyclerView;
    @BindView(R.id.collect_course_list_foot)
    public ClassicsFooter collectCourseListFoot;
    @BindView(R.id.collect_course_list_refresh_layout)
    public SmartRefreshLayout collectCourseListRefreshLayout;
    @BindView(R.id.collect_course_list_fragment)
    public FrameLayout collectCourseListFragment;
    @BindView(R.id.collect_course_list_rl_text)
    public TextView collectCourseListRlText; // “全选”或者“取消全选”

    @BindView(R.id.collect_course_list_rl_alltext)
    public TextView collectCourseListRlAlltext; // “删除(n)”
    @BindView(R.id.collect_course_list_rl)
    public RelativeLayout collectCourseListRl; // 编辑状态下的底部状态栏

    @BindView(R.id.already_download_img)
    public ImageView alreadyDownloadImg;
    @BindView(R.id.already_download_empty_text)
    public TextView alreadyDownloadEmptyText; // 空状态文字
    @BindView(R.id.already_download_empty_btn)
    public TextView alreadyDownloadEmptyBtn; // 空状态下的按钮
    @BindView(R.id.already_download_rl)
    public RelativeLayout alreadyDownloadRl; // 空状态的页面

    public Intent intent;
    public String courseId;
    public String courseTitle;

    /**
     * Holds the list object that DownloadController.downloadedList referred to when this class was
     * initialized. Later changes to that list's contents show here, but a later reassignment of
     * the controller's field would not.
     */
    public static List<DownloadWrapper> downloadedList = DownloadController.downloadedList;

    /**
     * Created on the first refresh and reused afterwards, so it stays null until
     * refreshDownloadList has run once; the click handlers check for that.
     */
    public DownloadCourseListAdapter adapter;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_already_download_course_list;
    }

    /**
     * courseId must be non-null, because refreshDownloadList calls equals on it.
     */
    @Override
    public void initView() {
        intent = getIntent();
        courseId = intent.getStringExtra("courseId");
        courseTitle = intent.getStringExtra("courseTitle");
        toolbarTitles.setText(courseTitle);

        // The right button starts as "编辑", and onViewClicked reads this exact label to decide
        // whether to enter or leave edit mode.
        toolbarRightTest.setVisibility(View.VISIBLE);
        toolbarRightTest.setText("编辑");
    }

    @Override
    public void initData() {
        // The list is never paged, since refreshDownloadList builds it whole, so load-more is
        // switched off and the footer shows no more data.
        collectCourseListRefreshLayout.setEnableLoadMore(false);
        collectCourseListRefreshLayout.finishLoadMoreWithNoMoreData();

    }

    /**
     * 刷新数据的方法
     */
    public void refreshDownloadList() {
        List<DownloadInfo> downloads = new ArrayList<>(); // 当前页面要展示的课程列表
        String s = "refreshData: " + downloads.size();
        // Keeps entries whose course id matches. For example, with downloads for courses A, B, A
        // and courseId A, the list gets the first and third entries in their original order.
        for (int i = 0; i < downloadedList.size(); i++) {
            DownloadWrapper downloadWrapper = downloadedList.get(i);
            DownloadInfo downloadInfo = downloadWrapper.getDownloadInfo();
            String subject = downloadInfo.getSubject();
            String Id = downloadInfo.getCourseId(); // 课程Id
            if (courseId.equals(Id)) {
                downloads.add(downloadInfo);
                s = "refreshData: " + courseTitle + "===" + subject;
            }
        }
        // 若没有适配器则创建并设置，否则刷新
        if (adapter == null) {
            // The layout manager and adapter are set only once; later refreshes replace only the
            // adapter's data, so the RecyclerView keeps the same adapter.
            adapter = new DownloadCourseListAdapter(downloads, this, toolbarRightTest, collectCourseListRlText, collectCourseListRlAlltext,collectCourseListRl);
            collectCourseListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            collectCourseListRecyclerView.setAdapter(adapter);
        } else {
            adapter.setDownloads(downloads); // 刷新数据
        }
    }

    /**
     * Re-reads the shared list each time the activity resumes, so changes made while it was in the
     * background show up.
     */
    @Override
    public void onResume() {
        super.onResume();

        // 加载数据
        refreshDownloadList();
    }

    /**
     * One handler serves all five clickable views and tells them apart by id; the ViewBinding
     * class wires each of these views to it.
     */
    @OnClick({R.id.im_back, R.id.toolbar_right_test,R.id.collect_course_list_rl_text,R.id.collect_course_list_rl_alltext,R.id.already_download_empty_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back: // 返回
                finish();
                break;
            case R.id.toolbar_right_test: // 点击“编辑”按钮
                // The label doubles as the edit-mode flag. "编辑" shows the bottom bar and enters
                // edit mode, "取消" clears the selection, leaves edit mode and hides the bar, and
                // any other text does nothing.
                String text = toolbarRightTest.getText().toString();
                if (text.equals("编辑")) {
                    collectCourseListRl.setVisibility(View.VISIBLE); // 显示编辑状态下的底部栏
                    toolbarRightTest.setText("取消");
                    if (adapter!=null){
                        adapter.setEditMode(true); // 进入编辑模式
                    }
                }else if (text.equals("取消")){
                    collectCourseListRl.setVisibility(View.GONE); // 隐藏编辑状态下的底部栏
                    toolbarRightTest.setText("编辑");
                    if (adapter!=null){
                        adapter.deselectAll(); // 取消所有选择
                        adapter.setEditMode(false); // 关闭编辑模式
                    }
                }
                break;
            case R.id.collect_course_list_rl_text: // “全选”或“取消全选”
                // The branch follows the current label. After select-all, the delete button shows
                // the count returned by updateSelectionState (4 selected gives "删除(4)") and is
                // enabled in the deep colour. The label flips even when the adapter is null.
                if (collectCourseListRlText.getText().equals("全选")) {
                    if (adapter != null) {
                        adapter.selectAll(); // 全选所有项目
                        int count = adapter.updateSelectionState();
                        collectCourseListRlAlltext.setTextColor(getResources().getColor(com.bokecc.dwlivedemo.R.color.datadeepprogressbar));
                        collectCourseListRlAlltext.setText("删除("+count+")");
                        collectCourseListRlAlltext.setEnabled(true); // 启用删除按钮
                    }
                    collectCourseListRlText.setText("取消全选");
                } else {
                    // Deselecting resets the delete button to a plain "删除" in the thin colour and
                    // disables it.
                    collectCourseListRlText.setText("全选");
                    if (adapter != null) {
                        adapter.deselectAll(); // 取消全选所有项目
                        collectCourseListRlAlltext.setTextColor(getResources().getColor(com.bokecc.dwlivedemo.R.color.datathinprogressbar));
                        collectCourseListRlAlltext.setText("删除");
                        collectCourseListRlAlltext.setEnabled(false); // 禁用删除按钮
                    }
                }
                break;
            case R.id.collect_course_list_rl_alltext: // 点击“删除”按钮
                if (adapter!=null){
                    // A return value of zero is read as no downloads left for this course, which
                    // reveals the empty-state page.
                    int index = adapter.deleteSelectedAndRefresh();
                    if (index ==0){// 没有已下载列表了，显示空状态页面
                        alreadyDownloadRl.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.already_download_empty_btn: // 回到“首页”页面并关闭当前页面
                // Opens HomeActivity with the "tab" extra set to 2, and finish removes this screen
                // from the back stack.
                Intent i = new Intent(this, HomeActivity.class);
                i.putExtra("tab",2);
                startActivity(i);
                finish();
                break;
        }
    }
}
