/*
 * Shows the user's asked questions as a paged, pull-to-refresh list backed by a QuestionPresenter.
 * Each call to requestQuestions sends two requests with the same token header, one for the
 * personal profile and one for a page of questions. Both results come back through onScuess, which
 * tells them apart by bean type, and failures come back through onFaile. The page field is shared
 * state: load-more raises it, while refresh, visibility and the first load reset it to 1. Success
 * handling reads that field, not the value that was requested. Three panels (list, empty view,
 * network error) are switched so that one is visible at a time.
 */
package com.ixvoria.jy.layout.question;

import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.bokecc.vod.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixvoria.jy.adapter.mine.CommentAdapters;
import com.ixvoria.jy.base.BaseFragment;
import com.ixvoria.jy.base.Constants;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.bean.course.PersonalBean;
import com.ixvoria.jy.bean.my.QuestListBean;

import app.presenter2.QuestionPresenter;
import app.util.NetworkUtils;
import app.util.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QuesListFragment extends BaseFragment<QuestionPresenter> implements IView {
    @BindView(R.id.recyclerView)
    public XRecyclerView recyclerView;

    /**
     * The adapter starts over the list created in initData and is then fed through addQuestions
     * and clearQuestions.
     */
    public CommentAdapters adapter;
    /**
     * Reassigned to each response's own list in onScuess, so after the first page it no longer
     * refers to the list the adapter was built with.
     */
    public List<QuestListBean.DataBean.QuesBean> questions;
    public String stuFile, stuPhone;
    public HashMap<String, Object> headers, requestParams;
    /**
     * One-based page number; onScuess uses page == 1 to choose between replacing the view and
     * appending to it.
     */
    public int page = 1;
    /**
     * While true, the list's touch listener consumes every touch, so the user cannot scroll a list
     * that is being rebuilt.
     */
    public boolean touchBlocked;
    @BindView(R.id.lin_kong)
    public LinearLayout linKong;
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
        return R.layout.fragment_myquestion;
    }

    @Override
    public void initData() {
        // setUserVisibleHint may already have made the presenter, so one is created here only if
        // none exists.
        if (basePresenter == null) {
            basePresenter = new QuestionPresenter(this);
        }
        questions = new ArrayList<>();
        adapter = new CommentAdapters(this, questions);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshProgressStyle(17);//设置刷新箭头动画样式
        recyclerView.setLoadingMoreProgressStyle(17);//设置加载更多图片动画样式
        recyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        recyclerView.setFootViewText("加载中", "没有更多了");
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                // Both loading callbacks wait 2000 ms on the main-thread Handler before starting
                // their request.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page is raised before the request, so from page 1 this asks for page
                        // 2, and a failed request still leaves page at 2.
                        page++;
                        requestQuestions(page);
                        if (recyclerView != null) {
                            // The load-more spinner is stopped as soon as the request is sent, not
                            // when its answer arrives.
                            recyclerView.loadMoreComplete();
                        }
                    }
                }, 2000);

            }

            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // page is set to 1 before refresh() so that onScuess, which reads the
                        // field, handles the answer as a first page.
                        page = 1;
                        refresh();
                        if (recyclerView != null) {
                            recyclerView.refreshComplete();
                        }
                    }
                }, 2000);

            }
        });

        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch event; touchBlocked is set in refresh and
                // cleared when a question-list answer arrives.
                return touchBlocked;
            }
        });
        retry.setOnClickListener(v-> retryLoad(v));
    }

    /**
     * Asks again for the current page and brings the list back at once, without waiting for the
     * result.
     */
    private void retryLoad(View v) {
        showLoading();
        requestQuestions(page);
        netLin.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void initView(View view) {
        netLin.setVisibility(View.GONE);
    }

    /**
     * Empties both the adapter and the held list; addQuestions is then called with that empty list
     * before notifying the adapter, so the display is reset.
     */
    public void clearList() {
        if (adapter != null) {
            adapter.clearQuestions();
        }
        if (questions != null) {
            questions.clear();
        }
        if (adapter != null) {
            adapter.addQuestions(questions);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取问题
     */
    public void requestQuestions(int page) {
        // The stored login token is sent as the Authorization header of both requests.
        String token = SpUtils.getInstance(getContext()).getString(Constants.token);
        headers = new HashMap<>();
        headers.put("Authorization", token);
        requestParams = new HashMap<>();
        // Each page holds 15 questions, and order and orule are always 0 in these requests.
        requestParams.put("pnum", "15");
        requestParams.put("page", page);
        requestParams.put("order", 0);
        requestParams.put("orule", 0);
        // The profile is fetched again on every page request, alongside the question list.
        basePresenter.requestPersonalList(headers);
        basePresenter.requestQuestList(headers, requestParams);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String param1 = getArguments().getString("param1");
            String param2 = getArguments().getString("param2");

        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onFaile(String err) {
        // The view check comes after dismissLoading so the loading indicator is closed even when
        // the views are already unbound.
        dismissLoading();
        if (textOne == null) {
            return;
        }
        // A missing connection gets a network message; any other failure gets the no-questions
        // message. Both show the retry button.
        if (!NetworkUtils.isNetworkConnected(getContext())) {//无网络
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.drawable.newnet));
        } else {//请求失败
            imgNet.setBackground(getResources().getDrawable(R.drawable.answernull));
            textOne.setText("同学你还没有提问哦～");
            textTwo.setText("请点击重试");
        }
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        linKong.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onScuess(Object data) {
        dismissLoading();
        // touchBlocked is cleared for any question-list answer, even an error one, so the list
        // never stays locked after an answer.
        if (data instanceof QuestListBean) {
            touchBlocked = false;
            if (recyclerView == null) {
                return;
            }
            QuestListBean questListBean = (QuestListBean) data;
            // err == 0 marks a successful answer; an error or missing data on page 1 shows the
            // empty panel, while on later pages the list is left as it is.
            if (questListBean.getErr() == 0) {
                if (questListBean.getData() != null) {
                    questions = questListBean.getData().getQues();
                    if (questions != null && questions.size() > 0) {
                        linKong.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        adapter.addQuestions(questions);
                        // Later pages are notified here after appending; on page 1 no notify is
                        // made in this method.
                        if (page != 1) {
                            adapter.notifyDataSetChanged();
                        }
                        recyclerView.setNoMore(false);
                    } else {
                        // An empty later page means the end was reached, so the footer shows its
                        // no-more text; an empty first page shows the empty panel instead.
                        if (page != 1) {
                            recyclerView.setNoMore(true);
                        } else {
                            showEmpty();
                            recyclerView.setNoMore(false);
                        }
                    }

                } else if (page == 1) {
                    showEmpty();
                }
            } else if (page == 1) {
                showEmpty();
            }
            // Only a first page scrolls back to the top; a later page stays where the reader is.
            if (page == 1) {
                recyclerView.smoothScrollToPosition(0);
            }
        }
        // A profile answer is handled separately and does not touch the list or touchBlocked.
        if (data instanceof PersonalBean) {
            PersonalBean personalBean = (PersonalBean) data;
            List<PersonalBean.ListBean> beanList = personalBean.getList();
            String stu_name;
            if (beanList != null && beanList.size() > 0) {
                // Each entry overwrites the same three stored keys, so with two entries the second
                // one's name, phone and file are what remain.
                for (int i = 0; i < beanList.size(); i++) {
                    stuFile = beanList.get(i).getStu_file();
                    stuPhone = beanList.get(i).getStu_phone();
                    stu_name = beanList.get(i).getStu_name();

                    SpUtils.getInstance(getContext()).putString("stu_name", stu_name);
                    SpUtils.getInstance(getContext()).putString("phone", stuPhone);
                    SpUtils.getInstance(getContext()).putString("stu_file", stuFile);
                }
            }
        }
    }

    /**
     * Shows only the empty panel and hides both the list and the error panel.
     */
    public void showEmpty() {
        dismissLoading();
        linKong.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    public void refresh() {
        if (recyclerView != null) {
            // Blocks touches until the answer arrives, then clears the list and always asks for
            // page 1.
            touchBlocked = true;
            clearList();
            requestQuestions(1);
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible, the list is cleared and loaded again from page 1.
        if (isVisibleToUser) {
            clearList();
            page = 1;
            // This hint can arrive before initData, so the presenter is created here when it is
            // missing.
            if (basePresenter == null) {
                basePresenter = new QuestionPresenter(this);
            }
            requestQuestions(page);
        }
    }
}
