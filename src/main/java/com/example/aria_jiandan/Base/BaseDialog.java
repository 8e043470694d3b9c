/*
 * Inflates getLayoutId with data binding in onCreateView and keeps the binding and its root in
 * fields, then calls initViews from onViewCreated once the view exists. findView searches that
 * root, so it works only after onCreateView has run. getCallback lets a dialog report results to
 * whichever host implements OnResultCallback.
 */
package com.example.aria_jiandan.Base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

/**
 * Dialog whose content is the data-binding layout getLayoutId(); dialogs set themselves up in
 * initViews. Results go to the host (parent fragment or activity) when it implements
 * OnResultCallback.
 */
@SuppressLint("ValidFragment")
public abstract class BaseDialog<VB extends ViewDataBinding> extends DialogFragment {
    public VB mBind;
    public View rootView;

    public interface OnResultCallback {
        void onResult(int code, Object data);
    }

    public abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the container adds it.
        mBind = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        rootView = mBind.getRoot();
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(savedInstanceState);
    }

    public void initViews(Bundle savedInstanceState) {
    }

    public View findView(int id) {
        return rootView.findViewById(id);
    }

    public OnResultCallback getCallback() {
        // The parent fragment is checked before the activity, so a dialog shown from a fragment
        // reports there even if the activity also implements the interface. With neither, a
        // callback that ignores results is returned, so callers never get null.
        if (getParentFragment() instanceof OnResultCallback) {
            return (OnResultCallback) getParentFragment();
        }
        if (getActivity() instanceof OnResultCallback) {
            return (OnResultCallback) getActivity();
        }
        return new OnResultCallback() {
            @Override
            public void onResult(int code, Object data) {
            }
        };
    }
}
