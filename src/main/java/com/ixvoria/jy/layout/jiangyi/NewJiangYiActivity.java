/*
 * Shows a paged list of handouts for the "sid" extra, fetched through HandOutPresenter and
 * displayed in an XRecyclerView via HandOutAdapter. initData builds the list and adapter, creates
 * the presenter and requests page 1. Results return through the IView callbacks onScuess and
 * onFaile. Rows are appended to the shared list field, so pull-to-refresh resets page to 1 and
 * clears the list before requesting, while load-more increments page first. A failure swaps the
 * list for a panel with a retry button, and tapping a row opens ShowPdfActivity with that row's
 * URL and name.
 */
package com.ixvoria.jy.layout.jiangyi;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.bokecc.vod.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixvoria.jy.adapter.jiangyi.HandOutAdapter;
import com.ixvoria.jy.base.BaseActivity;
import com.ixvoria.jy.base.Constants;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.bean.jiangyi.HandOutBean;

import app.classroom.HandOutPresenter;
import app.util.NetworkUtils;
import app.util.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewJiangYiActivity extends BaseActivity<HandOutPresenter> implements IView {

    @butterknife.BindView(R.id.im_back)
    public RelativeLayout imBack;
    @butterknife.BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @butterknife.BindView(R.id.xrecy)
    public XRecyclerView xrecy;
    @butterknife.BindView(R.id.img)
    public ImageView img;
    @butterknife.BindView(R.id.shoucang)
    public TextView shoucang;
    @butterknife.BindView(R.id.rights)
    public TextView rights;

    @butterknife.BindView(R.id.rl_toolbar)
    public RelativeLayout rlToolbar;
    @butterknife.BindView(R.id.img_net)
    public ImageView imgNet;
    @butterknife.BindView(R.id.text_one)
    public TextView textOne;
    @butterknife.BindView(R.id.text_two)
    public TextView textTwo;
    @BindView(R.id.retry)
    public TextView retry;
    @BindView(R.id.net_lin)
    public LinearLayout netLin;

    @butterknife.BindView(R.id.ll)
    public RelativeLayout ll;

    public String sid;
    public HandOutAdapter adapter;
    /**
     * Single page cursor shared by refresh, load-more and retry. Retry asks for whatever page
     * currently holds, including a value already advanced by a load-more.
     */
    public int page = 1;
    /**
     * The same instance backs the adapter and receives every appended page, so clearing it empties
     * the adapter's rows as well.
     */
    public List<HandOutBean.DataBean.ListBean> list;

    // 点击重试后重新请求当前页
    private void onRetryClick(View view) {
        showLoading();
        requestList(page);
        // The panels switch as soon as the request is sent. If it fails again, onFaile shows the
        // failure panel once more.
        netLin.setVisibility(View.GONE);
        xrecy.setVisibility(View.VISIBLE);
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_new_jiang_yi;
    }

    @Override
    public void initData() {
        // Created before the adapter, which receives this list in its constructor.
        list = new ArrayList<>();
        Intent intent = getIntent();
        sid = intent.getStringExtra("sid");
        String videoTitle = intent.getStringExtra("videoTitle");
        setupXRecyclerView();
        adapter = new HandOutAdapter(list, this);
        xrecy.setLayoutManager(new LinearLayoutManager(this));
        xrecy.setAdapter(adapter);

        // Must exist before requestList, which calls basePresenter directly.
        basePresenter = new HandOutPresenter(this);
        requestList(page);
        retry.setOnClickListener(view -> onRetryClick(view));

    }

    @Override
    public void initView() {

        toolbarTitle.setText("讲义列表");
        // The failure panel starts hidden and is only shown by onFaile or showError.
        netLin.setVisibility(View.GONE);

        // 检查读写权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Runs when either permission is missing and asks for both at once, with request code
            // 0.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    0);
        }
    }


    public final void requestList(int page) {
        // The stored token is sent under the "Authorization" key, together with the page and sid,
        // in the map handed to the presenter.
        String token = SpUtils.getInstance(this).getString(Constants.token);

        Map<String, Object> params = new HashMap<>();
        params.put("Authorization", token);
        basePresenter.loadHandOuts(page, sid, params);
    }

    public final void setupXRecyclerView() {

        xrecy.setRefreshProgressStyle(0x00000011);
        xrecy.setLoadingMoreProgressStyle(0x00000011);
        xrecy.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        xrecy.setFootViewText("加载中", "没有更多了~");
        // Both handlers wait 2000 ms on a Handler created on the calling thread. They then send a
        // request and end the spinner at once, without waiting for the response.
        xrecy.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Reset before reloadData, because reloadData requests whatever page
                        // holds.
                        page = 1;
                        reloadData();
                        // The view field becomes null once bindings are cleared, so a delayed run
                        // after that skips the completion call.
                        if (xrecy != null) {
                            xrecy.refreshComplete();
                        }
                    }
                }, 2000);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Incremented before the request, so the next page is fetched. For
                        // example, from page 1 this asks for page 2.
                        ++page;
                        requestList(page);
                        if (xrecy != null) {
                            xrecy.loadMoreComplete();
                        }
                    }
                }, 2000);
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (basePresenter != null) {
            // basePresenter is only set in initData, so the guard covers destruction before that
            // point.
            basePresenter.unDisposable();
        }
    }

    @Override
    public void onFaile(String throwable) {
        dismissLoading();
        // Bound views are nulled when bindings are cleared, so a late callback stops here instead
        // of touching them.
        if (textOne == null) {
            return;
        }

        // Picks the no-network text and image when there is no connection, and the generic
        // load-failed ones otherwise.
        if (!NetworkUtils.isNetworkConnected(this)) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.img_no_network));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.img_load_failed));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        xrecy.setVisibility(View.GONE);
        // Also hides ll, the container used for the empty state.
        ll.setVisibility(View.GONE);
    }

    @Override
    public void onScuess(Object aBoolean) {

        dismissLoading();
        // Same guard as in onFaile, this time tested on img.
        if (img == null) {
            return;
        }

        // Results of any other type are ignored without changing the UI.
        if (aBoolean instanceof HandOutBean) {
            HandOutBean handOutBean = (HandOutBean) aBoolean;
            // err 0 means success, and any other value goes to showError.
            if (handOutBean.getErr() == 0) {
                HandOutBean.DataBean data = handOutBean.getData();
                // 没有数据时按总数为 0 处理，显示空状态
                int total = data != null ? data.getTotal() : 0;
                if (total > 0) {
                    if (img != null) {
                        img.setVisibility(View.GONE);
                        shoucang.setVisibility(View.GONE);
                    }
                    List<HandOutBean.DataBean.ListBean> beanList = data.getList();
                    if (beanList != null) {
                        // A page shorter than 15 rows is treated as the last one. Since total > 0
                        // always holds here, the call is always setNoMore(true): 7 rows stop
                        // load-more, while exactly 15 still allow it.
                        if (beanList.size() < 15) {
                            xrecy.setNoMore(total > 0);
                        }
                        // Appends to the accumulated rows, which is why refresh clears the list
                        // first.
                        list.addAll(beanList);
                        adapter.setItems(list);
                        // Reattached on every successful page. The click reads list by position
                        // when the tap happens, so it sees the current rows.
                        adapter.setOnItemClickListener(new HandOutAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                Intent intent = new Intent(NewJiangYiActivity.this, ShowPdfActivity.class);
                                intent.putExtra("url", list.get(position).getR_url());
                                intent.putExtra("name", list.get(position).getR_nname());
                                startActivity(intent);
                            }
                        });
                    }
                } else if (total == 0) {
                    img.setVisibility(View.VISIBLE);
                    shoucang.setVisibility(View.VISIBLE);
                    netLin.setVisibility(View.GONE);
                    ll.setVisibility(View.VISIBLE);


                }
            } else {
                showError();
            }
        }
    }

    @butterknife.OnClick({R.id.im_back})
    public void onViewClicked() {
        finish();
    }

    //加载失败
    public void showError() {

        // Shows the generic failure panel whatever the connection state. Unlike onFaile it leaves
        // ll visible and skips the null guard.
        dismissLoading();
        imgNet.setBackground(getResources().getDrawable(R.mipmap.img_load_failed));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        xrecy.setVisibility(View.GONE);
    }

    /**
     * Clearing and notifying before the request removes the old rows at once. Without the clear,
     * the appending in onScuess would duplicate them.
     */
    public final void reloadData() {
        if (list != null) {
            list.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        requestList(page);
    }
}
