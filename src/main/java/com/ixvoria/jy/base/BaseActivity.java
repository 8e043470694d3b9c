/*
 * Gives each screen a fixed startup order in onCreate: layout, ButterKnife binding, initView, then
 * initData. This lets initView use bound views and lets initData use what initView set up. Shared
 * helpers cover the loading dialog, error toasts, navigation and the Authorization header.
 * onDestroy undoes the setup: it dismisses the dialog, detaches the presenter and releases the
 * bindings.
 */
package com.ixvoria.jy.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvoria.jy.base.data.IPresenter;

import java.util.HashMap;

import app.util.SpUtils;
import app.util.ToastUtil;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's screens: sets the layout, binds its views, then calls initView and initData.
 * P is the screen's presenter, created by the screen in initData.
 */
public abstract class BaseActivity<P> extends AppCompatActivity {

    /**
     * onDestroy detaches the presenter only when it implements IPresenter; other types are left
     * alone.
     */
    public P basePresenter;

    private Unbinder unbinder;
    private ProgressDialog loadingDialog;

    public abstract int getActivityLayoutId();

    public abstract void initView();

    public abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getActivityLayoutId());
        unbinder = ButterKnife.bind(this);
        initView();
        initData();
    }

    /** the header every authorized request sends */
    public static HashMap<String, Object> returnToken(Activity activity) {
        HashMap<String, Object> headerMap = new HashMap<>();
        // The value is whatever SpUtils holds under Constants.token. A new map is built on every
        // call, so callers may add entries to it.
        headerMap.put("Authorization", SpUtils.getInstance(activity).getString(Constants.token));
        return headerMap;
    }

    public void showLoading() {
        // A finishing screen's window is going away, so no dialog is shown on it.
        if (isFinishing()) {
            return;
        }
        // Each screen has one dialog, created on first use and reused after that. The isShowing
        // check keeps repeated calls from stacking dialogs.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** a failed request: no network shows as such, any other message as it is */
    public void netError(String msg) {
        // A null message also counts as a network failure, so callers may pass the message even
        // when it is missing.
        if (msg == null || msg.contains(Constants.hostError)) {
            ToastUtil.showToast(this, "网络不可用,请检查网络");
        } else {
            ToastUtil.showToast(this, msg);
        }
    }

    public void goTo(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    @Override
    protected void onDestroy() {
        dismissLoading();
        if (basePresenter instanceof IPresenter) {
            ((IPresenter) basePresenter).detach();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}
