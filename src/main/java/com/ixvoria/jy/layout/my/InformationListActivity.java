/*
 * Lists the notifications for the one message type passed in the type extra. They are fetched
 * through InformationListPresenter with the stored token and shown in a RecyclerView. Results come
 * back through onScuess and onFaile. An empty list or a server error leaves the empty-state panel,
 * and a failure shows a network or load-error panel with a retry view. Pull-to-refresh waits two
 * seconds, reloads, and ends the refresh animation.
 */
package com.ixvoria.jy.layout.my;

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
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixvoria.jy.adapter.mine.InformationListAdapter;
import app.util.NetworkUtils;
import app.util.SpUtils;
import app.util.ToastUtil;
import com.ixvoria.jy.base.BaseActivity;
import com.ixvoria.jy.base.Constants;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.bean.my.InformationListBean;
import message.presenter.InformationListPresenter;

import java.util.HashMap;
import java.util.List;

public class InformationListActivity extends BaseActivity<InformationListPresenter> implements IView {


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
    @BindView(R.id.collect_course_recycler_view)
    public RecyclerView collectCourseRecyclerView;
    @BindView(R.id.collect_course_foot)
    public ClassicsFooter collectCourseFoot;
    @BindView(R.id.collect_course_refresh_layout)
    public SmartRefreshLayout collectCourseRefreshLayout;
    @BindView(R.id.collect_course_fragment)
    public FrameLayout collectCourseFragment;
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
     * A new adapter replaces this one on every successful non-empty load.
     */
    public InformationListAdapter adapter;
    /**
     * Read from the intent in initData before the first request. If the extra is absent this is
     * null, and it goes into the request map unchanged.
     */
    public String type;


    @Override
    public int getActivityLayoutId() {
        // The collect_course_fragment view in this layout must be a FrameLayout to match the
        // field's type.
        return R.layout.activity_report;
    }

    public void showNetError() {
        // unbind nulls textOne, so a failure that arrives after the views are released returns
        // here.
        if (textOne == null) return;
        // A reachable network means the request itself failed; otherwise the connection is down.
        // Both cases end with retry visible and the list panel hidden.
        if (NetworkUtils.isNetworkConnected(InformationListActivity.this)) { // 有网却访问失败
            imgNet.setBackground(getResources().getDrawable(R.drawable.nojiazai));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        } else {   //没有网没网
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.drawable.wangluo));

        }
        textTwo.setVisibility(View.VISIBLE);
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        collectCourseFragment.setVisibility(View.GONE);
    }


    /**
     * The token goes in the first map and the type in the second, matching the order of
     * getInformationList's parameters. The result returns later through onScuess or onFaile.
     */
    public void loadData() {
        SpUtils spUtils = SpUtils.getInstance(this);
        String token = spUtils.getString(Constants.token);
        HashMap<String, Object> map = new HashMap();
        map.put("Authorization", token);
        HashMap<String, Object> map2 = new HashMap<>();
        map2.put("type",type);
        basePresenter.getInformationList(map,map2);
    }

    @Override
    public void initData() {

        basePresenter = new InformationListPresenter(this);

        // type must be read before loadData so the first request carries it.
        type = getIntent().getStringExtra("type");

        loadData();

        collectCourseRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The reload is posted with a 2000 ms delay. The refresh indicator stays up for
                // that time, and finishRefresh then ends it right after the request is sent,
                // without waiting for the response.
                collectCourseRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadData();
                        SmartRefreshLayout refreshLayout = collectCourseRefreshLayout;
                        // The screen may have been unbound during the delay, which clears this
                        // field, so a null layout is skipped.
                        if (refreshLayout == null) {
                            return;
                        }
                        refreshLayout.finishRefresh();
                    }
                },2000);

            }
        });

    }

    @Override
    public void initView() {
        toolbarTitle.setText("系统通知");
        textOne.setText("空空如也");
        textTwo.setVisibility(View.GONE);
        imgNet.setBackgroundResource(R.drawable.nodingdan);
    }


    @OnClick({R.id.im_back, R.id.retry})
    public void onViewClicked(View view) {
        // Only back and retry are wired to this method; any other id does nothing.
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;

            case R.id.retry:
                showLoading();
                loadData();
                break;
        }
    }



    @Override
    public void onFaile(String msg) {
        // msg is ignored, and the error panel depends only on current connectivity.
        dismissLoading();
        showNetError();
    }


    @Override
    public void onScuess(Object o) {
        dismissLoading();
        // unbind nulls retry, so a response that arrives after the views are released stops here
        // before any view is touched.
        if (retry == null) return;
        if (o instanceof InformationListBean) {
            InformationListBean informationBean = (InformationListBean) o;
            String msg = informationBean.getMsg();
            int err = informationBean.getErr();
            // Retry and the empty-state text and image are reset, so a success after a failure
            // does not keep the error panel's retry view or message.
            retry.setVisibility(View.GONE);
            textOne.setText("空空如也");
            imgNet.setBackground(getResources().getDrawable(R.drawable.nodingdan));
            // err 0 means success. Any other value shows the server's msg as a toast and keeps the
            // reset state.
            if (err == 0) {
                final List<InformationListBean.DataBean> data = informationBean.getData();
                if (data != null && data.size() > 0) {
                    //数据
                    adapter = new InformationListAdapter(data, this);
                    collectCourseRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                    collectCourseRecyclerView.setAdapter(adapter);
                    collectCourseFragment.setVisibility(View.VISIBLE);
                } else {
                    //无数据
                    collectCourseFragment.setVisibility(View.GONE);
                    // An empty or null list hides the list panel and leaves only the first
                    // empty-state line visible.
                    textOne.setText("空空如也");
                    textTwo.setVisibility(View.GONE);
                }
            } else {
                ToastUtil.showToast(this, msg);
            }
        }
    }
}
