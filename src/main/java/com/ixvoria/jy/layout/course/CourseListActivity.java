/*
 * Shows the lessons of one course, picked by intent extras read in initView, and opens the player
 * for a tapped lesson. On every onResume and every retry tap, loadCourses sends the stored token
 * as an Authorization header and asks the presenter for course tabs when the type is 1, or for
 * live courses otherwise. The presenter answers through onScuess or onFaile. A live-course answer
 * is first mapped item by item into the course-tab item shape, so both kinds reach showCourseList
 * as one list type. Failures and nonzero error codes replace the list area with a retry panel, and
 * an item tap builds a playlist and starts the player only when storage permissions are granted.
 */
package com.ixvoria.jy.layout.course;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bokecc.dwlivedemo.DWApplication;
import com.bokecc.vod.data.HuodeVideoInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.ixvoria.jy.R;
import com.ixvoria.jy.adapter.course.CourseListAdapter;
import com.ixvoria.jy.base.BaseActivity;
import com.ixvoria.jy.base.Constants;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.bean.course.CourseTabBean;
import com.ixvoria.jy.bean.live.LiveCourseBean;
import com.ixvoria.jy.layout.video.NewSpeedPlayActivity;

import app.ui.popup.PermissionDialog;
import app.util.NetworkUtils;
import app.util.PercentUtil;
import app.util.SpUtils;
import app.util.ToastUtil;
import app.util.ViewUtils;
import presenter.CollectionPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CourseListActivity extends BaseActivity<CollectionPresenter> implements IView {

    @BindView(R.id.copy_sow_catalogue_img)
    public ImageView copySowCatalogueImg;
    @BindView(R.id.copy_sow_catalogue_title)
    public TextView copySowCatalogueTitle;
    @BindView(R.id.copy_sow_catalogue_rl)
    public RelativeLayout copySowCatalogueRl;
    @BindView(R.id.copy_sow_catalogue_recycler_view)
    public RecyclerView copySowCatalogueRecyclerView;
    @BindView(R.id.copy_sow_catalogue_foot)
    public ClassicsFooter copySowCatalogueFoot;
    @BindView(R.id.copy_sow_catalogue_refresh_layout)
    public SmartRefreshLayout copySowCatalogueRefreshLayout;

    /**
     * Error panel: onFaile and showLoadError rewrite imgNet, textOne and textTwo to describe the
     * failure, and tapping retry reloads.
     */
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
     * Empty-state panel, made visible when a successful response carries no items.
     */
    @BindView(R.id.course_audition_null_img)
    public ImageView courseAuditionNullImg;
    @BindView(R.id.course_audition_null_texta)
    public TextView courseAuditionNullTexta;
    @BindView(R.id.course_audition_null_rl)
    public RelativeLayout courseAuditionNullRl;
    /**
     * rl and ll (declared below) are toggled in opposite directions: rl is visible while the list
     * is shown, ll while the error panel is shown.
     */
    @BindView(R.id.rl)
    public RelativeLayout rl;

    /**
     * Both come from intent extras: courseSourceId is sent as s_id in every request, and
     * courseName is used as the toolbar title and passed to the player as title.
     */
    public String courseName, courseSourceId;
    /**
     * courseType selects the request in loadCourses and is also handed to the adapter and the
     * player, while years is only forwarded to the player.
     */
    public int courseType, years;
    /**
     * Replaced by a new adapter on every showCourseList call.
     */
    public CourseListAdapter adapter;
    /**
     * Rebuilt from scratch on each item tap and passed to the player as a parcelable list.
     */
    public ArrayList<HuodeVideoInfo> videoList;
    @BindView(R.id.ll)
    public RelativeLayout ll;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_course_list;


    }

    /**
     * Load-more is switched off and marked as finished before its listener is attached. When the
     * listener does fire, it waits 2000 ms, reloads the whole list through loadCourses and ends
     * the refresh state.
     */
    @Override
    public void initData() {
        // loadCourses calls methods on basePresenter, so the presenter has to exist before the
        // first loadCourses call.
        basePresenter = new CollectionPresenter(this);
        netLin.setVisibility(View.GONE);
        copySowCatalogueRefreshLayout.setEnableLoadMore(false);
        copySowCatalogueRefreshLayout.finishLoadMoreWithNoMoreData();
        copySowCatalogueRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // A null list view means the bindings were already cleared, so there is nothing to
                // refresh.
                if (copySowCatalogueRecyclerView == null) {
                    return;
                }
                copySowCatalogueRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadCourses();
                        // The check is repeated here because the activity can be unbound during
                        // the 2000 ms delay.
                        if (copySowCatalogueRefreshLayout == null) {
                            return;
                        }
                        copySowCatalogueRefreshLayout.finishRefresh();
                    }
                }, 2000);
            }
        });
        copySowCatalogueImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Missing int extras default to 0, so an intent without stype takes the live-course request in
     * loadCourses. Missing string extras leave courseSourceId and courseName null.
     */
    @Override
    public void initView() {
        Intent intent = getIntent();
        courseType = intent.getIntExtra("stype", 0);
        courseSourceId = intent.getStringExtra("s_id");
        courseName = intent.getStringExtra("s_name");
        years = intent.getIntExtra("years",0);
    }


    /**
     * For courseType 1 and s_id "7", the body is {s_id: "7", typ: 1, rule: "1"} and goes to
     * requestCourseTabs. Any other type sends the same body to requestLiveCourses. The result
     * arrives later through onScuess or onFaile, not as a return value.
     */
    public void loadCourses() {
        String token = SpUtils.getInstance(this).getString(Constants.token);
        HashMap<String, Object> hashMapHead = new HashMap<>();
        hashMapHead.put("Authorization", token);
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("s_id", courseSourceId);
        hashMap.put("typ", courseType);
        hashMap.put("rule", "1");
        if (courseType == 1) {
            basePresenter.requestCourseTabs(hashMapHead, hashMap);
        } else {
            basePresenter.requestLiveCourses(hashMapHead, hashMap);
        }
        // The title is reapplied on every load and guarded because this can run from the delayed
        // load-more callback after unbinding.
        if (copySowCatalogueTitle != null) {
            copySowCatalogueTitle.setText(courseName);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * Picks the error image and wording by current connectivity. Offline gets its own message pair
     * and image, while online gets the same load-failed pair as showLoadError. It then hides the
     * list and the empty panel and shows the retry panel.
     */
    @Override
    public void onFaile(String mgs) {
        dismissLoading();
        // Null bindings mean the activity is already torn down, so the views must not be touched.
        if(textOne == null){
            return;
        }
        if (!NetworkUtils.isNetworkConnected(this)) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net_img));
        } else {

            imgNet.setBackground(getResources().getDrawable(R.mipmap.img_net));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        ll.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
        copySowCatalogueRecyclerView.setVisibility(View.GONE);
        courseAuditionNullRl.setVisibility(View.GONE);
    }

    /**
     * Every resume, including the first one after creation and each return from the player, issues
     * a new request.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadCourses();
    }

    /**
     * Retry shows the loading state, switches back from the error panel to the list container and
     * requests the list again.
     */
    @OnClick({R.id.text_two, R.id.retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.retry:
                showLoading();
                ll.setVisibility(View.GONE);
                rl.setVisibility(View.VISIBLE);
                loadCourses();
                break;
        }
    }

    /**
     * Branches on the runtime type of the presenter's result. An err of 0 means success, and any
     * other value leads to the error panel.
     */
    @Override
    public void onScuess(Object object) {
        dismissLoading();
        // Guards against results that arrive after the bindings are cleared.
        if(netLin == null){
            return;
        }
        if (object instanceof CourseTabBean) {

            CourseTabBean courseTabBean = (CourseTabBean) object;
            int err = courseTabBean.getErr();
            String msg = courseTabBean.getMsg();
            if (err == 0) {
                if (copySowCatalogueRecyclerView == null) {
                    return;
                }
                netLin.setVisibility(View.GONE);
                ll.setVisibility(View.GONE);
                rl.setVisibility(View.VISIBLE);
                copySowCatalogueRecyclerView.setVisibility(View.VISIBLE);
                CourseTabBean.DataBean data = courseTabBean.getData();
                // With a null data object nothing is populated, and the empty-state panel keeps
                // whatever visibility it had.
                if (data != null) {
                    List<CourseTabBean.DataBean.ListBean> beans = data.getList();
                    if (beans != null && beans.size() > 0) {
                        showCourseList(beans);
                    } else {
                        courseAuditionNullRl.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // The server's message is shown as a toast before the error panel appears.
                ToastUtil.showToast(this, msg);
                showLoadError();
            }
        } else if (object instanceof LiveCourseBean) {
            LiveCourseBean liveCourseBean = (LiveCourseBean) object;
            if (liveCourseBean.getErr() == 0) {
                if (copySowCatalogueRecyclerView == null) {
                    return;
                }
                copySowCatalogueRecyclerView.setVisibility(View.VISIBLE);
                rl.setVisibility(View.VISIBLE);
                netLin.setVisibility(View.GONE);
                LiveCourseBean.DataBean data = liveCourseBean.getData();
                if (data != null) {
                    List<LiveCourseBean.DataBean.ListBean> live = data.getList();
                    if (live != null) {
                        if (live.size() > 0) {
                            List<CourseTabBean.DataBean.ListBean> listBeans = new ArrayList<>();
                            for (int i = 0; i < live.size(); i++) {
                                LiveCourseBean.DataBean.ListBean listBean = live.get(i);
                                int iscoll = listBean.getIs_coll();
                                int isMsg = listBean.getIs_msg();
                                String liveInstructor = listBean.getLive_instructor();
                                String liveCourseware = listBean.getLive_courseware();
                                int liveSId = listBean.getLive_s_id();
                                int liveId = listBean.getLive_id();
                                int liveAt = listBean.getLive_at();
                                int livePid = listBean.getLive_pid();
                                int states = listBean.getLive_states();
                                int strPlayDuration = listBean.getLive_duration();
                                String class_url = listBean.getCla_url();
                                // This is written once per item, so after the loop the preference
                                // holds the last item's class URL.
                                SpUtils.getInstance(this).putString("class_url", class_url);
                                List<LiveCourseBean.DataBean.ListBean.RectBean> rect = listBean.getRect();
                                String videoId = listBean.getLive_revideo_id();
                                CourseTabBean.DataBean.ListBean gsonBean = new CourseTabBean.DataBean.ListBean();
                                // Each rect entry overwrites the result of the one before, so the
                                // last entry decides. Example: [(30, "600"), (0, "")] first sets
                                // play_duration 600 and a one-entry rect of 30/600. The second
                                // entry then resets play_duration to the live duration but keeps
                                // that rect. A non-empty, non-digit total_at changes nothing, and
                                // an empty rect list leaves play_duration unset.
                                if (rect != null) {
                                    if (rect.size() > 0) {
                                        for (int j = 0; j < rect.size(); j++) {
                                            int wstrTime = rect.get(j).getLecture_at();
                                            String wstrTimes = rect.get(j).getTotal_at();
                                            if (!TextUtils.isEmpty(wstrTimes)) {
                                                if (ViewUtils.isDigits(wstrTimes)) {
                                                    gsonBean.setPlay_duration(Integer.valueOf(wstrTimes));
                                                    List<CourseTabBean.DataBean.ListBean.RectBean> list = new ArrayList<>();
                                                    CourseTabBean.DataBean.ListBean.RectBean rectBean = new CourseTabBean.DataBean.ListBean.RectBean();
                                                    rectBean.setLecture_at(wstrTime);
                                                    rectBean.setTotal_at(wstrTimes);
                                                    list.add(rectBean);
                                                    gsonBean.setRect(list);
                                                }
                                            } else {
                                                gsonBean.setPlay_duration(strPlayDuration);
                                            }
                                        }
                                    }
                                } else {
                                    gsonBean.setPlay_duration(strPlayDuration);
                                }
                                gsonBean.setIs_coll(iscoll);
                                gsonBean.setPlay_at(liveAt);
                                gsonBean.setPlay_name(liveCourseware);
                                gsonBean.setPlay_replay_id(videoId);
                                gsonBean.setPlay_id(liveId);
                                gsonBean.setPlay_sid(liveSId);
                                gsonBean.setPlay_pid(livePid);
                                gsonBean.setPlay_instructor(liveInstructor);
                                // A platform of 0 is mapped to 1 and any other value is copied as
                                // is. The item click handler later leaves platform 2 out of the
                                // playlist.
                                gsonBean.setLive_platform(listBean.getLive_platform() == 0 ? 1 : listBean.getLive_platform());
                                gsonBean.setLive_viewurl(listBean.getLive_viewurl());
                                // live_states becomes live_status, which the click handler
                                // compares against 2.
                                gsonBean.setLive_status(states);
                                gsonBean.setLive_bao_app_id(listBean.getLive_bao_app_id());
                                gsonBean.setLive_bao_app_secret(listBean.getLive_bao_app_secret());
                                gsonBean.setLive_bao_user_id(listBean.getLive_bao_user_id());
                                gsonBean.setLive_revideo_id(listBean.getLive_revideo_id());
                                listBeans.add(gsonBean);
                            }
                            showCourseList(listBeans);
                        } else {
                            courseAuditionNullRl.setVisibility(View.VISIBLE);
                        }
                    } else {
                        courseAuditionNullRl.setVisibility(View.VISIBLE);
                    }

                } else {
                    courseAuditionNullRl.setVisibility(View.VISIBLE);
                }
            } else {
                // Unlike the course-tab branch, no toast is shown before the error panel.
                showLoadError();
            }
        }
    }

    /**
     * Unlike onFaile, this always uses the load-failed wording.
     */
    public void showLoadError() {
        // There is no null check on the views here, and the only callers are in onScuess after its
        // netLin guard.
        dismissLoading();
        imgNet.setBackground(getResources().getDrawable(R.mipmap.img_net));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        ll.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
    }


    /**
     * Sets a new layout manager and adapter on every call. The click listener keeps totalTime and
     * strTimes as its own fields, so each tap starts from the values left by the previous one.
     */
    public void showCourseList(final List<CourseTabBean.DataBean.ListBean> beans) {
        adapter = new CourseListAdapter(beans, this, courseType);
        copySowCatalogueRecyclerView.setLayoutManager(new LinearLayoutManager(DWApplication.getContext()));
        copySowCatalogueRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CourseListAdapter.OnItemClickListener() {
            // Last parsed total length and progress; kept between clicks
            public int totalTime;
            public String strTimes;

            // Works in two passes: the first builds the playlist from every eligible item, and the
            // second computes the progress and start position of the tapped item alone.
            @Override
            public void onItemClick(View view, int position) {
                videoList = new ArrayList<HuodeVideoInfo>();
                // Build the playlist handed to the player
                for (int i = 0; i < beans.size(); i++) {
                    CourseTabBean.DataBean.ListBean listBean = beans.get(i);
                    int livePlatform = listBean.getLive_platform();
                    // Items on platform 2 or with live_status 2 are left out of the playlist, so
                    // playlist indexes can differ from adapter positions. Example: for [A(platform
                    // 2), B, C], tapping position 1 opens B, which is at index 0 of videoList.
                    if (livePlatform != 2) {
                        int strTime;
                        int defaultDuration = beans.get(i).getPlay_duration();
                        int strPlayDuration;
                        List<CourseTabBean.DataBean.ListBean.RectBean> rect = listBean.getRect();
                        int liveStates = beans.get(i).getLive_status();
                        if (liveStates != 2) {
                            // Progress for each rect entry: when total_at is all digits, percent =
                            // lecture_at / total_at * 100. Any value strictly between 0 and 1 is
                            // rounded up to "1", so lecture 3 of "600" (0.5%) shows as "1".
                            // Otherwise PercentUtil decides the value. A non-digit total_at resets
                            // the duration to play_duration, progress to "0" and the position to
                            // 0. The last entry wins.
                            if (rect != null && rect.size() > 0) {
                                strPlayDuration = 0;
                                strTime = 0;
                                for (int i2 = 0; i2 < rect.size(); i2++) {
                                    strTime = rect.get(i2).getLecture_at();
                                    String strTimess = rect.get(i2).getTotal_at();
                                    if (ViewUtils.isDigits(strTimess)) {
                                        totalTime = Integer.valueOf(strTimess);
                                        Double percent = (Double.valueOf(strTime) / Double.valueOf(strTimess)) * 100;
                                        if (percent > 0 && percent < 1) {
                                            strTimes = 1 + "";
                                        } else {
                                            strTimes = PercentUtil.getPercent(strTime, totalTime);
                                        }
                                        strPlayDuration = Integer.valueOf(strTimess);
                                    } else {
                                        strPlayDuration = defaultDuration;
                                        strTimes = "0";
                                        strTime = 0;
                                    }
                                }
                            } else {
                                strTimes = "0";
                                strPlayDuration = defaultDuration;
                                strTime = 0;
                            }
                            // The year is read from preferences, so every playlist entry gets the
                            // same value.
                            String year = SpUtils.getInstance(DWApplication.getContext()).getString(Constants.DOWNYEAR);
                            String VideoTitle = beans.get(i).getPlay_name();
                            String mDuration = "" + beans.get(i).getPlay_duration();
                            String nickName = beans.get(i).getPlay_instructor();
                            String VideoId = beans.get(i).getPlay_replay_id();
                            int iscol = beans.get(i).getIs_coll();
                            String mVideoId = beans.get(i).getPlay_id() + "";
                            String sid = beans.get(i).getPlay_sid() + "";
                            // The constructor's duration is the raw play_duration, while videoTime
                            // and play_duration below take the value derived from rect.
                            HuodeVideoInfo info = new HuodeVideoInfo(VideoTitle, VideoId, mDuration, "", nickName);
                            info.setNickname(nickName);
                            info.setVideoTime(strPlayDuration + "");
                            info.setVideoTitle(VideoTitle);
                            info.setVideoId(VideoId);
                            info.setStrTimes(strTimes);
                            // A lesson at "100" percent restarts from 0 instead of its recorded
                            // lecture position.
                            info.setStrTime(strTimes.equals("100") ? 0 : strTime);
                            info.setPlay_duration(strPlayDuration);
                            info.setIs_coll(iscol);
                            info.setColId(mVideoId);
                            info.setSid(sid);
                            info.setCid(mVideoId);
                            info.setYear(year);
                            videoList.add(info);
                        }
                    }
                }
                // Same progress rule as the playlist loop, applied only to the tapped item. Here a
                // non-digit total_at resets only strTimes, not strTime.
                int strTime = 0;
                String VideoId = beans.get(position).getPlay_id() + "";
                String VideoId1 = beans.get(position).getPlay_replay_id();
                String mVideoId = beans.get(position).getPlay_sid() + "";
                String VideoTitle = beans.get(position).getPlay_name();
                int strPlayDuration = beans.get(position).getPlay_duration();
                List<CourseTabBean.DataBean.ListBean.RectBean> rect = beans.get(position).getRect();
                // A null or empty rect list sets strTimes to "0" and totalTime to the clicked
                // item's play duration.
                if (rect != null && rect.size() > 0) {
                    for (int i2 = 0; i2 < rect.size(); i2++) {
                        strTime = rect.get(i2).getLecture_at();
                        String strTimess = rect.get(i2).getTotal_at();
                        if (ViewUtils.isDigits(strTimess)) {
                            totalTime = Integer.valueOf(strTimess);
                            Double percent = (Double.valueOf(strTime) / Double.valueOf(strTimess)) * 100;
                            if (percent > 0 && percent < 1) {
                                strTimes = 1 + "";
                            } else {
                                strTimes = PercentUtil.getPercent(strTime, totalTime);
                            }
                        } else {
                            strTimes = "0";
                        }
                    }
                } else {
                    strTimes = "0";
                    totalTime = strPlayDuration;
                }
                int iscol = beans.get(position).getIs_coll();
                // The tapped item's play_sid is saved as the subject id before the permission
                // check, so it is stored even when the player does not open.
                SpUtils.getInstance(DWApplication.getContext()).putString(Constants.subjectId, mVideoId);
                // Both READ and WRITE external storage must be granted. Otherwise a permission
                // dialog is shown and nothing is launched.
                if (ContextCompat.checkSelfPermission(CourseListActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(CourseListActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(CourseListActivity.this, NewSpeedPlayActivity.class);
                    intent.putExtra("videoId", VideoId1);
                    intent.putExtra("videoTitle", VideoTitle);
                    intent.putExtra("tag", "1");
                    intent.putExtra("title", courseName);
                    intent.putExtra("strTimes", strTimes);
                    // The "strTime" extra carries the total length and "time" carries the start
                    // position. For lecture_at 120 and total_at "600", strTime is 600 and time is
                    // 120, unless the progress is "100".
                    intent.putExtra("strTime", totalTime);
                    intent.putExtra("cord_typ", courseType);
                    intent.putExtra("strPlay_duration", strPlayDuration);
                    // cid carries play_id and sid carries play_sid, and courseType is sent twice,
                    // as cord_typ and as type.
                    intent.putExtra("cid", VideoId);
                    intent.putExtra("sid", mVideoId);
                    intent.putExtra("type", courseType);
                    intent.putExtra("is_coll", iscol);
                    intent.putExtra("years", years);
                    intent.putParcelableArrayListExtra("videoDatas", videoList);
                    if (strTimes.equals("100")) {
                        intent.putExtra("time", 0);
                    } else {
                        intent.putExtra("time", strTime);
                    }
                    startActivity(intent);
                } else {
                    PermissionDialog dialog = new PermissionDialog("查看课程", CourseListActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    dialog.show();
                }
            }
        });
    }


}
