/*
 * Lists past feedback records fetched with the stored token. loadData calls FeedListPresenter at
 * start and on retry; onScuess then either fills the list or shows an empty panel. onFaile shows
 * the error panel, with wording picked by network state. The list and the netLin panel are shown
 * in turn, one visible and the other gone.
 */
package com.ixvoria.jy.layout.my;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.vod.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixvoria.jy.adapter.mine.FeedListAdapter;
import com.ixvoria.jy.base.BaseActivity;
import com.ixvoria.jy.base.Constants;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.bean.my.FeedListBean;

import app.presenter2.FeedListPresenter;
import app.util.NetworkUtils;
import app.util.SpUtils;
import app.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedListActivity extends BaseActivity<FeedListPresenter> implements IView {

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
    @BindView(R.id.foot)
    public ClassicsFooter foot;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.recy_feed_back)
    public RecyclerView recyFeedBack;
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
    public int getActivityLayoutId() {
        return R.layout.activity_feed_list;
    }


    @Override
    public void initData() {
        // Loading starts at once without showLoading; only a retry shows the loading view, and
        // each reply dismisses it.
        basePresenter = new FeedListPresenter(this);
        loadData();
    }

    @Override
    public void initView() {
        toolbarTitle.setText("反馈记录");
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.im_back,R.id.retry
   })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;

            // Shows loading before requesting again from the same error panel.
            case R.id.retry:
                showLoading();
                loadData();
                break;

        }
    }
    /**
     * Returns early once the views are released. No network gives the offline image and text,
     * otherwise a load-failed message; both cases show retry and hide the list.
     */
    public void showErrorView() {
        if (textOne == null) return;
        if (!NetworkUtils.isNetworkAvailable(FeedListActivity.this)) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(FeedListActivity.this.getResources().getDrawable(R.mipmap.img_no_network));
        } else {
            imgNet.setBackground(FeedListActivity.this.getResources().getDrawable(R.mipmap.img_load_failed));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        recyFeedBack.setVisibility(View.GONE);
    }

    public void loadData() {
        // The token saved through SpUtils is sent under Authorization.
        String token = SpUtils.getInstance(FeedListActivity.this).getString(Constants.token);
        Map<String, Object> LearnMap = new HashMap<>();
        LearnMap.put("Authorization", token);
        basePresenter.loadFeedList(LearnMap);
    }
    @Override
    public void onScuess(Object data) {
        dismissLoading();
        if (data instanceof FeedListBean) {
            FeedListBean learnListBean = (FeedListBean) data;
            int err = learnListBean.getErr();
            String msg = learnListBean.getMsg();
            // Data is shown only for err 0; any other value just shows msg as a toast and leaves
            // the current views as they are.
            if (learnListBean != null && err == 0) {
                List<FeedListBean.DataBean> data1 = learnListBean.getData();
                if (data1 != null&&data1.size() > 0) {
                   netLin.setVisibility(View.GONE);
                   recyFeedBack.setVisibility(View.VISIBLE);
                   // A new adapter and layout manager are set on each successful load, replacing
                   // the previous list.
                   FeedListAdapter adapter = new FeedListAdapter(FeedListActivity.this, data1);
                   recyFeedBack.setLayoutManager(new LinearLayoutManager(FeedListActivity.this));
                   recyFeedBack.setAdapter(adapter);
                }else{
                    // A missing or empty list shows the panel in its empty form, with the second
                    // line and retry hidden.
                    netLin.setVisibility(View.VISIBLE);
                    recyFeedBack.setVisibility(View.GONE);
                    imgNet.setBackgroundResource(R.mipmap.img_no_feedback);
                    textOne.setText("空空如也");
                    textTwo.setVisibility(View.GONE);
                    retry.setVisibility(View.GONE);
                }

            } else {
                ToastUtil.showToast(FeedListActivity.this,msg);
            }

        }

    }

    @Override
    public void onFaile(String faile) {
        // A failure also dismisses loading, then shows the error panel.
        dismissLoading();
        showErrorView();
    }








}
