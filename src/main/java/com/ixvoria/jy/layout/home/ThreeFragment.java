/*
 * Shows the selected course subject on a home tab and opens subject-scoped screens from six
 * tappable views. initData uses the cached is_stu flag to decide whether to load projects.
 * loadProjectList reads the project list from the SpUtils cache, or, when the cache is empty, asks
 * CourseListPresenter and shows a loading indicator; a CourseProlistBean that reaches onScuess
 * goes through the same applyProjectList path. applyProjectList rewrites the cache, picks the
 * project and its subjects, stores the project name and id in SpUtils, and sets subjectId and
 * subjectName. onViewClicked sends those two fields as extras, and the subject popup replaces
 * them.
 */
package com.ixvoria.jy.layout.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvoria.jy.R;
import com.ixvoria.jy.base.BaseFragment;
import com.ixvoria.jy.base.Constants;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.bean.course.CourseProlistBean;
import com.ixvoria.jy.layout.GlobalActivity;
import com.ixvoria.jy.layout.doexeces.DoRecodeActivity;
import com.ixvoria.jy.layout.doexeces.PreviousPastActivity;
import com.ixvoria.jy.layout.login.LoginActivity;

import app.presenter.CourseListPresenter;
import app.ui.popup.CoursePopup;
import app.util.GsonUtils;
import app.util.SpUtils;
import app.util.ToastUtil;
import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class ThreeFragment extends BaseFragment<CourseListPresenter> implements IView {


    @BindView(R.id.data_tab_text)
    public TextView dataTabText;
    @BindView(R.id.data_tab_text_el)
    public RelativeLayout dataTabTextEl;
    @BindView(R.id.rl_collection)
    public LinearLayout rlCollection;
    @BindView(R.id.rl_recode)
    public LinearLayout rlRecode;
    @BindView(R.id.rl_wrong)
    public LinearLayout rlWrong;
    @BindView(R.id.rl_chapter)
    public LinearLayout rlChapter;
    @BindView(R.id.rl_record)
    public LinearLayout rlRecord;
    /**
     * Full project list, each entry carrying its subjects; it stays null until loadProjectList or
     * onScuess sets it, and while it is null the subject popup does not open.
     */
    public List<CourseProlistBean.DataBean> projectList;
    /**
     * Copies of the subjects of the first project whose name equals the saved project's name;
     * applyProjectList rebuilds it each time a saved id matches.
     */
    public List<CourseProlistBean.DataBean.SubjectListBean> subjectList ;
    /**
     * subjectId and subjectName stay null until a subject is chosen, so the extras sent by
     * onViewClicked can be null.
     */
    public String  subjectId;//课程科目id
    public String subjectName;//课程科目名称


    public ThreeFragment() {
        // Required empty public constructor
    }
    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_three;
    }
    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initView(View mRootView) {

    }



    // 封装方法判断列表数据中是否快包含指定内容
    public static boolean containsSubjectName(List<CourseProlistBean.DataBean.SubjectListBean> list, String targetName) {
        // Collects each subject's name and compares with equals, so the match is exact and
        // case-sensitive; a null list gives false, and a null targetName matches a subject whose
        // name is null.
        List<String> stringList = new ArrayList<>();

        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                stringList.add(list.get(i).getS_name());
            }
            return stringList.contains(targetName);
        }

        return false;
    }
    @Override
    public void initData() {
        // The presenter is created before any load because loadProjectList calls basePresenter
        // when the cache is empty.
        basePresenter = new CourseListPresenter(this);
        // Only the value "1" triggers loading; any other or missing value leaves projectList null
        // and shows a fixed label instead.
        String is_stu = SpUtils.getInstance(getContext()).getString("is_stu");
        if (!TextUtils.isEmpty(is_stu)&&is_stu.equals("1")){
            //获取课程列表
            loadProjectList();
        }else {
            dataTabText.setText("XXXXXX");

        }

    }
    /**
     * 获取课程列表
     */
    public final void loadProjectList() {
        // A non-empty cached JSON string under Constants.PROJECTLIST skips the request;
        // applyProjectList writes that key, so after one successful response later loads read from
        // the cache.
        String prolist = SpUtils.getInstance(getContext()).getString(Constants.PROJECTLIST);
        if(!TextUtils.isEmpty(prolist)){
             projectList = GsonUtils.fromJsonList(prolist, CourseProlistBean.DataBean.class);
            applyProjectList(projectList);
        }else {
            // The loading indicator is closed again in onScuess, onFaile or onDestroy.
            showLoading();
            basePresenter.loadCourseList(BaseFragment.returnToken(getActivity()));

        }
    }

    /**
     * When no project id is saved, or when the fallback below is taken, the list must not be
     * empty, because those branches read projectList.get(0). The list is serialized back into the
     * cache first, so a list that came from the cache is written back as it was.
     */
    public final void applyProjectList(List<CourseProlistBean.DataBean> projectList) {
        List<String> list = new ArrayList<>();
        List<String> sIDlist = new ArrayList<>();
        String project = GsonUtils.toJson(projectList);
        SpUtils.getInstance(getContext()).putString(Constants.PROJECTLIST,project);
        // The saved id chooses the project; ids are compared as strings built with "" + getId().
        String lastResCourse = SpUtils.getInstance(getContext()).getString(Constants.projectId);
        if(!TextUtils.isEmpty(lastResCourse)){
            // If no project has the saved id, no branch runs, the lists stay empty, and subjectId,
            // subjectName and the tab text keep their previous values.
            for (int i = 0; i < projectList.size(); i++) {
                String pid = ""+ projectList.get(i).getId();
                if(lastResCourse.equals(pid)){
                    CourseProlistBean.DataBean courseDetBean = projectList.get(i);
                    //设置当前展示的课程名称
                    String projectName1 = courseDetBean.getName();
                    SpUtils.getInstance(getContext()).putString(Constants.projectName,projectName1);
                    //用当前展示的科目缓存下载过程中展示使用
                    SpUtils.getInstance(getContext()).putString(Constants.downloadingProName,projectName1);
                    List<CourseProlistBean.DataBean.SubjectListBean> subject_list = courseDetBean.getSubject_list();

                    // Matches by name rather than by index, so when two projects share a name the
                    // subjects come from the first one; subjectList gets new SubjectListBean
                    // copies holding name, id and pid.
                    for (int j = 0; j < projectList.size(); j++) {
                        CourseProlistBean.DataBean courseDetBean1 = projectList.get(j);
                        List<CourseProlistBean.DataBean.SubjectListBean> subject_list1 = projectList.get(j).getSubject_list();
                        if (!projectName1.equals(projectList.get(j).getName())){
                        }else {
                            subjectList = new ArrayList<>();
                            for (int k = 0; k < subject_list1.size(); k++) {
                                CourseProlistBean.DataBean.SubjectListBean  bean1 = new CourseProlistBean.DataBean.SubjectListBean();
                                bean1.setS_name(subject_list1.get(k).getS_name());
                                bean1.setS_id(subject_list1.get(k).getS_id());
                                bean1.setS_pid(subject_list1.get(k).getS_pid());
                                subjectList.add(bean1);
                            }
                            break;
                        }
                    }

                    // Each subject of the saved project is looked up by name in subjectList; while
                    // all are found, the lists are refilled from subjectList, and the first name
                    // not found switches to project 0. Example: projects {3,"B",[x]} and
                    // {7,"B",[m]} with saved id 7 give subjectList [x]; m is missing, so project
                    // 0's subjects [x] are shown and projectId becomes 3.
                    for (int j = 0; j < subject_list.size(); j++) {
                        String sname_ = subject_list.get(j).getS_name();
                        subject_list.get(j).getS_id();
                        boolean contains = containsSubjectName(subjectList, sname_);
                        if(contains){
                            // Clearing before each refill keeps the lists from growing once per
                            // matched subject.
                            list.clear();
                            sIDlist.clear();
                            for (int k = 0; k < subjectList.size(); k++) {
                                list.add(subjectList.get(k).getS_name());
                                sIDlist.add(""+subjectList.get(k).getS_id());
                            }
                        }else {

                            // Fallback: project 0 becomes the current project, and its name and id
                            // overwrite the saved values under both the display and download keys.
                            CourseProlistBean.DataBean courseDetBean1 = projectList.get(0);
                            List<CourseProlistBean.DataBean.SubjectListBean> subject_list1 = projectList.get(0).getSubject_list();
                            int id = projectList.get(0).getId();
                            String name = projectList.get(0).getName();
                            list.clear();
                            sIDlist.clear();
                            for (int k = 0; k < subject_list1.size(); k++) {
                                list.add(subject_list1.get(k).getS_name());
                                sIDlist.add(""+subject_list1.get(k).getS_id());
                            }

                            SpUtils.getInstance(getContext()).putString(Constants.projectName,name);
                            SpUtils.getInstance(getContext()).putString(Constants.downloadingProName,name);//用当前展示的科目缓存下载过程中展示使用
                            SpUtils.getInstance(getContext()).putString(Constants.projectId,id+"");
                            SpUtils.getInstance(getContext()).putString(Constants.downloadingProId,id+"");//用当前展示的科目缓存下载过程中展示使用
                            // Stops the check, so later subjects cannot replace the fallback
                            // lists.
                            break;
                        }

                    }


                    // Only the first project with the saved id is used.
                    break;
                }
            }
        }else {
            // With no saved id, the first project becomes current: its id and name are saved under
            // both key pairs, and its subjects fill the lists.
            CourseProlistBean.DataBean courseDetBean1 = projectList.get(0);
            int id = projectList.get(0).getId();
            SpUtils.getInstance(getContext()).putString(Constants.projectId,id+"");
            SpUtils.getInstance(getContext()).putString(Constants.downloadingProId,id+"");//用当前展示的科目缓存下载过程中展示使用

            String name = projectList.get(0).getName();
            SpUtils.getInstance(getContext()).putString(Constants.projectName,name);
            SpUtils.getInstance(getContext()).putString(Constants.downloadingProName,name);//用当前展示的科目缓存下载过程中展示使用
            List<CourseProlistBean.DataBean.SubjectListBean> subject_list = projectList.get(0).getSubject_list();
            //初始化科目列表
            for (int i = 0; i < subject_list.size(); i++) {
                list.add(subject_list.get(i).getS_name());
                sIDlist.add(""+subject_list.get(i).getS_id());
            }
        }
        //默认选择第一个

        if(list.size()>0&&sIDlist.size()>0){
            subjectId = sIDlist.get(0);
            subjectName = list.get(0);
            dataTabText.setText(list.get(0));
        }

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a loading indicator still showing from loadProjectList if the fragment is
        // destroyed before a result arrives.
        dismissLoading();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onScuess(Object t) {
        dismissLoading();
        // Results of any other type only close the loading indicator.
        if (t instanceof CourseProlistBean){
            CourseProlistBean bean = (CourseProlistBean) t;
            int err = bean.getErr();
            String msg = bean.getMsg();
            // A negative error_code opens LoginActivity and finishes the host activity; the err
            // check below still runs afterwards.
            if (bean.getError_code() < 0){
                startActivity(new Intent(getContext(), LoginActivity.class));
                getActivity().finish();
            }
            // err 0 means success: a null data list leaves the screen unchanged and an empty one
            // shows a fixed label. Any other err shows msg as a toast.
            if(err==0){
                projectList = bean.getData();
                if(projectList!=null){//课程列表
                    if(projectList.size()>0){
                        applyProjectList(projectList);
                    }else {
                        dataTabText.setText("XXXXXE");
                    }
                }
            }else {
                ToastUtil.showToast(getContext(),msg);
            }
        }
    }

    @Override
    public void onFaile(String str) {
        // On failure only the indicator is closed; projectList keeps its previous value, so the
        // popup stays unavailable if it was null.
        dismissLoading();

    }


    @OnClick({R.id.rl_chapter,R.id.rl_record, R.id.rl_collection, R.id.rl_recode, R.id.rl_wrong, R.id.data_tab_text_el})
    public void onViewClicked(View view){
        Intent intent;
        // A click is handled only when ViewUtils.isClickAllowed returns true.
        if(ViewUtils.isClickAllowed()){
            switch (view.getId()){
                case  R.id.data_tab_text_el:
                    if(projectList!=null){
                        // The popup gets the current subjectId to mark the selection. Choosing a
                        // subject updates subjectId (as a string), subjectName and the tab text,
                        // which the other buttons then send on.
                        CoursePopup coursePopup = new CoursePopup(getActivity(), projectList,subjectId, new CoursePopup.SubjectSelectListener() {
                            @Override
                            public void onSubjectSelected(CourseProlistBean.DataBean.SubjectListBean item) {
                                //科目ID
                                subjectId = item.getS_id()+"";
                                subjectName = item.getS_name();
                                dataTabText.setText(item.getS_name());

                            }
                            @Override
                            public void close() {
                            }
                        });
                        Window window = getActivity().getWindow();
                        View decorView = window.getDecorView();
                        // The popup is anchored to the activity's decor view with Gravity.RIGHT
                        // and zero offsets.
                        coursePopup.showAtLocation(decorView, Gravity.RIGHT,0,0);
                    }
                    break;
                case R.id.rl_chapter:
                    intent = new Intent(getContext(), GlobalActivity.class);
                    // GlobalActivity receives type as an int (1 here, 2 for rl_wrong), while
                    // PreviousPastActivity receives it as a String ("1" or "3"), so each receiver
                    // has to read the matching type.
                    intent.putExtra("type",1);
                    intent.putExtra("mParam1",subjectId);
                    startActivity(intent);
                    break;
                case R.id.rl_collection:
                    intent = new Intent(getContext(), PreviousPastActivity.class);
                    intent.putExtra("type","1");
                    intent.putExtra("sid",subjectId);
                    intent.putExtra("sname",subjectName);
                    startActivity(intent);
                    break;
                case R.id.rl_recode:
                    intent = new Intent(getContext(), PreviousPastActivity.class);
                    intent.putExtra("type","3");
                    intent.putExtra("sid",subjectId);
                    intent.putExtra("sname",subjectName);
                    startActivity(intent);
                    break;
                case R.id.rl_record:
                    // Request code 1003 identifies the result of this launch.
                    startActivityForResult(new Intent(getContext(), DoRecodeActivity.class),1003);
                    break;
                case R.id.rl_wrong:
                    intent = new Intent(getContext(), GlobalActivity.class);
                    intent.putExtra("type",2);
                    intent.putExtra("mParam1",subjectId);
                    startActivity(intent);
                    break;



            }
        }


    }


}
