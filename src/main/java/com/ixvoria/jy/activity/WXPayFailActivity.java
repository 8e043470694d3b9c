/*
 * Screen reporting a failed payment: it supplies its layout id, sets the toolbar title to the
 * "payment failed" text in initView, and its back area closes the screen without starting anything
 * else, while initData does nothing.
 */
package com.ixvoria.jy.activity;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.vod.R;
import com.ixvoria.jy.base.BaseActivity;

public class WXPayFailActivity extends BaseActivity {

    @BindView(R.id.im_back)
    public RelativeLayout imBack;
    @BindView(R.id.index)
    public TextView index;
    @BindView(R.id.toolbar_titles)
    public TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    public TextView toolbarRightTest;


    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_wxpay_fail;
    }

    @Override
    public void initView() {
        // Relies on toolbarTitle already being filled by WXPayFailActivity_ViewBinding; until that
        // binding runs, the field is null.
        toolbarTitle.setText("支付失败");

    }

    @Override
    public void initData() {

    }


    @OnClick(R.id.im_back)
    public void onViewClicked() {
        // No activity is started here, unlike the success screen, so closing simply reveals
        // whatever screen lies beneath.
        finish();
    }
}
