/*
 * Base type for the activity_multi binding; it declares no view fields and hands the component,
 * root and observed field count to ViewDataBinding.
 */
package com.example.aria_jiandan.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout activity_multi. The layout has no variables; its views are looked up by id.
 */
public abstract class ActivityMultiBinding extends ViewDataBinding {

    protected ActivityMultiBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
