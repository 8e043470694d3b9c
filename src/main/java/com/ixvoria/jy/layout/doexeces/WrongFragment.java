/*
 * Shows the user's wrong-answer bank for one subject id as an expandable list of up to three
 * groups. A placeholder panel shows instead when the user is not a student, nothing is recorded or
 * the request fails. onCreate reads the subject id, and initView hides the toolbar and presets the
 * empty-record message. initData creates the presenter, shows the locked panel or calls
 * requestWrongBank, and wires the list's listeners. The presenter calls onScuess, which builds the
 * groups and a new WrongBankAdapter, or onFaile, which shows an offline or failure message; retry
 * and the placeholder image both run the request again.
 */
package com.ixvoria.jy.layout.doexeces;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.vod.R;
import com.ixvoria.jy.base.BaseFragment;
import com.ixvoria.jy.base.Constants;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.bean.topic.WrongBankBean;
import com.ixvoria.jy.view.xview.expand.XExpandableListView;

import app.topic.WrongBankPresenter;
import app.util.NetworkUtils;
import app.util.SpUtils;
import course.bank.WrongBankAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WrongFragment extends BaseFragment<WrongBankPresenter> implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, IView {


    /**
     * Subject id from the "param1" argument, sent as sid and handed to the adapter.
     */
    public String sid;
    /**
     * Rebuilt from scratch on each successful response.
     */
    public List<WrongBankBean> wrongList;
    public WrongBankAdapter adapter;
    /**
     * Holds the type of the last group onScuess adds. With both totals non-zero and a non-empty
     * sq_list, for example, it ends as 2.
     */
    public int type;

    @BindView(R.id.im_back)
    public RelativeLayout imBack;
    @BindView(R.id.rl_toolbar)
    public RelativeLayout rl_toolbar;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitles;
    @BindView(R.id.expand)
    public XExpandableListView expand;
    @BindView(R.id.index)
    public TextView index;
    @BindView(R.id.retry)
    public TextView retry;
    @BindView(R.id.net_lin)
    public LinearLayout netLin;
    @BindView(R.id.img_net)
    public ImageView imgNet;
    @BindView(R.id.text_one)
    public TextView textOne;
    @BindView(R.id.text_two)
    public TextView textTwo;

    public static WrongFragment newInstance(String param1, String param2) {
        WrongFragment fragment = new WrongFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.activity_do_coll;
    }

    @Override
    public void initData() {
        basePresenter = new WrongBankPresenter(this);
        String isStu = SpUtils.getInstance(getContext()).getString("is_stu");
        // Empty or "2" shows the locked panel. Any other value, not only "1", requests the wrong
        // bank.
        if (TextUtils.isEmpty(isStu) || isStu.equals("2")) {
            expand.setVisibility(View.GONE);
            netLin.setVisibility(View.VISIBLE);
            imgNet.setBackground(getContext().getResources().getDrawable(R.mipmap.img_no_collect));
            textOne.setText("仅对学员开放");
            setContactHint();
        } else {
            requestWrongBank();
        }
        // A null indicator removes the default expand arrow drawn on each group.
        expand.setGroupIndicator(null);
        expand.setOnChildClickListener(this);
        expand.setOnGroupClickListener(this);
        // Load-more and refresh here make no request. They only stop their indicators after 2000
        // ms.
        expand.setPullLoadEnable(true);
        expand.setXListViewListener(new XExpandableListView.LoadListener() {
            @Override
            public void onLoadMore() {
                // The field is null once the views are unbound, so both the gesture and the
                // delayed task check it first.
                if (expand == null) return;
                expand.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (expand == null) return;
                        expand.stopLoadMore();
                    }
                }, 2000);
            }

            @Override
            public void onRefresh() {
                if (expand == null) return;
                expand.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (expand == null) return;
                        expand.stopRefresh();
                    }
                }, 2000);
            }
        });
    }

    public void requestWrongBank(){
        // The stored token goes straight into the Authorization header.
        String token = SpUtils.getInstance(getContext()).getString(Constants.token);
        Map<String, Object> headerMap = new HashMap<>();
        headerMap.put("Authorization", token);
        Map<String, Object> mapMap = new HashMap<>();
        mapMap.put("sid", sid);
        // The response comes back through onScuess or onFaile.
        basePresenter.loadWrongBank(headerMap, mapMap);
    }

    /**
     * 联系电话提示
     */
    @SuppressLint("ResourceAsColor")
    public final void setContactHint() {
        // As in TopicFragment, index 9 is the space after the 10-character prefix. The colour and
        // click spans start there and run to the end of the number.
        String contactStr = "若需购买课程,联系 " + Constants.PHONE;
        SpannableStringBuilder spannable = new SpannableStringBuilder(contactStr);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#0054A7")), 9, contactStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textTwo.setMovementMethod(LinkMovementMethod.getInstance()); // 这个必须有，不然点击没反应
        spannable.setSpan(new PhoneSpan(), 9, contactStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textTwo.setText(spannable);
        textTwo.setHighlightColor(ContextCompat.getColor(getContext(), R.color.theme_highlight));
        // Made visible here because initView hides textTwo.
        textTwo.setVisibility(View.VISIBLE);
    }
    /**
     * Opens the dialer with Constants.PHONE filled in. The empty updateDrawState keeps
     * ClickableSpan's default link styling from covering the colour span.
     */
    public class PhoneSpan extends ClickableSpan {
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
        }

        @Override
        public void onClick(@NonNull View view) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + Constants.PHONE));
            startActivity(intent);
        }
    }

    @Override
    public void initView(View view) {
        // The toolbar in this layout is hidden inside this fragment.
        rl_toolbar.setVisibility(View.GONE);
        // Presets the empty-record message, which initData replaces for non-students and onFaile
        // replaces on errors.
        imgNet.setBackgroundResource(R.mipmap.img_no_wrong);
        textOne.setText("还没有错题记录哦～");
        textTwo.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            sid = getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
        return true;
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
        return false;
    }

    @Override
    public void onScuess(Object object) {
        dismissLoading();
        // netLin is null once the views are unbound, so a response that arrives after that is
        // ignored.
        if (netLin == null) return;
        if (object instanceof WrongBankBean) {
            WrongBankBean wrongBankBean = (WrongBankBean) object;
            if (wrongBankBean.getErr() == 0) {
                WrongBankBean.DataBean dataBean = wrongBankBean.getData();
                // A non-zero err or null data leaves the current screen as it is.
                if (dataBean != null) {
                    int o_total = dataBean.getO_total();
                    int th_total = dataBean.getTh_total();
                    List<WrongBankBean.DataBean.SqListBean> sq_list = dataBean.getSq_list();
                    // Group order is fixed: past papers if o_total is non-zero, mock tests if
                    // th_total is non-zero, then chapter practice if sq_list has items. Only the
                    // chapter group carries dataBean.
                    wrongList = new ArrayList<>();
                    WrongBankBean bankBean1 = new WrongBankBean();
                    if (o_total != 0) {
                        type = 1;
                        bankBean1.setTitle("历年真题");
                        bankBean1.setType(1);
                        wrongList.add(bankBean1);
                    }
                    WrongBankBean bankBean2 = new WrongBankBean();
                    if (th_total != 0) {
                        type = 3;
                        bankBean2.setTitle("模拟试题");
                        bankBean2.setType(3);
                        wrongList.add(bankBean2);
                    }
                    if (sq_list != null && sq_list.size() > 0) {
                        WrongBankBean bankBean3 = new WrongBankBean();
                        type = 2;
                        bankBean3.setTitle("章节练习");
                        bankBean3.setType(2);
                        bankBean3.setData(dataBean);
                        wrongList.add(bankBean3);
                    }
                    // Take o_total 0, th_total 5 and an empty sq_list: that gives one group, so
                    // the list shows. If all three are zero or empty, no groups are added and the
                    // empty-record panel shows.
                    if (wrongList != null && wrongList.size() > 0) {
                        expand.setVisibility(View.VISIBLE);
                        netLin.setVisibility(View.GONE);
                        String projectId = SpUtils.getInstance(getContext()).getString(Constants.projectId);
                        // A new adapter is built on every load and receives the list view, the
                        // subject id and the stored project id.
                        adapter = new WrongBankAdapter(wrongList, getActivity(), expand, sid, projectId);
                        expand.setAdapter(adapter);
                    } else {
                        if (imgNet == null) return;
                        expand.setVisibility(View.GONE);
                        netLin.setVisibility(View.VISIBLE);
                        imgNet.setBackground(getResources().getDrawable(R.mipmap.img_no_wrong));
                        textOne.setText("还没有错题记录哦～");
                        textTwo.setVisibility(View.GONE);
                        // Retry is hidden here because an empty record is not an error.
                        retry.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void onFaile(String nameFile) {
        dismissLoading();
        if (textTwo == null) return;
        // Connectivity picks the message. Offline shows the network image and text, and otherwise
        // the failed-load pair shows.
        boolean isNetAvailable = NetworkUtils.isNetworkConnected(getActivity());
        if (!isNetAvailable) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.img_no_network));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.img_load_failed));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        // Retry, the panel and textTwo are each made visible because earlier states may have
        // hidden them.
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        textTwo.setVisibility(View.VISIBLE);
        expand.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The loading indicator is dismissed along with the view.
        dismissLoading();
    }

    /**
     * Both the retry text and the placeholder image run the request again, and no click throttle
     * is checked here.
     */
    @OnClick({R.id.retry, R.id.img_net})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.retry:
            case R.id.img_net:
                requestWrongBank();
                break;
        }
    }

}
