/*
 * Shows the introduction for one exam paper and lets the user start it. initData reads the paper
 * id and labels from the launching Intent, fills the header text and calls requestData, which asks
 * TopicCountPresenter for the paper's details. The presenter answers through the IView callbacks
 * onScuess or onFaile. A success shows the scroll content, the exam length and a list of question
 * types, while a failure shows the network/error panel with a retry button instead. The start
 * button passes paperId, sid, partId and the exam length in seconds to DoExActivity and then
 * closes this screen.
 */
package com.ixvoria.jy.layout.doexeces;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.vod.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixvoria.jy.adapter.topic.IntrduceAdapter;
import com.ixvoria.jy.base.BaseActivity;
import com.ixvoria.jy.base.Constants;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.bean.my.IntroduceBean;

import app.topic.TopicCountPresenter;
import app.util.DateUtil;
import app.util.NetworkUtils;
import app.util.SpUtils;
import app.util.ViewUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaperIntroduceActivity extends BaseActivity<TopicCountPresenter> implements IView {


    @BindView(R.id.im_back)
    public RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.data_test_paper_img)
    public ImageView dataTestPaperImg;
    @BindView(R.id.data_text_paper_text)
    public TextView dataTextPaperText;
    @BindView(R.id.data_test_paper_item_title)
    public TextView dataTestPaperItemTitle;
    @BindView(R.id.data_question_bank)
    public XRecyclerView dataQuestionBank;
    @BindView(R.id.data_text_paper_btn)
    public TextView dataTextPaperBtn;
    @BindView(R.id.scroll)
    public ScrollView scroll;  //滚动容器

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
     * Taken from the Intent's "n_id" extra and 0 when that extra is absent; it is both the request
     * key and the id passed on to DoExActivity.
     */
    public int paperId;
    public int paperType;
    /**
     * Set only in onScuess from getDo_at; until a success it stays 0, so the start button would
     * pass a do_at of 0 seconds.
     */
    public int examMinutes; //考试分钟
    public String sid;
    public String sname;
    public String partId;//项目ID

    /**
     * Both maps are rebuilt on every requestData call, so a retry sends the token as it is stored
     * at that moment.
     */
    public Map<String, Object> req, reqParam;


    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_previous_past_introduce;
    }

    @Override
    public void initData() {
        basePresenter = new TopicCountPresenter(this);

        Intent intent = getIntent();
        paperId = intent.getIntExtra("n_id", 0);
        paperType = intent.getIntExtra("type", 0);
        String typename = intent.getStringExtra("typename"); //历年真题,模拟试题
        sid = intent.getStringExtra("sid");
        sname = intent.getStringExtra("sname");
        partId = intent.getStringExtra("pid");
        String paperName = intent.getStringExtra("name");
        String far = SpUtils.getInstance(this).getString(Constants.projectName);
        // With project "A", sname "B", typename "C" and name "D" this gives "A-B-C-D"; a missing
        // extra appears as "null" through string concatenation.
        dataTextPaperText.setText(far + "-" + sname + "-" + typename + "-" + paperName);
        // Pull-to-refresh is off, so the retry button is the only way to reload.
        dataQuestionBank.setPullRefreshEnabled(false);
        requestData();
    }

    public void requestData() {

        String token = SpUtils.getInstance(this).getString(Constants.token);
        req = new HashMap<>();
        req.put("Authorization", token);
        reqParam = new HashMap<>();

        reqParam.put("n_id", paperId);
        // The result arrives later through onScuess or onFaile, not as a return value.
        basePresenter.loadTopicCount(req, reqParam);
    }


    @Override
    public void initView() {
        toolbarTitle.setText("试卷介绍");
        // The error panel stays hidden until onFaile shows it.
        netLin.setVisibility(View.GONE);
    }


    @Override
    public void onFaile(String error) {
        dismissLoading();

        // Bound views are null once the bindings are cleared, so a callback that arrives after
        // teardown stops here.
        if (textOne == null) {
            return;
        }
        // Connectivity only decides the message and icon; both paths end with the same panel shown
        // and the content and start button hidden.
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
        netLin.setVisibility(View.VISIBLE);
        scroll.setVisibility(View.GONE);
        dataTextPaperBtn.setVisibility(View.GONE);
    }

    @Override
    public void onScuess(Object o) {
        dismissLoading();

        // Other response types, a non-zero err or null data change nothing, so the screen keeps
        // its current state.
        if (o instanceof IntroduceBean) {
            if (netLin == null) {
                return;
            }
            IntroduceBean introduceBean = (IntroduceBean) o;
            if (introduceBean.getErr() == 0) {
                IntroduceBean.DataBean dataBean = introduceBean.getData();

                if (dataBean != null) {
                    //  UI显示
                    netLin.setVisibility(View.GONE);
                    scroll.setVisibility(View.VISIBLE);
                    dataTextPaperBtn.setVisibility(View.VISIBLE);

                    examMinutes = dataBean.getDo_at();
                    // The return value is discarded; the title shows the raw minute count.
                    DateUtil.getMinutesPart(examMinutes);
                    dataTestPaperItemTitle.setText("考试时长" + examMinutes + "分钟");

                    List<IntroduceBean.DataBean.TqTypeListBean> tqTypeListBeanlist = dataBean.getTq_Type_list();
                    // Each success sets a new adapter, which replaces whatever list an earlier
                    // load produced.
                    IntrduceAdapter adapter = new IntrduceAdapter(this, tqTypeListBeanlist);
                    dataQuestionBank.setLayoutManager(new LinearLayoutManager(this));
                    dataQuestionBank.setAdapter(adapter);
                }


            }

        }
    }


    @OnClick({R.id.im_back, R.id.data_text_paper_btn, R.id.retry})
    public void onViewClicked(View view) {
        // When ViewUtils.isClickAllowed rejects a tap, nothing happens, not even the back action.
        if (!ViewUtils.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.im_back:

                break;
            case R.id.data_text_paper_btn:
                Intent intent = new Intent(this, DoExActivity.class);
                intent.putExtra("n_id", paperId);   // 试卷ID
                intent.putExtra("s_type", "[-1]");
                intent.putExtra("t_dotype", 1);
                intent.putExtra("is_do", 0);
                intent.putExtra("type", 1);
                intent.putExtra("tag", 2);
                // The minutes are converted to seconds, so 90 minutes is sent as 5400.
                intent.putExtra("do_at", examMinutes * 60); //时间 秒
                intent.putExtra("style", 1);
                intent.putExtra("h_type", 4);
                intent.putExtra("s_id", sid);
                intent.putExtra("p_id", partId);
                startActivity(intent);
                break;
            // Retry returns instead of breaking so it skips finish() and the screen stays open for
            // the new request.
            case R.id.retry:
                showLoading();
                requestData();
                return;
            default:
                return;
        }
        // Back and start both reach this line, so starting the exam also removes this introduction
        // from the back stack.
        finish();
    }


}
