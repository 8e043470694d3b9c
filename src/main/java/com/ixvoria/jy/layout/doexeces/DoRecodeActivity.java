/*
 * Shows the practice-record screen: a header with counts and a percentage bar from study
 * statistics, four filter tabs, and a list of records loaded 15 per page for the chosen subject.
 * Startup reads the stored project list and picks a subject through applySubject. That method
 * builds the adapter and sends both the statistics request and the first-page request through
 * RecordPresenter. Replies arrive in onScuess and failures in onFaile. Paging state lives in page,
 * typeId, recodes and latestRecodes; tab clicks, retry, load-more and subject changes reset or
 * advance it before calling loadRecodes.
 */
package com.ixvoria.jy.layout.doexeces;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.callback.PullToRefreshListener;
import com.bokecc.livemodule.live.chat.util.DensityUtil;
import com.bokecc.vod.R;
import com.ixvoria.jy.adapter.topic.RecodeAdapter;
import com.ixvoria.jy.base.BaseActivity;
import com.ixvoria.jy.base.Constants;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.bean.course.CourseProlistBean;
import com.ixvoria.jy.bean.my.StatisticsBean;
import com.ixvoria.jy.bean.topic.RecodeBean;
import com.ixvoria.jy.layout.home.StudentAllProjectActivity;

import app.topic.RecordPresenter;
import app.util.GsonUtils;
import app.util.NetworkUtils;
import app.util.SpUtils;
import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the IView handed to RecordPresenter, so the presenter reports every reply through
 * onScuess or onFaile.
 */
public class DoRecodeActivity extends BaseActivity<RecordPresenter> implements IView {
    @BindView(R.id.view_progress_view_circle)
    public View viewProgressViewCircle;
    @BindView(R.id.progress_view_circle)
    public TextView progressViewCircle;
    @BindView(R.id.data_card_line)
    public LinearLayout dataCardLine;
    @BindView(R.id.data_card_philosophy)
    public LinearLayout dataCardPhilosophy;
    @BindView(R.id.text_do)
    public TextView textDo;
    @BindView(R.id.data_card_errors)
    public LinearLayout dataCardErrors;
    @BindView(R.id.text_err)
    public TextView textErr;
    @BindView(R.id.data_card_rental)
    public LinearLayout dataCardRental;
    @BindView(R.id.text_all)
    public TextView textAll;
    @BindView(R.id.im_back)
    public RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    /**
     * 1-based page number sent with each records request; every tab, retry and subject change
     * resets it to 1, and only the load-more callback increments it.
     */
    public int page = 1;
    /**
     * Filter value sent as type_id; it starts at "0", the same value the all tab sets, and retry
     * keeps whatever it currently holds.
     */
    public String typeId = "0";
    public View footerView;
    public RelativeLayout footerLayout;
    public TextView noMoreText;
    public ProgressBar footerProgress;
    public TextView footerLoadingText;
    public RecodeAdapter adapter;
    /**
     * Rows accumulated across pages; the same list is passed to the adapter when it is created and
     * again through setItems after each append.
     */
    public List<RecodeBean.DataBean.TTnlogListBean> recodes;
    /**
     * Only the most recent page; its size compared with 15 tells whether another page can exist.
     */
    public List<RecodeBean.DataBean.TTnlogListBean> latestRecodes;
    /**
     * Set by applySubject and sent as sid in both requests; it stays null until a subject is
     * applied.
     */
    public String subjectId;
    public String subjectName;
    @BindView(R.id.all)
    public TextView all;
    @BindView(R.id.zhangjie)
    public TextView zhangjie;
    @BindView(R.id.linian)
    public TextView linian;
    @BindView(R.id.moni)
    public TextView moni;
    public String mToken;
    @BindView(R.id.recy_zhen)
    public PullToRefreshRecyclerView recyZhen;
    @BindView(R.id.iv_do_recode_retry)
    public ImageView ivDoRecodeRetry;
    @BindView(R.id.tv_do_recode_no)
    public TextView tvDoRecodeNo;
    @BindView(R.id.lin_kong)
    public LinearLayout linKong;
    @BindView(R.id.scroll)
    public NestedScrollView scroll;
    @BindView(R.id.tv_do_recode)
    public TextView tvDoRecode;

    /**
     * 更新进度示例
     *
     * @param progress 实际的值为 百分之77，传77进来即可
     */
    public void updateProgress(int progress) {
        // Bound views are nulled by unbind, so a statistics reply arriving afterwards stops here.
        if (progressViewCircle == null) {
            return;
        }
        progressViewCircle.setText(progress + "%");
        LinearLayout.LayoutParams childParam = (LinearLayout.LayoutParams) viewProgressViewCircle.getLayoutParams();
        // The bar's full width is whatever DensityUtil.getWidth returns; with 1080 and progress 77
        // the next lines give 1080*77/100 = 831, multiplying first so integer division does not
        // turn 77/100 into 0.
        int width = DensityUtil.getWidth(this);
        //按百分比换算进度条宽度
        childParam.width = width * progress / 100;
        viewProgressViewCircle.setLayoutParams(childParam);
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_recode;
    }

    @SuppressLint("NewApi")
    @Override
    public void initData() {
        // Presenter and list must exist before the project lookup below, because applySubject
        // clears recodes and sends its requests through basePresenter.
        basePresenter = new RecordPresenter(this);
        recodes = new ArrayList<>();
        // Reads three stored strings: the serialized project list, the selected project id, and
        // the token that both request methods put in the Authorization header; the token must be
        // read before applySubject runs.
        String projectlist = SpUtils.getInstance(this).getString(Constants.PROJECTLIST);
        String projectId = SpUtils.getInstance(this).getString(Constants.projectId);
        mToken = SpUtils.getInstance(this).getString(Constants.token);
        if (!TextUtils.isEmpty(projectlist)) {
            // Finds the entry whose id, turned into a string, equals the stored projectId and
            // applies only that first match; if nothing matches, or the stored list is empty, no
            // subject is set and nothing is requested.
            List<CourseProlistBean.DataBean> list = GsonUtils.fromJsonList(projectlist, CourseProlistBean.DataBean.class);
            for (int i = 0; i < list.size(); i++) {
                //注意加号
                if (("" + list.get(i).getId()).equals(projectId)) {
                    applySubject(list.get(i).getSubject_list());
                    break;
                }
            }
        }
        // Built-in pull refresh and load-more are switched off, and applySubject also stops the
        // list itself from scrolling, so paging is driven by the NestedScrollView listener below.
        recyZhen.setPullRefreshEnabled(false);
        recyZhen.setLoadingMoreEnabled(false);
        // The footer is inflated without a parent and starts hidden; onScuess shows it with the
        // no-more text, and the scroll listener shows it with the progress views.
        footerView = LayoutInflater.from(this).inflate(R.layout.listview_foot, null);
        footerLayout = (RelativeLayout) footerView.findViewById(R.id.listviewfoot);
        footerProgress = (ProgressBar) footerView.findViewById(R.id.progress_bar);
        footerLoadingText = (TextView) footerView.findViewById(R.id.tv_footerLoading);
        noMoreText = (TextView) footerView.findViewById(R.id.tv_nomore);
        noMoreText.setText("没有更多记录了~");
        footerLayout.setVisibility(View.GONE);
        recyZhen.j(footerView);

        recyZhen.n();
        //刷新事件
        recyZhen.setPullToRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Waits 2000 ms on the main thread before asking for the next page; the null check
                // covers bindings cleared during that wait.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (recyZhen == null) {
                            return;
                        }

                        //请求下一页数据
                        page++;
                        loadRecodes(page, typeId);
                        recyZhen.p();
                    }
                }, 2000);
            }
        });
        //滑动监听底部时间，处理底部加载部分的状态文字
        scroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView scrollView, int x, int y, int oldX, int oldY) {
                // 滑动到底部
                if (y == scrollView.getChildAt(0).getMeasuredHeight() - scrollView.getMeasuredHeight()) {

                    if (footerLayout == null) {
                        return;
                    }
                    //处理尾部的状态
                    if (adapter != null) {
                        //设置尾部
                        int itemCount = adapter.getItemCount();
                        // A latest page shorter than 15 rows means no further page exists, so the
                        // loading footer is not shown.
                        if (latestRecodes != null && latestRecodes.size() < 15) {
                            recyZhen.n();
                            return;
                        }
                        // With rows present, the footer switches from the no-more text to the
                        // spinner and the loading text.
                        if (itemCount > 0) {
                            footerLayout.setVisibility(View.VISIBLE);
                            noMoreText.setVisibility(View.GONE);
                            footerProgress.setVisibility(View.VISIBLE);
                            footerLoadingText.setVisibility(View.VISIBLE);
                        }
                    }
                    recyZhen.o();
                }
            }
        });
    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void initView() {
        toolbarTitle.setText("做题记录");
        ivDoRecodeRetry.setBackground(ContextCompat.getDrawable(this, R.drawable.service_pic));
        tvDoRecodeNo.setText("还没有做题记录哦～");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the picker started from tv_do_recode with request code 1000, and only when
        // it returns result code 201 with a serialized project list under "result".
        if (requestCode == 1000 && resultCode == 201) {

            //数据返回
            List<CourseProlistBean.DataBean> projectInfo = (List<CourseProlistBean.DataBean>) data.getSerializableExtra("result");
            if (projectInfo != null && projectInfo.size() > 0) {
                //取第一个项目
                CourseProlistBean.DataBean dataBean = projectInfo.get(0);
                if (dataBean != null) {
                    // Replaces the subject, then reloads the statistics and page 1 for it.
                    applySubject(dataBean.getSubject_list());
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissLoading();
    }


    @Override

    public void onFaile(String msg) {
        dismissLoading();
        // Network availability only chooses the message; in both cases the list is hidden and the
        // empty panel with its retry image is shown.
        boolean networkAvailable = NetworkUtils.isNetworkAvailable(this);
        recyZhen.setVisibility(View.GONE);
        linKong.setVisibility(View.VISIBLE);
        if (!networkAvailable) {
            tvDoRecodeNo.setText("您的网络好像出现了点问题点击图片重试");
        } else {
            tvDoRecodeNo.setText("数据加载失败点击图片重试");
        }

    }

    @SuppressLint("NewApi")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onScuess(Object object) {
        dismissLoading();
        // Both record pages and statistics come back through this method, so the branch is chosen
        // by the object's type; an err other than 0 counts as failure in both branches.
        if (object instanceof RecodeBean) {

            RecodeBean recodeBean = (RecodeBean) object;
            int err = recodeBean.getErr();
            if (err == 0) {
                RecodeBean.DataBean data = recodeBean.getData();
                if (data != null) {
                    int total = data.getTotal();
                    // After unbind the bound views are null, so the reply is dropped.
                    if (linKong == null) {
                        return;
                    }
                    // A total of 0 takes the else branch, which shows the empty panel instead of
                    // the list.
                    if (total > 0) {
                        recyZhen.setVisibility(View.VISIBLE);
                        linKong.setVisibility(View.GONE);
                        //本页不足15条时不再加载更多

                        latestRecodes = data.getT_tnlog_list();
                        if (latestRecodes != null && latestRecodes.size() < 15) {
                            recyZhen.n();
                        }

                        // Appends rather than replaces so pages accumulate; tab, retry and subject
                        // changes clear the list first, so page 1 always starts from empty.
                        recodes.addAll(data.getT_tnlog_list());
                        adapter.setItems(recodes);
                        //添加底部
                        footerLayout.setVisibility(View.VISIBLE);
                        footerProgress.setVisibility(View.GONE);
                        footerLoadingText.setVisibility(View.GONE);
                        noMoreText.setVisibility(View.VISIBLE);

                        // Compares the reply's total with the rows gathered so far; for example, a
                        // total of 32 is reached after pages of 15, 15 and 2.
                        if (total == recodes.size()) {
                            //已全部加载
                            recyZhen.n();
                        }

                        // The listener is set again after every successful page; it reads recodes
                        // when the click happens, so it uses the rows present at that moment.
                        adapter.setOnItemClickListener(new RecodeAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                boolean clickAllowed = ViewUtils.isClickAllowed();
                                if (!clickAllowed) {
                                    return;
                                }
                                if (recodes.size() <= 0) {
                                    return;
                                }
                                // The clicked record's type_id and id go out as "type" and
                                // "tq_id", together with fixed values for the other mode extras,
                                // the current subject and the stored project id.
                                int type_id = recodes.get(position).getType_id();
                                int id = recodes.get(position).getId();
                                Intent intent = new Intent(DoRecodeActivity.this, DoExActivity.class);
                                intent.putExtra("type", type_id);
                                intent.putExtra("h_type", 3);
                                intent.putExtra("style", 4);
                                //做题记录id
                                intent.putExtra("tq_id", id);
                                intent.putExtra("t_dotype", 4);
                                intent.putExtra("s_type", "[-1]");
                                //学科
                                intent.putExtra("s_id", subjectId);
                                //项目ID
                                intent.putExtra("p_id", SpUtils.getInstance(DoRecodeActivity.this).getString(Constants.projectId));
                                startActivity(intent);
                            }
                        });
                    } else {
                        recyZhen.setVisibility(View.GONE);
                        footerLayout.setVisibility(View.GONE);
                        linKong.setVisibility(View.VISIBLE);
                        recyZhen.n();
                    }
                }
            } else {

                // A records reply with a nonzero err shows the same empty panel with the
                // load-failed text.
                showLoadFailed();
            }
        } else if (object instanceof StatisticsBean) {
            StatisticsBean statisticsBean = (StatisticsBean) object;
            int err = statisticsBean.getErr();
            if (err == 0) {
                StatisticsBean.DataBean data = statisticsBean.getData();
                if (data != null) {
                    int all = data.getAll();
                    int doX = data.getDoX();
                    int err1 = data.getErr();
                    textDo.setText(doX + "");
                    textAll.setText(all + "");
                    textErr.setText(err1 + "");
                    //计算进度步骤
                    if (doX == 0) {
                        updateProgress(0);
                    } else {
                        // Rounds up, so doX 7 of all 9 gives 77.7... and is shown as 78%; a doX of
                        // 0 is sent straight as 0 without dividing.
                        updateProgress((int) Math.ceil((doX / (double) all) * 100));
                    }
                }
            } else {
                Toast.makeText(this, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @OnClick({R.id.im_back, R.id.all, R.id.linian, R.id.zhangjie, R.id.moni, R.id.iv_do_recode_retry, R.id.tv_do_recode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.all:
                // Each tab sets its own type_id value, restarts at page 1 and empties the list
                // before requesting, so the reply is appended to an empty list; the text colour
                // and background are then switched so only the chosen tab is blue.
                typeId = "0";
                page = 1;
                clearRecodes();
                loadRecodes(page, typeId);
                //高亮
                highlightAllTab();
                //设置背景
                all.setBackgroundResource(R.drawable.text_round_blue_all_radius);
                zhangjie.setBackgroundResource(R.drawable.text_round_gray_all_radius);
                linian.setBackgroundResource(R.drawable.text_round_gray_all_radius);
                moni.setBackgroundResource(R.drawable.text_round_gray_all_radius);
                break;
            case R.id.zhangjie:
                typeId = "2";
                page = 1;
                clearRecodes();
                loadRecodes(page, typeId);
                highlightChapterTab();
                all.setBackgroundResource(R.drawable.text_round_gray_all_radius);
                zhangjie.setBackgroundResource(R.drawable.text_round_blue_all_radius);
                linian.setBackgroundResource(R.drawable.text_round_gray_all_radius);
                moni.setBackgroundResource(R.drawable.text_round_gray_all_radius);
                break;
            case R.id.linian:
                typeId = "1";
                page = 1;
                clearRecodes();
                loadRecodes(page, typeId);
                //高亮显示
                highlightYearTab();
                //设置背景
                all.setBackgroundResource(R.drawable.text_round_gray_all_radius);
                zhangjie.setBackgroundResource(R.drawable.text_round_gray_all_radius);
                linian.setBackgroundResource(R.drawable.text_round_blue_all_radius);
                moni.setBackgroundResource(R.drawable.text_round_gray_all_radius);
                break;
            case R.id.moni:
                typeId = "3";
                page = 1;
                clearRecodes();
                loadRecodes(page, typeId);
                //高亮显示
                highlightMockTab();
                //设置背景
                all.setBackgroundResource(R.drawable.text_round_gray_all_radius);
                zhangjie.setBackgroundResource(R.drawable.text_round_gray_all_radius);
                linian.setBackgroundResource(R.drawable.text_round_gray_all_radius);
                moni.setBackgroundResource(R.drawable.text_round_blue_all_radius);
                break;
            case R.id.iv_do_recode_retry:
                // Retry keeps the current typeId, so it reloads the tab that was showing when
                // loading failed.
                page = 1;
                clearRecodes();
                loadRecodes(page, typeId);
                break;
            case R.id.tv_do_recode:
                //选择学科
                Intent intent = new Intent(this, StudentAllProjectActivity.class);
                //旧的学科的ID
                intent.putExtra("old_select_sid", subjectId);
                // The current subject id is sent as old_select_sid, and the picker's answer
                // returns to onActivityResult under request code 1000.
                startActivityForResult(
                        intent, 1000);
                break;
            default:
                break;
        }
    }

    /*高亮显示模块*/
    @SuppressLint("NewApi")
    public void highlightAllTab() {
        //设置字体颜色
        all.setTextColor(getResources().getColor(R.color.blue));
        linian.setTextColor(getResources().getColor(R.color.use_gray));
        zhangjie.setTextColor(getResources().getColor(R.color.use_gray));
        moni.setTextColor(getResources().getColor(R.color.use_gray));
    }

    @SuppressLint("NewApi")
    public void highlightYearTab() {
        //设置字体颜色
        all.setTextColor(getResources().getColor(R.color.use_gray));
        linian.setTextColor(getResources().getColor(R.color.blue));
        zhangjie.setTextColor(getResources().getColor(R.color.use_gray));
        moni.setTextColor(getResources().getColor(R.color.use_gray));
    }

    @SuppressLint("NewApi")
    public void highlightMockTab() {
        //设置字体颜色
        all.setTextColor(getResources().getColor(R.color.use_gray));
        linian.setTextColor(getResources().getColor(R.color.use_gray));
        zhangjie.setTextColor(getResources().getColor(R.color.use_gray));
        moni.setTextColor(getResources().getColor(R.color.blue));
    }

    @SuppressLint("NewApi")
    public void highlightChapterTab() {
        //设置字体颜色
        all.setTextColor(getResources().getColor(R.color.use_gray));
        linian.setTextColor(getResources().getColor(R.color.use_gray));
        zhangjie.setTextColor(getResources().getColor(R.color.blue));
        moni.setTextColor(getResources().getColor(R.color.use_gray));
    }

    /**
     * Empties the accumulated rows without notifying the adapter; the new rows reach it through
     * setItems in onScuess.
     */
    public void clearRecodes() {
        if (recodes != null) {
            recodes.clear();
        }
    }

    /**
     * pnum is the page size, 15, the same count that onScuess and the scroll listener compare page
     * sizes against, so these values must change together. The token goes in as the Authorization
     * header.
     */
    public void loadRecodes(int page, String typeId) {
        //表头
        HashMap<String, Object> tokens = new HashMap<>();
        //token
        tokens.put("Authorization", mToken);
        //参数
        HashMap<String, Object> parmas = new HashMap<>();
        parmas.put("pnum", "15");
        parmas.put("page", page);
        parmas.put("sid", subjectId);
        parmas.put("type_id", typeId);
        basePresenter.loadExamLog(tokens, parmas);
    }

    /**
     * Uses only the first subject in the list; a null or empty list changes nothing. It installs a
     * fresh adapter and a layout manager that refuses vertical scrolling, leaving all scrolling
     * and bottom detection to the outer NestedScrollView, then requests statistics and page 1 with
     * the current typeId.
     */
    public final void applySubject(List<CourseProlistBean.DataBean.SubjectListBean> subjectlist) {
        if (subjectlist != null && subjectlist.size() > 0) {
            //暂时取第一个
            subjectId = subjectlist.get(0).getS_id() + "";
            subjectName = subjectlist.get(0).getS_name();
            tvDoRecode.setText(subjectName);
            recodes.clear();
            LinearLayoutManager manager = new LinearLayoutManager(this) {
                @Override
                public boolean canScrollVertically() {
                    //禁止竖直方向的滑动
                    return false;
                }
            };
            recyZhen.setLayoutManager(manager);
            adapter = new RecodeAdapter(this, recodes, subjectName);
            recyZhen.setAdapter(adapter);
            loadStatistics();
            page = 1;
            loadRecodes(page, typeId);
        }
    }

    /**
     * Asks for the doX, all and err counts of the current subject; the reply reaches onScuess as a
     * StatisticsBean.
     */
    public void loadStatistics() {
        //表头
        HashMap<String, Object> tokens = new HashMap<>();
        //token
        tokens.put("Authorization", mToken);
        //参数
        Map<String, Object> parmas = new HashMap<>();
        parmas.put("sid", subjectId);
        basePresenter.loadStudyStatistics(tokens, parmas);
    }

    /**
     * Used for a records reply whose err is not 0; unlike onFaile, it does not check the network.
     */
    public void showLoadFailed() {
        dismissLoading();
        recyZhen.setVisibility(View.GONE);
        linKong.setVisibility(View.VISIBLE);
        tvDoRecodeNo.setText("数据加载失败点击图片重试");
    }
}
