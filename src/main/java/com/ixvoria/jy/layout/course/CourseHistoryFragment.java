/*
 * Shows the signed-in user's course history as a paged list grouped into today, within a week and
 * earlier. Requests go through HistoryPresenter with the stored token and ask for 10 records per
 * page; replies arrive in onScuess or onFaile. Each success appends the page to allBeans, regroups
 * every accumulated record into the three fixed groups built in initView, and hands only the
 * non-empty groups to the adapter. Pull-to-refresh resets to page 1 and clears all lists, while
 * load-more advances the page; both act after a 2-second delay. Failures swap the main layout for
 * a retry panel, and an empty history shows an empty state.
 */
package com.ixvoria.jy.layout.course;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixvoria.jy.R;
import com.ixvoria.jy.adapter.course.CourseHistroyAdapter;
import com.ixvoria.jy.base.BaseFragment;
import com.ixvoria.jy.base.Constants;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.bean.course.CourseHistoryBean;
import com.ixvoria.jy.bean.topic.RecodeHistory;
import com.ixvoria.jy.layout.home.HomeActivity;

import course.callback.CourseHistoryCallback;
import presenter.HistoryPresenter;
import app.util.DateUtil;
import app.util.NetworkUtils;
import app.util.SpUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * @Description: 课程历史
 */
public class CourseHistoryFragment extends BaseFragment<HistoryPresenter> implements IView {

    /**
     * Holds every record from every page loaded since the last refresh; the three bucket lists
     * below are rebuilt from it on each success, so it is the only source for grouping.
     */
    public List<CourseHistoryBean.DataBean.ListBean> allBeans;//全部数据
    public List<CourseHistoryBean.DataBean.ListBean> todayBeans;//今天数据
    public List<CourseHistoryBean.DataBean.ListBean> earlierBeans;//更早数据
    public List<CourseHistoryBean.DataBean.ListBean> weekBeans;//一周内数据

    @BindView(R.id.img_net)
    public ImageView imgNet;
    @BindView(R.id.text_one)
    public TextView textOne;
    @BindView(R.id.text_two)
    public TextView textTwo;
    @BindView(R.id.retry)
    public TextView retry;
    @BindView(R.id.rl)
    public RelativeLayout rl;//主布局
    @BindView(R.id.net_lin)
    public LinearLayout netLin;
    @BindView(R.id.course_record_recyclerView)
    public RecyclerView courseRecordRecyclerView;
    @BindView(R.id.course_record_footer)
    public ClassicsFooter courseRecordFoot;
    @BindView(R.id.course_record_refreshLayout)
    public SmartRefreshLayout courseRecordRefreshLayout;
    @BindView(R.id.course_record_framelayout)
    public FrameLayout courseRecordFramelayout;
    @BindView(R.id.course_record_empty_img)
    public ImageView courseRecordEmptyImg;
    @BindView(R.id.course_record_empty_text)
    public TextView courseRecordEmptyText;
    @BindView(R.id.course_record_empty_btn)
    public TextView courseRecordEmptyBtn;
    @BindView(R.id.course_record_empty_rl)
    public RelativeLayout courseRecordEmptyRl;
    /**
     * Three groups in the fixed order today, within a week, earlier; onScuess addresses them by
     * index 0, 1 and 2, so the order set in initView must not change.
     */
    public List<RecodeHistory> historyGroups;
    public CourseHistroyAdapter adapter;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_course_history;
    }

    /**
     * 1-based page number sent with each request; load-more raises it by one and refresh resets it
     * to 1.
     */
    public int page = 1;

    /**
     * The stored token goes in the Authorization header and the query asks for page `page` with 10
     * records, the same page size that onScuess compares total against. The result arrives later
     * in onScuess or onFaile.
     */
    public void requestHistory() {
        String token = SpUtils.getInstance(getActivity()).getString(Constants.token);
        Map<String, Object> headerMap = new HashMap<>();
        headerMap.put("Authorization", token);
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("count",10);
        basePresenter.requestHistory(headerMap, map);
    }

    @Override
    public void initData() {
        // The presenter and the four lists are created before the first request so the callbacks
        // never find them null.
        basePresenter = new HistoryPresenter(this);
        allBeans = new ArrayList<>();
        todayBeans = new ArrayList<>();
        earlierBeans = new ArrayList<>();
        weekBeans = new ArrayList<>();

        requestHistory();
        retry.setOnClickListener(this::onRetryClicked);
        retry.setOnClickListener(this::onRetryTapped);
    }

    @Override
    public void initView(View view) {
        netLin.setVisibility(View.GONE);
        // Only the group titles are fixed here; the groups start empty and are filled in onScuess.
        historyGroups = new ArrayList<>();
        RecodeHistory recodeHistory= new RecodeHistory();
        recodeHistory.setTitle("今天");
        historyGroups.add(recodeHistory);

        recodeHistory= new RecodeHistory();
        recodeHistory.setTitle("一周内");
        historyGroups.add(recodeHistory);

        recodeHistory= new RecodeHistory();
        recodeHistory.setTitle("更早");
        historyGroups.add(recodeHistory);

        courseRecordRefreshLayout.setOnLoadMoreListener(this::onLoadMore);
        courseRecordRefreshLayout.setOnRefreshListener(this::onRefresh);
    }

    private void onRetryTapped(View view) {
        showLoading();
        requestHistory();
    }

    private void onLoadMore(RefreshLayout refresh) {
        // Both handlers wait 2 seconds on the list's message queue, so the fragment's views may
        // already be unbound when the runnable runs.
        courseRecordRecyclerView.postDelayed(this::loadNextPage, 2000);
    }

    private void onRefresh(RefreshLayout refresh) {
        courseRecordRecyclerView.postDelayed(this::refreshData, 2000);
    }

    private void loadNextPage() {
        // Guards the delayed call: once the binding is cleared this field is null.
        if (courseRecordRefreshLayout == null) return;
        page++;
        requestHistory();
        // The footer animation stops right after the request is sent, not when its response comes
        // back.
        courseRecordRefreshLayout.finishLoadMore();
    }

    private void refreshData() {
        if (courseRecordRefreshLayout == null) return;
        // Resets paging and empties all lists and the adapter so the new first page is not
        // appended to old records.
        page = 1;
        if (allBeans != null) {
            allBeans.clear();
        }
        if (todayBeans != null) {
            todayBeans.clear();
        }
        if (earlierBeans != null) {
            earlierBeans.clear();
        }
        if (weekBeans != null) {
            weekBeans.clear();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        requestHistory();
        courseRecordRefreshLayout.finishRefresh();
    }

    @Override
    public void onFaile(String err) {
        dismissLoading();
        // Views are null once the binding is cleared, so a late failure then only hides the
        // loading indicator.
        if (textOne == null) {
            return;
        }
        // Offline shows the weak-network icon and text, otherwise a generic load-failure message;
        // requireNonNull throws if the fragment no longer has a context.
        if (!NetworkUtils.isNetworkConnected(Objects.requireNonNull(getContext()))) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(com.ixvoria.jy.R.mipmap.net_weak_icon));
        } else {
            imgNet.setBackground(getResources().getDrawable(com.ixvoria.jy.R.mipmap.net_error_icon));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        // The error panel replaces both the main layout and the empty state, and the retry button
        // becomes visible.
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
        courseRecordEmptyRl.setVisibility(View.GONE);
    }

    @Override
    public void onScuess(Object object) {
        dismissLoading();
        if (object instanceof CourseHistoryBean) {
            CourseHistoryBean bean = (CourseHistoryBean) object;
            // err 0 marks a successful reply; any other value shows the load-failed panel.
            if (bean.getErr() == 0) {
                CourseHistoryBean.DataBean data = bean.getData();
                if (data != null) {
                    List<CourseHistoryBean.DataBean.ListBean> list = data.getList();
                    int total = data.getTotal();
                    if (netLin==null){
                        return;
                    }
                    netLin.setVisibility(View.GONE);
                    rl.setVisibility(View.VISIBLE);
                    if (list != null && list.size() > 0) {
                        courseRecordRecyclerView.setVisibility(View.VISIBLE);
                        courseRecordEmptyRl.setVisibility(View.GONE);
                        // Compares the server's total, not this page's size, with the page size
                        // 10: a total of 7 stops further loading, a total of 25 does not.
                        if (total < 10) {
                            courseRecordRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        // New records are appended and then all accumulated records are regrouped
                        // from scratch, so earlier pages are classified again against the current
                        // date.
                        allBeans.addAll(list);

                        // 按全部数据重新分组
                        todayBeans.clear();
                        earlierBeans.clear();
                        weekBeans.clear();
                        for (int i = 0; i < allBeans.size(); i++) {
                            CourseHistoryBean.DataBean.ListBean bean1 = allBeans.get(i);
                            int courseId = allBeans.get(i).getCord_s_id();
                            int postTime = allBeans.get(i).getCord_at();
                            boolean isToday = DateUtil.isToday(postTime);
                            String historyTime = DateUtil.formatDate(postTime);
                            // Reference dates 7 days back and 1 day back are recomputed for each
                            // record and give the same values on every pass.
                            String week = DateUtil.formatDateOffset(-7);
                            String yesterday = DateUtil.formatDateOffset(-1);
                            int compareTo = DateUtil.compareDate(historyTime, yesterday);
                            int compareTo2 = DateUtil.compareDate(historyTime, week);

                            // Branch order matters: today is checked first, then a result of 3
                            // against the week-ago date means earlier; a record that is not today
                            // and matches none of the three branches is put in no group and is not
                            // shown.
                            if (isToday) {//今天
                                todayBeans.add(bean1);
                                historyGroups.get(0).setNewCourseHistoryBeans(todayBeans);
                            } else if (compareTo2 == 3) {//更早
                                earlierBeans.add(bean1);
                                historyGroups.get(2).setNewCourseHistoryBeans(earlierBeans);
                            } else if (compareTo2 == 1 && compareTo == 3 || compareTo == 2 || compareTo2 == 2) {//一周内
                                weekBeans.add(bean1);
                                historyGroups.get(1).setNewCourseHistoryBeans(weekBeans);
                            }
                        }

                        // Copies only groups with at least one record into temp, keeping group
                        // order; with nothing from today, for example, the adapter gets just the
                        // within-a-week and earlier sections.
                        List<RecodeHistory> temp= new ArrayList<>();
                        for (int i = 0; i < historyGroups.size(); i++) {
                            String title= historyGroups.get(i).getTitle();
                            List<CourseHistoryBean.DataBean.ListBean> newCourseHistoryBeans = historyGroups.get(i).getNewCourseHistoryBeans();
                            if (newCourseHistoryBeans!=null&&newCourseHistoryBeans.size()>0){
                                RecodeHistory recodeHistory= new RecodeHistory();
                                recodeHistory.setNewCourseHistoryBeans(newCourseHistoryBeans);
                                recodeHistory.setTitle(title);
                                temp.add(recodeHistory);
                            }
                        }
                        // The adapter and layout manager are set up once, on the first non-empty
                        // page; later pages and refreshes only replace its data.
                        if (adapter==null){
                            adapter = new CourseHistroyAdapter(temp,getActivity());
                            courseRecordRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            courseRecordRecyclerView.setAdapter(adapter);
                        }else{
                            adapter.setData(temp);
                        }
                        if (adapter != null){
                            // The listener is attached on every success, including when the
                            // adapter already existed.
                            adapter.attachListener(CourseHistoryCallback.INSTANCE);
                        }
                    } else {
                        // An empty list shows the empty state only when the server reports no
                        // records at all; an empty later page with a total above 0 leaves the
                        // current list on screen.
                        if (total == 0) {
                            courseRecordEmptyRl.setVisibility(View.VISIBLE);
                            courseRecordRecyclerView.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // A reply without a data block is shown as an empty history.
                    if (courseRecordEmptyRl != null) {
                        courseRecordEmptyRl.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                if (netLin != null) {
                    showLoadFailed();
                }
            }
        }
    }

    @OnClick({R.id.course_record_empty_text, R.id.course_record_empty_btn})
    public void onViewClicked(View view) {
        // Only the button acts: it opens HomeActivity with the tab extra 2; a tap on the empty
        // text reaches the default branch and does nothing.
        switch (view.getId()) {
            case R.id.course_record_empty_btn:
                Intent intent = new Intent(getContext(), HomeActivity.class);
                intent.putExtra("tab",2);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void onRetryClicked(View v) {
        showLoading();
        requestHistory();
    }

    /**
     * Used for replies with a non-zero err; unlike onFaile it does not check connectivity and
     * leaves the empty-state panel's visibility as it was.
     */
    public void showLoadFailed() {
        dismissLoading();
        imgNet.setBackground(getResources().getDrawable(R.mipmap.net_error_icon));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
    }
}
