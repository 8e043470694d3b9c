/*
 * Hosts the favorites screen, where two tab labels switch the rank_main container between a
 * course-favorites fragment and a topic-favorites fragment. initData shows the course fragment
 * first. Each tab click swaps the highlight drawables and text colors between the two labels, then
 * shows its fragment through FragmentHelper.
 */
package com.ixvoria.jy.layout.my;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.vod.R;
import com.ixvoria.jy.base.BaseActivity;

import app.util.FragmentHelper;

public class CollActivity extends BaseActivity {
    @BindView(R.id.tv_zhaosheng)
    public TextView tvZhaosheng;
    @BindView(R.id.tv_xiaozu)
    public TextView tvXiaozu;
    @BindView(R.id.rank_main)
    public FrameLayout rankMain;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.im_back)
    public RelativeLayout ivBack;
    /**
     * Both fragments are created once with the activity, and the same instances are passed to
     * FragmentHelper on every switch.
     */
    public CollClassFragment  classFragment=new CollClassFragment();
    public CollTopicFragment   topicFragment=new CollTopicFragment();
    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_coll;
    }
    @Override
    public void initView() {
        toolbarTitle.setText("我的收藏");
    }
    @Override
    public void initData() {
        FragmentHelper.showFragment(getSupportFragmentManager(),classFragment,R.id.rank_main);
    }
    @OnClick({R.id.im_back, R.id.tv_zhaosheng, R.id.tv_xiaozu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // All three bound views call this method, and the view id tells them apart.
            case R.id.im_back:
                finish();
                break;
            // The chosen tab gets shape_whie with white text and the other gets shape_blue with
            // the dataApp color; the tv_xiaozu branch mirrors this one.
            case R.id.tv_zhaosheng:
                tvZhaosheng.setBackgroundResource(R.drawable.shape_whie);
                tvZhaosheng.setTextColor(getResources().getColor(R.color.white));
                tvXiaozu.setBackgroundResource(R.drawable.shape_blue);
                tvXiaozu.setTextColor(getResources().getColor(R.color.dataApp));
                FragmentHelper.showFragment(getSupportFragmentManager(), classFragment, R.id.rank_main);
                break;
            case R.id.tv_xiaozu:
                tvXiaozu.setBackgroundResource(R.drawable.shape_whie);
                tvXiaozu.setTextColor(getResources().getColor(R.color.white));
                tvZhaosheng.setBackgroundResource(R.drawable.shape_blue);
                tvZhaosheng.setTextColor(getResources().getColor(R.color.dataApp));
                FragmentHelper.showFragment(getSupportFragmentManager(), topicFragment, R.id.rank_main);
                break;
        }

    }



}
