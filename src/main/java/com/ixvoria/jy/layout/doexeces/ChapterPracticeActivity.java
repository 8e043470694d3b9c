/*
 * Lets the user pick question types and a study filter for one chapter before starting a practice
 * session. initData reads the ids from the launching Intent and calls loadQuestions, which sends
 * the chapter id through a ChapterPresenter. onScuess fills a three-column grid of types headed by
 * a "不限" entry, and onFaile shows the network-error panel instead. A second grid offers the
 * filters "不限", "已学" and "未学", which set doStatus to 0, 1 or 2. Submit packs the selected types
 * and doStatus into an Intent for DoExActivity and then closes this screen.
 */
package com.ixvoria.jy.layout.doexeces;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.vod.R;
import com.ixvoria.jy.adapter.mine.QuestionTypeAdapter;
import com.ixvoria.jy.adapter.topic.TypeAdapter;
import com.ixvoria.jy.base.BaseActivity;
import com.ixvoria.jy.base.Constants;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.bean.topic.ChapterBean;

import app.topic.ChapterPresenter;
import app.util.ToastUtil;
import app.util.NetworkUtils;
import app.util.ViewUtils;
import app.util.SpUtils;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChapterPracticeActivity extends BaseActivity<ChapterPresenter> implements IView {


    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.type_re)
    RecyclerView typeRe;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.net_lin)
    LinearLayout netLin;
    private QuestionTypeAdapter questionTypeAdapter;
    /**
     * Label of the filter tapped last. It stays null until the user taps one, and submit then
     * treats it as "未学".
     */
    private String studyFilter;
    /**
     * The n_id extra, sent as tq_id both in the request and to DoExActivity. It is 0 if the extra
     * is absent.
     */
    private int chapterId;
    /**
     * Starts as the is_do extra, then is overwritten by a filter tap or by the default at submit.
     */
    private int doStatus;
    private String sId;
    private String pId;
    /**
     * Rows behind typeAdapter: a "不限" entry followed by the server's types. Each response appends
     * to this list.
     */
    private List<ChapterBean.DataBean> dataList;
    private TypeAdapter typeAdapter;
    @BindView(R.id.lin_ques)
    LinearLayout linQues;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_chapter_practice;
    }

    @Override
    public void initData() {
        basePresenter = new ChapterPresenter(this);
        dataList = new ArrayList<>();
        Intent intent = getIntent();
        sId = intent.getStringExtra("s_id");
        pId = intent.getStringExtra("p_id");
        chapterId = intent.getIntExtra("n_id", 0);
        doStatus = intent.getIntExtra("is_do", 0);
        String n_name = intent.getStringExtra("n_name");
        toolbarTitle.setText(n_name);
        loadQuestions();
    }

    @Override
    public void initView() {

        netLin.setVisibility(View.GONE);

        List<String> list = new ArrayList<>();
        list.add("不限");
        list.add("已学");
        list.add("未学");

        questionTypeAdapter = new QuestionTypeAdapter(this, list);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recycleview.setLayoutManager(gridLayoutManager);
        recycleview.setAdapter(questionTypeAdapter);
        // Position 2 ("未学") is highlighted at start, which matches the value submit falls back to
        // while studyFilter is empty. doStatus itself does not change until the user taps.
        questionTypeAdapter.setSelectedPosition(2);
        questionTypeAdapter.setOnItemListener(new QuestionTypeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View itemView, int position, String data) {
                questionTypeAdapter.setSelectedPosition(position);
                studyFilter = list.get(position);
                // Maps the label to its is_do code of 0, 1 or 2. The final else cannot be reached
                // while the list holds only these three labels.
                if (studyFilter.equals("不限")) {
                    doStatus = 0;
                } else if (studyFilter.equals("已学")) {
                    doStatus = 1;
                } else if (studyFilter.equals("未学")) {
                    doStatus = 2;
                } else {
                    return;
                }
            }
        });
    }

    /**
     * Only the chapter id is sent, as tq_id, with the saved token as the Authorization header. sId
     * and pId are not part of this request.
     */
    public void loadQuestions() {

        String token = SpUtils.getInstance(this).getString(Constants.token);
        HashMap<String, Object> head = new HashMap<>();
        head.put("Authorization", token);
        HashMap<String, Object> map = new HashMap<>();
        map.put("tq_id", chapterId);
        basePresenter.loadChapters(head, map);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onFaile(String msg) {
        dismissLoading();
        // retry is null after unbind, so a late failure stops here once the loading dialog is
        // gone.
        if (retry == null) {
            return;
        } else if (!NetworkUtils.isNetworkConnected(this)) {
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
        linQues.setVisibility(View.GONE);
        submit.setVisibility(View.GONE);

    }

    @Override
    public void onScuess(Object data) {
        dismissLoading();
        if (data instanceof ChapterBean) {
            ChapterBean chapterBean = (ChapterBean) data;
            int err = chapterBean.getErr();
            String msg = chapterBean.getMsg();
            if (err == 0) {
                // typeRe being null serves as the unbind check on success.
                if (typeRe == null) {
                    return;
                } else {
                    linQues.setVisibility(View.VISIBLE);
                    netLin.setVisibility(View.GONE);
                    submit.setVisibility(View.VISIBLE);
                    List<ChapterBean.DataBean> Datas = chapterBean.getData();
                    // A "不限" entry with s_type_re -1 goes first, so the grid includes an all-types
                    // choice. For example, two server types give three cells.
                    ChapterBean.DataBean data1 = new ChapterBean.DataBean();
                    data1.setName("不限");
                    data1.setS_type_re(-1);
                    dataList.add(data1);
                    dataList.addAll(Datas);
                    if (dataList != null && dataList.size() > 0) {
                        typeAdapter = new TypeAdapter(ChapterPracticeActivity.this, dataList);
                        typeRe.setLayoutManager(new GridLayoutManager(ChapterPracticeActivity.this, 3));
                        typeRe.setAdapter(typeAdapter);
                    } else {
                        return;
                    }
                }

            } else {
                // A non-zero err shows the server's msg as a toast. It still builds the grid,
                // holding only the "不限" entry, and leaves the question area's visibility
                // unchanged.
                ToastUtil.showToast(this, msg);
                ChapterBean.DataBean data1 = new ChapterBean.DataBean();
                data1.setName("不限");
                data1.setS_type_re(-1);
                dataList.add(data1);
                typeAdapter = new TypeAdapter(ChapterPracticeActivity.this, dataList);
                typeRe.setLayoutManager(new GridLayoutManager(ChapterPracticeActivity.this, 3));
                typeRe.setAdapter(typeAdapter);
            }
        }
    }

    @OnClick({R.id.im_back, R.id.submit, R.id.retry})
    public void onViewClicked(View view) {

        // Taps rejected by ViewUtils.isClickAllowed are dropped here, in addition to the
        // debouncing listener set up in the binding.
        if (!ViewUtils.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.retry:
                // Shows the loading dialog. If the reload succeeds, onScuess hides the error panel
                // again.
                showLoading();
                loadQuestions();
                break;
            case R.id.submit:
                // Each selected type's s_type_re is turned into text and joined. For example,
                // selections -1 and 3 give "[-1,3]"; with no adapter or no selection the result is
                // "[]".
                List<String> list = new ArrayList<>();
                if (typeAdapter != null) {
                    List<ChapterBean.DataBean> selectedChapters = typeAdapter.getSelectedChapters();
                    for (int i = 0; i < selectedChapters.size(); i++) {
                        list.add(selectedChapters.get(i).getS_type_re() + "");
                    }

                }
                String stype = "[" + TextUtils.join(",", list) + "]";
                // If no filter was tapped, the highlighted "未学" applies, so doStatus is forced to
                // 2 whatever the is_do extra held.
                if (TextUtils.isEmpty(studyFilter)) {
                    studyFilter = "未学";
                    doStatus = 2;
                }
                // The other extras are fixed values for DoExActivity. The chapter id goes out as
                // tq_id, and s_id and p_id are passed on unchanged. finish removes this screen, so
                // going back skips it.
                Intent doExIntent = new Intent(this, DoExActivity.class);
                doExIntent.putExtra("s_type", stype);
                doExIntent.putExtra("is_do", doStatus);
                doExIntent.putExtra("type", 2);
                doExIntent.putExtra("tq_id", chapterId);
                doExIntent.putExtra("t_dotype", 1);
                doExIntent.putExtra("tag", 1);
                doExIntent.putExtra("do_at", 0);
                doExIntent.putExtra("style", 1);
                doExIntent.putExtra("h_type", 4);
                doExIntent.putExtra("s_id", sId);
                doExIntent.putExtra("p_id", pId);
                startActivity(doExIntent);
                finish();
                break;
        }
    }


}
