/*
 * Shows the projects saved in shared preferences, filtered to the one whose id matches the stored
 * projectId. When the user picks a subject, it returns a reduced copy of that project to the
 * caller. initData() parses the stored JSON list into projectList and attaches the adapter. The
 * adapter's selection callback calls filterSubjectsByName(), which builds filteredList, puts it on
 * the result intent under "result" with result code 201, and finishes the activity.
 */
package com.ixvoria.jy.layout.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvoria.jy.R;
import com.ixvoria.jy.adapter.course.StuAllProAdapter;
import com.ixvoria.jy.base.BaseActivity;
import com.ixvoria.jy.base.Constants;
import com.ixvoria.jy.bean.course.CourseProlistBean;

import app.util.GsonUtils;
import app.util.SpUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StudentAllProjectActivity extends BaseActivity {

    @BindView(R.id.im_back)
    public RelativeLayout imBack;
    @BindView(R.id.m_Dong)
    public ImageView mDong;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.img_net)
    public ImageView imgNet;
    @BindView(R.id.text_one)
    public TextView textOne;
    @BindView(R.id.text_two)
    public TextView textTwo;
    @BindView(R.id.retry)
    public TextView retry;
    @BindView(R.id.net_lin)
    public LinearLayout netLin;
    public StuAllProAdapter adapter;
    /**
     * Holds at most one project, because the search in initData() stops at the first id match.
     */
    public List<CourseProlistBean.DataBean> projectList;
    /**
     * Rebuilt on every call to filterSubjectsByName() and sent back to the caller as a
     * Serializable.
     */
    public List<CourseProlistBean.DataBean> filteredList;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_s_all_project;
    }

    @Override
    public void initView() {
        List<CourseProlistBean.DataBean> allPItemList = new ArrayList<>();
        toolbarTitle.setText("全部科目");
        ImageView mDong = findViewById(R.id.m_Dong);
        // The network-error panel starts hidden, and nothing else in this class shows it.
        netLin.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // The caller's previously selected subject id. It is handed to the adapter and is also
        // carried back, because the result intent is this same intent.
        String oldSid = getIntent().getStringExtra("old_select_sid");
        projectList = new ArrayList<>();
        String project = SpUtils.getInstance(this).getString(Constants.PROJECTLIST);
        String projectId = SpUtils.getInstance(this).getString(Constants.projectId);
        // An empty or missing preference leaves projectList empty, so the adapter is attached with
        // no rows.
        if (!TextUtils.isEmpty(project)) {
            List<CourseProlistBean.DataBean> dataBeanList = GsonUtils.fromJsonList(project, CourseProlistBean.DataBean.class);
            for (int i = 0; i < dataBeanList.size(); i++) {
                // The numeric id is turned into a string before comparing. For example, an id of
                // 12 becomes "12" and matches only a stored projectId of exactly "12".
                String id = "" + dataBeanList.get(i).getId();
                if (id.equals(projectId)) {
                    projectList.add(dataBeanList.get(i));
                    break;
                }
            }
        }
        if (projectList != null) {
            adapter = new StuAllProAdapter(projectList, this, oldSid);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new StuAllProAdapter.OnChooseListener() {

                @Override
                public void onItemSelected(int position, String sid) {
                    filterSubjectsByName(sid);
                }
            });

        }

    }

    /**
     * For each project, this builds a new bean that holds only the project's name and the subject
     * whose s_name equals targetName. If no subject matches, the new bean's subject list is never
     * set. The adapter passes a value it calls sid, and this code compares that value against
     * subject names.
     */
    public List<CourseProlistBean.DataBean> filterSubjectsByName(String targetName) {
        filteredList = new ArrayList<>();
        for (int i = 0; i < projectList.size(); i++) {
            List<CourseProlistBean.DataBean.SubjectListBean> subject_list = projectList.get(i).getSubject_list();
            String name = projectList.get(i).getName();
            projectList.get(i).getExam_at();

            CourseProlistBean.DataBean dataBean = new CourseProlistBean.DataBean();
            // Each match replaces the list, so if two subjects share the name, only the later one
            // is kept. For example, matches at j=1 and j=3 leave only subject 3.
            for (int j = 0; j < subject_list.size(); j++) {
                if (targetName.equals(subject_list.get(j).getS_name())) {
                    List<CourseProlistBean.DataBean.SubjectListBean> filteredSubjectList = new ArrayList<>();
                    filteredSubjectList.add(subject_list.get(j));
                    dataBean.setSubject_list(filteredSubjectList);
                }
            }
            dataBean.setName(name);
            filteredList.add(dataBean);
        }
        // The launching intent is reused as the result, so its original extras go back along with
        // "result".
        Intent intent = getIntent();
        intent.putExtra("result", (Serializable) filteredList);
        setResult(201, intent);
        finish();
        return filteredList;
    }

    /**
     * Called by the generated binding when the back view is clicked, and returns no result.
     */
    @OnClick(R.id.im_back)
    public void onViewClicked() {
        finish();
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
}
