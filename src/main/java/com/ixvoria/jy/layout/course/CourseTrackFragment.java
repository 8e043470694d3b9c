/*
 * Lists the user's listening track as records grouped under formatted dates, fetched from
 * TrackPresenter ten at a time with pull-to-refresh and load-more paging. Each request carries the
 * current page, and each successful page is appended to recordList. The whole accumulated list is
 * then regrouped and handed to CourseTrackAdapter, so the adapter gets every loaded record.
 * onResume, becoming visible and refresh set page back to 1 and clear recordList before reloading;
 * load-more advances page. Failures and a nonzero err switch to the netLin error panel, and view
 * fields are null-checked because the binding can clear them.
 */
package com.ixvoria.jy.layout.course;

import android.content.Intent;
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
import butterknife.OnClick;

import com.bokecc.vod.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixvoria.jy.adapter.course.CourseTrackAdapter;
import com.ixvoria.jy.base.BaseFragment;
import com.ixvoria.jy.base.Constants;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.bean.course.CourseTrackBean;
import com.ixvoria.jy.bean.home.TackBean;
import com.ixvoria.jy.layout.home.HomeActivity;

import presenter.TrackPresenter;
import app.util.DateUtil;
import app.util.NetworkUtils;
import app.util.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CourseTrackFragment extends BaseFragment<TrackPresenter> implements IView {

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
    @BindView(R.id.course_record_empty_btn)
    public TextView courseRecordEmptyBtn;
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
     * The page number is sent as "page". Load-more increments it, and refresh, onResume and
     * setUserVisibleHint(true) set it back to 1.
     */
    public int page = 1;
    /**
     * Holds every record loaded since the last reset, in arrival order; each response is appended
     * and the grouping is rebuilt from the full list.
     */
    public List<CourseTrackBean.DataBean.ListBean> recordList;
    /**
     * Holds one entry per record with only its formatted date set. It is rebuilt on every
     * successful page before duplicates are removed.
     */
    public List<TackBean> tackBeans;

    /**
     * Created on the first non-empty page; later pages reuse it through setItems.
     */
    public CourseTrackAdapter trackAdapter;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fra_course_track;
    }

    @Override
    public void initData() {
        // setUserVisibleHint can also create the presenter, so a new one is made only if none
        // exists yet.
        if (basePresenter == null) {
            basePresenter = new TrackPresenter(this);
        }
        // Paging restarts at 1, and recordList is replaced with a new empty list before any
        // listener can run.
        page = 1;
        //记录列表
        recordList = new ArrayList<CourseTrackBean.DataBean.ListBean>();
        //加载下一页
        courseRecordRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //延时两秒执行
                courseRecordRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // page is incremented before the request is built, so loadRecords sends
                        // the new value; for example, page 1 becomes 2 after the 2 s delay.
                        page++;
                        loadRecords();
                        // The 2 s delay can outlast the view binding, which nulls this field; in
                        // that case finishLoadMore is skipped.
                        if (courseRecordRefreshLayout == null) {
                            return;
                        }
                        courseRecordRefreshLayout.finishLoadMore();
                    }
                }, 2000);
            }
        });
        //重置到第一页并重新加载
        courseRecordRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //延时两秒执行
                courseRecordRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Refresh empties the accumulated records first. Otherwise the new page 1
                        // would be appended after the old pages and its records would appear
                        // twice.
                        page = 1;
                        if (recordList != null) {
                            recordList.clear();
                            if (trackAdapter != null) {
                                trackAdapter.notifyDataSetChanged();
                            }
                        }
                        loadRecords();
                        if (courseRecordRefreshLayout == null) {
                            return;
                        }
                        courseRecordRefreshLayout.finishRefresh();
                    }
                }, 2000);
            }
        });
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry requests the current page as it stands; page and recordList are not reset
                // here.
                showLoading();
                loadRecords();
            }
        });
    }

    //获取听课轨迹
    public void loadRecords() {
        String token = SpUtils.getInstance(getActivity()).getString(Constants.token);
        Map<String, Object> headers = new HashMap<>();
        headers.put("Authorization", token);
        Map<String, Object> bodys = new HashMap<>();
        // The body asks for 10 items per page, and onScuess uses the same 10 to detect the last
        // page.
        bodys.put("page", page);
        bodys.put("count", 10);
        basePresenter.requestTrack(headers, bodys);
    }

    @Override
    public void initView(View fragment) {
        // The error panel starts hidden and only a failure or error response shows it.
        netLin.setVisibility(View.GONE);
    }

    @Override
    public void onScuess(Object data) {
        dismissLoading();
        if (data instanceof CourseTrackBean) {
            CourseTrackBean bean = (CourseTrackBean) data;
            if (bean.getErr() == 0) {
                CourseTrackBean.DataBean data1 = bean.getData();
                if (data1 != null) {
                    // A null netLin means the views were unbound while the request was in flight,
                    // so the response is dropped.
                    if (netLin == null) {
                        return;
                    }
                    netLin.setVisibility(View.GONE);
                    rl.setVisibility(View.VISIBLE);
                    int total = data1.getTotal();
                    //先按日期分类
                    tackBeans = new ArrayList<TackBean>();
                    List<CourseTrackBean.DataBean.ListBean> list = data1.getList();
                    if (list != null && list.size() > 0) {
                        courseRecordEmptyRl.setVisibility(View.GONE);
                        // Fewer than the requested 10 items marks the last page. For example, 4
                        // records on page 3 switch the footer to its no-more-data state.
                        if (list.size() < 10) {
                            courseRecordRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        // Records are appended, so the grouping below covers every page loaded
                        // since the last reset.
                        recordList.addAll(list);
                        //数据重排，按时间分类后的
                        for (int i = 0; i < recordList.size(); i++) {
                            TackBean bea = new TackBean();
                            int cord_at = recordList.get(i).getCord_at();
                            String chineseDate = DateUtil.formatChineseDate(cord_at);
                            bea.setTime(chineseDate);
                            tackBeans.add(bea);
                        }
                        //去除重复值
                        Set<String> set = new HashSet<String>();
                        List<TackBean> newList = new ArrayList<TackBean>();
                        for (TackBean bean1 : tackBeans) {
                            // HashSet.add returns false for a date already seen, so newList keeps
                            // the first bean per date in order of first appearance; dates [d1, d1,
                            // d2] give [d1, d2].
                            if (set.add(bean1.getTime())) {
                                newList.add(bean1);
                            }
                        }
                        //根据标签和list（时间）做数据处理
                        for (int i = 0; i < newList.size(); i++) {
                            String time = newList.get(i).getTime();
                            TackBean beanNew = newList.get(i);
                            List<CourseTrackBean.DataBean.ListBean> listBeans = new ArrayList<CourseTrackBean.DataBean.ListBean>();
                            // Each date bean collects every record whose formatted date matches.
                            // With records A(d1), B(d1) and C(d2), the d1 bean gets [A, B] and the
                            // d2 bean gets [C]. The keys come from recordList itself, so every
                            // bean in newList matches at least once.
                            for (int j = 0; j < recordList.size(); j++) {
                                int time1 = recordList.get(j).getCord_at();
                                CourseTrackBean.DataBean.ListBean listBean = recordList.get(j);
                                String chineseDate1 = DateUtil.formatChineseDate(time1);
                                if (time.equals(chineseDate1)) {
                                    listBeans.add(listBean);
                                    // The same listBeans object is set on each match, so repeated
                                    // calls leave the bean holding the complete list for its date.
                                    beanNew.setListBeans(listBeans);
                                }
                            }
                        }
                        // The adapter and layout manager are set up only once; later responses
                        // replace the grouped items through setItems.
                        if (trackAdapter == null && courseRecordRecyclerView != null) {
                            trackAdapter = new CourseTrackAdapter(newList, getContext());
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                            courseRecordRecyclerView.setLayoutManager(linearLayoutManager);
                            courseRecordRecyclerView.setAdapter(trackAdapter);
                        } else {
                            trackAdapter.setItems(newList);
                        }
                    } else {
                        // An empty page shows the empty layout only when total is 0. An empty page
                        // with a nonzero total changes nothing here.
                        if (total == 0) {
                            courseRecordEmptyRl.setVisibility(View.VISIBLE);
                        }
                    }
                }else{
                    // Missing data also means there is nothing to show, once the views are
                    // confirmed to be bound.
                    if (courseRecordEmptyRl == null) {
                        return;
                    }
                    courseRecordEmptyRl.setVisibility(View.VISIBLE);
                }
            } else {
                showErrorView();
            }
        }
    }

    @Override
    public void onFaile(String error) {
        dismissLoading();
        // textOne serves as the check for all bound views; if it is null, the views were unbound
        // and nothing is updated.
        if(textOne==null){
            return;
        }
        // The text and image depend on NetworkUtils.isNetworkConnected: with no connection the
        // network-problem text is shown, otherwise the generic load-failure text.
        if(!NetworkUtils.isNetworkConnected(getContext())){
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground( getResources().getDrawable(R.drawable.web_monkey_error));
        }else {
            imgNet.setBackground(getResources().getDrawable(R.drawable.web_hippo));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        // The error panel is shown, and rl and the empty layout are both hidden, so only the error
        // panel remains.
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
        courseRecordEmptyRl.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume restarts from page 1 and clears the records first, so the new results are
        // not appended to the previous list.
        page = 1;
        //从第一页重新加载前清空已有记录
        if (recordList != null) {
            recordList.clear();
        }
        loadRecords();
    }

    @OnClick({R.id.course_record_empty_text, R.id.course_record_empty_btn})
    public void onViewClicked(View view) {
        // Only the empty button acts here. A tap on the empty text also reaches this method but
        // matches no branch. The button opens HomeActivity with the extra "tab" set to 2.
        if (view.getId() == R.id.course_record_empty_btn) {
            Intent intent = new Intent(getContext(), HomeActivity.class);
            intent.putExtra("tab",2);
            startActivity(intent);
        }

    }

    /**
     * 初始化错误页面显示
     */
    public void showErrorView() {
        dismissLoading();
        if (textOne == null) {
            return;
        }
        // This sets the same panel as the connected case of onFaile, but leaves the empty layout's
        // visibility unchanged.
        imgNet.setBackground(getResources().getDrawable(R.drawable.web_hippo));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
    }
    //对用户可见时重新加载
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible reloads from page 1 and can happen before initData. For that reason the
        // presenter is created here if needed, and recordList is cleared only when it exists.
        if (isVisibleToUser) {
            if (basePresenter == null) {
                basePresenter = new TrackPresenter(this);
            }
            page = 1;
            if (recordList != null) {
                recordList.clear();
            }
            loadRecords();
        }
    }
}
