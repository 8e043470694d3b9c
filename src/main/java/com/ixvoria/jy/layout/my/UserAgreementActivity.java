/*
 * Shows a user-agreement page in a WebView under a fixed toolbar title, with a back button that
 * closes the screen.
 */
package com.ixvoria.jy.layout.my;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.vod.R;
import com.ixvoria.jy.base.BaseActivity;

public class UserAgreementActivity extends BaseActivity {
    @BindView(R.id.im_back)
    public RelativeLayout imBack;
    @BindView(R.id.index)
    public TextView index;
    @BindView(R.id.toolbar_right_test)
    public TextView toolbarRightTest;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.xie)
    public WebView xie;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_user_agreement;
    }

    @Override
    public void initView() {
        toolbarTitle.setText("用户协议");
    }

    @Override
    public void initData() {
        // Loads a fixed web address each time the screen's data is initialised, with no network
        // check or error handling here.
        xie.loadUrl("http://student.example/privacy/userprivacy.html");

    }

    @OnClick(R.id.im_back)
    public void onViewClicked(View view) {
        // The switch has only the back case, which is the only id given in the click annotation.
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
        }
    }
}
