/*
 * Base type for the activity_main binding; it holds no view fields and passes the binding
 * component, root and observed field count straight to ViewDataBinding.
 */
package com.example.aria_jiandan.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout activity_main. The layout has no variables; its views are looked up by id.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {

    protected ActivityMainBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
