/*
 * Lists past-exam or mock papers for one subject, 15 per page, and opens PaperIntroduceActivity
 * for a tapped paper. initView reads type, sid and sname from the Intent and sets the title and
 * empty-state text. initData checks the stored "is_stu" value, wires the adapter and the refresh
 * and load-more listeners, and sends the first request. Each request goes through
 * TopicListPresenter, which returns its result to onScuess or onFaile. These callbacks share page,
 * items and the adapter with the listeners: each page is appended to items, refresh and retry
 * clear it and reset page to 1, and a failed load steps page back.
 */
package com.ixvoria.jy.layout.doexeces;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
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
import com.ixvoria.jy.adapter.topic.PreviousPastAdapter;
import com.ixvoria.jy.base.BaseActivity;
import com.ixvoria.jy.base.Constants;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.bean.topic.PreviousPastBean;

import app.topic.TopicListPresenter;
import app.util.NetworkUtils;
import app.util.SpUtils;
import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PreviousPastActivity extends BaseActivity<TopicListPresenter> implements IView {

    @BindView(R.id.im_back)
    public RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.data_question_bank)
    public RecyclerView dataQuestionBank;
    @BindView(R.id.foot)
    public ClassicsFooter foot;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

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
     * This one list backs the adapter and holds every page loaded since the last refresh or retry.
     */
    public List<PreviousPastBean.DataBean.TpListBean> items;
    public PreviousPastAdapter adapter;
    public String sname;
    public String sid;
    /**
     * Holds the Intent's "type" as a string: "1" selects the past-exam title and texts, and any
     * other value selects the mock ones. It is also sent unchanged as type_id.
     */
    public String type;

    /**
     * The page number of the latest request; it starts at 1.
     */
    public int page = 1;
    /**
     * Read only by the touch listener; onScuess resets it to false.
     */
    public boolean loading;


    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_previous_past;
    }

    @Override
    public void initData() {
        basePresenter = new TopicListPresenter(this);
        items = new ArrayList<>();

        page = 1;


        // 不是学员,数据都不展示 游客模式,学员才放开,
        String isStu = SpUtils.getInstance(this).getString("is_stu");
        // With no stored value, or the value "2", the screen shows the members-only panel with the
        // dial hint and sends no request; any other value loads page 1.
        if (TextUtils.isEmpty(isStu) || ((!TextUtils.isEmpty(isStu) && isStu.equals("2")))) {
            refreshLayout.setVisibility(View.GONE);
            netLin.setVisibility(View.VISIBLE);
            imgNet.setBackground(getResources().getDrawable(R.mipmap.icon_no_pro));
            textOne.setText("仅对学员开放");
            showPhoneHint();

        } else {
            requestPage(page);
        }

        // The adapter and listeners are set up in both branches, so the list exists even when the
        // gate hides it.
        adapter = new PreviousPastAdapter(items, this);
        dataQuestionBank.setLayoutManager(new LinearLayoutManager(this));
        dataQuestionBank.setAdapter(adapter);
        adapter.setOnItemClickListener(new PreviousPastAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (!ViewUtils.isClickAllowed()) {
                    return;
                }
                // position indexes items directly; this works because the adapter's rows come from
                // the same list.
                int id = items.get(position).getN_id();
                int type = items.get(position).getN_type();
                String name = items.get(position).getN_name();
                Intent intent = new Intent(PreviousPastActivity.this, PaperIntroduceActivity.class);  //试卷介绍
                intent.putExtra("n_id", id);
                intent.putExtra("type", type);
                // The current toolbar title becomes the typename shown in the paper introduction
                // header.
                intent.putExtra("typename", toolbarTitle.getText().toString());
                intent.putExtra("name", name);
                intent.putExtra("sid", sid);
                intent.putExtra("sname", sname);
                intent.putExtra("pid", SpUtils.getInstance(PreviousPastActivity.this).getString(Constants.projectId));

                startActivity(intent);

            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout p0) {

                // After 2000 ms the next page is requested; the null check skips this if the
                // bindings were cleared while waiting. finishLoadMore is called as soon as the
                // request is sent, not when the response arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (dataQuestionBank != null) {
                            page++;
                            requestPage(page);
                            p0.finishLoadMore(true);
                        }
                    }
                }, 2000);
            }
        });

        // This is a static field, so the new no-more-data text applies to every ClassicsFooter in
        // the process.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多数据了～";
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {


            @Override
            public void onRefresh(@NonNull final RefreshLayout p0) {
                // The old rows are cleared before page 1 is requested again, so the fresh first
                // page is not appended to them. As with load-more, the refresh indicator closes as
                // soon as the request is sent.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (items != null) {
                            items.clear();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();  //刷新
                            }
                        }
                        page = 1;
                        requestPage(page);
                        if (p0 != null) {
                            p0.finishRefresh(true);
                        }
                    }
                }, 2000);
            }
        });


        dataQuestionBank.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch, so the list can't be scrolled or tapped while
                // loading is true.
                if (loading) {
                    return true;
                } else {
                    return false;
                }
            }

        });


    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void initView() {
        Intent intent = getIntent();
        type = intent.getStringExtra("type"); //1:历年真题, 其他:模拟试题
        sid = intent.getStringExtra("sid");
        sname = intent.getStringExtra("sname");

        imgNet.setBackgroundResource(R.mipmap.icon_no_topic); //图片
        textTwo.setVisibility(View.GONE);
        // Precondition: the Intent must carry a "type" extra, because equals is called on it
        // directly.
        if (type.equals("1")) {
            toolbarTitle.setText("历年真题");
            textOne.setText("暂时没有历年真题");
        } else {
            toolbarTitle.setText("模拟试题");
            textOne.setText("暂时没有模拟试题");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any loading indicator still showing when the screen is destroyed.
        dismissLoading();
    }

    @Override
    public void onFaile(String error) {
        dismissLoading();
        // Undoes the increment made by load-more so the same page is requested next time: a failed
        // page 3 sets page back to 2, and the next load-more asks for 3 again. Page 1 is never
        // decremented.
        if (page > 1) {
            page--;
        }


        // The page count is adjusted above this check, so that still happens even when the views
        // are already unbound.
        if (textOne == null) {
            return;
        }
        // Both branches show the same panel with retry visible; only the message and icon depend
        // on connectivity.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.icon_nonet));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.icon_no_data));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        retry.setVisibility(View.VISIBLE);
        textTwo.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onScuess(Object o) {
        dismissLoading();

        if (o instanceof PreviousPastBean) {
            loading = false;
            PreviousPastBean previousPastBean = (PreviousPastBean) o;
            if (previousPastBean.getErr() == 0) {
                PreviousPastBean.DataBean dataBean = previousPastBean.getData();
                // A late response after unbind stops here, before items is changed.
                if (netLin == null) {
                    return;
                }
                if (dataBean != null) {
                    int total = dataBean.getTotal(); //所有数量
                    // For an empty result the panel's texts and icon switch to the empty state
                    // without retry. Its visibility is left unchanged.
                    if (total == 0) { //暂无数据
                        dismissLoading();

                        if (type.equals("1")) {
                            textOne.setText("暂时没有历年真题");
                        } else {
                            textOne.setText("暂时没有模拟试题");
                        }
                        imgNet.setBackgroundResource(R.mipmap.icon_no_topic);
                        textTwo.setVisibility(View.GONE);
                        retry.setVisibility(View.GONE);
                    } else {
                        netLin.setVisibility(View.GONE);
                    }
                    // Each page is appended. Only refresh and retry clear the list first.
                    items.addAll(dataBean.getTp_list());

                    if (items != null) {
                        adapter.setItems(items);
                        // For page 1 only setItems is called; later pages also call
                        // notifyDataSetChanged after the append.
                        if (page != 1) {
                            adapter.notifyDataSetChanged();
                        }
                        // Compares the server total with the rows held so far. With a total of 40,
                        // pages 1 and 2 leave 15 and 30 rows, so load-more stays on; page 3
                        // reaches 40 and marks no more data. A total of 0 with an empty list also
                        // takes the equal branch.
                        if (total != items.size()) {  //所有数和现在数量不等
                            if (total == 0) {
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                refreshLayout.setEnableLoadMore(true);
                            }
                        } else {  //所有数和现在数量相等
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                }


            }
        }
    }

    @OnClick({R.id.im_back, R.id.retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.retry:

                // Retry restarts at page 1 with the rows already in items cleared first.
                items.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                requestPage(page);

                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }

    /**
     * Builds a fresh header map with the stored token and a one-page query filtered by type_id and
     * sid. The page argument is sent, not the field, so callers pass the field in explicitly.
     */
    public void requestPage(int page) {

        String token = SpUtils.getInstance(this).getString(Constants.token);
        Map<String, Object> req = new HashMap<>();
        req.put("Authorization", token);
        Map<String, Object> reqParam = new HashMap<>();
        // Page size is sent as the string "15" while page is an int; this size decides how quickly
        // items reaches total in onScuess.
        reqParam.put("pnum", "15");
        reqParam.put("page", page);
        reqParam.put("order", 0); //题号
        reqParam.put("orule", 0);  //升序,降序
        reqParam.put("type_id", type);
        reqParam.put("sid", sid);

        basePresenter.loadTopics(req, reqParam);
    }


    @SuppressLint("ResourceAsColor")
    public final void showPhoneHint() {
        String hintContent = "若需购买课程,联系 " + Constants.PHONE;
        SpannableStringBuilder style = new SpannableStringBuilder(hintContent);
        // Offset into hintContent where the colored, clickable part begins; both spans run from
        // index 9 to the end and cover the appended Constants.PHONE. st has to change if the
        // prefix wording changes length.
        int st = 9;
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#0054A7")), st, hintContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // ClickableSpan taps reach onClick only when a LinkMovementMethod is set.
        textTwo.setMovementMethod(LinkMovementMethod.getInstance());
        style.setSpan(new PhoneClickSpan(), st, hintContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textTwo.setText(style);
        // A transparent highlight stops a colored selection from showing while the link is
        // pressed.
        textTwo.setHighlightColor(ContextCompat.getColor(this, R.color.transparent));
        textTwo.setVisibility(View.VISIBLE);
    }

    /**
     * Tapping the number opens the dialer with Constants.PHONE filled in; ACTION_DIAL does not
     * place the call itself.
     */
    public class PhoneClickSpan extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + Constants.PHONE));
            startActivity(intent);
        }

        /**
         * The empty body leaves the text paint unchanged, so the link color comes only from the
         * ForegroundColorSpan.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            // 不绘制默认的链接下划线
        }
    }
}
