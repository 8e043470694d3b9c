/*
 * Runs the home tab: it reads saved values to decide between a purchase hint and the playback
 * content, and loads that content through CoursePresenter2. The presenter answers through
 * onScuess, which picks its branch by the type of the result: date-grouped live sessions for tab
 * 1, playback courses for tab 2, the project list, teachers, the evaluation check and the comment
 * reply. The click handler, the load-more listener and the response handler all share page,
 * tabType and currentTab, and the result branches show or hide the list, the empty view and the
 * error view. A separate path offers a cached app update, downloads the APK with OkHttp into app
 * external storage and hands it to the package installer. Another chain runs from the teacher list
 * to loadFrame and, when the server says so, to an evaluation dialog whose result goes out as a
 * comment.
 */
package com.ixvoria.jy.layout.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.vod.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.ixvoria.jy.adapter.live.LivePlaybackCourseAdapter;
import com.ixvoria.jy.adapter.live.LivePlaybackTimeAdapter;
import com.ixvoria.jy.adapter.topic.EvaluateTypeAdapter;
import com.ixvoria.jy.base.BaseFragment;
import com.ixvoria.jy.base.Constants;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.bean.course.TeacherBean;
import com.ixvoria.jy.bean.home.FrameBean;
import com.ixvoria.jy.bean.home.ProjectBean;
import com.ixvoria.jy.bean.home.UpdateBean;
import com.ixvoria.jy.bean.live.LiveStreamBean;
import com.ixvoria.jy.bean.live.LiveStreamListBean;
import com.ixvoria.jy.bean.live.PlaybackCourseBean;
import com.ixvoria.jy.bean.login.RegistBean;
import com.ixvoria.jy.layout.GlobalActivity;
import com.ixvoria.jy.layout.course.CourseListActivity;

import app.presenter.CoursePresenter2;
import app.util.DateUtil;
import app.util.GsonUtils;
import app.util.NetworkUtils;
import app.util.ReflectUtils;
import app.util.SpUtils;
import app.util.ViewUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Implements IView so the presenter can send every result to onScuess and every failure to
 * onFaile; initData assigns basePresenter a CoursePresenter2 before it sends any request.
 */
public class OneFragment extends BaseFragment<CoursePresenter2> implements IView {
    @BindView(R.id.tv_index_check)
    public TextView tvIndexCheck;

    @BindView(R.id.tv_index_check1)
    public TextView tvIndexCheck1;

    @BindView(R.id.course_record_refresh_layout)
    public SmartRefreshLayout courseRecordRefreshLayout;

    @BindView(R.id.text_two)
    public TextView textTwo;

    @BindView(R.id.distance_text)
    public TextView distanceText;

    @BindView(R.id.text_one)
    public TextView textOne;
    @BindView(R.id.img_net)
    public ImageView imgNet;
    @BindView(R.id.net_lin)
    public LinearLayout netLin;
    @BindView(R.id.retry)
    public TextView retry;

    @BindView(R.id.course_record_recycler_view)
    public RecyclerView courseRecordRecyclerView;

    @BindView(R.id.re_topic)
    public RelativeLayout reTopic;

    @BindView(R.id.scrall)
    public NestedScrollView scrll;

    @BindView(R.id.course_record_foot)
    public ClassicsFooter courseRecordFoot;

    @BindView(R.id.lin_NoData)
    public LinearLayout linNoData;

    @BindView(R.id.sign_in_at)
    public LinearLayout dataTabTextEl;

    @BindView(R.id.no_question_img)
    public ImageView noQuestionImg;

    @BindView(R.id.no_question)
    public TextView noQuestion;

    /**
     * One-based page index sent as "page". Load-more increments it, a tab switch and retry reset
     * it to 1, and a playback response treats page 1 as a fresh list.
     */
    public int page = 1;

    /**
     * tabType is the tab the user last picked and currentTab is the tab whose data is loaded;
     * loadPlaybackData compares them to detect a switch. Value 1 means sessions grouped by date
     * and 2 means playback courses.
     */
    public int tabType = 1;
    public int currentTab = 1;

    public EvaluateTypeAdapter evaluateAdapter;

    /**
     * commType is always sent as 1. scoreType 0 means no rating is chosen, otherwise it is 1 to 5
     * from the dialog. These values and commentText go into submitEvaluation.
     */
    public int commType = 1;
    public int scoreType = 0;
    public String commentText = "";
    /**
     * Set to 1 by skip and to 2 by submit; only 1 suppresses the server message toast in the
     * RegistBean branch.
     */
    public int evaluateState = 0;

    /**
     * Filled from the first entry of the teacher list. The uid and name go into the evaluation
     * payload, and the account name appears in the dialog prompt.
     */
    public int teacherUid;
    public String teacherName;
    public String teacherAccount;

    /**
     * Collects the sessions from every page loaded on tab 1; each response regroups the whole
     * list, not just the new page.
     */
    public List<LiveStreamBean.DataBean.ListBean> liveStreamList;
    public LivePlaybackTimeAdapter timeAdapter;
    /**
     * Once courseAdapter exists, returning to tab 2 reattaches it and sends no new request, so the
     * course list is fetched once per fragment instance.
     */
    public List<PlaybackCourseBean.DataBean> playbackCourses;
    public LivePlaybackCourseAdapter courseAdapter;
    public String evaluateLabel;
    /**
     * Built once in initData from the token saved at that moment. Playback requests use this map,
     * while teacher, topic, frame and comment calls read returnToken each time.
     */
    public Map<String, Object> authHeaders;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_one;
    }

    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initView(View view) {
    }

    /**
     * Saves the course URL under "class_url" and opens CourseListActivity in stype 2. s_name joins
     * the year and kname with no separator, e.g. s_year 5 and kname "A" give "5A".
     */
    private void openCourse(PlaybackCourseBean.DataBean.CitemsBean playbackCourse, int position){
        int cid = playbackCourse.getCid();
        int s_year = playbackCourse.getS_year();
        String stu_uname = playbackCourse.getCourse_url();
        SpUtils.getInstance(getContext()).putString("class_url",stu_uname);
        String kname = playbackCourse.getKname();
        Intent intent = new Intent(getContext(),CourseListActivity.class);
        intent.putExtra("stype",2);
        intent.putExtra("s_id", ""+cid);
        intent.putExtra("s_name", ""+s_year+kname);
        intent.putExtra("years", s_year);
        startActivity(intent);
    }

    @Override
    public void initData() {
        // The playback requests send this map as headers, so the saved token must exist before
        // initData runs or "Authorization" carries whatever getString returns for a missing key.
        authHeaders = new HashMap<>();
        String token = SpUtils.getInstance(getContext()).getString(Constants.token);
        authHeaders.put("Authorization", token);

        liveStreamList = new ArrayList<>();
        basePresenter = new CoursePresenter2(this);
        // 设置刷新监听器
        courseRecordRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // 延迟两秒后加载下一页
                courseRecordRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The delayed runnable can fire after the bound views are gone; this check
                        // stops it from advancing page or requesting.
                        if (courseRecordRefreshLayout == null) return;
                        page ++;
                        loadPlaybackData();
                        // finishLoadMore is called right after the request is sent, so the footer
                        // stops before the response arrives; a short page later switches it to the
                        // no-more-data state.
                        courseRecordRefreshLayout.finishLoadMore();
                    }
                }, 2000);
            }
        });

        // This is a static field, so the text applies to every ClassicsFooter in the process, not
        // only this one.
        ClassicsFooter.REFRESH_FOOTER_NOTHING="没有更多了～";
        String update = SpUtils.getInstance(getContext()).getString("update");
        String updatUrl = SpUtils.getInstance(getContext()).getString("highVersionsUrl");
        String result = SpUtils.getInstance(getContext()).getString(Constants.UPDATEANDROID);
        // A non-empty "update" value means update info is cached: the dialog appears only when
        // that value parses below zero and the cached InfoBean has needUpdate 1. An empty value
        // sends a fresh checkVersion instead.
        if(!TextUtils.isEmpty(update)){
            if (!TextUtils.isEmpty(result)) {
                UpdateBean.InfoBean infoBean = GsonUtils.fromJson(result, UpdateBean.InfoBean.class);
                if(infoBean!=null){
                    int needUpdate = infoBean.getNeedUpdate();
                    int mustUpdate = infoBean.getMustUpdate();
                    String updateContent = infoBean.getUpdateContent();
                    String highVer = infoBean.getHighVer();
                    // Integer.valueOf throws NumberFormatException when the saved value is not a
                    // whole number, so "update" must hold digits with an optional sign.
                    int mUpdate = Integer.valueOf(update);
                    if (mUpdate < 0 && needUpdate == 1) {
                        // 发现新版本
                        showUpdateDialog(updatUrl,updateContent,mustUpdate,highVer);
                    }
                }
            }
        }else {
            basePresenter.checkVersion();
        }
        String isStu = SpUtils.getInstance(getContext()).getString("is_stu");
        // An empty is_stu and the value "2" both lead to the same view, with the purchase hint and
        // dial link; any other value loads playback, teachers and topics.
        if(TextUtils.isEmpty(isStu)){
            //提示需要购买
            reTopic.setVisibility(View.GONE);
            netLin.setVisibility(View.VISIBLE);
            imgNet.setBackground(Objects.requireNonNull(getContext()).getResources().getDrawable(R.drawable.no_stu));
            textOne.setText("仅对学员开放");
            showPurchaseHint();
        } else if (!TextUtils.isEmpty(isStu)&&isStu.equals("2")) {
            //提示需要购买
            reTopic.setVisibility(View.GONE);
            netLin.setVisibility(View.VISIBLE);
            imgNet.setBackground(Objects.requireNonNull(getContext()).getResources().getDrawable(R.drawable.no_stu));
            textOne.setText("仅对学员开放");
            showPurchaseHint();
        }else {
            //有权限则加载数据
            loadPlaybackData();
            // Teacher and topic requests pass returnToken instead of authHeaders. The teacher
            // reply continues the chain to loadFrame in onScuess.
            basePresenter.loadTeachers(returnToken(getActivity()));
            basePresenter.loadTopics(returnToken(getActivity()));
        }
    }
    /**
     * 下载
     *
     * @param downloadUrl 下载链接
     */
    public final void downloadApk(String downloadUrl, ProgressBar progressBar, AlertDialog alertDialog) {
        //  创建OkHttpClient对象
        OkHttpClient httpClient = new OkHttpClient.Builder().build();
        //  创建Request对象
        Request request = new Request.Builder()
                .url(downloadUrl)  //  请求的url
                .get()            //  默认就是GET请求，可以不写
                .build();
        // enqueue runs the call on OkHttp's worker threads, which is why every view update below
        // goes through post or runOnUiThread.
        Call call = httpClient.newCall(request);
        call.enqueue(new Callback() {
            // 下载文件的总大小
            public long contentLength;

            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // the dialog stays for its retry button; the spinner gives way to the failure
                progressBar.post(()->{
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(progressBar.getContext(),"下载失败，请稍后重试",Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // A non-2xx status closes the response and takes the same path as a network
                // failure: the spinner is hidden, a toast is shown and the dialog stays open.
                if (!response.isSuccessful()) {
                    response.close();
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // 获取响应体
                ResponseBody body = response.body();
                // 使用IO流写入文件  获取文件流
                InputStream inputStream = body.byteStream();
                byte[] bytes = new byte[1024];
                // 读取出来的长度
                int len = 0;
                // 当前读取的位置  用于计算进度
                int onLength = 0;
                // 文件名取url的最后一段
                String[] split = downloadUrl.split("/");
                if (!Objects.isNull(split)) {
                    // The file name is the text after the last "/", e.g. ".../files/app.apk" gives
                    // "app.apk".
                    String fileName = split[split.length-1];

                    String sDStateString = Environment.getExternalStorageState();
                    boolean sDStateBoolean = sDStateString.equals(Environment.MEDIA_MOUNTED);
                    // The file is written only while external storage is mounted; otherwise
                    // nothing is saved and the dialog stays as it is.
                    if (sDStateBoolean) {
                        // 存在应用的外部文件目录
                        File uri = getActivity().getExternalFilesDir("");
                        File file = new File(uri,fileName);

                        getActivity().runOnUiThread(()-> contentLength = body.contentLength());

                        // FileOutputStream truncates an existing file with the same name, so a
                        // repeat download replaces the earlier APK.
                        FileOutputStream fileOutputStream = new FileOutputStream(file);
                        // Each read appends up to 1024 bytes and recomputes the percentage from
                        // the running total, e.g. 512 of 2048 bytes gives 25.
                        while ((len = inputStream.read(bytes)) != -1) {
                            // 写入数据
                            fileOutputStream.write(bytes,0,len);
                            // 累计  当前下载的文件大小
                            onLength +=len;
                            // 目前进度
                            int progress = (int) (onLength * 1.0f / contentLength * 100);
                            if (progressBar != null) {
                                progressBar.setProgress(progress);
                            }

                        }

                        fileOutputStream.close();
                        inputStream.close();
                        // Runs on the main thread after both streams are closed. It hides the
                        // progress bar, dismisses the update dialog and then starts the installer.
                        getActivity().runOnUiThread(()->{
                            if (progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                                alertDialog.dismiss();
                            }
                            // createInstallIntent returns null when the file is missing, and this
                            // line passes its result straight to startActivity.
                            Intent install = ApkInstallHelper.createInstallIntent(getActivity(), file.getAbsolutePath());
                            getActivity().startActivity(install);
                        });
                    }
                }
            }
        });
    }

    /**
     * 显示无数据提示
     */
    public void showNoData() {
        // Hides the whole refresh container, list included, and shows the empty view; a successful
        // result must set both visibilities back.
        courseRecordRefreshLayout.setVisibility(View.GONE);
        linNoData.setVisibility(View.VISIBLE);
    }

    /**
     * 显示网络错误提示
     */
    public void showNetworkError() {
        // Picks the image and wording by connectivity: with no connection it shows the no-network
        // image, otherwise a generic load failure. Either way it offers the retry button and hides
        // reTopic.
        boolean isNetConnect = NetworkUtils.isNetworkConnected(Objects.requireNonNull(getContext()));
        dismissLoading();
        imgNet.setBackground(getResources().getDrawable(!isNetConnect ? R.drawable.no_net : R.drawable.net));
        textOne.setText(!isNetConnect ? "您的网络好像出现了点问题" : "数据加载失败");
        textTwo.setText(!isNetConnect ? "点击按钮再试一下吧!" : "请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        reTopic.setVisibility(View.GONE);
    }

    /**
     * 加载回放数据
     */
    public void loadPlaybackData() {
        // 切换了标签则从第一页开始
        if (currentTab != tabType) {
            // A tab switch starts again at page 1. Going to tab 1 drops timeAdapter so the next
            // response builds a new one; going to tab 2 reattaches any cached course adapter.
            page=1;
            currentTab = tabType;
            if (currentTab == 1) {
                timeAdapter=null;
            } else if (currentTab == 2) {
                if (courseAdapter != null) {
                    courseRecordRecyclerView.setAdapter(courseAdapter);
                }
            }
        }
        // Only tab 1 uses these paging parameters; the course request for tab 2 takes the headers
        // alone.
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("count", "10");

        if (currentTab == 1) {
            basePresenter.postPlayback(this.authHeaders, params);
        } else if (currentTab == 2) {
            // A cached course adapter means the list is already shown, so the request is skipped;
            // retry on tab 2 therefore does nothing once courses are loaded.
            if (courseAdapter != null) {
                return;
            }
            basePresenter.loadPlaybackCourse(this.authHeaders);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onScuess(Object data) {
        // Every presenter result comes here. The loading indicator is closed first, then the
        // branch is chosen with instanceof on the result type.
        dismissLoading();
        if (data instanceof ProjectBean) {
            ProjectBean projectBean = (ProjectBean) data;
            int err = projectBean.getErr();
            if (err == 0) {
                ProjectBean.DataBean response = projectBean.getData();
                GsonUtils.toJson(response);
                if(!Objects.isNull(response)){
                    response.getFist_topic();
                    List<ProjectBean.DataBean.TprojListBean> tprojList = response.getTproj_list();
                    if(!Objects.isNull(tprojList)&&tprojList.size()>0){
                        String s = GsonUtils.toJson(tprojList);
                        SpUtils.getInstance(getContext()).putString(Constants.PROJECTLIST,s);
                        // Sets page to 2 and hides the error view after saving the project list as
                        // JSON under PROJECTLIST.
                        page=2;
                        netLin.setVisibility(View.GONE);
                        String s_id = SpUtils.getInstance(getContext()).getString(Constants.projectId);
                        String proName = SpUtils.getInstance(getContext()).getString(Constants.projectName);
                        int exam_at = SpUtils.getInstance(getContext()).getInt(Constants.exam_at);
                        // When no project id and name are saved yet, the first project becomes the
                        // current one and also the downloading project, and its exam_at is saved.
                        if(TextUtils.isEmpty(s_id)&&TextUtils.isEmpty(proName)){
                            String id =""+tprojList.get(0).getId();
                            String name = tprojList.get(0).getName();
                            exam_at = tprojList.get(0).getExam_at();
                            SpUtils.getInstance(getContext()).putString(Constants.projectName,name);
                            SpUtils.getInstance(getContext()).putString(Constants.projectId,id);
                            SpUtils.getInstance(getContext()).putString(Constants.downloadingProId,id);
                            SpUtils.getInstance(getContext()).putString(Constants.downloadingProName,name);
                            SpUtils.getInstance(getContext()).putInt(Constants.exam_at,exam_at);
                        }
                        showExamCountdown(exam_at);
                        return;
                    }
                }
            }
            // Reached when err is not 0, the data is null or the project list is empty.
            showNetworkError();
        } else if (data instanceof LiveStreamBean) {
            LiveStreamBean result = (LiveStreamBean) data;
            int err = result.getErr();
            if (err == 0) {
                List<LiveStreamListBean> allList = new ArrayList<>();
                LiveStreamBean.DataBean dataBean = result.getData();
                if (dataBean != null ) {
                    List<LiveStreamBean.DataBean.ListBean> list = dataBean.getList();
                    // 检查是否到达最后一页
                    if(list!=null){
                        // A page with fewer than 10 items is the last one, matching the "count" of
                        // 10 sent in loadPlaybackData; the footer then stops offering more.
                        if (list.size()  < 10) {
                            courseRecordRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        if(list.size()>0){
                            // Page 1 replaces the collected sessions; any later page is appended
                            // to them.
                            if(liveStreamList!=null&&page==1){
                                liveStreamList.clear();
                            }
                            courseRecordRefreshLayout.setVisibility(View.VISIBLE);
                            linNoData.setVisibility(View.GONE);
                            netLin.setVisibility(View.GONE);
                            liveStreamList.addAll(list);
                            // Builds one entry per session holding only its formatted date; these
                            // entries are the candidates for date groups.
                            for (int i = 0; i < liveStreamList.size(); i++) {
                                LiveStreamListBean liveStreamListBean = new LiveStreamListBean();
                                int live_lat = liveStreamList.get(i).getLive_lat();
                                String formatChineseDate = DateUtil.formatChineseDate(live_lat);
                                liveStreamListBean.setTime(formatChineseDate);
                                allList.add(liveStreamListBean);
                            }
                            // 使用 Set 来存储已经遇到过的元素
                            Set<String> seen = new HashSet<>();
                            // HashSet.add returns false for a date already seen, so only the first
                            // entry per date survives, e.g. three sessions on two distinct dates
                            // give two groups.
                            List<LiveStreamListBean> result1 = new ArrayList<>();
                            for (LiveStreamListBean liveStreamListBean : allList) {
                                // 如果元素不在 Set 中，则将其添加到结果列表中
                                if (seen.add(liveStreamListBean.getTime())) {
                                    result1.add(liveStreamListBean);
                                }
                            }
                            // For each date group, every session with that formatted date is
                            // gathered into a new list, and the group is given its index i as
                            // position.
                            for (int i = 0; i < result1.size(); i++) {
                                String time = result1.get(i).getTime();
                                LiveStreamListBean liveStreamListBean = result1.get(i);
                                List<LiveStreamBean.DataBean.ListBean> list1 = new ArrayList<>();
                                for (int j = 0; j < liveStreamList.size(); j++) {
                                    int live_lat = liveStreamList.get(j).getLive_lat();
                                    String formatChineseDate = DateUtil.formatChineseDate(live_lat);
                                    LiveStreamBean.DataBean.ListBean listBean = liveStreamList.get(j);
                                    if(time.equals(formatChineseDate)){
                                        list1.add(listBean);
                                        liveStreamListBean.setPosition(i);
                                        liveStreamListBean.setList(list1);
                                    }
                                }
                            }
                            // The groups are then passed to ReflectUtils.sortByObj with the field
                            // name "time" and the order "desc".
                            ReflectUtils.sortByObj(result1, "time", "desc");
                            // After page 1 the existing adapter receives the full regrouped list
                            // through setItems. On page 1, or when no adapter exists, a new
                            // adapter and layout manager are installed.
                            if (timeAdapter != null&&page!=1) {
                                if (timeAdapter != null) {
                                    timeAdapter.setItems(result1);
                                }
                            }else {
                                timeAdapter = new LivePlaybackTimeAdapter(result1,getActivity());
                                courseRecordRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                                courseRecordRecyclerView.setAdapter(timeAdapter);
                            }
                            return;
                        }
                    }
                }
                // an empty later page only ends the list; the rows already shown stay
                if(page==1||liveStreamList.isEmpty()){
                    showNoData();
                }
                return;
            }
            showNetworkError();
        }else if (data instanceof PlaybackCourseBean) {
            PlaybackCourseBean result = (PlaybackCourseBean) data;
            int err = result.getErr();
            if (err == 0) {
                List<PlaybackCourseBean.DataBean> list = result.getData();
                if(!Objects.isNull(list)&&list.size()>0){
                    if(playbackCourses!=null){
                        playbackCourses.clear();
                    }
                    playbackCourses = new ArrayList<>();
                    playbackCourses.addAll(list);
                    // With netLin unbound the new course list is still kept in playbackCourses,
                    // but no view is touched.
                    if(netLin == null) {
                        return;
                    }
                    List<PlaybackCourseBean.DataBean> allList = new ArrayList<>();
                    // A course is kept if any of its citems has a non-zero cscount. It is added
                    // once per such item, which the set below collapses.
                    for (int i = 0; i < playbackCourses.size(); i++) {
                        PlaybackCourseBean.DataBean bean = playbackCourses.get(i);
                        List<PlaybackCourseBean.DataBean.CitemsBean> citems = playbackCourses.get(i).getCitems();
                        for (int j = 0; j < citems.size(); j++) {
                            if (citems.get(j).getCscount() != 0) {
                                allList.add(bean);
                            }
                        }
                    }
                    // 使用 Set 来存储已经遇到过的元素
                    Set<PlaybackCourseBean.DataBean> seen = new HashSet<>();
                    // Duplicates are removed by the bean's equals and hashCode while the
                    // first-seen order is kept.
                    List<PlaybackCourseBean.DataBean> result1 = new ArrayList<>();
                    for (PlaybackCourseBean.DataBean bean : allList) {
                        // 如果元素不在 Set 中，则将其添加到结果列表中
                        if (seen.add(bean)) {
                            result1.add(bean);
                        }
                    }
                    if(result1.size()>0){
                        courseRecordRefreshLayout.setVisibility(View.VISIBLE);
                        linNoData.setVisibility(View.GONE);
                        netLin.setVisibility(View.GONE);
                    }else {
                        showNoData();
                    }
                    // The adapter is built even when the filtered list is empty. Clicks on a
                    // course item go to openCourse.
                    courseAdapter = new LivePlaybackCourseAdapter(result1,getActivity());
                    courseRecordRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    courseRecordRecyclerView.setAdapter(courseAdapter);
                    courseAdapter.setOnCitemClickListener(this::openCourse);
                    return;
                }
            }
            // An error code, a null list or an empty list all end in the empty view rather than
            // the network error view.
            showNoData();
        } else if (data instanceof TeacherBean) {
            TeacherBean result = (TeacherBean) data;
            int err = result.getErr();
            if (err == 0) {
                List<TeacherBean.ListBean> list = result.getList();
                if(!Objects.isNull(list)&&list.size()>0){
                    // Only the first teacher is used, and loadFrame is requested only when the
                    // list has entries.
                    teacherUid = list.get(0).getTeac_uid();
                    teacherName = list.get(0).getTeacher_name();
                    teacherAccount = list.get(0).getTeac_u_name();
                    basePresenter.loadFrame(returnToken(getActivity()));
                }
            }
        } else if (data instanceof FrameBean) {
            FrameBean result = (FrameBean) data;
            int err = result.getErr();
            if (err == 0) {
                // A true data flag is the only thing that shows the evaluation dialog.
                boolean data1 = result.isData();
                //display alert
                if (data1) {
                    showEvaluateDialog();
                }
            }
        }else if (data instanceof RegistBean) {
            RegistBean registBean = (RegistBean)data;
            String msg = registBean.getMsg();
            // The reply to postComment: the server message is shown after a real submit, but not
            // after skip.
            if(evaluateState!=1){
                Toast.makeText(getActivity(),msg,Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onFaile(String msg) {
        dismissLoading();
        // A failure can arrive after the views are unbound; with textOne null the error view is
        // not touched.
        if (textOne == null) {
            return;
        }
        showNetworkError();
    }


    /**
     * 显示距离考试的天数
     */
    public final void showExamCountdown(int exam_at) {
        // getDaysRemaining returns a numeric string; "3" shows the three-day message, and any
        // negative value shows that no exam date is published. A non-numeric string makes
        // Integer.valueOf throw.
        String daysRemaining = DateUtil.getDaysRemaining(exam_at);
        Integer integer = Integer.valueOf(daysRemaining);
        if(integer>=0){
            distanceText.setText("距离考试还有"+daysRemaining+"天,加油！");
        }else {
            distanceText.setText("考试时间暂未公布～");
        }
    }

    @SuppressLint("ResourceAsColor")
    public final void showPurchaseHint() {
        String prefix = "若需购买课程,联系 ";
        SpannableStringBuilder spannableString = new SpannableStringBuilder(prefix + Constants.PHONE);
        // 从号码前的空格开始着色并可点击
        int start = prefix.length() - 1;
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#0054A7"));
        spannableString.setSpan(span, start, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod is what makes the ClickableSpan receive taps on textTwo.
        textTwo.setMovementMethod(LinkMovementMethod.getInstance());
        spannableString.setSpan(new DialClickableSpan(), start, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        textTwo.setText(spannableString);
        // A transparent highlight color keeps the tapped span from getting a background when
        // pressed.
        textTwo.setHighlightColor(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.transparent));
    }


    /**
     * Opens the dialer with Constants.PHONE filled in; ACTION_DIAL only pre-fills the number and
     * needs no call permission.
     */
    private class DialClickableSpan extends ClickableSpan {

        @Override
        public void onClick(@NonNull View widget) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + Constants.PHONE));
            startActivity(intent);
        }

        /**
         * The empty override skips ClickableSpan's default underline and link color, so the
         * ForegroundColorSpan color is what shows.
         */
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
        }
    }

    /**
     * 提交评估.
     * 发送评估数据到服务器
     */
    public void submitEvaluation() {
        // Sends the current teacher and rating fields through postComment. The reply arrives as a
        // RegistBean in onScuess.
        HashMap<String, Object> data = new HashMap<>();
        data.put("teach_id", teacherUid);
        data.put("teach_name", teacherName);
        data.put("comm_type", commType);
        data.put("score_type", scoreType);
        data.put("comment", commentText);

        basePresenter.postComment(returnToken(getActivity()), data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @OnClick({R.id.tv_index_check, R.id.tv_index_check_1, R.id.retry})
    public void onViewClicked(View v) {
        // Every handled click returns early when ViewUtils.isClickAllowed reports false.
        if(!ViewUtils.isClickAllowed()){
            return;
        }
        switch (v.getId()) {
            // Selects tab 1 by setting tabType; loadPlaybackData then sees it differs from
            // currentTab and resets paging.
            case R.id.tv_index_check_1:
                //打开回放
                tabType=1;
                tvIndexCheck1.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.item_back1));
                //内容总览
                tvIndexCheck.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.item_back));
                loadPlaybackData();
                break;
            case R.id.tv_index_check:
                //切换
                tabType=2;
                tvIndexCheck.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.item_back1));
                //内容总览
                tvIndexCheck1.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.item_back));
                loadPlaybackData();
                break;
            case R.id.retry:
                // Retry starts again from page 1 of the current tab; on tab 1 the page-1 response
                // clears the collected sessions.
                page=1;
                loadPlaybackData();
                break;
            case R.id.tv_index_search:
                Intent in = new Intent(getContext(), GlobalActivity.class);
                in.putExtra("type", 3);
                startActivity(in);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any loading indicator still showing when the fragment is destroyed.
        dismissLoading();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }



    /**
     * 显示评估对话框.
     * 向用户显示一个对话框，允许他们对讲师进行评分和提交评论
     */
    @SuppressLint("NewApi")
    public  void showEvaluateDialog() {
        try {
            // Every failure while building or showing the dialog is caught and ignored, so this
            // method never throws to the FrameBean branch.
            View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.evaluate_alert, null);

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Theme_AppCompat_Light_Dialog_Alert);
            builder.setView(inflate);
            // With the dialog not cancelable, only submit or skip can close it.
            builder.setCancelable(false);
            AlertDialog alertDialog = builder.create();
            TextView skip = (TextView)inflate.findViewById(R.id.btn_skip);
            TextView btnSumbit = (TextView) inflate.findViewById(R.id.btn_submit);
            TextView inputTextCount = (TextView) inflate.findViewById(R.id.input_text_count);
            TextView teacherSpeak = (TextView) inflate.findViewById(R.id.teacher_speak);
            RecyclerView evaluateTypeRecyclerView = (RecyclerView) inflate.findViewById(R.id.evaluate_type_recycler_view);
            EditText inputText = (EditText) inflate.findViewById(R.id.input_text);
            teacherSpeak.setText("学员您好,请对您的学管师"+teacherAccount+"进行评价:");
            List<String> labels = new ArrayList<>();
            labels.add("非常满意");
            labels.add("满意");
            labels.add("一般");
            labels.add("不满意");
            labels.add("非常不满意");

            // The five labels run from most to least satisfied, laid out in a three-column grid.
            evaluateAdapter = new EvaluateTypeAdapter(getActivity(), labels);
            evaluateTypeRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3)); // 3个列
            evaluateTypeRecyclerView.setAdapter(evaluateAdapter);
            //添加文本改变监听器
            inputText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Shows the typed length over 200, e.g. 12 characters display as "12/200".
                    String str = inputText.getText().toString();
                    inputTextCount.setText(str.length()+"/200");
                }
            });
            // 添加项点击监听器
            evaluateAdapter.setOnItemListener(new EvaluateTypeAdapter.OnItemClickListener(){
                @Override
                public void onItemClick(View view, int position, String label) {
                    evaluateAdapter.setSelectedPosition(position);
                    evaluateLabel = labels.get(position);
                    // Turns the label index into a score: position 0 ("非常满意") gives 5 and position
                    // 4 gives 1.
                    scoreType = 5 - position;
                }
            });
            btnSumbit.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View view) {
                    // Blocks the submit while scoreType is still 0, meaning no label has been
                    // tapped.
                    if (scoreType == 0) {
                        Toast.makeText(getActivity(), "请选择满意度", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    evaluateState = 2;
                    commentText = inputText.getText().toString();

                    submitEvaluation();
                    alertDialog.dismiss();
                }
            });
            // Skip does not close the dialog by itself; it submits an evaluation too, through
            // onCommentSubmitClick.
            skip.setOnClickListener(v->onCommentSubmitClick(inputText,alertDialog,v));
            alertDialog.show();
            Window window = alertDialog.getWindow();
            //去掉边框
            Objects.requireNonNull(window).setBackgroundDrawableResource(android.R.color.transparent);
        } catch (Exception e) {
            // 对话框显示失败时忽略
        }
    }

    private void onCommentSubmitClick(EditText inputText, AlertDialog alertDialog, View v) {
        // Skip sends score 3, the same score the middle label gives, along with whatever text was
        // typed. evaluateState 1 keeps the server reply from being shown.
        scoreType=3;
        evaluateState = 1;
        commentText = inputText.getText().toString();
        submitEvaluation();
        alertDialog.dismiss();
    }
    /**
     * Builds the installer intent for the downloaded APK; downloadApk calls it on the main thread
     * once the file is written.
     */
    public static class ApkInstallHelper {
        /**
         * 创建用于安装 APK 文件的 Intent
         * @param context 上下文对象
         * @param filePath APK 文件路径
         * @return Intent 对象，用于安装 APK
         */
        public static Intent createInstallIntent(Context context, String filePath) {
            File file = new File(filePath);
            // Returns null instead of an intent when the path does not exist.
            if (!file.exists()) {
                return null; // 文件不存在，返回 null
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // 允许其他应用读取文件
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 启动新任务栈

            // Android 7.0+ (API 24) 开始，需要使用 FileProvider 来共享文件
            Uri fileUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // getUriForFile throws unless a FileProvider is declared with this exact
                // authority, the package name plus ".fileProvider", and covers the file's
                // directory.
                fileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
            } else {
                fileUri = Uri.fromFile(file);
            }

            // This MIME type is the one the package installer responds to with ACTION_VIEW.
            intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
            return intent;
        }
    }



    /**
     * Shows a non-cancelable update prompt. Its buttons start downloadApk with the dialog's own
     * progress bar, so the download closes the dialog when it finishes.
     */
    public final void showUpdateDialog(String url,String updateInfo,int mustUpdate,String version) {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.update_dingding_alert, null);
        // 监听下载进度  然后更新ui
        ProgressBar progress = inflate.findViewById(R.id.progress);

        AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(getContext()), R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setView(inflate);
        builder.setCancelable(false);
        AlertDialog alertDialog = builder.create();
        TextView later = (TextView)inflate.findViewById(R.id.later);
        TextView confirm = (TextView)inflate.findViewById(R.id.confirm);
        TextView retry = (TextView)inflate.findViewById(R.id.update_retry);
        TextView verName = (TextView)inflate.findViewById(R.id.version_name);
        TextView update_info = (TextView)inflate.findViewById(R.id.update_info);
        // With mustUpdate 1 only confirm is shown, so the user can neither postpone nor close the
        // dialog; otherwise retry and later are shown instead.
        confirm.setVisibility(mustUpdate==1?View.VISIBLE:View.GONE);
        retry.setVisibility(mustUpdate==1?View.GONE:View.VISIBLE);
        later.setVisibility(mustUpdate==1?View.GONE:View.VISIBLE);
        update_info.setText(updateInfo);
        verName.setText("V"+version);
        // Confirm and retry run the same download, each showing the progress bar first; a failed
        // download can be started again from whichever one is visible.
        confirm.setOnClickListener(v-> {
            progress.setVisibility(View.VISIBLE);
            downloadApk(url,progress,alertDialog);
        });
        retry.setOnClickListener(v-> {
            progress.setVisibility(View.VISIBLE);
            downloadApk(url,progress,alertDialog);
        });
        later.setOnClickListener(v-> {
            // Clearing "update" makes the next initData skip the cached prompt and call
            // checkVersion instead.
            SpUtils.getInstance(getContext()).putString("update","");
            alertDialog.dismiss();
        });
        alertDialog.show();
        Window window = alertDialog.getWindow();
        //去掉边框
        Objects.requireNonNull(window).setBackgroundDrawableResource(android.R.color.transparent);
    }
}
