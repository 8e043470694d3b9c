/*
 * Shows the user's favorited questions in a pull-to-refresh list, with one placeholder panel
 * (net_lin) shared by the network-error and empty states. Each load reads the stored token, sends
 * it to TopicPresenter as an "Authorization" entry, and the presenter answers through onScuess or
 * onFaile. Loads start on resume, when the fragment is unhidden, on pull-to-refresh and on a retry
 * tap. The retry label's text doubles as state: onViewClicked compares it with "去做题" to choose
 * between reloading and opening HomeActivity.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixvoria.jy.R;
import com.ixvoria.jy.adapter.topic.TopicCollAdapter;
import com.ixvoria.jy.base.BaseFragment;
import com.ixvoria.jy.base.Constants;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.bean.my.TopicColl;
import com.ixvoria.jy.layout.doexeces.DoCollActivity;
import com.ixvoria.jy.layout.home.HomeActivity;

import app.presenter2.TopicPresenter;
import app.util.NetworkUtils;
import app.util.SpUtils;
import app.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 题目收藏 - 子页面
 */
public class CollTopicFragment extends BaseFragment<TopicPresenter> implements IView {

    /**
     * The generated binding assigns these public fields and sets them to null on unbind, so
     * callbacks arriving later check a view for null before touching the others.
     */
    @BindView(R.id.course_record_recycler_view)
    public RecyclerView courseRecordRecyclerView;
    @BindView(R.id.course_record_foot)
    public ClassicsFooter courseRecordFoot;
    @BindView(R.id.course_record_refresh_layout)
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
        // Every id bound here must exist in this layout, or the required-view lookups in the
        // binding throw.
        return R.layout.fragment_coll_topic;
    }

    /**
     * Picks wording and icon by connectivity (offline gives the no-network pair, otherwise the
     * load-failed pair), then hides the list behind the placeholder.
     */
    public void showNetErrorView() {
        //视图已解绑时不处理
        if (null != textOne) {
            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                textOne.setText("您的网络好像出现了点问题");
                textTwo.setText("点击按钮再试一下吧!");
                imgNet.setBackground(getResources().getDrawable(R.drawable.ico_no_net));
            } else {
                imgNet.setBackground(getResources().getDrawable(R.drawable.ico_no_net_two));
                textOne.setText("数据加载失败");
                textTwo.setText("请点击重试");
            }
            // a label left at "去做题" by an earlier empty result would navigate instead of reloading
            retry.setText("重试");
            retry.setVisibility(View.VISIBLE);
            netLin.setVisibility(View.VISIBLE);
            courseRecordRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        // loadCollTopics dereferences basePresenter, so this must run before any load is
        // triggered.
        basePresenter = new TopicPresenter(this);
    }

    @Override
    public void initView(View view) {
        // The spinner closes after a fixed 1000 ms, not when the response arrives, so the list may
        // update before or after it closes.
        courseRecordRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //展示题目收藏
                loadCollTopics();
                courseRecordRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The binding may have been cleared during the delay, leaving this field
                        // null.
                        if (courseRecordRefreshLayout != null) {
                            courseRecordRefreshLayout.finishRefresh();
                        }
                    }
                }, 1000);
            }
        });
    }

    public void loadCollTopics(){
        // The token goes into the map as read, with no check for a missing value.
        String token = SpUtils.getInstance(getContext()).getString(Constants.token);
        Map<String, Object> map = new HashMap<>();
        map.put("Authorization", token);
        basePresenter.requestTopicSubjects(map);
    }

    /**
     * Has no null guard of its own and is reached only from onScuess after its retry check.
     */
    public void showEmptyView(){
        courseRecordRecyclerView.setVisibility(View.GONE);
        imgNet.setBackgroundResource(R.drawable.ico_no_coll_info);
        textOne.setText("您还没有收藏试题哦~");
        textOne.setTextColor(getResources().getColor(R.color.header_color));
        textTwo.setVisibility(View.GONE);
        // onViewClicked matches this exact string to choose navigation over reload.
        retry.setText("去做题");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.text_two, R.id.retry})
    public void onViewClicked(View view) {
        // text_two is also bound to this handler, but only the retry id has a case, so taps on
        // text_two do nothing.
        switch (view.getId()) {
            case R.id.retry:
                //重试或者去做题
                if (retry.getText().toString().equals("去做题")){
                    //跳转做题页面
                    Intent intent = new Intent(getContext(), HomeActivity.class);
                    // Passes tab index 1 to HomeActivity.
                    intent.putExtra("tab", 1);
                    startActivity(intent);
                } else {
                    //展示加载中
                    showLoading();
                    //加载收藏题目
                    loadCollTopics();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) { //当Fragment显示或隐藏时会调用此方法
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // onResume also loads, so a show that coincides with a resume sends two requests.
            loadCollTopics();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadCollTopics();
    }

    @Override
    public void onFaile(String errorMsg) {
        // Closes the indicator opened by showLoading before the error panel is shown.
        dismissLoading();
        this.showNetErrorView();
    }

    @Override
    public void onScuess(Object data) {
        dismissLoading();
        // A null retry means the views are unbound, so nothing below may touch them.
        if (retry == null) return;
        // Any other response type is ignored.
        if(data instanceof TopicColl){
            TopicColl vo =(TopicColl)data;
            int err = vo.getErr();
            String msg = vo.getMsg();

            // This is set before err is checked, so a tap on retry opens HomeActivity instead of
            // reloading until showNetErrorView sets "重试" again.
            retry.setText("去做题");

            if(err==0){
                final List<TopicColl.DataBean> list = vo.getData();
                // A null list and an empty list both lead to the empty panel.
                if(list != null && list.size()>0){
                    netLin.setVisibility(View.GONE);
                    courseRecordRecyclerView.setVisibility(View.VISIBLE);
                    // Each successful response builds a new adapter and layout manager, replacing
                    // the previous ones.
                    TopicCollAdapter adapter = new TopicCollAdapter(getContext(), list);
                    courseRecordRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    courseRecordRecyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(new TopicCollAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // The final list is the one given to the adapter, so position indexes
                            // the tapped row; an s_id of 15 is sent as the string "15".
                            int sid = list.get(position).getS_id();
                            int s_pid = list.get(position).getS_pid();
                            String s_name = list.get(position).getS_name();
                            Intent intent = new Intent(getContext(), DoCollActivity.class);
                            intent.putExtra("sid", sid + "");
                            intent.putExtra("s_name", s_name);
                            startActivity(intent);
                        }
                    });
                } else {
                    //无收藏
                    this.showEmptyView();
                }
            }else {
                // For a nonzero err only a toast appears; the list or panel stays as it was.
                ToastUtil.showToast(getContext(), msg);
            }
        }
    }

}
