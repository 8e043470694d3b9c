/*
 * Shows past live sessions as date groups, with pull-to-refresh, paged load-more, an empty panel
 * and a failure panel. loadData builds the request from stored login data and passes it to
 * ReviewCoursePresenter, and the replies come back through the IView callbacks onScuess and
 * onFaile. The page field, the flat lookBackList and the headers map are shared by these steps.
 * Load-more increments page, while refresh and re-showing the fragment reset it to 1. Each
 * successful page is appended to lookBackList, and then the whole list is regrouped by date and
 * handed to OpenBackAdapter. When no project list is cached, a course-list request runs first, and
 * its reply triggers the review request.
 */
package com.ixvoria.jy.layout.live.liveopen;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixvoria.jy.R;
import com.ixvoria.jy.adapter.live.OpenBackAdapter;
import com.ixvoria.jy.base.BaseFragment;
import com.ixvoria.jy.base.Constants;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.bean.course.CourseProlistBean;
import com.ixvoria.jy.bean.live.LiveStreamBean;
import com.ixvoria.jy.bean.live.LiveStreamListBean;
import com.ixvoria.jy.bean.login.LoginBean;

import app.presenter.live.ReviewCoursePresenter;
import app.util.DateUtil;
import app.util.GsonUtils;
import app.util.NetworkUtils;
import app.util.ReflectUtils;
import app.util.SpUtils;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 公开课--往期回顾
 */

public class OpenLookBackFragment extends BaseFragment<ReviewCoursePresenter> implements IView {

    @BindView(R.id.course_record_recyclerView)
    public RecyclerView courseRecordRecyclerView;
    @BindView(R.id.course_record_foot)
    public ClassicsFooter courseRecordFoot;
    @BindView(R.id.course_record_refreshLayout)
    public SmartRefreshLayout courseRecordRefreshLayout;
    @BindView(R.id.course_record_framelayout)
    public FrameLayout courseRecordFramelayout;
    @BindView(R.id.course_record_empty_img)
    public ImageView courseRecordEmptyImg;
    @BindView(R.id.course_record_empty_text)
    public TextView courseRecordEmptyText;
    @BindView(R.id.course_record_empty_rl)
    public RelativeLayout courseRecordEmptyRl;
    @BindView(R.id.rl)
    public RelativeLayout rl;

    /**
     * One-based page number sent as "page"; onScuess clears the accumulated list only when it is
     * 1.
     */
    public int page = 1;
    /**
     * Flat list of every item received across pages since the last reset; each success regroups
     * all of it, not just the new page, so later pages merge into date groups already shown.
     */
    public List<LiveStreamBean.DataBean.ListBean> lookBackList;
    /**
     * Rebuilt with the stored token on every loadData call; the course-list branch of onScuess
     * reuses it for the follow-up review request, so loadData must run before that reply arrives.
     */
    public Map<String, Object> headers;
    /**
     * Created on the first non-empty result, then given new groups through setData.
     */
    public OpenBackAdapter adapter;

    //网络异常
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

    public OpenLookBackFragment() {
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
    public int getFragmentLayoutId() {
        return R.layout.fragment_open_look_back;
    }

    @Override
    public void initData() {
        // The presenter must exist before loadData, which uses it at once.
        basePresenter = new ReviewCoursePresenter(this);
        lookBackList = new ArrayList<>();
        loadData();

        // Assigns a static of ClassicsFooter, so the text is not limited to this fragment's
        // footer.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了～";
        courseRecordRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //上拉加载
                //延时
                courseRecordRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs two seconds after the pull; finishLoadMore is called right after
                        // the request is sent, not when the reply arrives, and the null check
                        // covers the views being unbound during the delay.
                        page++;
                        loadData();

                        if (courseRecordRefreshLayout != null) {
                            courseRecordRefreshLayout.finishLoadMore();
                        }
                    }
                }, 2000);
            }
        });
        courseRecordRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //下拉刷新
                page = 1;
                // Clearing and notifying first empties the visible list so stale rows do not stay
                // while page 1 reloads; finishRefresh likewise ends the animation without waiting
                // for the reply.
                if (lookBackList != null) {
                    lookBackList.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                loadData();
                if (courseRecordRefreshLayout != null) {
                    courseRecordRefreshLayout.finishRefresh();
                }
            }
        });

        //重试
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry keeps the current page, so after a failed load-more it asks again for the
                // page that failed.
                showLoading();
                loadData();
            }
        });
    }

    @Override
    public void initView(View view) {
        //网络异常
        netLin.setVisibility(View.GONE);
    }

    //请求接口
    public void loadData() {
        // Builds the paged query from SharedPreferences data, where "pid" is the comma-joined ids
        // of the user's projects: ids 3 and 7 give "3,7".
        headers = new HashMap<>();
        String token = SpUtils.getInstance(getContext()).getString(Constants.token);
        headers.put("Authorization", token);
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("count", "10");
        map.put("rule", 2);
        // For is_stu "2" the ids come from the stored like_list; an empty like_list returns
        // without any request and leaves the views as they are.
        if (SpUtils.getInstance(getContext()).getString("is_stu").equals("2")) {
            List<Integer> integerList = new ArrayList<>();
            String likeListJson = SpUtils.getInstance(getContext()).getString("like_list");
            if (TextUtils.isEmpty(likeListJson)) {
                return;
            }
            List<LoginBean.DataBean.PListBean> likeList = GsonUtils.fromJsonList(likeListJson, LoginBean.DataBean.PListBean.class);
            for (int i = 0; i < likeList.size(); i++) {
                integerList.add(likeList.get(i).getId());
            }
            String join = TextUtils.join(",", integerList);
            map.put("pid", join);
            basePresenter.submitReview(headers, map);
        } else {
            String projectListJson = SpUtils.getInstance(getContext()).getString(Constants.PROJECTLIST);
            if (TextUtils.isEmpty(projectListJson)) {
                // With no cached project list the course list is fetched first; its reply reaches
                // the CourseProlistBean branch of onScuess, which then sends the review request.
                basePresenter.loadCourseList(headers);
            } else {
                List<CourseProlistBean.DataBean> projectList = GsonUtils.fromJsonList(projectListJson, CourseProlistBean.DataBean.class);
                List<Integer> integerList = new ArrayList<>();
                for (int i = 0; i < projectList.size(); i++) {
                    integerList.add(projectList.get(i).getId());
                }
                String join = TextUtils.join(",", integerList);
                map.put("pid", join);
                basePresenter.submitReview(headers, map);
            }
        }
    }

    @Override
    public void onScuess(Object data) {
        dismissLoading();
        // Branches on the reply type: LiveStreamBean is a page of past sessions, CourseProlistBean
        // is the project list needed to build that request.
        if (data instanceof LiveStreamBean) {
            LiveStreamBean streamBean = (LiveStreamBean) data;
            // A nonzero err shows the failure panel with retry; missing data or list shows the
            // empty state instead.
            if (streamBean.getErr() != 0) {
                //加载失败
                showError();
                return;
            }
            List<LiveStreamListBean> currentBeans = new ArrayList<>();
            LiveStreamBean.DataBean streamData = streamBean.getData();
            if (streamData == null) {
                showEmpty();
                return;
            }
            List<LiveStreamBean.DataBean.ListBean> list = streamData.getList();
            if (list == null) {
                showEmpty();
                return;
            }
            // A null refresh layout means the views were unbound before the reply came, so nothing
            // is touched.
            if (courseRecordRefreshLayout == null) {
                return;
            }
            // Fewer than 10 items marks the last page and stops further load-more, e.g. a page of
            // 4. An empty page 1 also clears old rows so that showEmpty shows the empty panel,
            // while an empty later page keeps what is shown.
            if (list.size() < 10) {
                if (lookBackList != null) {
                    if (page == 1) {
                        lookBackList.clear();
                    }
                }
                courseRecordRefreshLayout.finishLoadMoreWithNoMoreData();
            }
            if (list.size() > 0) {
                if (page == 1) {
                    lookBackList.clear();
                }
                netLin.setVisibility(View.GONE);
                rl.setVisibility(View.VISIBLE);
                courseRecordEmptyRl.setVisibility(View.GONE);
                courseRecordRecyclerView.setVisibility(View.VISIBLE);
                lookBackList.addAll(list);

                // Gives one date label per item in lookBackList, formatted from live_lat by
                // DateUtil.formatChineseDate; the next loop keeps the first bean for each distinct
                // label.
                for (int i = 0; i < lookBackList.size(); i++) {
                    LiveStreamListBean currentBean = new LiveStreamListBean();
                    int lat = lookBackList.get(i).getLive_lat();
                    String time = DateUtil.formatChineseDate(lat);
                    currentBean.setTime(time);
                    currentBeans.add(currentBean);
                }

                // 创建一个HashSet，用于存储所有的标识符
                Set<String> timeSet = new HashSet<>();
                // 创建一个新的List，用于存储去重后的结果
                List<LiveStreamListBean> uniqueList = new ArrayList<>();
                // 遍历所有的LiveStreamListBean对象
                for (LiveStreamListBean liveStreamListBean : currentBeans) {
                    // 尝试将每个对象的标识符添加到HashSet中
                    boolean isNew = timeSet.add(liveStreamListBean.getTime());
                    // 如果添加成功，说明这是一个新的标识符，将对应的对象添加到结果List中
                    if (isNew) {
                        uniqueList.add(liveStreamListBean);
                    }
                }

                // Attaches to each distinct date every item with that same label: items a and b on
                // date X and c on date Y give two groups, [a, b] and [c]. The groups then go to
                // ReflectUtils.sortByObj with the field "time" and "desc".
                for (int i = 0; i < uniqueList.size(); i++) {
                    //获取日期区分类名
                    String s = uniqueList.get(i).getTime();
                    List<LiveStreamBean.DataBean.ListBean> listBeans = new ArrayList<>();
                    LiveStreamListBean bean = uniqueList.get(i);
                    for (int j = 0; j < lookBackList.size(); j++) {
                        int lat = lookBackList.get(j).getLive_lat();
                        String time = DateUtil.formatChineseDate(lat);
                        LiveStreamBean.DataBean.ListBean listBean = lookBackList.get(j);
                        if (s.equals(time)) {
                            listBeans.add(listBean);
                            bean.setList(listBeans);
                        }
                    }
                }
                //时间分组完成

                //降序排序
                ReflectUtils.sortByObj(uniqueList, "time", "desc");

                //列表
                if (adapter == null) {
                    //列表
                    adapter = new OpenBackAdapter(uniqueList, getActivity());
                    // On the first result the layout manager and adapter are set once; later
                    // results replace the groups through setData.
                    courseRecordRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    courseRecordRecyclerView.setAdapter(adapter);
                } else {
                    adapter.setData(uniqueList);
                }
            } else {
                showEmpty();
            }

        } else if (data instanceof CourseProlistBean) {
            //课程列表
            CourseProlistBean courseProlist = (CourseProlistBean) data;
            // An error or a missing list here returns without showing any panel, so the only
            // change is the dismissed loading state.
            if (courseProlist.getErr() != 0) {
                return;
            }
            List<CourseProlistBean.DataBean> list = courseProlist.getData();
            if (list == null) {
                return;
            }
            List<Integer> integerList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                integerList.add(list.get(i).getId());
            }
            String join = TextUtils.join(",", integerList);
            HashMap<String, Object> map = new HashMap<>();
            map.put("pid", join);
            map.put("page", page);
            map.put("count", 10);
            map.put("rule", 2);
            // Sends the same query as loadData with the fetched ids, using whatever page holds
            // when the reply arrives.
            basePresenter.submitReview(headers, map);
        }
    }

    /**
     * Shows the retry panel and hides the list area and the empty panel; retry then calls loadData
     * again.
     */
    public void showError() {
        dismissLoading();
        imgNet.setBackground(getResources().getDrawable(R.mipmap.img_load_failed));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
        courseRecordEmptyRl.setVisibility(View.GONE);
        courseRecordRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Shows the empty panel only when nothing is loaded, so an empty later page leaves existing
     * rows visible.
     */
    public void showEmpty() {
        if (lookBackList == null || lookBackList.size() == 0) {
            courseRecordRecyclerView.setVisibility(View.GONE);
            courseRecordEmptyRl.setVisibility(View.VISIBLE);
            courseRecordEmptyText.setText("暂时还没有往期回顾哦～");
        }
    }

    /**
     * Picks the message by current connectivity: with no network, the no-network image and text;
     * otherwise, the generic load failure. Both cases show retry and hide the list.
     */
    @Override
    public void onFaile(String failMsg) {
        dismissLoading();
        // textOne is nulled on unbind, so a failure that arrives after the views are gone does
        // nothing.
        if (textOne == null) {
            return;
        }
        boolean connected = NetworkUtils.isNetworkConnected(this.getContext());
        if (!connected){
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.img_no_network));
        }else{
            imgNet.setBackground(getResources().getDrawable(R.mipmap.img_load_failed));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
        courseRecordEmptyRl.setVisibility(View.GONE);
        courseRecordRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Each time the fragment becomes visible it reloads page 1 and re-enables load-more, which a
     * short last page had turned off; old rows stay until a successful reply clears them.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            //fragment 显示
            page = 1;
            loadData();
            if (courseRecordRefreshLayout != null) {
                courseRecordRefreshLayout.setNoMoreData(false);
            }
        }
    }
}
