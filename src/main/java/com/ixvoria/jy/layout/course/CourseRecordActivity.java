/*
 * Shows the user's listening totals above two tabs that swap a history fragment and a track
 * fragment in the R.id.fl container. initData creates the DurationPresenter, puts the history
 * fragment in place and requests the totals; the presenter answers through onScuess or onFaile. A
 * response with err 0 fills the three counters and shows ll. A nonzero err or a failure switches
 * to the netLin error panel, whose retry view repeats the request. The binding object can set the
 * view fields to null, so the response handlers check netLin before touching views.
 */
package com.ixvoria.jy.layout.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.vod.R;
import com.ixvoria.jy.base.BaseActivity;
import com.ixvoria.jy.base.Constants;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.bean.course.CourseDurationBean;

import presenter.DurationPresenter;
import app.util.DateUtil;
import app.util.FragmentHelper;
import app.util.SpUtils;

import java.util.HashMap;

public class CourseRecordActivity extends BaseActivity<DurationPresenter> implements IView {

    @BindView(R.id.tv_zhaosheng)
    public TextView tvZhaosheng;
    @BindView(R.id.tv_xiaozu)
    public TextView tvXiaozu;
    @BindView(R.id.eo_day)
    public TextView eoDay;
    @BindView(R.id.day_co)
    public TextView dayCo;
    @BindView(R.id.count)
    public TextView count;
    @BindView(R.id.course_topline)
    public LinearLayout courseTopline;
    @BindView(R.id.course_zhu)
    public TextView courseZhu;
    @BindView(R.id.ll)
    public LinearLayout ll;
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

    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    //历史
    public CourseHistoryFragment historyFragment = new CourseHistoryFragment();
    //轨迹
    public CourseTrackFragment trackFragment = new CourseTrackFragment();
    @Override
    public int getActivityLayoutId() {
        return R.layout.act_course_record;
    }

    @Override
    public void initData() {
        // The presenter must exist before requestDuration runs, because that method hands the
        // request straight to basePresenter.
        basePresenter = new DurationPresenter(this);
        //开始第一个fragment
        FragmentHelper.replaceFragment(getSupportFragmentManager(),historyFragment,R.id.fl);
        // The totals are fetched once when the screen starts; after that, only the retry view
        // fetches them again.
        requestDuration();
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows the loading indicator again; onScuess dismisses it, and so does
                // onFaile through showErrorView.
                showLoading();
                requestDuration();
            }
        });
    }

    @Override
    public void initView() {
        toolbarTitle.setText("听课记录");
    }


    //获取学习时长
    public void requestDuration(){
        // The stored token is sent unchanged as the Authorization header value; no prefix is added
        // here.
        String token = SpUtils.getInstance(CourseRecordActivity.this).getString(Constants.token);
        HashMap<String,Object> headers = new HashMap<>();
        headers.put("Authorization",token);
        basePresenter.requestDuration(headers);
    }

    @Override
    public void onScuess(Object data) {
        dismissLoading();
        // When the views are unbound, netLin is null, so a response that arrives after that is
        // dropped once loading is dismissed.
        if(netLin==null){
            return;
        }
        // Responses of any other type are ignored and leave the current panels as they are.
        if(data instanceof CourseDurationBean){
            CourseDurationBean bean = (CourseDurationBean)data;
            if(bean.getErr()==0){
                netLin.setVisibility(View.GONE);
                ll.setVisibility(View.VISIBLE);
                int count = bean.getCount();
                int dayCount = bean.getDay_co();
                int eoDay = bean.getEo_day();
                // The count and eo_day values go through DateUtil.roundMinutesToHours before
                // display, while day_co is shown unchanged.
                int count_dur = DateUtil.roundMinutesToHours(count);
                int eo_day = DateUtil.roundMinutesToHours(eoDay);
                int co= count_dur;
                int eo = eo_day;
                // Concatenating with "" passes a String to setText; a bare int would be read by
                // TextView as a string resource id.
                this.count.setText(""+co);
                this.dayCo.setText(""+dayCount);
                this.eoDay.setText(""+eo);
                // The visibility test uses the raw values, not the converted ones. For example,
                // count 0, eo_day 0 and day_co 0 hide both courseTopline and courseZhu, and any
                // nonzero value shows them.
                if(count==0&&eoDay==0&&dayCount==0){
                    courseTopline.setVisibility(View.GONE);
                    courseZhu.setVisibility(View.GONE);
                }else{
                    courseTopline.setVisibility(View.VISIBLE);
                    courseZhu.setVisibility(View.VISIBLE);
                }
            }else {
                showErrorView();
            }
        }
    }

    @Override
    public void onFaile(String error) {
        showErrorView();
    }


    @OnClick({R.id.tv_zhaosheng, R.id.tv_xiaozu,R.id.im_back})
    public void onViewClicked(View view) {
        FragmentManager fragmentManager;
        // The tapped tab and the other tab swap background drawables and text colors. The matching
        // fragment then replaces whatever is in R.id.fl, and the same two fragment instances are
        // reused on every switch.
        switch (view.getId()){
            case R.id.tv_xiaozu:
                //设置背景颜色，修改字体颜色
                tvXiaozu.setBackgroundResource(R.drawable.btn_un_select_radius_white);
                tvXiaozu.setTextColor(getResources().getColor(R.color.colorDisabled));
                tvZhaosheng.setBackgroundResource(R.drawable.btn_un_select_un_radius_white);
                tvZhaosheng.setTextColor(getResources().getColor(R.color.dataApp));
                fragmentManager = getSupportFragmentManager();
                FragmentHelper.replaceFragment(fragmentManager,trackFragment,R.id.fl);
                break;
            case R.id.tv_zhaosheng:
                //设置背景颜色，修改字体颜色
                tvZhaosheng.setBackgroundResource(R.drawable.btn_un_select_radius_white);
                tvZhaosheng.setTextColor(getResources().getColor(R.color.colorDisabled));
                tvXiaozu.setBackgroundResource(R.drawable.btn_un_select_un_radius_white);
                tvXiaozu.setTextColor(getResources().getColor(R.color.dataApp));
                fragmentManager = getSupportFragmentManager();
                FragmentHelper.replaceFragment(fragmentManager,historyFragment,R.id.fl);
                break;
                //返回
            case R.id.im_back:
                finish();
                break;
        }
    }
    /**
     * 初始化错误页面显示
     */
    public void showErrorView() {
        dismissLoading();
        // After unbinding netLin is null, so there are no views left to update.
        if(netLin==null){
            return;
        }
        imgNet.setBackground(getResources().getDrawable(R.drawable.web_hippo));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        // netLin shows while ll is hidden; the next response with err 0 in onScuess reverses this.
        netLin.setVisibility(View.VISIBLE);
        ll.setVisibility(View.GONE);
    }
}
