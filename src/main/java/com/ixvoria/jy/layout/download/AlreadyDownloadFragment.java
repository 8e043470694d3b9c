/*
 * Lists finished downloads grouped by course, working from the download list shared with
 * DownloadController. loadData first drops records that have no subject, deleting their video
 * file. It then wraps each remaining record in NewDownLoadInfo, CourseBeanList and SubjectListData
 * objects, dedups them by subject id, course title, project id and course id, and hands the
 * surviving courses to a new AlreadyDownloadAdapter. If nothing survives, it shows the empty-state
 * layout instead. Data is reloaded on resume, when the pager makes the fragment visible, and two
 * seconds after a pull-to-refresh; between onResume and onPause the fragment is a
 * DownloadController observer.
 */
package com.ixvoria.jy.layout.download;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bokecc.vod.data.DownloadInfo;
import com.bokecc.vod.download.DownloadController;
import com.bokecc.vod.download.DownloadWrapper;
import com.bokecc.vod.utils.MultiUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixvoria.jy.R;
import com.ixvoria.jy.adapter.course.AlreadyDownloadAdapter;
import com.ixvoria.jy.base.BaseFragment;
import com.ixvoria.jy.bean.course.NewDownLoadInfo;
import com.ixvoria.jy.layout.home.HomeActivity;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

public class AlreadyDownloadFragment extends BaseFragment implements DownloadController.Observer {
    //下载完成的数据
    public static List<DownloadWrapper> downloadedWrappers = null;
    /**
     * Set in initView; update() needs it to reach the UI thread and does nothing while it is still
     * null.
     */
    public FragmentActivity activity;
    @BindView(R.id.already_download_recycler_view)
    public RecyclerView alreadyDownloadRecyclerView;

    @BindView(R.id.already_download_foot)
    public ClassicsFooter alreadyDownloadFoot;

    @BindView(R.id.course_livelesson_refreshLayout)
    public SmartRefreshLayout courseLivelessonRefreshLayout;

    @BindView(R.id.already_download_framelayout)
    public FrameLayout alreadyDownloadFramelayout;

    @BindView(R.id.already_download_img)
    public ImageView alreadyDownloadImg;

    @BindView(R.id.already_download_empty_text)
    public TextView alreadyDownloadEmptyText;

    @BindView(R.id.already_download_empty_btn)
    public TextView alreadyDownloadEmptyBtn;
    @BindView(R.id.already_download_rl)
    public RelativeLayout alreadyDownloadRl;
    /**
     * Replaced by a fresh adapter on every loadData that finds courses; onResume and updateView
     * only notify it when one already exists.
     */
    public AlreadyDownloadAdapter adapter;

    static {
        downloadedWrappers = DownloadController.downloadedList;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_already_download;
    }

    @Override
    public void initView(View view) {
        activity= getActivity();

        // The list is loaded in one go, so only pull-to-refresh is offered and load-more stays
        // off.
        courseLivelessonRefreshLayout.setEnableLoadMore(false);

        //初始化刷新控件
            initRefresh();

            initEmptyButton();



    }

    /**
     * On pull-to-refresh, loadData runs 2000 ms later through the recycler view's queue. The null
     * check inside run covers the views having been unbound by unbind() during that delay.
     */
    private void initRefresh() {
    courseLivelessonRefreshLayout.finishLoadMoreWithNoMoreData();
        if (courseLivelessonRefreshLayout != null) {
            courseLivelessonRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                    alreadyDownloadRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadData();
                            if (courseLivelessonRefreshLayout != null) {
                        courseLivelessonRefreshLayout.finishRefresh();
                            }
                        }
                    }, 2000);

                }
            });
        }
    }

    @Override
    public void initData() {
    }

    /**
     * Returns at once when the views are not bound, for example when a visibility call arrives
     * before binding or after unbind; every other branch ends in either a new adapter or
     * showEmptyView.
     */
    public void loadData() {
        if (alreadyDownloadFramelayout == null) return;
        List<NewDownLoadInfo> newDownLoadInfos = new ArrayList<>();
        if (downloadedWrappers != null && downloadedWrappers.size() > 0) {
            alreadyDownloadFramelayout.setVisibility(View.VISIBLE);
            alreadyDownloadRl.setVisibility(View.GONE);
            // 删除没有科目的下载记录及其文件
            final ListIterator<DownloadWrapper> iterator = downloadedWrappers.listIterator();
            while (iterator.hasNext()) {
                DownloadWrapper wrapper = iterator.next();
                DownloadInfo downloadInfo = wrapper.getDownloadInfo();
                String subject = downloadInfo.getSubject();
                if (subject == null || TextUtils.isEmpty(subject)) {
                    DownloadController.deleteDownloadedWapper(wrapper);
                    final String saveDir = MultiUtils.createDownloadPath();
                    // The file name is the title followed directly by the format, with no
                    // separator added, inside the directory MultiUtils.createDownloadPath returns.
                    final File file = new File(saveDir, downloadInfo.getTitle()
                            + downloadInfo.getFormat());
                    if (file.exists()) {
                        final String tip = "删除已下载视频成功：" + file.getAbsolutePath();
                        file.delete();
                    }
                    iterator.remove();
                }

            }

            // First pass: one NewDownLoadInfo per record carrying only proTitle, proId and
            // courseId; duplicates are kept here and dropped later by proId.
            for (int i = 0; i < downloadedWrappers
                    .size(); i++
            ) {
                DownloadInfo courseBeanList = downloadedWrappers.get(i).getDownloadInfo();

                String proTitle = courseBeanList.getProTitle();
                String proId = courseBeanList.getProId();
                String courseId = courseBeanList.getCourseId();
                NewDownLoadInfo newDownLoadInfo = new NewDownLoadInfo();
                newDownLoadInfo.setCourseId(courseId);
                newDownLoadInfo.setProId(proId);
                newDownLoadInfo.setProTitle(proTitle);
                newDownLoadInfos.add(newDownLoadInfo);
            }

            // Second pass: per record, one CourseBeanList and one SubjectListData, both keyed
            // partly by proTitle, so courses are later grouped by project title.
            List<NewDownLoadInfo.CourseBeanList> courseBeanLists = new ArrayList<>();

            List<NewDownLoadInfo.CourseBeanList.SubjectListData> subjectListDataList = new ArrayList<>();
            List<DownloadInfo> downloadInfos = new ArrayList<>();

            for (int i = 0; i < downloadedWrappers
                    .size(); i++
            ) {
                NewDownLoadInfo.CourseBeanList.SubjectListData subjectListData = new NewDownLoadInfo.CourseBeanList.SubjectListData();
                NewDownLoadInfo.CourseBeanList courseBeanList = new NewDownLoadInfo.CourseBeanList();
                DownloadInfo courseBean = downloadedWrappers.get(i).getDownloadInfo();
                String courseId = courseBean.getCourseId();
                String proTitle = courseBean.getProTitle();
                String proId = courseBean.getProId();
                String subjectId = courseBean.getSubjectId();
                String subjecttitle = courseBean.getSubject();
                String stuId = courseBean.getStuId();


                courseBeanList.setCourseId(courseId);
                courseBeanList.setCourseTitle(proTitle);
                courseBeanList.setProId(proId);
                courseBeanList.setStuId(stuId);
                courseBeanList.setSubjectId(subjectId);
                courseBeanLists.add(courseBeanList);

                subjectListData.setSubjecttitle(subjecttitle);

                downloadInfos.add(courseBean);
                // At this stage every SubjectListData points at this one shared list of all
                // records. Only subjects with a non-empty id get their own list in the loop
                // further down; the others keep the shared one.
                subjectListData.setDownloadInfos(downloadInfos);

                subjectListData.setSubjectId(subjectId);
                subjectListData.setCourseTitle(proTitle);
                subjectListDataList.add(subjectListData);
            }

            // 按科目去重，再把每个科目的下载记录归入该科目
            Set<String> stringSet = new HashSet<>();
            List<NewDownLoadInfo.CourseBeanList.SubjectListData> subjectDatas = new ArrayList<>();
            for (NewDownLoadInfo.CourseBeanList.SubjectListData projectData : subjectListDataList
            ) {
                // HashSet.add returns false for a repeat, so the first SubjectListData for each
                // subject id is kept; all null ids count as a single key.
                boolean add = stringSet.add(projectData.getSubjectId());
                if (add) {
                    subjectDatas.add(projectData);
                }
            }

            // For each unique subject, collects the records whose non-empty subject id is equal
            // and sets the count as it goes. Example: records A(s1), B(s2), C(s1) end with s1
            // holding [A, C] and num 2, and s2 holding [B] and num 1.
            for (int i = 0; i < subjectDatas
                    .size(); i++
            ) {
                String subjectId = subjectDatas.get(i).getSubjectId();
                List<DownloadInfo> downloadInfos1 = new ArrayList<>();
                for (int j = 0; j < downloadInfos
                        .size(); j++
                ) {
                    DownloadInfo downloadInfo = downloadInfos.get(j);
                    if (!TextUtils.isEmpty(subjectId) && !TextUtils.isEmpty(downloadInfos.get(j).getSubjectId())) {
                        if (subjectId.equals(downloadInfos.get(j).getSubjectId())) {
                            downloadInfos1.add(downloadInfo);
                            subjectDatas.get(i).setNum(downloadInfos1.size());
                            subjectDatas.get(i).setDownloadInfos(downloadInfos1);
                        }
                    }
                }

            }


            // 按课程标题去重，再把科目归入对应课程
            Set<String> stringSet1 = new HashSet<>();
            // Keeps the first CourseBeanList per course title, so its courseId, proId, stuId and
            // subjectId come from the first record with that title.
            List<NewDownLoadInfo.CourseBeanList> learnBeanLists = new ArrayList<>();
            for (NewDownLoadInfo.CourseBeanList courseBeanList : courseBeanLists
            ) {
                boolean add = stringSet1.add(courseBeanList.getCourseTitle());
                if (add) {
                    learnBeanLists.add(courseBeanList);
                }
            }

            // Attaches to each course the subjects whose course title matches. A course with an
            // empty title, or with no match, is not given a subject list here.
            for (int i = 0; i < learnBeanLists
                    .size(); i++
            ) {
                String coursetitle = learnBeanLists.get(i).getCourseTitle();
                NewDownLoadInfo.CourseBeanList learnBeanList = learnBeanLists.get(i);
                List<NewDownLoadInfo.CourseBeanList.SubjectListData> subjectListData = new ArrayList<>();
                for (int j = 0; j < subjectDatas
                        .size(); j++
                ) {
                    NewDownLoadInfo.CourseBeanList.SubjectListData subjectData = subjectDatas.get(j);
                    String coursetitle1 = subjectDatas.get(j).getCourseTitle();
                    if (!TextUtils.isEmpty(coursetitle1) && !TextUtils.isEmpty(coursetitle)) {
                        if (coursetitle.equals(coursetitle1)) {
                            subjectListData.add(subjectData);
                            learnBeanList.setSubjectListData(subjectListData);
                        }
                    }
                }

            }

            // Any NewDownLoadInfo whose courseId matches some course gets the whole
            // learnBeanLists, not only the matching entries.
            for (int i = 0; i < newDownLoadInfos
                    .size(); i++
            ) {
                String courseId = newDownLoadInfos.get(i).getCourseId();
                if (!TextUtils.isEmpty(courseId)) {
                    NewDownLoadInfo learnBeanList = newDownLoadInfos.get(i);
                    for (int j = 0; j < learnBeanLists
                            .size(); j++
                    ) {
                        if (!TextUtils.isEmpty(learnBeanLists.get(j).getCourseId()) && courseId.equals(learnBeanLists.get(j).getCourseId()))

                            learnBeanList.setCourseBeanLists(learnBeanLists);
                    }
                }
            }


            // Dedups by project id, keeping the first NewDownLoadInfo for each proId.
            Set<String> stringSet2 = new HashSet<>();
            List<NewDownLoadInfo> adapterList = new ArrayList<>();

            for (NewDownLoadInfo newDownLoadInfo : newDownLoadInfos
            ) {
                boolean add = stringSet2.add(newDownLoadInfo.getProId());
                if (add) {

                    adapterList.add(newDownLoadInfo);
                }
            }

            // Every attached list is the same learnBeanLists, so flattening repeats its entries
            // once per project; the courseId dedup below removes those repeats.
            List<NewDownLoadInfo.CourseBeanList> getCourseBeanLists = new ArrayList<>();
            for (int i = 0; i < adapterList
                    .size(); i++
            ) {
                List<NewDownLoadInfo.CourseBeanList> courseBeanLists1 = adapterList.get(i).getCourseBeanLists();
                if (courseBeanLists1 != null)

                    getCourseBeanLists.addAll(courseBeanLists1);
            }

            // The final rows: one per course id. Two records from the same course therefore give a
            // single row.
            Set<String> stringSet3 = new HashSet<>();
            List<NewDownLoadInfo.CourseBeanList> adapterCourseBeanList = new ArrayList<>();

            for (NewDownLoadInfo.CourseBeanList newDownLoadInfo : getCourseBeanLists
            ) {
                boolean add = stringSet3.add(newDownLoadInfo.getCourseId());
                if (add) {

                    adapterCourseBeanList.add(newDownLoadInfo);
                }
            }


            // When no record's courseId matched a course, this list is empty and control falls
            // through to the empty view.
            if (adapterCourseBeanList.size() > 0) {
                alreadyDownloadFramelayout.setVisibility(View.VISIBLE);
                alreadyDownloadRl.setVisibility(View.GONE);
                String tag="getData: "+adapterCourseBeanList.size();
                adapter = new AlreadyDownloadAdapter(adapterCourseBeanList, getActivity());
                if (alreadyDownloadRecyclerView != null){
                     alreadyDownloadRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                     alreadyDownloadRecyclerView.setAdapter(adapter);
                     adapter.setItemClickListener(new AlreadyDownloadAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(List<DownloadInfo> downloadInfos, int position, String courseTitle, String courseId) {
                                    Intent intent = new Intent(getContext(), AlreadyDownloadCourseListActivity.class);
                                    intent.putExtra("course", (Serializable) downloadInfos);
                                    intent.putExtra("courseTitle", courseTitle);
                                    intent.putExtra("courseId", courseId);
                                    startActivity(intent);
                                }
                            });

                }
                // Skips the empty view below, which is reached only when no course row was built.
                return;
            }


            showEmptyView();

        } else {
            showEmptyView();
        }
    }



    /**
     * Swaps the list container for the empty-state layout; it relies on the views being bound,
     * which loadData checks before calling it.
     */
    public void showEmptyView() {
        alreadyDownloadFramelayout.setVisibility(View.GONE);
        alreadyDownloadRl.setVisibility(View.VISIBLE);
    }

    public void initEmptyButton() {
        alreadyDownloadEmptyBtn.setOnClickListener(this::goToHome);
    }
    /**
     * Opens HomeActivity with extra "tab" set to 2, then finishes the host activity so Back does
     * not return to this screen.
     */
    private void goToHome(View view) {

        Intent intent = new Intent(getContext(), HomeActivity.class);
        intent.putExtra("tab", 2);
        startActivity(intent);
        getActivity().finish();
    }
    @Override
    public void onPause() {
        // Pairs with attach in onResume, so no controller updates reach the fragment while it is
        // paused.
        DownloadController.detach(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        // Rebuilds the list before re-attaching, so the observer only ever refreshes an adapter
        // built from current data.
        loadData();
        DownloadController.attach(this);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        super.onResume();
    }
    /**
     * The pager reports visibility here; loadData's bound-view check makes this safe to call
     * before the views exist.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //切换到该碎片重新获取数据
        if (isVisibleToUser) {
            loadData();
        }
    }

    @Override
    public void update() {
        if (activity!=null){
           activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshFragment(AlreadyDownloadFragment.this);
                }
            });
        }
    }
    /**
     * Static helper that forwards to updateView on the given fragment.
     */
    public static void refreshFragment(AlreadyDownloadFragment fragment) {
        fragment.updateView();
    }

   /**
    * Only redraws the current adapter and does not redo the grouping, so new records appear after
    * the next loadData.
    */
   public final void updateView(){
            if (adapter != null){
                adapter.notifyDataSetChanged();
                alreadyDownloadRecyclerView.invalidate();
            }

   }
}
