/*
 * Sets the layout through DataBindingUtil in onCreate and stores the binding in mBind before
 * calling initView, so subclasses can use mBind there. initView does nothing unless it is
 * overridden.
 */
package com.example.aria_jiandan.Base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Activity whose content is the data-binding layout getLayoutResId(); screens set themselves up in
 * initView, after the layout is in place. Buttons of the layout call the screen's onClick(View).
 */
public abstract class BaseActivity<VB extends ViewDataBinding> extends AppCompatActivity {
    public VB mBind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the content and returns its binding in one step. It must come before initView,
        // which expects mBind to be set.
        mBind = DataBindingUtil.setContentView(this, getLayoutResId());
        initView(savedInstanceState);
    }

    public abstract int getLayoutResId();

    public void initView(Bundle savedInstanceState) {
    }
}
