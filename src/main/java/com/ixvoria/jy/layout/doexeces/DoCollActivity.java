/*
 * Loads the user's saved questions for one section and shows them as groups in an expandable list,
 * or shows a status panel when the list is empty or the request fails. onStart and the retry
 * button call loadData, which reads the "sid" extra and the stored token and passes both to the
 * presenter. This activity is the presenter's IView, and onScuess and onFaile handle the outcome.
 * onScuess rebuilds sections and sectionType and hands them, with sectionId and the stored project
 * id, to a new CourseBankAdapter. loadData depends on basePresenter, which only initData creates.
 */
package com.ixvoria.jy.layout.doexeces;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.vod.R;
import com.ixvoria.jy.base.BaseActivity;
import com.ixvoria.jy.base.Constants;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.bean.course.CollBankBean;
import com.ixvoria.jy.view.xview.expand.XExpandableListView;

import course.bank.CourseBankAdapter;
import app.topic.CollectBankPresenter;
import app.util.NetworkUtils;
import app.util.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收藏试题页面
 */
public class DoCollActivity extends BaseActivity<CollectBankPresenter> implements ExpandableListView.OnChildClickListener,
        ExpandableListView.OnGroupClickListener, IView {

    @BindView(R.id.im_back)
    public RelativeLayout imBack;
    @BindView(R.id.toolbar_titles)
    public TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.expand)
    public XExpandableListView expand;
    @BindView(R.id.index)
    public TextView index;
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
     * Type of the last group added in onScuess, passed to the adapter. It starts at 1 and is not
     * reset when a load produces no groups.
     */
    public int sectionType = 1;
    /**
     * Read from the "sid" extra on each load and used both as the request parameter and as an
     * adapter argument.
     */
    public String sectionId;
    /**
     * Replaced with a new list on every successful response that has data, so groups never pile up
     * across reloads.
     */
    public List<CollBankBean> sections;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_do_coll;
    }

    //加载数据
    public final void loadData() {
        // Read again on every call, so the first load, onStart reloads and retry all request the
        // same section.
        sectionId = getIntent().getStringExtra("sid");
        // The saved login token is sent unchanged as the Authorization header.
        String token = SpUtils.getInstance(this).getString(Constants.token);
        Map<String, Object> headerMap = new HashMap<>();
        headerMap.put("Authorization", token);
        Map<String,Object> params = new HashMap<>();
        params.put("sid",sectionId);
        String paramStr = "getDatas: "  + params.toString();

        // No result is returned here; onScuess or onFaile updates the screen once the presenter
        // reports back.
        basePresenter.loadCollectBank(headerMap,params);
    }

    @Override
    public void initData() {
        // loadData dereferences basePresenter, so it must be created here before any load.
        basePresenter = new CollectBankPresenter(this);
        String stringExtra = getIntent().getStringExtra("s_name");
        // Falls back to the default title when "s_name" is missing or empty.
        if (!TextUtils.isEmpty(stringExtra)){
            toolbarTitle.setText(stringExtra);
        }else {
            toolbarTitle.setText("收藏试题");
        }

        expand.setGroupIndicator(null);
        expand.setOnChildClickListener(this);
        expand.setOnGroupClickListener(this);
        expand.setPullLoadEnable(true);
        // Pull-to-refresh and load-more fetch nothing new; each only hides its indicator after
        // 2000 ms.
        expand.setXListViewListener(new XExpandableListView.LoadListener() {
            @Override
            public void onRefresh() {
                // unbind in the view binding sets expand to null, so a callback arriving after
                // teardown returns early.
                if (null == expand) {
                    return;
                }
                expand.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Rechecked because the activity can be torn down during the 2000 ms
                        // delay.
                        if (null == expand) {
                            return;
                        }
                        expand.stopRefresh();
                    }
                }, 2000);
            }

            @Override
            public void onLoadMore() {
                if (null == expand) {
                    return;
                }
                expand.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (null == expand) {
                            return;
                        }
                        expand.stopLoadMore();
                    }
                }, 2000);
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void initView() {
        // Sets the status panel to the empty-collection look in advance; onScuess and onFaile
        // change it as needed.
        imgNet.setBackgroundResource(R.mipmap.img_no_collect);
        textOne.setText("还没有收藏试题哦～");
        textTwo.setVisibility(View.GONE);
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Returning true marks the child click as handled, so the list takes no default action.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissLoading();
    }

    @Override
    public void onFaile(String message) {
        dismissLoading();
        // Network availability decides which of the two error messages and images to show.
        boolean networkAvailable = NetworkUtils.isNetworkAvailable(DoCollActivity.this);
        // Views are null after unbind, so a failure reported after teardown changes nothing.
        if (null == textOne) {
            return;
        }
        if (!networkAvailable) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(this.getResources().getDrawable(R.mipmap.img_no_network));
        } else {
            imgNet.setBackground(this.getResources().getDrawable(R.mipmap.img_load_failed));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        // Retry is shown in both branches, and tapping it reloads through onViewClicked.
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        textTwo.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning false lets the list expand and collapse groups normally.
        return false;
    }

    @Override
    public void onScuess(Object object) {
        dismissLoading();

        // Same teardown guard as in onFaile, since unbind sets netLin to null.
        if (null == netLin){
            return;
        }
        if (object instanceof CollBankBean) {
            CollBankBean baseBean = (CollBankBean) object;
            // When err is not 0 or data is null, the screen stays as it was, apart from the
            // loading indicator being dismissed.
            if (baseBean.getErr() == 0) {
                CollBankBean.DataBean data = baseBean.getData();
                if (null != data) {
                    int o_total = data.getO_total();
                    int th_total = data.getTh_total();
                    List<CollBankBean.DataBean.SqListBean> sqList = data.getSq_list();
                    // Groups are added in a fixed order: past exams (type 1), mock tests (type 3),
                    // then chapters (type 2). sectionType ends up as the last type added. For
                    // example, o_total=5, th_total=0 and a sq_list with two items give two groups,
                    // types 1 and 2, with sectionType 2.
                    sections = new ArrayList<>();
                    if (o_total != 0) {
                        CollBankBean bankBean = new CollBankBean();
                        bankBean.setTitle("历年真题");
                        sectionType = 1;
                        bankBean.setType(1);
                        sections.add(bankBean);
                    }

                    if (th_total != 0) {
                        CollBankBean bankBean = new CollBankBean();
                        bankBean.setTitle("模拟试题");
                        sectionType = 3;
                        bankBean.setType(3);
                        sections.add(bankBean);
                    }

                    if (null != sqList && sqList.size() > 0) {
                        CollBankBean bankBean = new CollBankBean();
                        bankBean.setTitle("章节练习");
                        sectionType = 2;
                        bankBean.setType(2);
                        // Only the chapter group carries the response data, which holds sq_list.
                        bankBean.setData(data);
                        sections.add(bankBean);
                    }

                    // With no groups, the empty-collection panel is shown and retry is hidden,
                    // since reloading would return the same empty result.
                    if (sections.size() > 0) {
                        netLin.setVisibility(View.GONE);
                        expand.setVisibility(View.VISIBLE);
                        String projectId = SpUtils.getInstance(DoCollActivity.this).getString(Constants.projectId);
                        CourseBankAdapter bankAdapter = new CourseBankAdapter(sections,DoCollActivity.this,expand,sectionType,sectionId, projectId);
                        expand.setAdapter(bankAdapter);
                    } else {
                        imgNet.setBackground(this.getResources().getDrawable(R.mipmap.img_no_collect));
                        textOne.setText("还没有收藏试题哦～");
                        textTwo.setVisibility(View.GONE);
                        retry.setVisibility(View.GONE);
                        expand.setVisibility(View.GONE);
                        netLin.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads every time the activity becomes visible, so questions saved or removed elsewhere
        // appear on return.
        loadData();
    }

    @OnClick({R.id.im_back, R.id.retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.retry:
                // The loading indicator is shown here, and onScuess or onFaile dismisses it.
                showLoading();
                loadData();
                break;
            default:
                break;
        }
    }
}
