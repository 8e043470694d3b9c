/*
 * Shows the chapter-practice topics for one subject id, or a placeholder panel when the user is
 * not a student, the request fails or the list comes back empty. onCreate reads the subject id
 * from the arguments, and initView builds the adapter over the shared topicList. initData creates
 * the presenter and then either shows the locked panel or calls requestTopics. The presenter
 * answers through onScuess or onFaile, which switch visibility between the RecyclerView and the
 * netLin panel. Tapping retry resets pageNum to 1 and requests again, and tapping a topic opens
 * ChapterPracticeActivity with the subject, project and topic ids.
 */
package com.ixvoria.jy.layout.doexeces;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.vod.R;
import com.ixvoria.jy.adapter.topic.TopicItemAdapter;
import com.ixvoria.jy.base.BaseFragment;
import com.ixvoria.jy.base.Constants;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.bean.home.TopicBean;
import com.ixvoria.jy.layout.login.LoginActivity;

import app.presenter.TopicPresenter;
import app.util.NetworkUtils;
import app.util.SpUtils;
import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 章节练习
 */
public class TopicFragment extends BaseFragment<TopicPresenter> implements IView {
    /**
     * Subject id from the "param1" argument, sent with each request and passed on to
     * ChapterPracticeActivity.
     */
    public String sid;
    /**
     * The adapter holds this same list instance, and onScuess clears and refills it in place
     * rather than replacing it.
     */
    public List<TopicBean.DataBean.TpListBean> topicList;
    public TopicItemAdapter adapter;
    /**
     * Page number sent with each request. This class only ever sets it to 1, so each request asks
     * for the first page of 15.
     */
    public int pageNum = 1;

    @BindView(R.id.retry)
    public TextView retry;
    @BindView(R.id.net_lin)
    public LinearLayout netLin;
    @BindView(R.id.data_question_bank)
    public RecyclerView dataQuestionBank;
    @BindView(R.id.img_net)
    public ImageView imgNet;
    @BindView(R.id.text_one)
    public TextView textOne;
    @BindView(R.id.text_two)
    public TextView textTwo;

    /**
     * param1 is read back as sid in onCreate.
     */
    public static TopicFragment newInstance(String param1, String param2) {
        TopicFragment fragment = new TopicFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_topic;
    }

    @Override
    public void initData() {
        basePresenter = new TopicPresenter(this);
        // The stored "is_stu" value picks the screen: empty or "2" shows the locked panel with the
        // contact number, and "1" loads topics. Any other value leaves the list empty and the
        // panel hidden as initView left it.
        String isStu = SpUtils.getInstance(getContext()).getString("is_stu");
        if (TextUtils.isEmpty(isStu)) {
            dataQuestionBank.setVisibility(View.GONE);
            netLin.setVisibility(View.VISIBLE);
            imgNet.setBackground(this.getContext().getResources().getDrawable(R.mipmap.img_topic_locked));
            textOne.setText("题库仅对学员开放");
            textTwo.setText("");
            // Replaces the blank textTwo just set with the clickable phone hint.
            setContactHint();
        } else {
            if (isStu.equals("2")) {
                dataQuestionBank.setVisibility(View.GONE);
                netLin.setVisibility(View.VISIBLE);
                imgNet.setBackground(this.getContext().getResources().getDrawable(R.mipmap.img_topic_locked));
                textOne.setText("题库仅对学员开放");
                textTwo.setText("");
                setContactHint();
            } else if (isStu.equals("1")) {
                requestTopics();
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @SuppressLint("ResourceAsColor")
    @Override
    public void initView(View view) {
        // onScuess calls addAll on this list without a null check, so it must exist before any
        // response arrives.
        topicList = new ArrayList<>();
        // The panel starts hidden, and initData or a response decides whether to show it.
        netLin.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        adapter = new TopicItemAdapter(topicList, getContext());
        dataQuestionBank.setLayoutManager(layoutManager);
        dataQuestionBank.setAdapter(adapter);
    }

    /**
     * 章节练习
     */
    public void requestTopics() {
        // Both onScuess and onFaile dismiss this loading indicator.
        showLoading();
        Map<String, Object> map = new HashMap<>();
        // Request parameters are 15 per page sent as a string, the current page, fixed order,
        // orule and type_id values, and the subject id.
        map.put("pnum", "15");
        map.put("page", pageNum);
        map.put("order", 0);
        map.put("orule", 0);
        map.put("type_id", 2);
        map.put("sid", sid);
        // The response comes back through onScuess or onFaile.
        basePresenter.loadTopics(returnToken(getActivity()), map);
    }

    /**
     * 加载错误/无网络
     */
    public void showNetError() {
        // Connectivity picks the message pair. When connected the load itself failed, so the
        // failed-load image and text show; when offline the network image and text show.
        boolean isNetAvailable = NetworkUtils.isNetworkConnected(this.getContext());
        dismissLoading();
        dataQuestionBank.setVisibility(View.GONE);
        netLin.setVisibility(View.VISIBLE);
        imgNet.setBackground(getResources().getDrawable(isNetAvailable ? R.mipmap.img_load_failed : R.mipmap.net));
        textOne.setText(isNetAvailable ? "数据加载失败" : "您的网络好像出现了点问题");
        textTwo.setText(isNetAvailable ? "请点击重试" : "点击按钮再试一下吧!");
        // Retry stays visible so onViewClicked can start the request again.
        retry.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.retry})
    public void onViewClicked(View view) {
        // Returns early when ViewUtils.isClickAllowed reports false, so such clicks do nothing.
        if (!ViewUtils.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.retry:
                // Goes back to the first page before requesting.
                pageNum = 1;
                requestTopics();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            sid = getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    /**
     * 联系电话提示
     */
    @SuppressLint("ResourceAsColor")
    public final void setContactHint() {
        // The prefix "若需购买课程,联系 " is 10 characters long, so index 9 is its trailing space. Both
        // spans therefore run from that space to the end of the phone number.
        String contactStr = "若需购买课程,联系 " + Constants.PHONE;
        SpannableStringBuilder spannable = new SpannableStringBuilder(contactStr);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#4972FF")), 9, contactStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textTwo.setMovementMethod(LinkMovementMethod.getInstance()); // 这个必须有，不然点击没反应
        // PhoneSpan covers the same range as the colour span, so tapping the coloured number opens
        // the dialer.
        spannable.setSpan(new PhoneSpan(), 9, contactStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textTwo.setText(spannable);
        // Replaces the default tint drawn behind the link while it is pressed.
        textTwo.setHighlightColor(ContextCompat.getColor(getContext(), R.color.theme_highlight));
    }
    /**
     * Clickable span over the phone number that opens the dialer with the number filled in.
     * ACTION_DIAL does not place the call itself.
     */
    public class PhoneSpan extends ClickableSpan {
        /**
         * The empty body skips ClickableSpan's default link colour and underline, so the
         * ForegroundColorSpan colour shows.
         */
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

    @SuppressLint("SetTextI18n")
    @Override
    public void onScuess(Object object) {
        dismissLoading();
        if (object instanceof TopicBean) {
            TopicBean bean = (TopicBean) object;
            // A negative error_code opens LoginActivity and finishes the host activity.
            if (bean.getError_code() < 0) {
                startActivity(new Intent(getContext(), LoginActivity.class));
                getActivity().finish();
            }
            // An err of 0 means the body is usable, and any other value shows the error panel
            // through showNetError.
            if (bean.getErr() == 0) {
                TopicBean.DataBean dataBean = bean.getData();
                // A missing or empty tp_list falls through to the empty-state panel with retry.
                if (dataBean != null && dataBean.getTp_list() != null && dataBean.getTp_list().size() > 0) {
                    List<TopicBean.DataBean.TpListBean> tp_list = dataBean.getTp_list();
                    if (topicList != null) {
                        topicList.clear();
                    }
                    topicList.addAll(tp_list);
                    // The adapter gets the same list it already holds and is then told to redraw
                    // every item.
                    adapter.setItems(topicList);
                    adapter.notifyDataSetChanged();
                    dataQuestionBank.setVisibility(View.VISIBLE);
                    netLin.setVisibility(View.GONE);
                    // Set again on every successful load. It reads topicList at click time, so
                    // positions map to the newest data.
                    adapter.setOnItemClickListener(new TopicItemAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, View view) {
                            String n_name = topicList.get(position).getN_name();
                            int n_id = topicList.get(position).getN_id();
                            Intent cpIntent = new Intent(getContext(), ChapterPracticeActivity.class);
                            cpIntent.putExtra("s_id", sid);
                            // The project id comes from shared preferences, not from the fragment
                            // arguments.
                            cpIntent.putExtra("p_id", SpUtils.getInstance(getContext()).getString(Constants.projectId));
                            cpIntent.putExtra("n_id", n_id);
                            cpIntent.putExtra("n_name", n_name);
                            startActivity(cpIntent);
                        }
                    });
                } else {
                    dataQuestionBank.setVisibility(View.GONE);
                    netLin.setVisibility(View.VISIBLE);
                    imgNet.setBackground(getResources().getDrawable(R.mipmap.img_topic_locked));
                    textOne.setText("暂无章节练习");
                    textTwo.setText("请点击重试");
                    retry.setVisibility(View.VISIBLE);
                }
            } else {
                // 加载错误
                showNetError();
            }
        }
    }

    @Override
    public void onFaile(String nameFile) {
        dismissLoading();
        // Skips the panel update when unbind has already cleared the bound views.
        if (textOne == null) return;
        showNetError();
    }
}
