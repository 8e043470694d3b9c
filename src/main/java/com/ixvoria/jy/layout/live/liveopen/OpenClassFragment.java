/*
 * Shows a paged list of open classes grouped by date, with pull-to-refresh, load-more, empty and
 * error states. loadData builds two maps: a header map holding the token and a query map with
 * page, count 10, rule 1 and a comma-joined pid list read from preferences. It passes both to
 * OpenClassPresenter, and the results come back through onScuess or onFaile. The page field and
 * the accumulated listData are shared by refresh, load-more, retry and onHiddenChanged. When no
 * project list is stored, loadData first requests the course list, and onScuess turns that reply
 * into the open-class query.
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
import com.ixvoria.jy.adapter.live.OpenClassAdapter;
import com.ixvoria.jy.base.BaseFragment;
import com.ixvoria.jy.base.Constants;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.bean.course.CourseProlistBean;
import com.ixvoria.jy.bean.live.LiveStreamBean;
import com.ixvoria.jy.bean.live.LiveStreamListBean;
import com.ixvoria.jy.bean.login.LoginBean;

import app.presenter.live.OpenClassPresenter;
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

public class OpenClassFragment extends BaseFragment<OpenClassPresenter> implements IView {
    @BindView(R.id.course_record_recycler_view)
    public RecyclerView courseRecordRecyclerView;
    @BindView(R.id.course_record_foot)
    public ClassicsFooter courseRecordFoot;
    @BindView(R.id.course_record_refresh_layout)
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
     * Next page to request, starting at 1; load-more increments it, while refresh and re-showing
     * the fragment reset it to 1.
     */
    public int page = 1;
    public OpenClassAdapter adapter;
    /**
     * Every item received since the last page-1 response; the whole list is regrouped by date on
     * each successful load.
     */
    public List<LiveStreamBean.DataBean.ListBean> listData;
    /**
     * Header map holding only the Authorization token; it is rebuilt on every loadData call and
     * reused by the follow-up request in onScuess.
     */
    public Map<String, Object> params;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.pagelivestreamlistopened_view;
    }

    @Override
    public void initData() {
        basePresenter = new OpenClassPresenter(this);
        listData = new ArrayList<>();
        loadData();
        // REFRESH_FOOTER_NOTHING is a static field, so this no-more-data text applies to every
        // ClassicsFooter in the process, not just this fragment's footer.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了～";
        // load more: next page after a short delay
        courseRecordRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // After a 2000 ms delay the page is advanced and the request is sent.
                // finishLoadMore runs right after sending, so the footer stops before the response
                // arrives. The null check covers views that were unbound during the delay.
                courseRecordRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        loadData();
                        if (null != courseRecordRefreshLayout) {
                            courseRecordRefreshLayout.finishLoadMore();
                        }
                    }
                }, 2000);
            }
        });
        // refresh: restart from the first page
        courseRecordRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The list is cleared and the adapter notified before reloading, so the old rows
                // disappear at once; a page-1 response also clears listData in onScuess.
                page = 1;
                if (null != listData) {
                    listData.clear();
                    if (null != adapter) {
                        adapter.notifyDataSetChanged();
                    }
                }
                loadData();
                if (null != courseRecordRefreshLayout) {
                    courseRecordRefreshLayout.finishRefresh();
                }
            }
        });
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reloads whatever page is current; it does not reset page to 1.
                showLoading();
                loadData();
            }
        });
    }

    @Override
    public void initView(View view) {
        // The error panel starts hidden; onFaile and showNetError are what reveal it.
        netLin.setVisibility(View.GONE);
    }

    public void loadData() {
        // The field map carries only the token, while the local map declared below carries the
        // query; openClass receives both.
        params = new HashMap<>();
        String authorization = SpUtils.getInstance(getContext()).getString(Constants.token);
        params.put("Authorization", authorization);
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("count", 10);
        params.put("rule", 1);
        // When is_stu is "2", the pid comes from the ids in the stored like_list JSON. If that
        // entry is empty, the method returns without sending any request.
        if (SpUtils.getInstance(getContext()).getString("is_stu").equals("2")) {
            String like_list = SpUtils.getInstance(getContext()).getString("like_list");
            if (TextUtils.isEmpty(like_list)) {
                return;
            }
            List<Integer> list = new ArrayList<>();
            List<LoginBean.DataBean.PListBean> loginBeanList = GsonUtils.fromJsonList(like_list, LoginBean.DataBean.PListBean.class);
            for (int i = 0; i < loginBeanList.size(); i++) {
                list.add(loginBeanList.get(i).getId());
            }
            // Example: entries with ids 3, 7 and 12 give pid "3,7,12".
            params.put("pid", TextUtils.join(",", list));
        } else {
            String str = SpUtils.getInstance(getContext()).getString(Constants.PROJECTLIST);
            // With no stored project list, the course list is fetched first using only the token
            // map; onScuess then issues the openClass request from that reply.
            if (TextUtils.isEmpty(str)) {
                basePresenter.loadCourseList(this.params);
                return;
            }
            List<CourseProlistBean.DataBean> courseProlistBeans = GsonUtils.fromJsonList(str, CourseProlistBean.DataBean.class);
            List<Integer> list = new ArrayList<>();
            for (int i = 0; i < courseProlistBeans.size(); i++) {
                int id = courseProlistBeans.get(i).getId();
                list.add(id);
            }
            params.put("pid", TextUtils.join(",", list));
        }
        basePresenter.openClass(this.params, params);
    }



    /**
     * Shows the load-failed panel with its retry button and hides the list, its container and the
     * empty view; onScuess calls it when a response has a non-zero err.
     */
    public void showNetError() {
        dismissLoading();
        imgNet.setBackground(getResources().getDrawable(R.mipmap.no_net_work_img));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
        courseRecordEmptyRl.setVisibility(View.GONE);
        courseRecordRecyclerView.setVisibility(View.GONE);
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
    public void onFaile(String errmsg) {
        dismissLoading();
        // textOne is null once the fragment's bindings are cleared, so a late failure only
        // dismisses the loading indicator.
        if (null == textOne) {
            return;
        }
        // The text and image depend on whether the device has a network connection at the moment
        // of failure; in both cases the retry panel replaces the list.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net_error));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.no_net_work_img));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
        courseRecordEmptyRl.setVisibility(View.GONE);
        courseRecordRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs when OpenListFragment shows this tab again. It reloads from page 1 and turns
        // load-more back on, which finishLoadMoreWithNoMoreData may have switched off.
        if (!hidden) {
            page = 1;
            loadData();
            if (courseRecordRefreshLayout != null) {
                courseRecordRefreshLayout.setNoMoreData(false);
            }
        }
    }

    @Override
    public void onScuess(Object o) {
        dismissLoading();
        // A null netLin means the views are unbound, so the response is dropped once loading is
        // dismissed.
        if (null == netLin) {
            return;
        }
        if (o instanceof LiveStreamBean) {
            LiveStreamBean liveStreamBean = (LiveStreamBean) o;
            // A non-zero err shows the error panel; a null data object shows the empty view with
            // its no-open-class text.
            if (liveStreamBean.getErr() == 0) {
                List<LiveStreamListBean> list = new ArrayList<>();
                LiveStreamBean.DataBean data = liveStreamBean.getData();
                if (null == data) {
                    courseRecordEmptyRl.setVisibility(View.VISIBLE);
                    courseRecordRecyclerView.setVisibility(View.GONE);
                    courseRecordEmptyText.setText("暂无公开课哦～");
                    return;
                }
                List<LiveStreamBean.DataBean.ListBean> list2 = data.getList();
                if (null != list2) {
                    // Fewer than 10 items, the page size sent by loadData, marks the last page, so
                    // load-more is switched off; on page 1 the old items are cleared too.
                    if (list2.size() < 10) {
                        if (page == 1) {
                            if (null != listData) {
                                listData.clear();
                            }
                        }
                        if (null != courseRecordRefreshLayout) {
                            courseRecordRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                    // An empty page after page 1 keeps the current list; the empty view appears
                    // only when nothing has been loaded at all.
                    if (list2.size() > 0) {
                        if (page == 1) {
                            if (null != listData) {
                                listData.clear();
                            }
                        }
                        netLin.setVisibility(View.GONE);
                        rl.setVisibility(View.VISIBLE);
                        courseRecordEmptyRl.setVisibility(View.GONE);
                        courseRecordRecyclerView.setVisibility(View.VISIBLE);
                        listData.addAll(list2);
                        List<LiveStreamListBean> list1 = new ArrayList<>();
                        // Builds one date entry per item using DateUtil.formatChineseDate; the set
                        // below then keeps only the first entry for each distinct date in list1.
                        for (int i = 0; i < listData.size(); i++) {
                            LiveStreamListBean liveStreamListBean = new LiveStreamListBean();
                            liveStreamListBean.setTime(DateUtil.formatChineseDate(listData.get(i).getLive_lat()));
                            list.add(liveStreamListBean);
                        }
                        // keep one group per distinct date
                        Set<String> stringSet = new HashSet<>();
                        for (LiveStreamListBean liveStreamListBean : list) {
                            if (stringSet.add(liveStreamListBean.getTime())) {
                                list1.add(liveStreamListBean);
                            }
                        }
                        // Each date group receives every item in listData that has the same
                        // formatted date, in listData order. Example: items dated A, A, B give
                        // list1 [A, B], with groups of two items and one item.
                        for (int i = 0; i < list1.size(); i++) {
                            String time = list1.get(i).getTime();
                            LiveStreamListBean liveStreamListBean = list1.get(i);
                            List<LiveStreamBean.DataBean.ListBean> drewLists = new ArrayList<>();
                            for (int j = 0; j < listData.size(); j++) {
                                String time2 = DateUtil.formatChineseDate(listData.get(j).getLive_lat());
                                LiveStreamBean.DataBean.ListBean drewList = listData.get(j);
                                if (time.equals(time2)) {
                                    drewLists.add(drewList);
                                    liveStreamListBean.setList(drewLists);
                                }
                            }
                        }
                        // The date groups are passed to ReflectUtils.sortBy on the time property
                        // before they are displayed.
                        ReflectUtils.sortBy(list1,"time");
                        // The adapter and layout manager are created on the first successful load
                        // only; later loads replace the adapter's items with the full regrouped
                        // list.
                        if ( null == adapter) {
                            adapter = new OpenClassAdapter(list1, getContext(), getActivity());
                            courseRecordRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            courseRecordRecyclerView.setAdapter(adapter);
                        } else {
                            adapter.setItems(list1);
                        }
                    } else if (listData.size() == 0) {
                        courseRecordEmptyRl.setVisibility(View.VISIBLE);
                        courseRecordRecyclerView.setVisibility(View.GONE);
                        courseRecordEmptyText.setText("暂无公开课哦～");
                    }
                } else {
                    courseRecordEmptyRl.setVisibility(View.VISIBLE);
                    courseRecordRecyclerView.setVisibility(View.GONE);
                    courseRecordEmptyText.setText("暂无公开课哦～");
                }
            } else {
                showNetError();
            }
        } else if (o instanceof CourseProlistBean) {
            CourseProlistBean courseProlistBean = (CourseProlistBean) o;
            if (courseProlistBean.getErr()==0) {
                List<CourseProlistBean.DataBean> courseProBeanList = courseProlistBean.getData();
                if (null != courseProBeanList) {
                    List<Integer> list = new ArrayList<>();
                    for (int i = 0; i < courseProBeanList.size(); i++) {
                        int id = courseProBeanList.get(i).getId();
                        list.add(id);
                    }
                    String string = TextUtils.join(",", list);
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("pid", string);
                    params.put("page", page);
                    params.put("count", 10);
                    params.put("rule", 1);
                    String message = "onScuess: "+params.toString();
                    basePresenter.openClass(this.params, params);
                }
            }
        }
    }

}
