/*
 * Base type for the activity_multi_download binding; it has no view fields and only forwards the
 * component, root and observed field count to ViewDataBinding.
 */
package com.example.aria_jiandan.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout activity_multi_download. The layout has no variables; its views are looked up by id.
 */
public abstract class ActivityMultiDownloadBinding extends ViewDataBinding {

    protected ActivityMultiDownloadBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
