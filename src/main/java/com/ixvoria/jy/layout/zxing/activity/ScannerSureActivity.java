/*
 * Asks the user to confirm a QR login started by scanning a "YXL2" code, then sends the scanned
 * uuid to the server in two requests. loginState drives onScuess: 0 means nothing sent, 1 means
 * requestQrLogin was sent or the screen was launched with "tag" 1, and 2 means confirmQrLogin
 * followed. On an expired state the sure button relaunches the scanner instead of confirming.
 */
package com.ixvoria.jy.layout.zxing.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.vod.R;
import com.ixvoria.jy.base.BaseActivity;
import com.ixvoria.jy.base.Constants;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.bean.login.RegistBean;

import app.presenter2.LoginPresenter2;
import app.util.NetworkUtil;
import app.util.SpUtils;
import app.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class ScannerSureActivity extends BaseActivity<LoginPresenter2> implements IView {

    @BindView(R.id.iv_cancle)
    public ImageView ivCancle;
    @BindView(R.id.pc)
    public ImageView pc;
    @BindView(R.id.tv_sure_login)
    public TextView tvSureLogin;
    @BindView(R.id.tv_cancle_login)
    public TextView tvCancleLogin;
    @BindView(R.id.text)
    public TextView text;
    public String scanUuid;
    /**
     * Starts from the "tag" extra and then moves 0 to 1 in confirmLogin and 1 to 2 in onScuess.
     */
    public int loginState = 0;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_scanner;
    }


    @Override
    public void initData() {
        basePresenter = new LoginPresenter2(this);

    }

    @Override
    public void initView() {

        Intent intent = getIntent();
        // Only "tag" is read, so CaptureActivity's err-0 launch, which passes "type", starts in
        // state 0.
        loginState = intent.getIntExtra("tag", 0);
        scanUuid = intent.getStringExtra("uuid");
        if (loginState == 1) {
            pc.setBackgroundResource(R.mipmap.dialog_scan_pc_logined);
            text.setText("登录信息已过期，请重新尝试登录");
            tvSureLogin.setText("重新扫描");

        }


    }


    @OnClick({R.id.iv_cancle, R.id.tv_sure_login, R.id.tv_cancle_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancle:
            case R.id.tv_cancle_login:
                finish();
                break;
            // The sure button confirms only while its text is "允许登录". Any other text, as set by
            // the expired states, relaunches CaptureActivity and closes this screen. With no
            // network a toast is shown; other network types do nothing.
            case R.id.tv_sure_login:

                int networkType = NetworkUtil.getNetworkType(this);
                if (networkType == NetworkUtil.TYPE_NONE) {
                    ToastUtil.showToast(ScannerSureActivity.this, "网络不可用，请检查网络");
                    return;
                } else if (networkType == NetworkUtil.TYPE_WIFI || networkType == NetworkUtil.TYPE_MOBILE) {

                    if (tvSureLogin.getText().toString().equals("允许登录")) {
                        confirmLogin();
                    } else {
                        startActivity(new Intent(ScannerSureActivity.this, CaptureActivity.class));
                        finish();
                        break;
                    }
                } else {
                    break;
                }

                break;
        }
    }


    /**
     * Moves to state 1 before sending, so the reply is handled by the state-1 branch of onScuess.
     */
    public void confirmLogin() {
        loginState = 1;
        SpUtils spUtils = SpUtils.getInstance(ScannerSureActivity.this);
        String token = spUtils.getString(Constants.token);
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", token);
        Map<String, Object> body = new HashMap<>();
        body.put("uuid", scanUuid);
        basePresenter.requestQrLogin(header, body);
    }

    /**
     * Sends the same token header and uuid through confirmQrLogin; onScuess calls it after
     * requestQrLogin answers err 0.
     */
    public void rejectLogin() {

        SpUtils spUtils = SpUtils.getInstance(ScannerSureActivity.this);
        String token = spUtils.getString(Constants.token);
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", token);
        Map<String, Object> body = new HashMap<>();
        body.put("uuid", scanUuid);
        basePresenter.confirmQrLogin(header, body);
    }

    @Override
    public void onFaile(String result) {

    }

    /**
     * In state 1, err 0 sends the follow-up confirmQrLogin and moves to state 2, while err 3 and 5
     * show the expired view. In any other state err 0 closes the screen, which is how the state-2
     * reply ends it.
     */
    @Override
    public void onScuess(Object result) {
        if (result instanceof RegistBean) {
            RegistBean registBean = (RegistBean) result;
            int err = registBean.getErr();
            String msg = registBean.getMsg();
            if (loginState == 1) {
                if (err == 0) {
                    rejectLogin();
                    loginState = 2;
                } else if (err == 5) {
                    pc.setBackgroundResource(R.mipmap.dialog_scan_pc_logined);
                    text.setText("登录信息已过期，请重新尝试登录");
                    tvSureLogin.setText("重新扫描");
                } else if (err == 3) {
                    pc.setBackgroundResource(R.mipmap.dialog_scan_pc_logined);
                    text.setText("登录信息已过期，请重新尝试登录");
                    tvSureLogin.setText("重新扫描");
                }
            } else {
                if (err == 0) {
                    finish();
                }
            }


        }
    }
}
