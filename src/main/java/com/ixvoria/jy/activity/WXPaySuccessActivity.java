/*
 * Screen reporting a successful payment: it supplies its layout id and titles the toolbar with the
 * "payment succeeded" text. Both the back area and the success text open HomeActivity and then
 * close this screen; initData does nothing.
 */
package com.ixvoria.jy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.vod.R;
import com.ixvoria.jy.base.BaseActivity;
import com.ixvoria.jy.layout.home.HomeActivity;

public class WXPaySuccessActivity extends BaseActivity {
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
    @BindView(R.id.success)
    public TextView success;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_wxpay_success;

    }

    @Override
    public void initView() {
        toolbarTitle.setText("支付成功");

    }

    @Override
    public void initData() {

    }


    /**
     * One handler serves both views; the binding passes in the tapped view, and its id chooses the
     * case.
     */
    @OnClick({R.id.im_back, R.id.success})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                // Starting HomeActivity and then calling finish leaves this screen out of the back
                // stack; the success branch below does the same.
                startActivity(new Intent(this, HomeActivity.class));
                finish();
                break;
            case R.id.success:
                startActivity(new Intent(this, HomeActivity.class));
                finish();
                break;
            // Only the two ids bound by WXPaySuccessActivity_ViewBinding reach this method, so
            // this branch is never taken in practice.
            default:
                break;

        }
    }
}
