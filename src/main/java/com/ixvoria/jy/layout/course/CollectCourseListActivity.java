/*
 * Shows the favourited courses for one course id and lets the user edit that list or open one
 * entry in the player. The list is loaded through the presenter on start, on resume, on
 * pull-to-refresh and on retry, and the screen switches between the list, an empty state and an
 * error panel. Tapping a row stores it in selectedItem and, after network and storage-permission
 * checks, requests either the on-demand lesson list (type 1) or the live course list. onScuess
 * turns that reply into videoList, with watch progress for each entry, and then openPlayer starts
 * the player using selectedItem and videoList. A toolbar text toggles an edit mode on the adapter,
 * and a bottom bar offers select-all and delete.
 */
package com.ixvoria.jy.layout.course;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.dwlivedemo.DWApplication;
import com.bokecc.dwlivedemo.R;
import com.bokecc.vod.data.HuodeVideoInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixvoria.jy.adapter.course.CollectCourseListAdapter;
import com.ixvoria.jy.base.BaseActivity;
import com.ixvoria.jy.base.Constants;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.bean.course.CourseTabBean;
import com.ixvoria.jy.bean.live.LiveCourseBean;
import com.ixvoria.jy.bean.my.CollListBean;
import com.ixvoria.jy.layout.video.NewSpeedPlayActivity;

import presenter.CollectionPresenter;
import app.util.PercentUtil;
import app.util.NetworkUtils;
import app.util.SpUtils;
import app.util.ToastUtil;
import app.util.ViewUtils;
import app.ui.popup.PermissionDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * class note：我的收藏页面的课程列表页面
 */
public class CollectCourseListActivity extends BaseActivity<CollectionPresenter> implements IView {
    /**
     * Bound by the generated _ViewBinding class when the layout is attached and reset to null by
     * its unbind(), which is why several methods below check a view for null before using it.
     */
    @BindView(R.id.im_back)
    public RelativeLayout imBack;
    @BindView(R.id.index)
    public TextView index;
    @BindView(R.id.toolbar_titles)
    public TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    public TextView toolbarRightTest;
    @BindView(R.id.collect_course_list_recyclerView)
    public RecyclerView collectCourseListRecyclerView;
    @BindView(R.id.collect_course_list_foot)
    public ClassicsFooter collectCourseListFoot;
    @BindView(R.id.collect_course_list_refreshLayout)
    public SmartRefreshLayout collectCourseListRefreshLayout;
    @BindView(R.id.collect_course_list_fragment)
    public FrameLayout collectCourseListFragment;
    @BindView(R.id.collect_course_list_rl_text)
    public TextView collectCourseListRlText;
    @BindView(R.id.collect_course_list_rl_alltext)
    public TextView collectCourseListRlAlltext;
    @BindView(R.id.collect_course_list_rl)
    public RelativeLayout collectCourseListRl;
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
    /**
     * Read from the "coll_id" intent extra in initData and sent as the course_id parameter of
     * every collection request.
     */
    public String collId;//收藏id
    public String courseName;
    public CollectCourseListAdapter adapter;
    /**
     * Watch percentage as a string, overwritten for each on-demand lesson while onScuess builds
     * videoList: "0" without a record or total, and "1" for any share strictly between 0 and 1
     * percent.
     */
    public String progress;
    /**
     * Rebuilt from scratch by each course-tab or live-course reply and passed to the player by
     * openPlayer, which starts nothing while this is null or empty.
     */
    public ArrayList<HuodeVideoInfo> videoList;
    /**
     * The row tapped last, set by onItemClick before any check and read by openPlayer for the ids,
     * title and type it puts into the player intent.
     */
    public CollListBean.DataBean selectedItem;
    /**
     * Watched position of the on-demand lesson being converted; when there are several progress
     * records, the last one wins.
     */
    public int lectureAt;//秒
    /**
     * Same as lectureAt, but for the live replay being converted, and it is written into each
     * entry through setStrTime.
     */
    public int liveLectureAt;//秒

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_collect_course_list;
    }

    /**
     * 断网,错误
     */
    public void showNetError() {
        // textOne is null once the bindings are cleared, so a failure reported after the screen is
        // gone returns here instead of touching released views.
        if (textOne == null) {
            return;
        }
        // The message is chosen by current connectivity: with no network the user is told to check
        // it, while a reachable network means the request itself failed.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(
                    R.drawable.img_net_ring));
        } else {
            imgNet.setBackground(getResources().getDrawable(
                    R.drawable.img_net_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        retry.setVisibility(View.VISIBLE);//重试按钮
        netLin.setVisibility(View.VISIBLE);//网络显示框
        collectCourseListRecyclerView.setVisibility(View.GONE);//列表隐藏
    }

    /**
     * 加载我的收藏接口数据
     */
    public void loadCollectionData() {
        // Every request carries the stored token in the Authorization header, and collId goes in
        // as course_id, so a missing "coll_id" extra puts null into the params map.
        String token = SpUtils.getInstance(this).getString(Constants.token);
        Map<String, Object> headers = new HashMap<>();
        headers.put("Authorization", token);
        Map<String, Object> params = new HashMap<>();
        params.put("course_id", collId);
        basePresenter.requestCollections(headers, params);
    }

    //实现下拉刷新
    private void onRefresh(RefreshLayout refreshLayout) {
        // Skips the reload while the activity is closing.
        if (isFinishing()) return;
        // The reload is deferred 2000 ms through the list view's message queue. finishRefresh then
        // reissues the request and closes the pull-down header straight away, without waiting for
        // the reply.
        collectCourseListRecyclerView.postDelayed(() -> finishRefresh(), 2000);
    }

    //停止刷新
    private void finishRefresh() {
        loadCollectionData();
        // The header may already be unbound when the delayed call lands, so closing it is skipped
        // then, although the request above has already been sent.
        if (collectCourseListRefreshLayout == null) return;
        collectCourseListRefreshLayout.finishRefresh();
    }

    /**
     * 实现子模块item点击
     */
    private void onItemClick(List list, View view, int position) {
        // Stored first so that openPlayer, run later from onScuess, knows which row started the
        // request; it stays set even when the network or permission check stops the request below.
        selectedItem = (CollListBean.DataBean) list.get(position);
        int type = ((CollListBean.DataBean) list.get(position)).getType();
        int kc_id = ((CollListBean.DataBean) list.get(position)).getKc_id();
        String token = SpUtils.getInstance(this).getString(Constants.token);
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("Authorization", token);
        HashMap<String, Object> params = new HashMap<>();
        // The row's kc_id and type choose which lesson list to fetch, and rule is the fixed string
        // "1".
        params.put("s_id", kc_id);
        params.put("typ", type);
        params.put("rule", "1");
        if (NetworkUtils.isNetworkAvailable(this)) {
            // Both storage permissions must be granted before any lesson list is requested.
            // Otherwise only the permission dialog shows, and the user has to tap the row again
            // after granting.
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                PermissionDialog permissionDialog = new PermissionDialog("查看课程", this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                permissionDialog.show();
            } else {
                // Type 1 fetches the on-demand course tabs and any other type fetches the live
                // course list; the reply comes back through onScuess, which then calls openPlayer.
                if (type == 1) {
                    basePresenter.requestCourseTabs(headers, params);
                } else {
                    basePresenter.requestLiveCourses(headers, params);
                }
            }
        } else {
            ToastUtil.showToast(this, "网络不可用，请检查网络");
        }
    }

    @Override
    public void initView() {
        //设置右上角文字“编辑”为显示状态
        toolbarRightTest.setVisibility(View.VISIBLE);
        // onViewClicked compares against this exact text to decide whether a tap enters or leaves
        // edit mode.
        toolbarRightTest.setText("编辑");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list every time the activity returns to the foreground, for example after
        // the player started by openPlayer closes.
        loadCollectionData();
    }

    @Override
    public void initData() {
        // The presenter has to exist before loadCollectionData runs, since that method calls it.
        basePresenter = new CollectionPresenter(this);
        courseName = getIntent().getStringExtra("name");
        collId = getIntent().getStringExtra("coll_id");
        toolbarTitle.setText(courseName);
        loadCollectionData();
        // Load-more is switched on but marked finished at once, so the footer never pages and only
        // sits in its no-more-data state.
        collectCourseListRefreshLayout.setEnableLoadMore(true);
        collectCourseListRefreshLayout.finishLoadMoreWithNoMoreData();
        // This is a static field, so the blank no-more-data text applies to every ClassicsFooter,
        // not only this screen's.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "";
        collectCourseListRefreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
    }


    @Override
    public void onFaile(String msg) {
        // Failures reported by the presenter replace the list with the error panel, which has its
        // retry button.
        dismissLoading();
        showNetError();//展示失败页面提醒
    }

    @Override
    public void onScuess(Object model) {
        dismissLoading();
        // Three reply types share this callback. The collection list only refreshes the screen,
        // while a course-tab or live-course reply builds videoList and ends in openPlayer.
        if (model instanceof CollListBean) {
            CollListBean collListBean = (CollListBean) model;
            int err = collListBean.getErr();
            String msg = collListBean.getMsg();
            if (err == 0) {//数据请求成功
                List<CollListBean.DataBean> list = collListBean.getData();
                // With err 0, a null or empty list shows the empty state rather than the error
                // panel.
                if (list != null && list.size() > 0) {
                    if (netLin == null) return;
                    netLin.setVisibility(View.GONE);//影藏网络显示UI
                    if (collectCourseListRecyclerView == null) return;
                    collectCourseListRecyclerView.setVisibility(View.VISIBLE);//显示收藏课程数据列表
                    // A new adapter is made on every successful load, dropping any earlier
                    // selection. It is handed the toolbar and bottom-bar views so it can update
                    // them itself.
                    adapter = new CollectCourseListAdapter(this, list, this, toolbarRightTest, collectCourseListRlText, collectCourseListRlAlltext, collectCourseListRl);//实例化课程列表适配器
                    collectCourseListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                    collectCourseListRecyclerView.setAdapter(adapter);
                    // The listener captures this reply's list, so a position always indexes the
                    // rows this adapter shows.
                    adapter.setOnItemClickListener((view, position) -> onItemClick(list, view, position));
                } else {
                    showEmptyView();
                }
            } else {
                ToastUtil.showToast(this, msg);
            }
        }
        // This is a separate if, not an else-if: a collection-list reply falls through to the
        // final else below and returns before openPlayer.
        if (model instanceof CourseTabBean) {
            CourseTabBean courseTabBean = (CourseTabBean) model;
            int err = courseTabBean.getErr();
            String msg = courseTabBean.getMsg();
            if (err == 0) {
                List<CourseTabBean.DataBean.ListBean> list = courseTabBean.getData().getList();
                if (list != null && list.size() > 0) {
                    // Each on-demand lesson becomes one HuodeVideoInfo. play_duration starts from
                    // the lesson's own duration and is replaced by total_at when a progress record
                    // supplies one.
                    videoList = new ArrayList<>();
                    int play_duration = 0;
                    for (int i = 0; i < list.size(); i++) {
                        CourseTabBean.DataBean.ListBean listBean = list.get(i);
                        List<CourseTabBean.DataBean.ListBean.RectBean> rect = listBean.getRect();//点播的观看进度集合
                        play_duration = listBean.getPlay_duration();
                        // With several records the loop keeps only the last one's values.
                        if (rect != null && rect.size() > 0) {
                            for (int j = 0; j < rect.size(); j++) {
                                lectureAt = rect.get(j).getLecture_at();
                                String total_at = rect.get(j).getTotal_at();//视屏总时长(秒)总秒数
                                if (ViewUtils.isNotEmpty(total_at)) {
                                    int totalSegment = Integer.valueOf(total_at);
                                    // Worked example: lectureAt 30 with total_at "3600" gives p ≈
                                    // 0.83, so progress becomes "1" and a started lesson shows at
                                    // least 1. lectureAt 1800 gives p = 50, and the value then
                                    // comes from PercentUtil.getPercent(1800, 3600).
                                    double p = Double.valueOf(lectureAt) / Double.valueOf(total_at) * 100;
                                    if (p > 0 && p < 1) {//对于小数精度的优化
                                        progress = "1";
                                    } else {
                                        progress = PercentUtil.getPercent(lectureAt, totalSegment);
                                    }
                                    play_duration = Integer.valueOf(total_at);
                                } else {
                                    // A record with an empty total resets both progress and
                                    // duration to zero.
                                    progress = "0";
                                    play_duration = 0;
                                }
                            }
                        } else {
                            // Without records the lesson counts as unwatched but keeps its
                            // reported play_duration.
                            lectureAt = 0;
                            progress = "0";
                        }
                        String play_name = listBean.getPlay_name();//点播课程名字
                        String play_instructor = listBean.getPlay_instructor();//老师
                        String play_replay_id = listBean.getPlay_replay_id();//视频id
                        int is_coll = listBean.getIs_coll();//是否收藏
                        int play_id = listBean.getPlay_id();//课程id
                        int play_sid = listBean.getPlay_sid();//pid
                        // Duration and progress are set both through the constructor and through
                        // the setters. colId and cid both get play_id, and sid gets play_sid.
                        HuodeVideoInfo videoInfo = new HuodeVideoInfo(play_name, play_replay_id, play_duration + "", "", play_instructor);
                        videoInfo.setNickname(play_instructor);
                        videoInfo.setVideoTime(play_duration + "");
                        videoInfo.setVideoTitle(play_name);
                        videoInfo.setVideoId(play_replay_id);
                        videoInfo.setStrTimes(progress);
                        videoInfo.setStrTime(lectureAt);
                        videoInfo.setIs_coll(is_coll);
                        videoInfo.setColId(play_id + "");
                        videoInfo.setSid(play_sid + "");
                        videoInfo.setCid(play_id + "");
                        videoList.add(videoInfo);
                    }
                } else {
                    // An empty lesson list ends here without opening the player.
                    return;
                }
            } else {
                // A nonzero err shows the server message and also skips the player.
                ToastUtil.showToast(this, msg);
                return;
            }
        } else if (model instanceof LiveCourseBean) {
            LiveCourseBean liveCourseBean = (LiveCourseBean) model;
            int err = liveCourseBean.getErr();
            if (err == 0) {
                LiveCourseBean.DataBean data = liveCourseBean.getData();
                // A reply without data returns silently.
                if (data == null) return;
                List<LiveCourseBean.DataBean.ListBean> list = data.getList();
                if (list != null && list.size() > 0) {
                    videoList = new ArrayList<>();
                    int liveDuration = 0;
                    for (int i = 0; i < list.size(); i++) {
                        LiveCourseBean.DataBean.ListBean listBean = list.get(i);
                        String live_courseware = listBean.getLive_courseware();//课程名字
                        liveDuration = listBean.getLive_duration();//视频时长(秒)
                        String live_revideo_id = listBean.getLive_revideo_id();//回放视频id
                        String live_instructor = listBean.getLive_instructor();//老师名字
                        int is_coll = listBean.getIs_coll();//是否加入收藏
                        int live_id = listBean.getLive_id();//课程id
                        int live_s_id = listBean.getLive_s_id();//pid
                        int live_states = listBean.getLive_states();//判断直播状态
                        // Only entries with live_states 3 are added to videoList. If no entry has
                        // that state, videoList stays empty and openPlayer starts nothing.
                        if (live_states == 3) {//直播状态回放
                            List<LiveCourseBean.DataBean.ListBean.RectBean> rect = listBean.getRect();//观看进度
                            // liveDuration starts as the reported duration. When a progress record
                            // has a total_at, that total replaces it before setVideoTime below.
                            HuodeVideoInfo videoInfo = new HuodeVideoInfo(live_courseware, live_revideo_id, liveDuration + "", "", "");
                            videoInfo.setNickname(live_instructor);
                            videoInfo.setVideoTitle(live_courseware);
                            videoInfo.setVideoId(live_revideo_id);
                            videoInfo.setIs_coll(is_coll);
                            videoInfo.setColId(live_id + "");
                            videoInfo.setSid(live_s_id + "");
                            videoInfo.setCid(live_id + "");
                            if (rect != null && rect.size() > 0) {
                                if (rect.size() > 0) {
                                    for (int j = 0; j < rect.size(); j++) {
                                        liveLectureAt = rect.get(j).getLecture_at();
                                        String total_at = rect.get(j).getTotal_at();//总秒数
                                        videoInfo.setStrTime(liveLectureAt);
                                        if (ViewUtils.isNotEmpty(total_at)) {
                                            // Same rule as for on-demand lessons: liveLectureAt 10
                                            // with total_at "2000" gives p = 0.5, so the entry
                                            // shows "1".
                                            double p = Double.valueOf(liveLectureAt) / Double.valueOf(total_at) * 100;
                                            if (p > 0 && p < 1) {//对于小数精度的优化
                                                videoInfo.setStrTimes("1");
                                            } else {
                                                videoInfo.setStrTimes(PercentUtil.getPercent(liveLectureAt, Integer.valueOf(total_at)));//观看了多少刻度
                                            }
                                            liveDuration = Integer.valueOf(total_at);//视频长度
                                        } else {
                                            videoInfo.setStrTimes("0");
                                            liveDuration = 0;
                                        }
                                    }
                                }
                            } else {
                                videoInfo.setStrTimes("0");
                                liveLectureAt = 0;
                            }
                            // Set again after the loop so the no-record case also gets its value,
                            // with liveLectureAt at 0.
                            videoInfo.setStrTime(liveLectureAt);
                            videoInfo.setVideoTime(liveDuration + "");
                            videoList.add(videoInfo);
                        }
                    }
                } else {
                    return;
                }
            } else {
                // A nonzero err returns without a toast, unlike the on-demand branch.
                return;
            }
        } else {
            // Any other reply type, the collection list included, stops here.
            return;
        }
        // Reached only after a course-tab or live-course reply has filled videoList.
        openPlayer();
    }

    public void openPlayer() {
        // Relies on selectedItem being set, since the replies that lead here are requested only
        // from onItemClick.
        String coll_url = selectedItem.getColl_url();
        int kc_id = selectedItem.getKc_id();
        String coll_name = selectedItem.getColl_name();
        selectedItem.getColl_lecture_at();
        int coll_sid = selectedItem.getColl_sid();
        int type = selectedItem.getType();
        // The row's kc_id is saved as the current subject id in shared preferences before the
        // player starts.
        SpUtils.getInstance(DWApplication.getContext()).putString(Constants.subjectId, kc_id + "");
        Intent intent = new Intent(this, NewSpeedPlayActivity.class);
        intent.putExtra("videoId", coll_url);
        intent.putExtra("videoTitle", coll_name);
        intent.putExtra("tag", "1");
        intent.putExtra("cord_typ", 1);
        intent.putExtra("title", courseName);
        // cid carries the row's coll_sid and sid carries its kc_id, while each videoList entry
        // carries its own per-lesson ids.
        intent.putExtra("cid", coll_sid + "");
        intent.putExtra("sid", kc_id + "");
        intent.putParcelableArrayListExtra("videoDatas", videoList);
        intent.putExtra("type", type);
        // The intent is always built but is started only when videoList has at least one entry.
        if (videoList != null && videoList.size() > 0) startActivity(intent);
    }

    /**
     * 退出页面事件和删除页面
     */
    @OnClick({R.id.im_back, R.id.toolbar_right_test, R.id.collect_course_list_rl_text, R.id.collect_course_list_rl_alltext, R.id.collect_course_list_rl, R.id.retry})
    public void onViewClicked(View view) {
        // One handler serves all six bound views. The bottom bar itself has no case, so a tap on
        // it outside its texts does nothing.
        switch (view.getId()) {
            case R.id.retry://重试
                // Shows the loading indicator, which onScuess or onFaile dismisses.
                showLoading();
                loadCollectionData();
                break;
            case com.bokecc.vod.R.id.im_back:
                finish();
                break;
            case com.bokecc.vod.R.id.toolbar_right_test:
                // The button's own text is the edit-mode flag, and "编辑" means edit mode is off.
                if (toolbarRightTest.getText().equals("编辑")) {
                    toolbarRightTest.setText("取消");
                    collectCourseListRl.setVisibility(View.VISIBLE);
                    // 进入编辑模式
                    if (adapter != null) {
                        adapter.setEditMode(true);
                    }
                } else {
                    toolbarRightTest.setText("编辑");
                    // 退出编辑模式
                    if (adapter != null) {
                        adapter.setEditMode(false);
                        // On leaving edit mode, the delete label is reset, selections are cleared
                        // and the bottom bar is hidden, but only when an adapter exists.
                        collectCourseListRlAlltext.setText("删除");
                        adapter.deselectAll(); // 退出编辑模式时取消所有选中状态
                        collectCourseListRl.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.collect_course_list_rl_text:
                // The select-all text likewise serves as its own state flag.
                if (collectCourseListRlText.getText().equals("全选")) {
                    if (adapter != null) {
                        adapter.selectAll();
                        // The count from refreshSelectedCount goes into the delete label, so 4
                        // selected rows give "删除(4)", and the label is enabled.
                        int selectedCount = adapter.refreshSelectedCount();
                        collectCourseListRlAlltext.setTextColor(getResources().getColor(R.color.datadeepprogressbar));
                        collectCourseListRlAlltext.setText("删除(" + selectedCount + ")");
                        collectCourseListRlAlltext.setEnabled(true);
                    }
                    collectCourseListRlText.setText("取消全选");
                } else {
                    collectCourseListRlText.setText("全选");
                    if (adapter != null) {
                        adapter.deselectAll();
                        // Clearing the selection greys out and disables the delete label, so it
                        // can't be tapped with nothing selected.
                        collectCourseListRlAlltext.setTextColor(getResources().getColor(R.color.datathinprogressbar));
                        collectCourseListRlAlltext.setText("删除");
                        collectCourseListRlAlltext.setEnabled(false);
                    }
                }
                break;
            case R.id.collect_course_list_rl_alltext:
                if (adapter != null) {
                    // Removing the selected rows is left entirely to the adapter.
                    adapter.deleteSelectedCourses();
                }
                break;
        }
    }

    /**
     * 加载空数据的页面适配
     */
    public void showEmptyView() {
        // Guards against a reply that arrives after the bindings were cleared.
        if (netLin == null) return;
        netLin.setVisibility(View.VISIBLE);//显示空数据提示
        imgNet.setBackgroundResource(R.drawable.img_empty_you);
        textOne.setText("还没有收藏课程哦～");
        textTwo.setVisibility(View.GONE);
        collectCourseListRecyclerView.setVisibility(View.GONE);//列表隐藏
    }
}
