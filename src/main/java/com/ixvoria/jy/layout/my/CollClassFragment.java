/*
 * Lists the user's favorite courses, falling back to an empty-state panel or an error panel.
 * loadCollectList sends the saved token as Authorization to CollectionPresenter on resume, when
 * the fragment is shown again, on pull-to-refresh and on retry. onScuess fills the list through
 * CollectCourseAdapter or shows the empty panel; onFaile shows an offline or load-failure panel.
 * The retry label is shared state: "去听课" makes the button open HomeActivity and any other label
 * reloads, so each result path sets the label it needs.
 */
package com.ixvoria.jy.layout.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.ixvoria.jy.adapter.course.CollectCourseAdapter;
import com.ixvoria.jy.base.BaseFragment;
import com.ixvoria.jy.base.Constants;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.bean.my.CollProBean;
import com.ixvoria.jy.layout.course.CollectCourseListActivity;
import com.ixvoria.jy.layout.home.HomeActivity;

import app.presenter2.CollectionPresenter;
import app.util.NetworkUtils;
import app.util.SpUtils;
import app.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollClassFragment extends BaseFragment<CollectionPresenter> implements IView {
    @BindView(R.id.course_record_recyclerView)
    public RecyclerView courseRecordRecyclerView;
    @BindView(R.id.courseRecord_foot)
    public ClassicsFooter courseRecordFoot;
    @BindView(R.id.courseRecord_refreshLayout)
    public SmartRefreshLayout courseRecordRefreshLayout;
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


    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_course_record;
    }

    @Override
    public void initData() {
        // loadCollectList calls basePresenter, so this must be assigned before any load.
        basePresenter = new CollectionPresenter(this);
        // Load-more is enabled but at once marked as having no more data, and the footer's no-more
        // text is blanked, so pulling up loads nothing and shows an empty footer.
        courseRecordRefreshLayout.setEnableLoadMore(true);
        courseRecordRefreshLayout.finishLoadMoreWithNoMoreData();
        courseRecordFoot.REFRESH_FOOTER_NOTHING = "";
        courseRecordRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadCollectList();
                // The spinner closes after a fixed 1000 ms whether or not the request has
                // answered; the null check covers bindings cleared within that second.
                courseRecordRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (courseRecordRefreshLayout != null) {
                            courseRecordRefreshLayout.finishRefresh();
                        }
                    }
                }, 1000);
            }
        });
    }

    @Override
    public void initView(View view) {

    }

    @OnClick(R.id.retry)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.retry:
                // onScuess and showEmptyView set the label "去听课", and showNetError sets "重试".
                if (retry.getText().toString().equals("去听课")) {
                    Intent intent = new Intent(getContext(), HomeActivity.class);
                    intent.putExtra("tab", 2);
                    startActivity(intent);
                } else {
                    // 重新加载
                    showLoading();
                    loadCollectList();
                }

                break;
        }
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
    public void onResume() {
        super.onResume();
        // Reloads on every resume, in addition to the onHiddenChanged and pull-to-refresh loads.
        loadCollectList();
    }

    @Override
    public void onScuess(Object object) {
        dismissLoading();
        // retry is null once the bindings are cleared, so a response that arrives after the view
        // is gone is dropped.
        if (retry == null) {
            return;
        }
        if (object instanceof CollProBean) {
            CollProBean bean = (CollProBean) object;
            int err = bean.getErr();
            String msg = bean.getMsg();
            // Set before err is checked, so after any parsed result the retry button opens the
            // course tab instead of reloading.
            retry.setText("去听课");
            if (err == 0) {
                List<CollProBean.DataBean> dataBeanList = bean.getData();
                if (dataBeanList != null) {
                    // An empty list and a null list both lead to the empty panel.
                    if (dataBeanList.size() <= 0) {
                        showEmptyView();
                    } else {
                        netLin.setVisibility(View.GONE);
                        courseRecordRecyclerView.setVisibility(View.VISIBLE);
                        // Every successful load builds a new adapter and layout manager, replacing
                        // the previous list.
                        CollectCourseAdapter adapter = new CollectCourseAdapter(dataBeanList, getContext());
                        courseRecordRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        courseRecordRecyclerView.setAdapter(adapter);
                        adapter.setItemClickListener(new CollectCourseAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(CollProBean.DataBean.CollClassListBean collClassListBean, int position, String name) {
                                // The tapped group's class URL is saved under class_url before
                                // CollectCourseListActivity opens; the row position goes as a
                                // string, so position 2 becomes coll_id "2".
                                String s_class_url = collClassListBean.getS_class_url();
                                SpUtils.getInstance(getContext()).putString("class_url", s_class_url);
                                Intent intent = new Intent(getContext(), CollectCourseListActivity.class);
                                intent.putExtra("coll_id", position + "");
                                intent.putExtra("name", name);
                                startActivity(intent);
                            }
                        });
                    }
                } else {
                    showEmptyView();
                }
            } else {
                // A non-zero err only shows the server message and leaves the panels as they were.
                ToastUtil.showToast(getContext(), msg);
            }
        }
    }





    public void loadCollectList() {
        String token = SpUtils.getInstance(getContext()).getString(Constants.token);
        Map<String,Object> map = new HashMap<>();
        // The request map carries only the saved token under Authorization.
        map.put("Authorization", token);
        basePresenter.loadCollections(map);
    }
    public void showEmptyView() {
        courseRecordRecyclerView.setVisibility(View.GONE);
        imgNet.setBackgroundResource(R.mipmap.xqhl_zwsj);
        textOne.setText("还没有收藏课程哦～");
        textOne.setTextColor(getResources().getColor(R.color.dataApp));
        textTwo.setVisibility(View.GONE);
        retry.setText("去听课");
        netLin.setVisibility(View.VISIBLE);
        retry.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFaile(String e) {
        dismissLoading();
        showNetError();
    }
    public void showNetError() {
        // textOne is null once the bindings are cleared, so a failure that arrives after the view
        // is gone does nothing.
        if (textOne == null) {
            return;
        }
        // With no network the offline image and text are shown; with a connection, the request
        // itself is taken to have failed.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.xqhl_bcx));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.xqhl_cj));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }

        // a label left at "去听课" by an earlier result would navigate instead of reloading
        retry.setText("重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        courseRecordRecyclerView.setVisibility(View.GONE);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hide/show switching calls onHiddenChanged rather than onResume, so this reloads the list
        // when the fragment becomes visible again.
        if (!hidden) {
            loadCollectList();
        }
    }
}
