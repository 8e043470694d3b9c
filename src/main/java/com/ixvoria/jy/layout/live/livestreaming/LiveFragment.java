/*
 * Shows a paged list of upcoming live sessions grouped under formatted date headings. requestData
 * sends the current page, a count of 10 and the stored token through LivePresenter, and the
 * presenter answers through onScuess or onFaile. Each successful page is appended to streamList,
 * which is then regrouped by date into LiveStreamListBean entries for LiveAdapter.
 * Pull-to-refresh, becoming visible and resuming as a student account restart at page 1, and
 * load-more moves to the next page; the panels rl, netLin and courseRecordEmptyRl are switched to
 * show the list, an error or an empty hint.
 */
package com.ixvoria.jy.layout.live.livestreaming;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixvoria.jy.R;
import com.ixvoria.jy.adapter.live.LiveAdapter;
import com.ixvoria.jy.base.BaseFragment;
import com.ixvoria.jy.base.Constants;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.bean.live.LiveStreamBean;
import com.ixvoria.jy.bean.live.LiveStreamListBean;
import com.ixvoria.jy.bean.login.RegistBean;

import app.presenter.live.LivePresenter;
import app.util.DateUtil;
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
 * 直播预告
 */
public class LiveFragment extends BaseFragment<LivePresenter> implements IView {

    /**
     * Views are filled in by LiveFragment_ViewBinding and set back to null by its unbind, which is
     * why some callbacks check them for null first.
     */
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
    /**
     * Empty-state panel, shown by showEmptyState and hidden on a non-empty page or a failure.
     */
    @BindView(R.id.course_record_empty_rl)
    public RelativeLayout courseRecordEmptyRl;
    /**
     * List container, hidden whenever the error panel netLin is shown.
     */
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
    /**
     * Error panel, shown together with retry by onFaile and showLoadError.
     */
    @BindView(R.id.net_lin)
    public LinearLayout netLin;


    /**
     * One-based page sent to the server; refresh, resume and visibility reset it to 1, and only
     * load-more increments it.
     */
    public int page = 1;
    /**
     * Header map, rebuilt on every request, holding only the Authorization token.
     */
    public Map<String, Object> params;
    /**
     * Rebuilt on each successful response: first one entry per item, then the date-deduplicated
     * groups come from it.
     */
    public List<LiveStreamListBean> timeGroups;
    /**
     * Every item loaded since the last page-1 response, in arrival order; grouping is redone from
     * this whole list each time.
     */
    public List<LiveStreamBean.DataBean.ListBean> streamList;
    /**
     * Created on a page-1 response and reused for later pages through setItems.
     */
    public LiveAdapter adapter;
    /**
     * Use this factory method to create a new instance of this fragment.
     */
    public static LiveFragment newInstance(String param1, String param2) {
        // Both strings go into the arguments Bundle under the keys param1 and param2, which
        // onCreate reads back.
        LiveFragment fragment = new LiveFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_course_record;
    }

    @Override
    public void initData() {
        // The loading indicator is dismissed in onScuess or onFaile.
        showLoading();
        page = 1;
        streamList = new ArrayList<>();
        // A presenter may already exist from onCreate or setUserVisibleHint, so one is created
        // here only if none exists.
        if (basePresenter == null) {
            basePresenter = new LivePresenter(this);
        }

        // Assigned through the class, so the no-more-data text changes for every ClassicsFooter,
        // not only courseRecordFoot.
        ClassicsFooter.REFRESH_FOOTER_NOTHING="没有更多了～";
        //上拉加载
        courseRecordRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // After a 2000 ms delay the next page is requested; finishLoadMore runs right
                // after the request is sent, not when the response arrives, and the null check
                // covers the view being unbound during the delay.
                courseRecordRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        requestData();
                        if (courseRecordRefreshLayout!=null){
                            courseRecordRefreshLayout.finishLoadMore();
                        }
                    }
                }, 2000);
            }
        });
        //下拉刷新
        courseRecordRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // After the same 2000 ms delay, page returns to 1 and streamList is cleared with
                // the adapter notified before the request, so old rows vanish at once instead of
                // when the page-1 response arrives.
                courseRecordRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        if (streamList!=null && streamList.size()>0){
                            streamList.clear();
                            if (adapter!=null){
                                adapter.notifyDataSetChanged();
                            }
                        }
                        requestData();
                        if (courseRecordRefreshLayout!=null){
                            courseRecordRefreshLayout.finishRefresh();
                        }
                    }
                }, 2000);
            }
        });
        // Retry re-sends the current page without resetting it, so a failed load-more is retried
        // at the same page.
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading();
                requestData();
            }
        });
    }

    @Override
    public void initView(View view) {
        // The error panel starts hidden; only onFaile and showLoadError show it.
        netLin.setVisibility(View.GONE);
    }

    // 请求直播列表数据
    public void requestData() {
        // params carries the token as a header, and map carries the query with page and a count of
        // 10. That count matches the size check in onScuess, which treats fewer than 10 items as
        // the last page.
        params = new HashMap<>();
        String token = SpUtils.getInstance(getContext()).getString(Constants.token);
        params.put("Authorization", token);

        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("count", "10");
        // The answer arrives later, in onScuess or onFaile.
        basePresenter.loadLiveNotice(params, map);
        String message = "getData: ====---、、" + basePresenter.toString();
    }

    public void showLoadError() {
        // Same visuals as the server-error branch of onFaile, used when a response reports a
        // non-zero err.
        dismissLoading();
        imgNet.setBackground(getResources().getDrawable(R.mipmap.bg_error_loading));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
        // Makes sure a presenter exists early; initData and setUserVisibleHint repeat the same
        // null check.
        if (basePresenter == null) {
            basePresenter = new LivePresenter(this);
        }
    }

    @Override
    public void onFaile(String err) {
        dismissLoading();
        // textOne is null before binding and after unbind, and then nothing but the loading
        // indicator is touched.
        if (textOne == null) {
            return;
        }
        // The message and image depend on connectivity at the moment of failure: no network shows
        // the none_net image, otherwise the generic load-failure text.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {//没有网络
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.none_net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.bg_error_loading));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        // Both branches show retry and the error panel and hide the list container and the empty
        // panel.
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
        courseRecordEmptyRl.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only when the stored is_stu equals "1" does resuming reload. Page goes back to 1 and the
        // footer's no-more-data state is cleared so load-more works again, then the list and
        // loadEstAdd are requested with the same token header.
        String state = SpUtils.getInstance(getContext()).getString("is_stu");
        if (state.equals("1")) {//学生账号
            page = 1;
            if (courseRecordRefreshLayout!=null){
                courseRecordRefreshLayout.setNoMoreData(false);
            }
            requestData();
            String token = SpUtils.getInstance(getContext()).getString(Constants.token);
            HashMap<String, Object> map = new HashMap<>();
            map.put("Authorization", token);
            if (state.equals("1")) {
                basePresenter.loadEstAdd(map);
            }
        }
    }

    @Override
    public void onScuess(Object data) {
        dismissLoading();
        // Only LiveStreamBean responses change the screen; a RegistBean is accepted and ignored.
        if (data instanceof LiveStreamBean) {
            LiveStreamBean bean = (LiveStreamBean) data;
            // err 0 means success; any other value shows the load-failure panel.
            if (bean.getErr() == 0) {
                timeGroups = new ArrayList<>();
                LiveStreamBean.DataBean data1 = bean.getData();
                if (data1 != null) {
                    List<LiveStreamBean.DataBean.ListBean> list = data1.getList();
                    if (list != null) {
                        // A short page marks the end: 7 items on page 2, say, are still appended
                        // below, but the footer switches to no more data. On page 1 the old items
                        // are cleared first.
                        if (list.size() < 10) {//如果小于10条数据就不加载更多
                            if (streamList != null && page == 1) {//第一页时清空旧数据
                                streamList.clear();
                            }
                            courseRecordRefreshLayout.finishLoadMoreWithNoMoreData(); //将此布局的脚设置为没有更多数据的状态
                        }
                        // A non-empty page clears old items only on page 1, shows the list and
                        // hides both other panels before appending.
                        if (list.size() > 0) {
                            if (streamList != null && page == 1) {//第一页时清空旧数据
                                streamList.clear();
                            }
                            rl.setVisibility(View.VISIBLE);//整体布局显示
                            netLin.setVisibility(View.GONE);//加载错误的界面
                            courseRecordEmptyRl.setVisibility(View.GONE);//空界面
                            courseRecordRecyclerView.setVisibility(View.VISIBLE);
                            streamList.addAll(list);
                            // One entry per item across all of streamList, holding only its
                            // formatted date; items dated A, A, B give three entries.
                            for (int i = 0; i < streamList.size(); i++) {
                                LiveStreamListBean streamBean = new LiveStreamListBean();
                                streamBean.setTime(DateUtil.formatChineseDate(streamList.get(i).getLive_lat()));
                                timeGroups.add(streamBean);
                            }
                            //去除重复数据
                            Set<String> base = new HashSet<>();
                            // HashSet.add returns false for a repeat, so result keeps the first
                            // entry for each date: A, A, B becomes A, B.
                            List<LiveStreamListBean> result = new ArrayList<>();
                            for (LiveStreamListBean recordItem : timeGroups) {
                                if (base.add(recordItem.getTime())) {
                                    result.add(recordItem);
                                }
                            }
                            // Each date collects every item of streamList with the same formatted
                            // date, in list order; A gets two items and B one. setList is called
                            // on each match with the same list object, so the group ends up
                            // holding all matches.
                            for (int i = 0; i < result.size(); i++) {
                                String time = result.get(i).getTime();
                                LiveStreamListBean lol = result.get(i);
                                List<LiveStreamBean.DataBean.ListBean> listBeans = new ArrayList<>();
                                for (int i1 = 0; i1 < streamList.size(); i1++) {
                                    String time1 = DateUtil.formatChineseDate(streamList.get(i1).getLive_lat());
                                    LiveStreamBean.DataBean.ListBean listBuy = streamList.get(i1);
                                    if (time.equals(time1)) {
                                        listBeans.add(listBuy);
                                        lol.setList(listBeans);
                                    }
                                }
                            }
                            // Groups are then ordered by their time field through ReflectUtils.
                            ReflectUtils.sortBy(result, "time");
                            // Later pages hand the full regrouped list to the existing adapter;
                            // page 1, or having no adapter yet, builds a new adapter and layout
                            // manager.
                            if (adapter != null && page != 1) {
                                if (adapter != null) {
                                    adapter.setItems(result);
                                }
                            } else {
                                adapter = new LiveAdapter(result, getContext(),getActivity());
                                courseRecordRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                                courseRecordRecyclerView.setAdapter(adapter);
                            }
                            // Returning here skips showEmptyState.
                            return;
                        } else {
                            //已有数据时保留当前列表
                            if (streamList.size() > 0) {
                                return;
                            }
                        }
                    }
                }
                // Reached when data is null, the list is null, or the page is empty with nothing
                // loaded.
                showEmptyState();
            } else {
                showLoadError();
            }
        } else if (data instanceof RegistBean) {

        }
    }

    /**
     * 没有数据的布局
     */
    public void showEmptyState() {
        // The hint depends on two stored flags: is_stu "1" with SHOWdirect "1" gives the
        // class-type message, is_stu "1" alone gives the no-notice message, and any other is_stu
        // gives the purchase hint with a phone link. The error panel is hidden and the container
        // shown in every case.
        String SHOW = SpUtils.getInstance(getContext()).getString(Constants.SHOWdirect);
        String stu = SpUtils.getInstance(getContext()).getString("is_stu");
        if (stu.equals("1")) {
            if (SHOW.equals("1")) {
                courseRecordRecyclerView.setVisibility(View.GONE);
                courseRecordEmptyRl.setVisibility(View.VISIBLE);
                courseRecordEmptyText.setText("您报的班型不包含名师课堂哦，先看看公开课吧！若有疑问请联系您的学管师");
            } else {
                courseRecordRecyclerView.setVisibility(View.GONE);
                courseRecordEmptyRl.setVisibility(View.VISIBLE);
                courseRecordEmptyText.setText("暂无预告哦～");
            }
        } else {
            courseRecordEmptyRl.setVisibility(View.VISIBLE);
            showPurchaseHint();
        }
        netLin.setVisibility(View.GONE);
        rl.setVisibility(View.VISIBLE);
    }

    //未购买的提示
    @SuppressLint("ResourceAsColor")
    public void showPurchaseHint() {
        // The text before Constants.PHONE is 24 characters long, so the spans from 24 to
        // text.length() cover exactly the phone number and make it colored and clickable.
        String text= "您还未购买课程，先看看公开课吧！若需购买，请联系"+ Constants.PHONE;
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#0054A7")), 24, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //设置字体颜色
        // A ClickableSpan receives taps only when the TextView uses LinkMovementMethod.
        courseRecordEmptyText.setMovementMethod(LinkMovementMethod.getInstance());//必须设置，否则点击无效
        spannable.setSpan(new PhoneCallSpan(),24,text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        courseRecordEmptyText.setText(spannable);
        // A transparent highlight removes the colored background a tapped span would otherwise
        // get.
        courseRecordEmptyText.setHighlightColor(ContextCompat.getColor(getContext(), R.color.transparent));//设置点击后背景透明

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Each time the fragment becomes visible it restarts at page 1 and clears the no-more-data
        // state. The presenter and refresh layout are checked because this can run before the
        // other lifecycle methods and before views are bound.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (basePresenter == null) {
                basePresenter = new LivePresenter(this);
            }
            page = 1;
            requestData();
            if (courseRecordRefreshLayout!=null){
                courseRecordRefreshLayout.setNoMoreData(false);
            }
        }
    }

    /**
     * 点击拨打联系电话
     */
    public class PhoneCallSpan extends ClickableSpan {

        public PhoneCallSpan() {
        }

        @Override
        public void onClick(View widget) {
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call;
            // startActivity is the enclosing fragment's.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + Constants.PHONE));
            startActivity(intent);
        }

        /**
         * Leaving this empty skips ClickableSpan's default underline and link color, so the
         * ForegroundColorSpan color shows unchanged.
         */
        @Override
        public void updateDrawState(TextPaint ds) {

        }
    }
}
