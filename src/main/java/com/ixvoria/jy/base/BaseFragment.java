/*
 * Mirrors the activity base for fragments. onCreateView inflates without attaching, binds
 * ButterKnife to the fragment and its view, and runs initView and then initData before returning
 * the view. Teardown is split by lifecycle: the dialog and bindings go in onDestroyView, which can
 * happen while the fragment survives, and the presenter is detached only in onDestroy. The helpers
 * reuse BaseActivity's header and error wording, and startLogin ends the session on a given
 * activity.
 */
package com.ixvoria.jy.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixvoria.jy.base.data.IPresenter;

import java.util.HashMap;

import app.util.ToastUtil;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments: inflates the layout, binds its views, then calls initView and initData.
 * P is the fragment's presenter, created by the fragment in initData.
 */
public abstract class BaseFragment<P> extends Fragment {

    public P basePresenter;

    private Unbinder unbinder;
    private ProgressDialog loadingDialog;

    public abstract int getFragmentLayoutId();

    public abstract void initView(View view);

    public abstract void initData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getFragmentLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        // initData runs each time the view is recreated, for example on return from the back
        // stack, not once per fragment.
        initData();
        return view;
    }

    /** the header every authorized request sends */
    public static HashMap<String, Object> returnToken(Activity activity) {
        return BaseActivity.returnToken(activity);
    }

    public void showLoading() {
        // A detached fragment has no activity to host the dialog, so the call does nothing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(getActivity());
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
        // A toast needs a context, so once the fragment is detached the error is dropped.
        if (getActivity() == null) {
            return;
        }
        if (msg == null || msg.contains(Constants.hostError)) {
            ToastUtil.showToast(getActivity(), "网络不可用,请检查网络");
        } else {
            ToastUtil.showToast(getActivity(), msg);
        }
    }

    /** the session ended (e.g. logged in elsewhere): shows why and goes back to the login screen */
    public void startLogin(Activity activity, String msg) {
        if (activity == null) {
            return;
        }
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(activity, msg);
        }
        // named, not referenced, so the base class does not depend on the screens built on it
        activity.startActivity(new Intent().setClassName(activity, "com.ixvoria.jy.layout.login.LoginActivity"));
        // The given activity is finished after login starts, so back does not return to the ended
        // session.
        activity.finish();
    }

    public void goTo(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    @Override
    public void onDestroyView() {
        dismissLoading();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Detaching here rather than in onDestroyView keeps the presenter across view recreation.
        if (basePresenter instanceof IPresenter) {
            ((IPresenter) basePresenter).detach();
        }
        super.onDestroy();
    }
}
