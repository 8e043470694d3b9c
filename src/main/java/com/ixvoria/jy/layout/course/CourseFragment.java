/*
 * Runs the course home screen: from saved preferences it either opens interest selection, shows a
 * contact hint for buying courses, or loads the project list and then the classes of one subject.
 * Control runs from refreshViewState to loadProjects, which uses the cached project JSON or asks
 * the presenter. It then goes to applyProjectList, which picks a project and its first subject,
 * saves the project id and name, and calls loadSubjects. Presenter replies arrive in onScuess,
 * split by bean type, or in onFaile. The fields projectList, subjectList and selectedSubjectId are
 * shared by these steps and by the subject popup. The presenter is created in initData, and every
 * request goes through it.
 */
package com.ixvoria.jy.layout.course;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.vod.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixvoria.jy.adapter.course.CourseTabAdapter;
import com.ixvoria.jy.base.BaseFragment;
import com.ixvoria.jy.base.Constants;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.bean.course.ClassBean;
import com.ixvoria.jy.bean.course.ClassComparator;
import com.ixvoria.jy.bean.course.CourseProlistBean;
import com.ixvoria.jy.bean.course.EstAddBean;
import com.ixvoria.jy.layout.login.InterestedActivity;
import com.ixvoria.jy.layout.login.LoginActivity;

import app.presenter.CoursePresenter;
import app.util.ToastUtil;
import app.util.GsonUtils;
import app.util.NetworkUtils;
import app.util.SpUtils;
import app.ui.popup.CoursePopup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class CourseFragment extends BaseFragment<CoursePresenter> implements IView {
    @BindView(R.id.tvCourseSelect)
    public TextView tvCourseSelect;
    @BindView(R.id.imgbtn)
    public ImageView imgbtn;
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
    @BindView(R.id.ll_main)
    public LinearLayout llMain;
    @BindView(R.id.foot)
    public ClassicsFooter foot;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;//下拉刷新和加载更多
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    /**
     * Subject id as a string, sent as "s_id" by loadSubjects; applyProjectList sets it to the
     * first listed subject, and the subject popup replaces it.
     */
    public String selectedSubjectId;
    /**
     * Project list from the cache or the server; the subject popup opens only when this is
     * non-null.
     */
    public List<CourseProlistBean.DataBean> projectList;
    /**
     * Copied subjects of the first project whose name matches the chosen project; applyProjectList
     * uses it to test membership and to fill the subject choices.
     */
    public List<CourseProlistBean.DataBean.SubjectListBean> subjectList;
    public CourseTabAdapter tabAdapter;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_course;
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void initData() {
        //显示加载框
        showLoading();
        //初始化当前CoursePresenter
        basePresenter = new CoursePresenter(this);
        //设置底部没有更多数据时的提示文字
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了～";
        // The footer text above is a static field, so it applies to every ClassicsFooter; load
        // more is then turned off and the footer marked as having no more data, leaving pull-down
        // refresh as the only gesture.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.finishLoadMoreWithNoMoreData();
        //两秒后刷新页面状态
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //视图已销毁时不处理
                if (mRecyclerView == null) {
                    return;
                }
                //post( Runable)  在Looper里面增加消息，延迟执行
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The field is read through CourseFragment.this because the callback
                        // parameter has the same name, and it is null-checked because the views
                        // can be unbound during the 2000 ms delay.
                        if (CourseFragment.this.refreshLayout == null) {
                            return;
                        }
                        refreshViewState();
                        // This is the layout passed to onRefresh, which ends its refresh animation
                        // after the state reload has started.
                        refreshLayout.finishRefresh();
                    }
                }, 2000);
            }
        });
    }

    /**
     * Sends the saved token as the Authorization header and selectedSubjectId as "s_id"; the
     * answer comes back through onScuess or onFaile.
     */
    public void loadSubjects() {
        //用户的token
        String token = SpUtils.getInstance(getActivity()).getString(Constants.token);
        HashMap<String, Object> headMap = new HashMap<>();
        headMap.put("Authorization", token);
        HashMap<String, Object> param = new HashMap<>();
        param.put("s_id", selectedSubjectId);
        //调用 CoursePresenter 里面的方法，去查询课程列表
        basePresenter.loadCourseContent(headMap, param);
    }

    /**
     * Three outcomes: no saved interests opens InterestedActivity with type 1; a student ("is_stu"
     * equal to "1") shows the main list and loads projects; anyone else gets the contact hint in
     * place of the list.
     */
    public void refreshViewState() {
        String likeList = SpUtils.getInstance(getContext()).getString("like_list");
        //判断兴趣列表是否为空，为空则进入兴趣列表
        if (TextUtils.isEmpty(likeList)) {
            Intent intent = new Intent(getContext(), InterestedActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
        } else {
            //如果为学生
            if (SpUtils.getInstance(getActivity()).getString("is_stu").equals("1")) {
                //课程列表可见且进行加载
                llMain.setVisibility(View.VISIBLE);
                netLin.setVisibility(View.GONE);
                //加载课程列表
                loadProjects();
            } else { //如果不是学生
                //提示用户联系
                dismissLoading();
                // The hint fills textOne and hides textTwo, and the main list is swapped for the
                // hint panel.
                showContactHint();
                llMain.setVisibility(View.GONE);
                netLin.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Once applyProjectList has written the cache key, later calls parse the cached JSON and skip
     * the presenter request.
     */
    public final void loadProjects() {
        //加载课程表
        String string = SpUtils.getInstance(getContext()).getString(Constants.PROJECTLIST);
        if (!TextUtils.isEmpty(string)) {
            //之前加载过课程表
            projectList = GsonUtils.fromJsonList(string, CourseProlistBean.DataBean.class);
            applyProjectList(projectList);
        } else {
            //利用 CoursePresenter 去加载课程表
            basePresenter.loadCourseList(returnToken(getActivity()));
        }
    }

    /**
     * Picks the project and its subject choices, then loads the first subject. Example: saved
     * projectId "7" matches a project with id 7 named "A". Its name is saved, and subjectList
     * becomes a copy of the subjects of the first project named "A". Each subject of project 7 is
     * then checked against that copy. If all match, the choices are the copied subjects. If one is
     * missing, the first project in the list is used and saved in its place. With no saved id, the
     * first project is used directly. If the saved id matches no project, the choices stay empty
     * and nothing is loaded.
     */
    public final void applyProjectList(List<CourseProlistBean.DataBean> list) {
        List<String> spinner_name = new ArrayList<>();
        List<String> spinner_value = new ArrayList<>();
        // The list is written back to the cache even when it was just read from there, so the
        // cache always holds the list last applied.
        String json = GsonUtils.toJson(list);
        //向本地放入课程表
        SpUtils.getInstance(getContext()).putString(Constants.PROJECTLIST, json);
        //判断本地是否保存过项目id，如果没有就使用第一个项目
        String projectId = SpUtils.getInstance(getContext()).getString(Constants.projectId);
        //如果之前保存过
        if (!TextUtils.isEmpty(projectId)) {
            for (int i = 0; i < list.size(); i++) {
                if (projectId.equals(list.get(i).getId() + "")) {
                    CourseProlistBean.DataBean dataBean = list.get(i);
                    String name = dataBean.getName();//这里获取name
                    SpUtils.getInstance(getContext()).putString(Constants.projectName, name);//存入本地
                    SpUtils.getInstance(getContext()).putString(Constants.downloadingProName, name);
                    //该项目下的科目列表
                    List<CourseProlistBean.DataBean.SubjectListBean> subject_list = dataBean.getSubject_list();
                    // The first project with the same name may be an earlier entry than the one
                    // matched by id, so its subjects can differ from subject_list.
                    for (int j = 0; j < list.size(); j++) {
                        CourseProlistBean.DataBean dataBeana = list.get(j);
                        //同名项目下的科目列表
                        List<CourseProlistBean.DataBean.SubjectListBean> subject = list.get(j).getSubject_list();
                        if (name.equals(list.get(j).getName())) {
                            subjectList = new ArrayList<>();
                            //复制一份科目列表
                            for (int k = 0; k < subject.size(); k++) {
                                CourseProlistBean.DataBean.SubjectListBean subjectListBean = new CourseProlistBean.DataBean.SubjectListBean();
                                subjectListBean.setS_name(subject.get(k).getS_name());
                                subjectListBean.setS_id(subject.get(k).getS_id());
                                subjectListBean.setS_pid(subject.get(k).getS_pid());
                                subjectList.add(subjectListBean);
                            }
                            break;
                        }
                    }
                    // Each subject found in the copy refills the choices from the whole copy; the
                    // first missing subject switches to the first project and ends the loop.
                    for (int l = 0; l < subject_list.size(); l++) {
                        String s_name = subject_list.get(l).getS_name();
                        String s_id = subject_list.get(l).getS_id() + "";
                        if (containsSubjectName(subjectList, s_name)) {
                            spinner_name.clear();
                            spinner_value.clear();
                            for (int i1 = 0; i1 < subjectList.size(); i1++) {
                                spinner_name.add(subjectList.get(i1).getS_name());
                                spinner_value.add(subjectList.get(i1).getS_id() + "");
                            }
                        } else {
                            //科目不在列表中时，改用第一个项目
                            CourseProlistBean.DataBean dataBeana = list.get(0);
                            List<CourseProlistBean.DataBean.SubjectListBean> subject = list.get(0).getSubject_list();
                            int id = list.get(0).getId();
                            String name1 = list.get(0).getName();
                            spinner_name.clear();
                            spinner_value.clear();
                            for (int i1 = 0; i1 < subject.size(); i1++) {
                                spinner_name.add(subject.get(i1).getS_name());
                                spinner_value.add(subject.get(i1).getS_id() + "");
                            }
                            SpUtils.getInstance(getContext()).putString(Constants.projectName, name1);
                            SpUtils.getInstance(getContext()).putString(Constants.downloadingProName, name1);
                            SpUtils.getInstance(getContext()).putString(Constants.projectId, id + "");
                            SpUtils.getInstance(getContext()).putString(Constants.downloadingProId, id + "");
                            break;
                        }
                    }
                    break;
                }
            }
        } else {
            // With no saved project id, the first project becomes the saved choice and all of its
            // subjects become the choices.
            CourseProlistBean.DataBean dataBeana = list.get(0);
            int id = list.get(0).getId();
            SpUtils.getInstance(getContext()).putString(Constants.projectId, id + "");
            SpUtils.getInstance(getContext()).putString(Constants.downloadingProId, id + "");
            String name1 = list.get(0).getName();
            SpUtils.getInstance(getContext()).putString(Constants.projectName, name1);
            SpUtils.getInstance(getContext()).putString(Constants.downloadingProName, name1);
            List<CourseProlistBean.DataBean.SubjectListBean> subject = list.get(0).getSubject_list();
            //遍历值填充List
            for (int i1 = 0; i1 < subject.size(); i1++) {
                spinner_name.add(subject.get(i1).getS_name());
                spinner_value.add(subject.get(i1).getS_id() + "");
            }
        }
        //当课选择列表填充完后，填充课选择
        if (spinner_name.size() > 0 && spinner_value.size() > 0) {
            // The first choice becomes the selected subject and label, and its classes are
            // requested.
            selectedSubjectId = spinner_value.get(0);
            tvCourseSelect.setText(spinner_name.get(0));
            loadSubjects();
        }
    }

    /**
     * Returns false for a null list; otherwise it compares s_name values with List.contains, so
     * the match is exact and case-sensitive.
     */
    public static boolean containsSubjectName(List<CourseProlistBean.DataBean.SubjectListBean> subjectList, String name) {
        List<String> subjectNames = new ArrayList<>();
        if (subjectList != null) {
            for (int i = 0; i < subjectList.size(); i++) {
                subjectNames.add(subjectList.get(i).getS_name());
            }
            return subjectNames.contains(name);
        } else {
            return false;
        }
    }

    /**
     * The loading dialog is dismissed before the null check, so it closes even when the views are
     * already unbound.
     */
    public void showNetworkError() {
        //关闭加载框
        dismissLoading();
        //视图已销毁时不处理
        if (llMain == null) {
            return;
        }
        //设置可见性
        llMain.setVisibility(View.GONE);
        netLin.setVisibility(View.VISIBLE);
        textOne.setVisibility(View.VISIBLE);
        textTwo.setVisibility(View.VISIBLE);
        retry.setVisibility(View.VISIBLE);
        // Connectivity picks the page: offline shows the net image with a network message, and
        // online shows the error image with a load-failure message and a retry prompt.
        boolean b = NetworkUtils.isNetworkConnected(getContext());
        imgNet.setBackground(getResources().getDrawable(!b ? R.mipmap.net : R.mipmap.img_online_error));
        textOne.setText(!b ? "您的网络好像出现了点问题" : "数据加载失败");
        textTwo.setText(!b ? "点击按钮再试一下吧!" : "请点击重试");
    }

    /**
     * The prefix before Constants.PHONE is 9 characters long, so both spans at index 9 cover just
     * the phone number. Callers hide the main list themselves.
     */
    @SuppressLint("ResourceAsColor")
    public void showContactHint() {
        imgNet.setBackgroundResource(R.mipmap.img_online_error);
        String s = "若需购买课程,联系" + Constants.PHONE;
        SpannableStringBuilder spannableString = new SpannableStringBuilder(s);
        //设置电话号码部分的颜色
        spannableString.setSpan(
                new ForegroundColorSpan(Color.parseColor("#4972FF")),
                9, s.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets the ClickableSpan receive taps in a plain TextView.
        textOne.setMovementMethod(LinkMovementMethod.getInstance());
        //点击跳转拨打电话
        spannableString.setSpan(
                new PhoneClickSpan(),
                9,
                s.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textOne.setText(spannableString);
        // 这里设置点击某一段文字后的背景色
        textOne.setHighlightColor(ContextCompat.
                getColor(Objects.requireNonNull(getContext()), R.color.theme_highlight));
        // Only textOne carries the hint, so the second line is hidden.
        textTwo.setVisibility(View.GONE);
    }

    /**
     * Every resume reruns refreshViewState, so returning from interest selection or login reloads
     * the screen. For students, a loadEstAdd request is also made, but its EstAddBean reply has an
     * empty branch in onScuess.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (SpUtils.getInstance(getContext()).getString("is_stu").equals("1")) {
            basePresenter.loadEstAdd(returnToken(getActivity()));
        }
        refreshViewState();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Dispatches on the reply type. A CourseProlistBean with negative error_code opens
     * LoginActivity and finishes the host activity, and the rest of the method still runs. err 0
     * with a non-empty list applies it, an empty list shows the contact hint, and a null list does
     * nothing. Any other err shows msg as a toast.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onScuess(Object data) {
        //关闭加载框
        dismissLoading();
        //如果获取到了项目列表
        if (data instanceof CourseProlistBean) {
            CourseProlistBean bean = (CourseProlistBean) data;
            //获取错误码
            int err = bean.getErr();
            //获取课程msg
            String msg = bean.getMsg();
            if (bean.getError_code() < 0) {
                startActivity(new Intent(getContext(), LoginActivity.class));
                getActivity().finish();
            }
            //如果标识符没问题
            if (err == 0) {
                //获取课程以及课程内小科目
                projectList = bean.getData();
                if (projectList != null) {
                    //如果课程列表大于零
                    if (projectList.size() > 0) {
                        //将每次重新加载的课程名字对应的课程显示出来
                        applyProjectList(projectList);
                    } else {
                        //否则提示用户联系购买
                        llMain.setVisibility(View.GONE);
                        netLin.setVisibility(View.VISIBLE);
                        showContactHint();
                    }
                }
            } else {
                ToastUtil.showToast(getContext(), msg);
            }
        } else if (data instanceof ClassBean) {
            // For a ClassBean, a nonzero err, null data, unbound views or an empty class list each
            // lead to showNetworkError.
            ClassBean bean = (ClassBean) data;
            if (bean.getErr() == 0) {
                //获取课程内容
                ClassBean.DataBean dataBean = bean.getData();
                List<ClassBean.Data1Bean> data1 = bean.getData1();
                if (dataBean != null) {
                    //获取课程内容列表
                    List<ClassBean.DataBean.ListBean> classList = dataBean.getList();
                    if (mRecyclerView != null) {
                        if (classList != null && classList.size() > 0) {
                            //加载课程布局
                            llMain.setVisibility(View.VISIBLE);
                            netLin.setVisibility(View.GONE);
                            //按ClassComparator排序
                            Collections.sort(classList, new ClassComparator());
                            // A new adapter replaces the old one on every reply, and data1 is
                            // passed through to it as extra data.
                            tabAdapter = new CourseTabAdapter(classList, getActivity(), data1);
                            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            mRecyclerView.setAdapter(tabAdapter);
                            tabAdapter.setOnItemClickListener(new CourseTabAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    // The item's fields are read from the sorted list at the
                                    // clicked position. A nonzero s_year is prefixed to the name:
                                    // s_year 5 and s_name "Math" give "5Math".
                                    int stype = classList.get(position).getS_typ();
                                    int s_id = classList.get(position).getS_id();
                                    int s_year = classList.get(position).getS_year();
                                    String s_name = classList.get(position).getS_name();
                                    String s_class_url = classList.get(position).getS_class_url();
                                    if (s_year != 0) {
                                        s_name = s_year + s_name;
                                    }
                                    // These values are saved before the type check, so they are
                                    // written even for types that open nothing.
                                    SpUtils.getInstance(getContext()).putString("courseId", s_id + "");
                                    SpUtils.getInstance(getContext()).putString(Constants.DOWNYEAR, s_year + "");
                                    SpUtils.getInstance(getContext()).putString("class_url", s_class_url);
                                    Intent intent = null;
                                    // Type 2 opens LiveLessonActivity. Type 1 also saves the
                                    // subject id and opens CourseListActivity with the year. Any
                                    // other type returns without starting an activity.
                                    if (stype == 2) { //如果是直播
                                        intent = new Intent(getContext(), LiveLessonActivity.class);
                                        intent.putExtra("s_id", s_id + "");
                                        intent.putExtra("s_name", s_name);
                                    } else if (stype == 1) { //如果是课程
                                        SpUtils.getInstance(getContext()).putString(Constants.subjectId, s_id + "");
                                        intent = new Intent(getContext(), CourseListActivity.class);
                                        intent.putExtra("stype", 1);
                                        intent.putExtra("s_id", s_id + "");
                                        intent.putExtra("s_name", s_name);
                                        intent.putExtra("years", s_year);
                                    } else {
                                        return;
                                    }
                                    startActivity(intent);
                                }
                            });
                            //滑动监听事件
                            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                @Override
                                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                                    super.onScrollStateChanged(recyclerView, newState);
                                    // The cast holds because a LinearLayoutManager was set just
                                    // above.
                                    int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                                    // When scrolling stops away from the top, the back-to-top
                                    // arrow is shown, and at the top it is hidden. It is hidden
                                    // while dragging, and other states leave it as it is.
                                    switch (newState) {
                                        case RecyclerView.SCROLL_STATE_IDLE:
                                            if (firstVisibleItemPosition != 0)
                                                //显示向上的箭头
                                                imgbtn.setVisibility(View.VISIBLE);
                                            else
                                                imgbtn.setVisibility(View.GONE);
                                            break;
                                        case RecyclerView.SCROLL_STATE_DRAGGING:
                                            imgbtn.setVisibility(View.GONE);
                                            break;
                                    }
                                }
                            });
                        } else {
                            showNetworkError();
                        }
                    } else {
                        showNetworkError();
                    }
                } else {
                    showNetworkError();
                }
            } else {
                showNetworkError();
            }
        } else if (data instanceof EstAddBean) {
        }
    }

    /**
     * Every failure message is ignored; the error page chooses its text from connectivity alone.
     */
    @Override
    public void onFaile(String msg) {
        showNetworkError();
    }

    @OnClick({R.id.tvCourseSelect, R.id.imgbtn, R.id.retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCourseSelect:
                //课程选择框
                if (projectList != null) {
                    // The popup gets the full project list and the current subject id. A selection
                    // updates the id and label and reloads the classes; close does nothing.
                    CoursePopup popup = new CoursePopup(getActivity(), projectList, selectedSubjectId, new CoursePopup.SubjectSelectListener() {
                        @Override
                        public void onSubjectSelected(CourseProlistBean.DataBean.SubjectListBean data) {
                            selectedSubjectId = data.getS_id() + "";
                            tvCourseSelect.setText(data.getS_name());
                            //重新加载课程
                            loadSubjects();
                        }

                        @Override
                        public void close() {

                        }
                    });
                    //从右侧弹出科目选择框
                    popup.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.RIGHT, 0, 0);
                }
                break;
            case R.id.imgbtn:
                //平滑滚动到顶部
                mRecyclerView.smoothScrollToPosition(0);
                break;
            // Retry shows the loading dialog again and reruns the full state check rather than
            // just the last request.
            case R.id.retry:
                showLoading();
                refreshViewState();
                break;
        }
    }

    /**
     * The empty updateDrawState leaves the paint as it is, so the text gets no link underline or
     * link colour and keeps the blue set by the ForegroundColorSpan.
     */
    public class PhoneClickSpan extends ClickableSpan {

        @Override
        public void onClick(@NonNull View view) {
            Intent intent = new Intent();
            // ACTION_DIAL opens the dialer with the number filled in; the user still has to place
            // the call.
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + Constants.PHONE));
            startActivity(intent);

        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {

        }
    }
}
