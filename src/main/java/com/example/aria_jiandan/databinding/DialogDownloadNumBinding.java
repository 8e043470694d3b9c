/*
 * Base type for the dialog_download_num binding; it declares no view fields and forwards the
 * component, root and observed field count to ViewDataBinding.
 */
package com.example.aria_jiandan.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout dialog_download_num. The layout has no variables; its views are looked up by id.
 */
public abstract class DialogDownloadNumBinding extends ViewDataBinding {

    protected DialogDownloadNumBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
